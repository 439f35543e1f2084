package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: a data bean refuses a value the
 * user entered. Unchecked, as the callers require.
 */
public class IllegalUserDataException extends RuntimeException
{
	public IllegalUserDataException(String message)
	{
		super(message);
	}
}
