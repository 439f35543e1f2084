/*
 * Carries one outbound monitor entry. Package code sets its protocol, token bucket figures and
 * transmission totals, and MonMonitored.toString reads them back through formatFields, which is
 * the only place these values are used.
 */
package com.ibm.as400.opnav.qos;

/**
 * One entry of the QoS monitor for an outbound policy (formats QOSM0100 and
 * QOSM0150): its traffic, its token bucket and what was sent.
 *
 *****************************************************************************/
public class MonIntMonitored extends MonMonitored
{
	/**
	 * All fields are long and start at 0, so a field that was never set prints as 0.
	 */
	private long m_protocol;
	private long m_tokenBucketRate;
	private long m_tokenBucketDepth;
	private long m_peakDataRate;
	private long m_minimumPolicedUnit;
	private long m_maximumPacketSize;
	private long m_totalConnectionsServiced;
	private long m_totalPacketsTransmitted;
	private long m_totalBytesTransmitted;
	private long m_totalInProfilePackets;
	private long m_totalInProfileBytes;


	void setProtocol(long value)
	{
		m_protocol = value;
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

	void setMaximumPacketSize(long value)
	{
		m_maximumPacketSize = value;
	}

	void setTotalConnectionsServiced(long value)
	{
		m_totalConnectionsServiced = value;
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


	/***************************************************************************
	 * <p>Return the fields of the format, as name=value pairs after a comma.
	 **************************************************************************/
	String formatFields()
	{
		// The leading comma joins this text to the ending destination port written by
		// MonMonitored.toString, and the order here is the order of the output.
		return ", protocol=" + m_protocol
			+ ", tokenBucketRate=" + m_tokenBucketRate
			+ ", tokenBucketDepth=" + m_tokenBucketDepth
			+ ", peakDataRate=" + m_peakDataRate
			+ ", minimumPolicedUnit=" + m_minimumPolicedUnit
			+ ", maximumPacketSize=" + m_maximumPacketSize
			+ ", totalConnectionsServiced=" + m_totalConnectionsServiced
			+ ", totalPacketsTransmitted=" + m_totalPacketsTransmitted
			+ ", totalBytesTransmitted=" + m_totalBytesTransmitted
			+ ", totalInProfilePackets=" + m_totalInProfilePackets
			+ ", totalInProfileBytes=" + m_totalInProfileBytes;
	}
}
