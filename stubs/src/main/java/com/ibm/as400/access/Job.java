package com.ibm.as400.access;

/**
 * Stand-in for a job of the system, as a job list gives it.
 */
public class Job
{
	private String m_status;

	Job(String status)
	{
		m_status = status;
	}

	/**
	 * The status, such as *ACTIVE, *JOBQ or *OUTQ.
	 */
	public String getStatus()
	{
		return m_status;
	}
}
