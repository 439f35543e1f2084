/*
 * Pairs two TimeOfDay values into the hh:mm-hh:mm form of a policy file. Both ends are filled in
 * by setStart and setEnd after construction. validate, isAscending and toString all read both
 * ends, so both must be set before any of them is called.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a range of times of day, hh:mm-hh:mm.
 *
 *****************************************************************************/
class TimeOfDayRange
{
	/**
	 * <code>TIME_SEPARATOR</code> separates the start and the end of a range.
	 **/
	static final String TIME_SEPARATOR = "-";

	TimeOfDay start;
	TimeOfDay end;


	/***************************************************************************
	 * <p>Constructs an instance of the TimeOfDayRange object.
	 *
	 ****************************************************************************/
	TimeOfDayRange(ICciContext context)
	{
	}


	void setStart(TimeOfDay start)
	{
		this.start = start;
	}

	void setEnd(TimeOfDay end)
	{
		this.end = end;
	}


	/***************************************************************************
	 * <p>Check both times.
	 *
	 * @exception NumberFormatException when one is not a time of day hh:mm.
	 ****************************************************************************/
	void validate()
	{
		start.validate();
		end.validate();
	}


	/***************************************************************************
	 * <p>Determine whether the range ends after it starts.
	 *
	 ****************************************************************************/
	boolean isAscending()
	{
		// Compares minutes, so 08:00-17:30 (480 < 1050) is ascending, while a range with equal
		// ends, or one such as 22:00-06:00, is not.
		return start.getMinutes() < end.getMinutes();
	}


	/***************************************************************************
	 * <p>Return the range as written in the policy file, hh:mm-hh:mm.
	 *
	 ****************************************************************************/
	public String toString()
	{
		// Each end keeps its written form through TimeOfDay.toString, so "8:00" and "17:30" give
		// "8:00-17:30".
		return start + TIME_SEPARATOR + end;
	}
}
