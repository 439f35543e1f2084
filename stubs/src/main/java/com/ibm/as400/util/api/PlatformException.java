package com.ibm.as400.util.api;

/**
 * Stand-in for a failure of a request to the system.
 */
public class PlatformException extends Exception
{
	public PlatformException(String message)
	{
		super(message);
	}
}
