/*
 * Holds a configuration's schedules in a QoSVector built with the configuration's console context,
 * and reports list type 6.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents the list of schedules of a configuration.
 *
 *****************************************************************************/
class ScheduleList extends QoSVector
{
	ScheduleList(Configuration configuration, boolean temp)
	{
		super(configuration, temp, configuration.getToolkit().getCciContext());
	}

	public int getType()
	{
		return 6;
	}
}
