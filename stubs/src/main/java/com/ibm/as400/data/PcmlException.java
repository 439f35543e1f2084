package com.ibm.as400.data;

/**
 * Stand-in for the program call library: a program call document could not be
 * read, names no such element, or its program could not be called (the
 * system cannot be reached).
 */
public class PcmlException extends Exception
{
	public PcmlException(String message)
	{
		super(message);
	}
}
