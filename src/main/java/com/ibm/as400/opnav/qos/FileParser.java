/*
 * Turns a whole policy file into tokens in the constructor, then serves them to the parse methods
 * of the classes of service one at a time. readToken is the one place tokens are taken. It prefers
 * tokens put back by putLastToken, tracks brace depth, and records the description when a
 * statement keyword is read at depth zero. getNextToken makes the token current and signals a
 * close brace by throwing a QoSException. parseParameters stops a body on that exception, and
 * parseCloseBrace then consumes the brace. Errors and warnings collect in one vector in the order
 * found.
 */
package com.ibm.as400.opnav.qos;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

/**
 * This object reads a QoS policy file as a series of tokens for the parse
 * methods of the QoS objects, and keeps the parse errors and warnings they
 * report.
 * <p>Tokens are separated by white space; <code>{</code> and <code>}</code>
 * are tokens of their own, and <code>#</code> starts a comment that runs to
 * the end of the line. The comment lines directly above a statement's keyword
 * are its description.
 *
 *****************************************************************************/
class FileParser
{
	/**
	 * <code>END_OF_STATEMENT</code> is the invalid field of the QoSException
	 * that getNextToken throws when it reaches a close brace.
	 **/
	static final int END_OF_STATEMENT = -3;

	static String OPEN_BRACE = "{";
	static String CLOSE_BRACE = "}";
	static String COMMENT = "#";

	private UIQoSToolKit m_toolkit;

	// The tokens of the file, and the index of the next one to read.
	private Vector m_tokens = new Vector();
	private int m_nextToken = 0;

	// Tokens put back by the parse methods, read again before the file's.
	private Stack m_pushedBack = new Stack();
	/**
	 * Set only by getNextToken and parseCloseBrace. Error positions, same-line checks and
	 * getStartColumn are all relative to it, and it is null until a token is first read.
	 */
	private Token m_currentToken = null;

	// The text of the lines that hold only a comment, by line number.
	private HashMap m_comments = new HashMap();

	// The brace depth of the tokens read from the file, whether the next token
	// read outside braces begins a statement, and the description of the last
	// statement begun.
	private int m_depth = 0;
	/**
	 * Starts true, so the first word outside braces is taken as a statement keyword. A close brace
	 * back at depth zero sets it again.
	 */
	private boolean m_statementStart = true;
	/**
	 * Empty until a statement starts, and also when no comment line sits directly above a keyword.
	 */
	private String m_description = "";

	/**
	 * Configuration.load keeps this same vector as its error list.
	 */
	private Vector m_errors = new Vector();


	/***************************************************************************
	 * <p>Constructs an instance of the FileParser object: reads the whole file.
	 *
	 * @param reader The reader of the policy file.
	 * @param toolkit The current toolkit.
	 ****************************************************************************/
	FileParser(Reader reader, UIQoSToolKit toolkit) throws IOException
	{
		m_toolkit = toolkit;

		BufferedReader lines = new BufferedReader(reader);
		String line;
		int lineNum = 0;
		while ((line = lines.readLine()) != null)
		{
			lineNum++;
			// The first # on a line starts the comment wherever it stands, even inside what would
			// be a value.
			int comment = line.indexOf(COMMENT);
			if (comment >= 0)
			{
				// Only a line that is blank before its # counts as a comment line for
				// descriptions; a comment after tokens is dropped. Example: a line holding only #
				// web traffic stores web traffic under its line number.
				if (line.substring(0, comment).trim().length() == 0)
					m_comments.put(Integer.valueOf(lineNum), line.substring(comment + 1).trim());
				// The line is cut at the comment before splitting, so no comment text becomes a
				// token.
				line = line.substring(0, comment);
			}
			splitLine(line, lineNum);
		}
	}


	/***************************************************************************
	 * <p>Split a line, without its comment, into tokens.
	 *
	 ****************************************************************************/
	private void splitLine(String line, int lineNum)
	{
		int start = -1;
		// The loop runs one past the end with a space as the character, which closes a token that
		// reaches the end of the line.
		for (int i = 0; i <= line.length(); i++)
		{
			char c = (i < line.length()) ? line.charAt(i) : ' ';
			boolean brace = (c == '{' || c == '}');
			if (Character.isWhitespace(c) || brace)
			{
				if (start >= 0)
					m_tokens.addElement(new Token(line.substring(start, i), lineNum, start + 1));
				start = -1;
				if (brace)
					m_tokens.addElement(new Token(String.valueOf(c), lineNum, i + 1));
			}
			else if (start < 0)
				start = i;
		}
	}


	/***************************************************************************
	 * <p>Return the current toolkit.
	 *
	 ****************************************************************************/
	UIQoSToolKit getToolkit()
	{
		return m_toolkit;
	}


