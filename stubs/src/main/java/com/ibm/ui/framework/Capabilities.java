package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: the capabilities a data bean
 * reports for its panels. No panel reads them here.
 */
public class Capabilities
{
	public void setNotCapable(String capability, EventTask[] tasks)
	{
	}
}
