/*
 * Keeps a configuration's DiffServ per-hop behaviours under type code 7, the code newList maps to
 * this list, using the console context of the configuration's toolkit.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents the list of DiffServ per-hop behaviours of a configuration.
 *
 *****************************************************************************/
class DiffServPHBList extends QoSVector
{
	DiffServPHBList(Configuration configuration, boolean temp)
	{
		super(configuration, temp, configuration.getToolkit().getCciContext());
	}

	public int getType()
	{
		return 7;
	}
}
