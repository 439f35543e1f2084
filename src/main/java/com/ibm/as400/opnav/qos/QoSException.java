/*
 * An exception that carries an int naming the field in error along with its message, so that
 * callers can point at the faulty field.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents an error in a QoS object or in a QoS operation.
 *
 *****************************************************************************/
public class QoSException extends Exception
{
	/**
	 * <code>invalidField</code> identifies the field in error; -3 marks the end of a
	 * policy file statement (see FileParser.getNextToken).
	 *
	 ****************************************************************************/
	private int invalidField;


	/***************************************************************************
	 * <p>Constructs an instance of the QoSException object.
	 *
	 * @param invalidField The field in error.
	 * @param message The text of the error.
	 ****************************************************************************/
	public QoSException(int invalidField, String message)
	{
		super(message);
		// The values used in these files are QoSObject.NAME and DESCRIPTION, Schedule.DAYS and
		// TIME_RANGES, and 0 from SavedMonitorDataAccess for file errors.
		this.invalidField = invalidField;
	}


	/***************************************************************************
	 * <p>Returns the field in error.
	 ****************************************************************************/
	public int getInvalidField()
	{
		return invalidField;
	}
}
