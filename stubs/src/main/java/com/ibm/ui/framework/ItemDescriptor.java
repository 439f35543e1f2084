package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: one cell of a table, with the
 * element name and the title shown.
 */
public class ItemDescriptor
{
	private String m_name;
	private String m_title;

	public ItemDescriptor(String name, String title)
	{
		m_name = name;
		m_title = title;
	}

	public String getTitle()
	{
		return m_title;
	}

	public void setTitle(String title)
	{
		m_title = title;
	}

	public void setName(String name)
	{
		m_name = name;
	}
}
