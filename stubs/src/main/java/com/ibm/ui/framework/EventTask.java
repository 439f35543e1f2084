package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: a task on some panel elements,
 * used to report what a panel cannot do.
 */
public class EventTask
{
	private int m_type;
	private String[] m_elements;

	public EventTask(int type)
	{
		m_type = type;
	}

	public void setElements(String[] elements)
	{
		m_elements = elements;
	}
}
