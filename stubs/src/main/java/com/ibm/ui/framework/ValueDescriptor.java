package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: one entry of a list or combo box,
 * with its name and the title shown.
 */
public class ValueDescriptor
{
	private String m_name;
	private String m_title;

	public ValueDescriptor(String name, String title)
	{
		m_name = name;
		m_title = title;
	}

	public String getName()
	{
		return m_name;
	}

	public String getTitle()
	{
		return m_title;
	}
}
