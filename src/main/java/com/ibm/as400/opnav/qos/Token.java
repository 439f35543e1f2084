/*
 * Carries the text of one policy-file token together with the line and column, both counted from
 * 1, where it starts. The constructor sets the three fields once, and package code reads them
 * directly because there are no getters.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents one token of a QoS policy file: a word, or a
 * brace, with the place where it starts.
 *
 *****************************************************************************/
class Token
{
	/**
	 * <code>token</code> is the text of the token.
	 **/
	String token;

	/**
	 * <code>lineNum</code> is the line of the file the token is on, from 1.
	 **/
	int lineNum;

	/**
	 * <code>column</code> is the column the token starts in, from 1.
	 **/
	int column;


	/***************************************************************************
	 * <p>Constructs an instance of the Token object.
	 *
	 ****************************************************************************/
	Token(String token, int lineNum, int column)
	{
		this.token = token;
		this.lineNum = lineNum;
		this.column = column;
	}
}
