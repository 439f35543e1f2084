package com.ibm.as400.opnav.qos;

/**
 * One entry of the QoS monitor for an outbound policy (formats QOSM0100 and
 * QOSM0150): its traffic, its token bucket and what was sent.
 *
 *****************************************************************************/
public class MonIntMonitored
{
	private String m_policyName;
	private String m_timestamp;
	private long m_protocol;
	private String m_startingSourceIPAddress;
	private String m_endingSourceIPAddress;
	private String m_startingDestinationIPAddress;
	private String m_endingDestinationIPAddress;
	private long m_startingSourcePort;
	private long m_endingSourcePort;
	private long m_startingDestinationPort;
	private long m_endingDestinationPort;
	private long m_tokenBucketRate;
	private long m_tokenBucketDepth;
	private long m_peakDataRate;
	private long m_minimumPolicedUnit;
	private long m_totalPacketsTransmitted;
	private long m_totalBytesTransmitted;
	private long m_totalInProfilePackets;
	private long m_totalInProfileBytes;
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

	void setProtocol(long value)
	{
		m_protocol = value;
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

	void setTokenBucketRate(long value)
	{
		m_tokenBucketRate = value;
	}

	void setTokenBucketDepth(long value)
	{
		m_tokenBucketDepth = value;
	}

	void setPeakDataRate(long value)
	{
		m_peakDataRate = value;
	}

	void setMinimumPolicedUnit(long value)
	{
		m_minimumPolicedUnit = value;
	}

	void setTotalPacketsTransmitted(long value)
	{
		m_totalPacketsTransmitted = value;
	}

	void setTotalBytesTransmitted(long value)
	{
		m_totalBytesTransmitted = value;
	}

	void setTotalInProfilePackets(long value)
	{
		m_totalInProfilePackets = value;
	}

	void setTotalInProfileBytes(long value)
	{
		m_totalInProfileBytes = value;
	}

	void setDuration(double value)
	{
		m_duration = value;
	}

	void setPolicyHandle(long value)
	{
		m_policyHandle = value;
	}


	/***************************************************************************
	 * <p>Return the fields of the entry, as name=value pairs.
	 **************************************************************************/
	public String toString()
	{
		return "policyName=" + m_policyName
			+ ", timestamp=" + m_timestamp
			+ ", protocol=" + m_protocol
			+ ", startingSourceIPAddress=" + m_startingSourceIPAddress
			+ ", endingSourceIPAddress=" + m_endingSourceIPAddress
			+ ", startingDestinationIPAddress=" + m_startingDestinationIPAddress
			+ ", endingDestinationIPAddress=" + m_endingDestinationIPAddress
			+ ", startingSourcePort=" + m_startingSourcePort
			+ ", endingSourcePort=" + m_endingSourcePort
			+ ", startingDestinationPort=" + m_startingDestinationPort
			+ ", endingDestinationPort=" + m_endingDestinationPort
			+ ", tokenBucketRate=" + m_tokenBucketRate
			+ ", tokenBucketDepth=" + m_tokenBucketDepth
			+ ", peakDataRate=" + m_peakDataRate
			+ ", minimumPolicedUnit=" + m_minimumPolicedUnit
			+ ", totalPacketsTransmitted=" + m_totalPacketsTransmitted
			+ ", totalBytesTransmitted=" + m_totalBytesTransmitted
			+ ", totalInProfilePackets=" + m_totalInProfilePackets
			+ ", totalInProfileBytes=" + m_totalInProfileBytes
			+ ", duration=" + m_duration
			+ ", policyHandle=" + m_policyHandle;
	}
}
