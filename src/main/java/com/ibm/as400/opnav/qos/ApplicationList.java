/*
 * Keeps a configuration's applications under type code 5, the code newList maps to this list,
 * using the console context of the configuration's toolkit.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents the list of applications of a configuration.
 *
 *****************************************************************************/
class ApplicationList extends QoSVector
{
	ApplicationList(Configuration configuration, boolean temp)
	{
		super(configuration, temp, configuration.getToolkit().getCciContext());
	}

	public int getType()
	{
		return 5;
	}
}
