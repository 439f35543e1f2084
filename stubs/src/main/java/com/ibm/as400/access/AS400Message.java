package com.ibm.as400.access;

/**
 * Stand-in for a message the system sends back for a command.
 */
public class AS400Message
{
	private String m_id;
	private String m_text;

	AS400Message(String id, String text)
	{
		m_id = id;
		m_text = text;
	}

	public String toString()
	{
		return m_id + ": " + m_text;
	}
}
