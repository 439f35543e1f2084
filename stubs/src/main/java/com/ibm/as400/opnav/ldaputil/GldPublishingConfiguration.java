package com.ibm.as400.opnav.ldaputil;

import com.ibm.as400.access.AS400;

import java.io.IOException;

/**
 * Stand-in for the directory publishing configuration of the system: the
 * property publishingAgents names its agents, separated by blanks.
 */
public class GldPublishingConfiguration
{
	private AS400 m_system;
	private GldPublishingAgent[] m_agents = new GldPublishingAgent[0];

	public GldPublishingConfiguration(AS400 system)
	{
		m_system = system;
	}

	/**
	 * @exception GldException when the system cannot be reached.
	 */
	public void retrieveConfiguration() throws GldException
	{
		String names;
		try
		{
			names = m_system.getProperty("publishingAgents");
		}
		catch (IOException e)
		{
			throw new GldException(e.getMessage());
		}
		String[] list = (names == null || names.trim().length() == 0) ? new String[0] : names.trim().split("\\s+");
		m_agents = new GldPublishingAgent[list.length];
		for (int i = 0; i < list.length; i++)
			m_agents[i] = new GldPublishingAgent(list[i]);
	}

	public int getNumberOfAgents()
	{
		return m_agents.length;
	}

	public GldPublishingAgent getAgentAt(int index)
	{
		return m_agents[index];
	}
}
