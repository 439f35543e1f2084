/*
 * Reuses ParseError's message and token and changes only the printed text, so warnings and errors
 * can be kept and shown in the same way.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents a warning found while parsing a QoS policy file:
 * a statement the server reads differently than written, which does not
 * stop it from being read.
 *
 *****************************************************************************/
class ParseWarning extends ParseError
{

	/***************************************************************************
	 * <p>Constructs an instance of the ParseWarning object.
	 *
	 * @param message The text of the warning.
	 * @param token The token the warning was found at.
	 ****************************************************************************/
	ParseWarning(String message, Token token)
	{
		super(message, token);
	}


	/***************************************************************************
	 * <p>Returns the warning with its line, e.g. "line 7: warning: ...".
	 *
	 ****************************************************************************/
	public String toString()
	{
		return "line " + token.lineNum + ": warning: " + message;
	}
}
