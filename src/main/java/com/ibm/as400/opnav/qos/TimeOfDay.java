/*
 * Keeps a time of day as the text it was written in and turns it into minutes from midnight for
 * comparison. Checking is done only by validate. The constructor runs it when asked, or a caller
 * runs it later, and it reports bad text by throwing NumberFormatException. toString gives the
 * text back unchanged, so "8:30" stays "8:30" and is not padded.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a time of day, hh:mm, from 00:00 to 24:00.
 *
 *****************************************************************************/
class TimeOfDay
{
	/**
	 * <code>time</code> is the time as written, e.g. "08:30".
	 **/
	String time;


	/***************************************************************************
	 * <p>Constructs an instance of the TimeOfDay object.
	 *
	 * @param time The time, hh:mm.
	 * @param validateNow Whether to check the time at once; otherwise validate checks it.
	 * @param context The context of the console.
	 ****************************************************************************/
	TimeOfDay(String time, boolean validateNow, ICciContext context)
	{
		this.time = time;
		// When validateNow is false the text is stored unchecked, and getMinutes can then throw on
		// text that validate would reject.
		if (validateNow)
			validate();
	}


	/***************************************************************************
	 * <p>Check the time.
	 *
	 * @exception NumberFormatException when it is not a time of day hh:mm.
	 ****************************************************************************/
	void validate()
	{
		// The pattern allows one or two hour digits and exactly two minute digits. The minute
		// bound reads the last two characters. The total bound lets 24:00 (1440 minutes) pass but
		// rejects 24:01 (1441) and 25:00, and "9:75" matches the pattern but fails on 75 > 59.
		if (!time.matches("\\d\\d?:\\d\\d") || getMinutes() > 24 * 60 || Integer.parseInt(time.substring(time.length() - 2)) > 59)
			throw new NumberFormatException("Not a time of day: " + time);
	}


	/***************************************************************************
	 * <p>Return the time in minutes from midnight.
	 *
	 ****************************************************************************/
	int getMinutes()
	{
		int colon = time.indexOf(':');
		// Example: "08:30" has its colon at index 2, so the result is 8 * 60 + 30 = 510.
		return Integer.parseInt(time.substring(0, colon)) * 60 + Integer.parseInt(time.substring(colon + 1));
	}


	/***************************************************************************
	 * <p>Return the time as written in the policy file.
	 *
	 ****************************************************************************/
	public String toString()
	{
		return time;
	}
}
