package com.ibm.as400.opnav.qos;

/**
 * One entry of the QoS monitor for an inbound policy (formats INBC0200 and
 * INTF0001): its traffic, its request limits and the requests counted.
 *
 *****************************************************************************/
public class MonInURIMonitored
{
	private String m_policyName;
	private String m_timestamp;
	private long m_priority;
	private String m_startingSourceIPAddress;
	private String m_endingSourceIPAddress;
	private String m_startingDestinationIPAddress;
	private String m_endingDestinationIPAddress;
	private long m_startingSourcePort;
	private long m_endingSourcePort;
	private long m_startingDestinationPort;
	private long m_endingDestinationPort;
	private long m_averageRequestRateLimit;
	private long m_requestBurstLimit;
	private long m_peakRequestRateLimit;
	private long m_listenQueuePriority;
	private long m_totalRequests;
	private long m_totalInProfileRequests;
	private double m_duration;
	private long m_policyHandle;
	private String m_URI;


	void setPolicyName(String value)
	{
		m_policyName = value;
	}

	void setTimestamp(String value)
	{
		m_timestamp = value;
	}

	void setPriority(long value)
	{
		m_priority = value;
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

	void setStartingDestinationPort(long value)
	{
		m_startingDestinationPort = value;
	}

	void setEndingDestinationPort(long value)
	{
		m_endingDestinationPort = value;
	}

	void setAverageRequestRateLimit(long value)
	{
		m_averageRequestRateLimit = value;
	}

	void setRequestBurstLimit(long value)
	{
		m_requestBurstLimit = value;
	}

	void setPeakRequestRateLimit(long value)
	{
		m_peakRequestRateLimit = value;
	}

	void setListenQueuePriority(long value)
	{
		m_listenQueuePriority = value;
	}

	void setTotalRequests(long value)
	{
		m_totalRequests = value;
	}

	void setTotalInProfileRequests(long value)
	{
		m_totalInProfileRequests = value;
	}

	void setDuration(double value)
	{
		m_duration = value;
	}

	void setPolicyHandle(long value)
	{
		m_policyHandle = value;
	}

	void setURI(String value)
	{
		m_URI = value;
	}

	long getStartingDestinationPortLong()
	{
		return m_startingDestinationPort;
	}


	/***************************************************************************
	 * <p>Return the fields of the entry, as name=value pairs.
	 **************************************************************************/
	public String toString()
	{
		return "policyName=" + m_policyName
			+ ", timestamp=" + m_timestamp
			+ ", priority=" + m_priority
			+ ", startingSourceIPAddress=" + m_startingSourceIPAddress
			+ ", endingSourceIPAddress=" + m_endingSourceIPAddress
			+ ", startingDestinationIPAddress=" + m_startingDestinationIPAddress
			+ ", endingDestinationIPAddress=" + m_endingDestinationIPAddress
			+ ", startingSourcePort=" + m_startingSourcePort
			+ ", endingSourcePort=" + m_endingSourcePort
			+ ", startingDestinationPort=" + m_startingDestinationPort
			+ ", endingDestinationPort=" + m_endingDestinationPort
			+ ", averageRequestRateLimit=" + m_averageRequestRateLimit
			+ ", requestBurstLimit=" + m_requestBurstLimit
			+ ", peakRequestRateLimit=" + m_peakRequestRateLimit
			+ ", listenQueuePriority=" + m_listenQueuePriority
			+ ", totalRequests=" + m_totalRequests
			+ ", totalInProfileRequests=" + m_totalInProfileRequests
			+ ", duration=" + m_duration
			+ ", policyHandle=" + m_policyHandle
			+ ", URI=" + m_URI;
	}
}