	/***************************************************************************
	 * <p>Read the next token and make it the current one: a token put back
	 * first, the last one put back first.
	 *
	 * @return The token, or null at the end of the file.
	 * @exception QoSException with invalid field END_OF_STATEMENT when the token
	 * is a close brace; the brace is then the current token.
	 ****************************************************************************/
	Token getNextToken() throws QoSException
	{
		Token token = readToken();
		if (token == null)
			return null;

		// The close brace becomes current before the exception, so a caller that catches it can
		// put it back from currentToken.
		m_currentToken = token;
		if (token.token.equals(CLOSE_BRACE))
			throw new QoSException(END_OF_STATEMENT, "The end of the statement was reached.");
		return token;
	}


	/***************************************************************************
	 * <p>Take the next token, put back or from the file, without making it current.
	 *
	 ****************************************************************************/
	private Token readToken()
	{
		// A put-back token returns without touching depth or the statement flags, since it was
		// counted when first read from the file.
		if (!m_pushedBack.isEmpty())
			return (Token) m_pushedBack.pop();
		if (m_nextToken == m_tokens.size())
			return null;

		Token token = (Token) m_tokens.elementAt(m_nextToken++);
		if (token.token.equals(OPEN_BRACE))
			m_depth++;
		else if (token.token.equals(CLOSE_BRACE))
		{
			// Depth never goes below zero, so an extra close brace outside any body still leaves
			// the next word a statement start.
			if (m_depth > 0)
				m_depth--;
			// Only a close brace back at depth zero marks the next word as a new statement;
			// closing an inner body does not.
			m_statementStart = (m_depth == 0);
		}
		else if (m_statementStart && m_depth == 0)
		{
			// The keyword of a new statement: its description is the comment above it.
			m_statementStart = false;
			m_description = getCommentAbove(token.lineNum);
		}
		return token;
	}


	/***************************************************************************
	 * <p>Return the next token without taking it, or null at the end of the file.
	 *
	 ****************************************************************************/
	private Token peekToken()
	{
		if (!m_pushedBack.isEmpty())
			return (Token) m_pushedBack.peek();
		if (m_nextToken == m_tokens.size())
			return null;
		return (Token) m_tokens.elementAt(m_nextToken);
	}


	/***************************************************************************
	 * <p>Return the comment lines directly above a line, joined by spaces.
	 *
	 ****************************************************************************/
	private String getCommentAbove(int lineNum)
	{
		String description = "";
		for (int line = lineNum - 1; m_comments.containsKey(Integer.valueOf(line)); line--)
		{
			String comment = (String) m_comments.get(Integer.valueOf(line));
			// A bare # adds nothing to the description but does not end the walk.
			if (comment.length() > 0)
				description = (description.length() == 0) ? comment : comment + " " + description;
		}
		return description;
	}


	/***************************************************************************
	 * <p>Return the current token.
	 *
	 ****************************************************************************/
	Token currentToken()
	{
		return m_currentToken;
	}


	/***************************************************************************
	 * <p>Put a token back, to be read again by the next getNextToken.
	 *
	 ****************************************************************************/
	void putLastToken(Token token)
	{
		m_pushedBack.push(token);
	}


	/***************************************************************************
	 * <p>Read the open brace that begins a statement's body.
	 *
	 * @return false, with an error, when the next token is not an open brace;
	 * the token is then put back.
	 ****************************************************************************/
	boolean parseOpenBrace() throws QoSException
	{
		// getNextToken throws on a close brace, so that case reaches the caller as an exception
		// rather than as this method's false.
		Token token = getNextToken();
		if (token != null && token.token.equals(OPEN_BRACE))
			return true;

		addError(new ParseError("An opening brace ({) was expected.", m_currentToken));
		if (token != null)
			putLastToken(token);
		return false;
	}


	/***************************************************************************
	 * <p>Read the close brace that ends a statement's body, without the
	 * end-of-statement exception. Whatever comes before it is reported and
	 * skipped.
	 *
	 ****************************************************************************/
	void parseCloseBrace()
	{
		// When parseParameters has put the brace back, it is taken here from the put-back stack.
		Token token = readToken();
		if (token == null || !token.token.equals(CLOSE_BRACE))
		{
			addError(new ParseError("A closing brace (}) was expected.", (token == null) ? m_currentToken : token));
			// Every token up to the next close brace is taken and dropped; at end of file the loop
			// stops with token null.
			while (token != null && !token.token.equals(CLOSE_BRACE))
				token = readToken();
		}
		if (token != null)
			m_currentToken = token;
	}


	/***************************************************************************
	 * <p>Return the description of the statement being parsed: the comment
	 * lines directly above its keyword.
	 *
	 ****************************************************************************/
	String loadDescription()
	{
		return m_description;
	}


	/***************************************************************************
	 * <p>Add a parse error or warning.
	 *
	 ****************************************************************************/
	void addError(ParseError error)
	{
		m_errors.addElement(error);
	}


	/***************************************************************************
	 * <p>Return the parse errors and warnings, in the order they were found.
	 *
	 ****************************************************************************/
	Vector getErrors()
	{
		return m_errors;
	}


	/***************************************************************************
	 * <p>Skip the tokens left on the current token's line, up to a close brace.
	 *
	 ****************************************************************************/
	void discardLineRemainder()
	{
		Token token = peekToken();
		// Stops before a close brace, so the body's end is still there for parseParameters. Tokens
		// are taken through readToken, so depth stays counted.
		while (token != null && token.lineNum == m_currentToken.lineNum && !token.token.equals(CLOSE_BRACE))
		{
			readToken();
			token = peekToken();
		}
	}


