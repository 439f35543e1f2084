package com.ibm.as400.opnav.ldaputil;

/**
 * Stand-in for an agent that publishes the system's information in a
 * directory.
 */
public class GldPublishingAgent
{
	private String m_name;

	GldPublishingAgent(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}
}
