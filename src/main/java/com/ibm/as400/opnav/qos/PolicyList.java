/*
 * Keeps one configuration's policies in a QoSVector, tagged with an int type code that is fixed at
 * construction and only read after that.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents a list of policies of a configuration; the type code
 * tells which kind of policy it holds.
 *
 *****************************************************************************/
class PolicyList extends QoSVector
{
	private int type;

	PolicyList(Configuration configuration, boolean temp, int type)
	{
		// The console context is taken from the configuration's toolkit, so the configuration must
		// be non-null.
		super(configuration, temp, configuration.getToolkit().getCciContext());
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
}
