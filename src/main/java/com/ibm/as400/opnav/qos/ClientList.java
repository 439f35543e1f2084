/*
 * Keeps a configuration's clients under type code 4, the code newList maps to this list, using the
 * console context of the configuration's toolkit.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents the list of clients of a configuration.
 *
 *****************************************************************************/
class ClientList extends QoSVector
{
	ClientList(Configuration configuration, boolean temp)
	{
		super(configuration, temp, configuration.getToolkit().getCciContext());
	}

	public int getType()
	{
		return 4;
	}
}
