package com.ibm.as400.access;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the list of the system's jobs of a name: the property
 * job.NAME holds the status of each such job, separated by blanks. Every
 * job number and user matches.
 */
public class JobList
{
	private AS400 m_system;
	private String m_name;

	public JobList(AS400 system)
	{
		m_system = system;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	/**
	 * Empty body: this stub drops the number, while the real JobList lists only jobs of that
	 * number.
	 */
	public void setNumber(String number)
	{
	}

	public void setSystem(AS400 system)
	{
		m_system = system;
	}

	public void setUser(String user)
	{
	}

	/**
	 * @exception IOException when the system cannot be reached.
	 */
	public Enumeration getJobs() throws IOException
	{
		Vector jobs = new Vector();
		String statuses = m_system.getProperty("job." + m_name);
		if (statuses != null && statuses.trim().length() > 0)
			for (String status : statuses.trim().split("\\s+"))
				jobs.add(new Job(status));
		return jobs.elements();
	}
}
