/*
 * Holds the fields every monitor entry shares and builds the entry's text. toString writes the
 * policy, timestamp, and address and port ranges, then calls formatFields for the subclass's own
 * fields, then the duration and handle. Package code fills an entry through its setters, and apart
 * from the starting destination port nothing is read back except as this text.
 */
package com.ibm.as400.opnav.qos;

/**
 * One entry of the QoS monitor: the policy, when it was read and the traffic
 * it selects. The subclasses add the fields of their formats.
 *
 *****************************************************************************/
abstract class MonMonitored
{
	private String m_policyName;
	/**
	 * The timestamp is kept as the text it was given; nothing here parses it.
	 */
	private String m_timestamp;
	private String m_startingSourceIPAddress;
	private String m_endingSourceIPAddress;
	private String m_startingDestinationIPAddress;
	private String m_endingDestinationIPAddress;
	private long m_startingSourcePort;
	private long m_endingSourcePort;
	private long m_startingDestinationPort;
	private long m_endingDestinationPort;
	private double m_duration;
	private long m_policyHandle;


	void setPolicyName(String value)
	{
		m_policyName = value;
	}

	void setTimestamp(String value)
	{
		m_timestamp = value;
	}

	void setStartingSourceIPAddress(String value)
	{
		m_startingSourceIPAddress = value;
	}

	void setEndingSourceIPAddress(String value)
	{
		m_endingSourceIPAddress = value;
	}

	void setStartingDestinationIPAddress(String value)
	{
		m_startingDestinationIPAddress = value;
	}

	void setEndingDestinationIPAddress(String value)
	{
		m_endingDestinationIPAddress = value;
	}

	void setStartingSourcePort(long value)
	{
		m_startingSourcePort = value;
	}

	void setEndingSourcePort(long value)
	{
		m_endingSourcePort = value;
	}

	void setEndingDestinationPort(long value)
	{
		m_endingDestinationPort = value;
	}

	void setDuration(double value)
	{
		m_duration = value;
	}

	void setPolicyHandle(long value)
	{
		m_policyHandle = value;
	}

	void setStartingDestinationPort(long value)
	{
		m_startingDestinationPort = value;
	}

	/**
	 * This is the only field with a getter, and it returns the stored long unchanged.
	 */
	long getStartingDestinationPortLong()
	{
		return m_startingDestinationPort;
	}


	/***************************************************************************
	 * <p>Return the fields of the format, as name=value pairs after a comma.
	 **************************************************************************/
	abstract String formatFields();


	/***************************************************************************
	 * <p>Return the fields of the entry, as name=value pairs.
	 **************************************************************************/
	public String toString()
	{
		// formatFields is called in the middle of the string, so each subclass's text must start
		// with a comma. Unset strings print as null and unset numbers as 0.
		return "policyName=" + m_policyName
			+ ", timestamp=" + m_timestamp
			+ ", startingSourceIPAddress=" + m_startingSourceIPAddress
			+ ", endingSourceIPAddress=" + m_endingSourceIPAddress
			+ ", startingDestinationIPAddress=" + m_startingDestinationIPAddress
			+ ", endingDestinationIPAddress=" + m_endingDestinationIPAddress
			+ ", startingSourcePort=" + m_startingSourcePort
			+ ", endingSourcePort=" + m_endingSourcePort
			+ ", startingDestinationPort=" + m_startingDestinationPort
			+ ", endingDestinationPort=" + m_endingDestinationPort
			+ formatFields()
			+ ", duration=" + m_duration
			+ ", policyHandle=" + m_policyHandle;
	}
}
