/*
 * A named QoS object that says when something is active: a seven-character mask of days and a list
 * of TimeOfDayRange objects, where an empty list means the whole day. A new schedule covers every
 * day, all day. setDays and addTimeRange reject malformed input at once with
 * NumberFormatException, while validate checks the schedule as a whole and throws QoSException.
 * getFileBooleanDays and getFileTimeRanges2 give the text written to the policy file.
 */
package com.ibm.as400.opnav.qos;

import java.util.Vector;

/**
 * This object represents a schedule: the days of the week, and the times of
 * those days, at which an object is active.
 *
 *****************************************************************************/
class Schedule extends QoSObject
{
	/**
	 * <code>ALL_DAYS</code> is the days mask of every day of the week: one 0 or
	 * 1 for each of the seven days.
	 **/
	static final String ALL_DAYS = "1111111";

	/**
	 * <code>ALL_DAY</code> is the time range of a whole day.
	 **/
	static final String ALL_DAY = "00:00" + TimeOfDayRange.TIME_SEPARATOR + "24:00";

	/**
	 * <code>DAYS</code> and <code>TIME_RANGES</code> are the categories of validate.
	 **/
	static final int DAYS = 0x00000004;
	/**
	 * DAYS and TIME_RANGES take bits 4 and 8, above QoSObject's NAME 1 and DESCRIPTION 2, so a
	 * category mask can combine them with those codes.
	 */
	static final int TIME_RANGES = 0x00000008;

	/**
	 * Always seven 0s and 1s when set through setDays; it starts as every day.
	 */
	String days = ALL_DAYS;

	/**
	 * <code>timeRanges</code> holds the TimeOfDayRange objects; none is the whole day.
	 **/
	Vector timeRanges = new Vector();


	/***************************************************************************
	 * <p>Constructs an instance of the Schedule object: all times of the week.
	 *
	 ****************************************************************************/
	Schedule(UIQoSToolKit toolkit)
	{
		// The schedule starts without a name: QoSObject turns the null into an empty name.
		super(null, toolkit.getCciContext());
	}


	/***************************************************************************
	 * <p>Set the days of the week.
	 *
	 * @param days Seven 0's and 1's.
	 * @exception NumberFormatException when the mask is not seven 0's and 1's.
	 ****************************************************************************/
	void setDays(String days)
	{
		// matches requires the whole string to fit: 1111100 passes, while 111 or 1111102 throws
		// and leaves the old mask in place.
		if (!days.matches("[01]{7}"))
			throw new NumberFormatException("Not a days of week mask: " + days);
		this.days = days;
	}


	/***************************************************************************
	 * <p>Add a time range.
	 *
	 * @exception NumberFormatException when a time of the range is not hh:mm.
	 ****************************************************************************/
	void addTimeRange(TimeOfDayRange range)
	{
		// The range is validated before it is added, so a range that throws is never stored.
		range.validate();
		timeRanges.addElement(range);
	}


	/***************************************************************************
	 * <p>Determine whether the schedule is active at all times of the week.
	 *
	 ****************************************************************************/
	boolean isAllTimesOfWeek()
	{
		// Both parts must be at their defaults; one day off or a single time range makes the
		// result false.
		return days.equals(ALL_DAYS) && timeRanges.isEmpty();
	}


	/***************************************************************************
	 * <p>Make the schedule active at all times of the week.
	 *
	 ****************************************************************************/
	void setAllTimesOfWeek()
	{
		days = ALL_DAYS;
		timeRanges.removeAllElements();
	}


	/***************************************************************************
	 * <p>Validate the schedule and if in error create a QoSException.
	 *
	 * @param category DAYS: the schedule must be active on a day at least;
	 * TIME_RANGES: each time range must end after it starts.
	 ****************************************************************************/
	void validate(int category) throws QoSException
	{
		// This validate takes only a category and does not check the name or description; 0000000
		// fails DAYS because no day has a 1.
		if ((category & DAYS) == DAYS && days.indexOf('1') < 0)
			throw new QoSException(DAYS, getMriString("IDS_INVALID_SCHEDULE_DAYS", getContext()));

		if ((category & TIME_RANGES) == TIME_RANGES)
		{
			for (int i = 0; i < timeRanges.size(); i++)
			{
				// The first range whose isAscending is false stops the check; ranges are checked
				// only when the TIME_RANGES bit is set, so DAYS alone passes whatever the ranges
				// are.
				if (!((TimeOfDayRange) timeRanges.elementAt(i)).isAscending())
					throw new QoSException(TIME_RANGES, getMriString("IDS_INVALID_SCHEDULE_TIME_RANGE", getContext()));
			}
		}
	}


	/***************************************************************************
	 * <p>Return the days mask as written in the policy file.
	 *
	 ****************************************************************************/
	String getFileBooleanDays()
	{
		return days;
	}


	/***************************************************************************
	 * <p>Return the time ranges as written in the policy file, separated by
	 * commas; the whole day when there is none.
	 *
	 ****************************************************************************/
	String getFileTimeRanges2()
	{
		// An empty list is written as ALL_DAY, so the file always names a time range.
		if (timeRanges.isEmpty())
			return ALL_DAY;

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < timeRanges.size(); i++)
		{
			if (i > 0)
				buffer.append(",");
			// Each range is written through its toString, so two ranges give the first, a comma,
			// and then the second.
			buffer.append(timeRanges.elementAt(i));
		}
		return buffer.toString();
	}
}
