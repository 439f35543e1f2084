/*
 * Loads a server's policy file and keeps its classes of service in lists keyed by type code. The
 * constructor opens the file through the server, tokenizes it with FileParser, and passes the
 * parser to load. load hands each class of service statement to COS.parse and skips any other
 * statement by its braces. Lists are created on first use by getList. Editors work on a temporary
 * list from getTemporaryList and put it in place with mergeList.
 */
package com.ibm.as400.opnav.qos;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Vector;

/**
 * This object represents the QoS configuration of a server: one list of objects
 * per type code, loaded from the server's policy file.
 *
 *****************************************************************************/
public class Configuration
{
	private UIQoSToolKit m_toolkit;
	/**
	 * Lists keyed by Integer type code; a code has no entry until getList or mergeList puts one
	 * there.
	 */
	private HashMap m_lists = new HashMap();
	/**
	 * Starts empty, so when the file is missing or cannot be tokenized, getParseErrors returns an
	 * empty list rather than null. load replaces it with the parser's own vector.
	 */
	private Vector m_parseErrors = new Vector();


	/***************************************************************************
	 * <p>Constructs the configuration of the toolkit's server from its policy
	 * file; a server without a policy file has an empty configuration.
	 **************************************************************************/
	Configuration(UIQoSToolKit toolkit)
	{
		m_toolkit = toolkit;
		try
		{
			Reader reader = getServer().newFileReader(getServer().getPolicydPath());
			// The reader is closed in the finally block whether tokenizing and loading succeed or
			// throw.
			try
			{
				load(new FileParser(reader, toolkit));
			}
			finally
			{
				reader.close();
			}
		}
		catch (FileNotFoundException e)
		{
			// FileNotFoundException is a subclass of IOException, so this catch must stay first. A
			// missing file is only traced and leaves the configuration empty.
			UIQoSUtility.traceInfo("No policy file: " + e.getMessage());
		}
		catch (IOException e)
		{
			UIQoSUtility.traceError("Configuration: the policy file could not be read", e);
		}
	}


	/***************************************************************************
	 * <p>Load the classes of service of the file; other statements are skipped.
	 **************************************************************************/
	private void load(FileParser parser)
	{
		m_parseErrors = parser.getErrors();
		Token token = nextToken(parser);
		while (token != null)
		{
			if (token.token.equalsIgnoreCase(COS.FILE_STATEMENT_KEY) || token.token.equalsIgnoreCase(COS.FILE_STATEMENT_KEY_V2))
			{
				try
				{
					// An incomplete statement, reported by the parse, gives no class of service.
					COS cos = COS.parse(parser, m_toolkit);
					// A class of service that parses but fails isValid is dropped, with no error
					// added here.
					if (cos != null && cos.isValid())
					{
						QoSVector list = getList(cos.getType());
						// validate decides whether the class of service may join the list. A
						// refused one is kept out and reported at its statement keyword.
						if (list.validate(cos))
							list.addElement(cos);
						else
							parser.addError(new ParseError("A class of service of this name is already defined.", token));
					}
				}
				catch (QoSException e)
				{
					// A QoSException ends only this statement; the loop goes on with the next
					// token.
					UIQoSUtility.traceError("Configuration: parse failed", e);
				}
			}
			else
				skipStatement(parser);
			token = nextToken(parser);
		}
	}


	/***************************************************************************
	 * <p>Return the next token, passing over a close brace outside a statement.
	 **************************************************************************/
	private Token nextToken(FileParser parser)
	{
		// getNextToken has already taken the close brace when it throws, so retrying moves past
		// it. The loop ends at the first other token, or at null at end of file.
		while (true)
		{
			try
			{
				return parser.getNextToken();
			}
			catch (QoSException e)
			{
				// a close brace that ends no statement
			}
		}
	}


	/***************************************************************************
	 * <p>Skip a statement up to the close brace that ends its body, or up to a
	 * close brace that ends no body.
	 **************************************************************************/
	private void skipStatement(FileParser parser)
	{
		// depth counts open braces minus close braces. The loop ends once a body has been opened
		// and closed again, or when a close brace arrives with no body open, leaving depth at -1.
		// Example: for x { a { b } } depth goes 1, 2, 1, 0 and stops after the last brace.
		int depth = 0;
		boolean opened = false;
		while (depth >= 0 && !(opened && depth == 0))
		{
			try
			{
				Token token = parser.getNextToken();
				// End of file ends the skip at any depth.
				if (token == null)
					return;
				if (token.token.equals("{"))
				{
					depth++;
					opened = true;
				}
			}
			catch (QoSException e)
			{
				// A close brace arrives only as the exception, so depth is lowered here.
				depth--;
			}
		}
	}


	UIQoSToolKit getToolkit()
	{
		return m_toolkit;
	}

	Server getServer()
	{
		return m_toolkit.getServer();
	}


	/***************************************************************************
	 * <p>Return the parse errors and warnings of the policy file.
	 **************************************************************************/
	public Vector getParseErrors()
	{
		return m_parseErrors;
	}


	/***************************************************************************
	 * <p>Return the list of a type, created empty on first use.
	 **************************************************************************/
	private QoSVector getList(int listType)
	{
		// Integer.valueOf keys compare by value, so the same code always finds the same stored
		// list.
		QoSVector list = (QoSVector) m_lists.get(Integer.valueOf(listType));
		if (list == null)
		{
			list = newList(listType, false);
			m_lists.put(Integer.valueOf(listType), list);
		}
		return list;
	}

	private QoSVector newList(int listType, boolean temp)
	{
		// Each known code gets its own list class; any other code becomes a PolicyList of that
		// type.
		switch (listType)
		{
			case 3: return new COSDiffServList(this, temp);
			case 4: return new ClientList(this, temp);
			case 5: return new ApplicationList(this, temp);
			case 6: return new ScheduleList(this, temp);
			case 7: return new DiffServPHBList(this, temp);
			case 12: return new URIList(this, temp);
			case 14: return new COSInboundOutboundList(this, temp);
			default: return new PolicyList(this, temp, listType);
		}
	}


	/***************************************************************************
	 * <p>Return a temporary list of a type holding the same objects, to be edited
	 * and merged back with mergeList.
	 **************************************************************************/
	public QoSVector getTemporaryList(int listType)
	{
		// The temporary list is a new list holding the same objects as the stored one. Adding or
		// removing entries leaves the stored list alone until mergeList, while changes to an
		// object itself are seen by both.
		QoSVector list = newList(listType, true);
		list.addAll(getList(listType));
		return list;
	}


	/***************************************************************************
	 * <p>Make the list the list of its type.
	 **************************************************************************/
	void mergeList(QoSVector list)
	{
		// The list replaces any stored one with the same getType, so a temporary list from
		// getTemporaryList takes the original's place.
		m_lists.put(Integer.valueOf(list.getType()), list);
	}
}
