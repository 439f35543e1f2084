package com.ibm.as400.util.api;

/**
 * Stand-in for a failure to reach a database file member of the system.
 */
public class FileAccessException extends Exception
{
	FileAccessException(String message)
	{
		super(message);
	}
}