	/***************************************************************************
	 * <p>Determine whether the next token is on the current token's line.
	 *
	 ****************************************************************************/
	boolean isNextTokenOnSameLine()
	{
		Token token = peekToken();
		return token != null && token.lineNum == m_currentToken.lineNum;
	}


	/***************************************************************************
	 * <p>Return the column the current token starts in.
	 *
	 ****************************************************************************/
	int getStartColumn()
	{
		return m_currentToken.column;
	}


	/***************************************************************************
	 * <p>Parse the keywords of a class of service's body up to its close brace:
	 * each one is offered to the subclass first, then to the common parameters.
	 * The close brace is put back for parseCloseBrace. An error of a keyword's
	 * value that is not a parse error already is reported at the keyword.
	 *
	 * @param cos The class of service being parsed.
	 ****************************************************************************/
	void parseParameters(COS cos) throws QoSException
	{
		try
		{
			Token token = getNextToken();
			while (token != null)
			{
				try
				{
					if (!cos.parseThisDerivedParameter(this, token))
						cos.parseCosParameters(this);
				}
				catch (QoSException e)
				{
					// The end-of-statement exception goes on to the outer catch and ends the loop.
					// Any other QoSException is reported at the keyword, and parsing continues
					// with the next token.
					if (e.getInvalidField() == END_OF_STATEMENT)
						throw e;
					addError(new ParseError(e.getMessage(), token));
				}
				token = getNextToken();
			}
		}
		catch (QoSException e)
		{
			// The close brace that ended the loop is current, so it is pushed back for
			// parseCloseBrace. At end of file getNextToken returns null and the loop ends without
			// this push.
			putLastToken(m_currentToken);
		}
	}


	/***************************************************************************
	 * <p>Parse the current token if it is one of a class of service's own
	 * keywords. A keyword the server does not support goes to
	 * parseUnsupportedParm; of another one the value is read.
	 *
	 * @param cos The class of service being parsed.
	 * @param keywords The keywords.
	 * @param supported Whether the server supports each keyword.
	 * @param value Receives the value read, or null.
	 * @return The index of the keyword, or -1 when it is none of them.
	 ****************************************************************************/
	int parseKeyword(COS cos, String[] keywords, boolean[] supported, String[] value) throws QoSException
	{
		// Cleared first, so a caller reusing the array sees null unless a value is read this time.
		value[0] = null;
		Token token = m_currentToken;
		int parm = indexOf(keywords, token.token);
		if (parm < 0)
			return parm;

		// supported is indexed by the keyword's position, so it must be at least as long as
		// keywords and in the same order.
		if (!supported[parm])
		{
			// The value of an unsupported keyword is left to parseUnsupportedParm. The index is
			// still returned, so the caller treats the keyword as handled.
			cos.parseUnsupportedParm(this);
			return parm;
		}

		// A close brace in the value's place throws from here and ends the body. The keyword then
		// gets no value, and no missing-value error is added.
		Token token2 = getNextToken();
		// A value equal to any class of service keyword, in any case, is taken as the next keyword
		// rather than as a value.
		if (token2 == null || isKeyword(token2.token))
		{
			// A keyword in the value's place: the value is missing.
			addError(new ParseError("Missing a parameter value.", token));
			if (token2 != null)
				putLastToken(token2);
			return parm;
		}
		if (token2.lineNum != token.lineNum)
			addError(new ParseWarning("The parameter keyword and its associated value must be on the same line.", token2));
		value[0] = token2.token;
		return parm;
	}


	/***************************************************************************
	 * <p>Report the current token as a keyword not expected in the statement,
	 * and skip its line.
	 *
	 ****************************************************************************/
	boolean handleUnexpectedKeyword()
	{
		addError(new ParseError(QoSObject.formatString("The {0} keyword is not expected in this statement.", m_currentToken.token), m_currentToken));
		discardLineRemainder();
		return false;
	}


	/***************************************************************************
	 * <p>Determine whether a token is a keyword of a class of service.
	 *
	 ****************************************************************************/
	private static boolean isKeyword(String token)
	{
		// Covers the common COS keys and every model's keyword list; COSIntDiff's one keyword is
		// already in COSDiffServ.KEYWORDS.
		return COS.isValidParameterKey(token) || indexOf(COSDiffServ.KEYWORDS, token) >= 0
			|| indexOf(COSIntServ.KEYWORDS, token) >= 0 || indexOf(COSInbound.KEYWORDS, token) >= 0;
	}


	/***************************************************************************
	 * <p>Return the index of a keyword in a list, ignoring case, or -1.
	 *
	 ****************************************************************************/
	private static int indexOf(String[] keywords, String token)
	{
		for (int i = 0; i < keywords.length; i++)
		{
			// equalsIgnoreCase lets keywords match in any case.
			if (keywords[i].equalsIgnoreCase(token))
				return i;
		}
		return -1;
	}
}
