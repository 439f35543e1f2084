/*
 * Holds the configuration's universal resource identifiers in a QoSVector built with the
 * configuration's console context, and reports list type 12.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents the list of universal resource identifiers of a configuration.
 *
 *****************************************************************************/
class URIList extends QoSVector
{
	URIList(Configuration configuration, boolean temp)
	{
		super(configuration, temp, configuration.getToolkit().getCciContext());
	}

	public int getType()
	{
		return 12;
	}
}
