package com.ibm.as400.opnav.ldaputil;

/**
 * Stand-in for a failure to read the directory publishing configuration.
 */
public class GldException extends Exception
{
	GldException(String message)
	{
		super(message);
	}
}
