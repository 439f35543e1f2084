/*
 * Pairs an error message with the token where it was found, so the message can be shown with that
 * token's line number.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents an error found while parsing a QoS policy file.
 *
 *****************************************************************************/
class ParseError
{
	String message;
	/**
	 * toString reads lineNum from this token, so it must be non-null by the time the error is
	 * printed.
	 */
	Token token;


	/***************************************************************************
	 * <p>Constructs an instance of the ParseError object.
	 *
	 * @param message The text of the error.
	 * @param token The token the error was found at.
	 ****************************************************************************/
	ParseError(String message, Token token)
	{
		this.message = message;
		this.token = token;
	}


	/***************************************************************************
	 * <p>Returns the error with its line, e.g. "line 7: Missing a parameter value.".
	 *
	 ****************************************************************************/
	public String toString()
	{
		return "line " + token.lineNum + ": " + message;
	}
}
