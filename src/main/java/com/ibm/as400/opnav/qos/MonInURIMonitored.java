/*
 * Carries one inbound monitor entry. Package code fills its request limits and counts through the
 * setters, alongside the fields MonMonitored shares. These values are read back only as text,
 * through formatFields, which MonMonitored.toString places between the destination ports and the
 * duration.
 */
package com.ibm.as400.opnav.qos;

/**
 * One entry of the QoS monitor for an inbound policy (formats INBC0200 and
 * INTF0001): its traffic, its request limits and the requests counted.
 *
 *****************************************************************************/
public class MonInURIMonitored extends MonMonitored
{
	private long m_priority;
	private long m_averageRequestRateLimit;
	private long m_requestBurstLimit;
	private long m_peakRequestRateLimit;
	private long m_listenQueuePriority;
	private long m_totalRequests;
	private long m_totalInProfileRequests;
	private String m_URI;


	/**
	 * The setters are package-private, so only code in this package fills an entry. Every long
	 * starts at 0 and the URI at null until it is set.
	 */
	void setPriority(long value)
	{
		m_priority = value;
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

	void setURI(String value)
	{
		m_URI = value;
	}


	/***************************************************************************
	 * <p>Return the fields of the format, as name=value pairs after a comma.
	 **************************************************************************/
	String formatFields()
	{
		// The text begins with a comma because MonMonitored.toString appends it directly after the
		// ending destination port. A URI that was never set prints as null.
		return ", priority=" + m_priority
			+ ", averageRequestRateLimit=" + m_averageRequestRateLimit
			+ ", requestBurstLimit=" + m_requestBurstLimit
			+ ", peakRequestRateLimit=" + m_peakRequestRateLimit
			+ ", listenQueuePriority=" + m_listenQueuePriority
			+ ", totalRequests=" + m_totalRequests
			+ ", totalInProfileRequests=" + m_totalInProfileRequests
			+ ", URI=" + m_URI;
	}
}
