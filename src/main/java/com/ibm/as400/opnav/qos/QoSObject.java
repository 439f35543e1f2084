/*
 * Base of the named QoS configuration objects, holding a name, a description, the console context
 * and a valid flag. parseName reads a name from the policy file's tokens and marks the object
 * invalid when none is there. validate checks the name and description for length and form and
 * throws a QoSException that names the bad field. The field codes are bit flags, so one call to
 * validate can check several categories.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

import java.text.MessageFormat;

/**
 * This object represents a named QoS object: the base of classes of service,
 * policies, schedules and the other objects of a QoS configuration.
 *
 *****************************************************************************/
public abstract class QoSObject
{
	/**
	 * <code>NAME</code> represents a field that may be in error.
	 **/
	public static final int NAME = 0x00000001;

	/**
	 * <code>DESCRIPTION</code> represents a field that may be in error.
	 **/
	public static final int DESCRIPTION = 0x00000002;

	/**
	 * Names may be at most 32 characters, or 128 when a subclass's isLongNameAllowed returns true;
	 * descriptions may be at most 256.
	 */
	static final int NAME_MAX_LENGTH = 32;
	static final int LONG_NAME_MAX_LENGTH = 128;
	static final int DESCRIPTION_MAX_LENGTH = 256;

	String name;
	String description = "";
	ICciContext context;
	boolean valid = true;


	/***************************************************************************
	 * <p>Constructs an instance of the QoSObject object.
	 *
	 * @param name The name of the object; null for a new object without a name.
	 * @param context The context of the console.
	 ****************************************************************************/
	QoSObject(String name, ICciContext context)
	{
		// A null name becomes empty, which validate rejects, so a new object fails the NAME check
		// until it is named.
		this.name = (name == null) ? "" : name;
		this.context = context;
	}


	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	ICciContext getContext()
	{
		return context;
	}


	/***************************************************************************
	 * <p>Retrieve a string from the resources.
	 ****************************************************************************/
	static String getMriString(String key, ICciContext context)
	{
		return QoSUtility.getString(key, context);
	}


	/***************************************************************************
	 * <p>Fill the arguments into a message pattern.
	 ****************************************************************************/
	static String formatString(String pattern, String arg0)
	{
		return MessageFormat.format(pattern, new Object[] {arg0});
	}

	static String formatString(String pattern, String arg0, String arg1, String arg2)
	{
		return MessageFormat.format(pattern, new Object[] {arg0, arg1, arg2});
	}


	/***************************************************************************
	 * <p>Parse the name that follows the statement keyword.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
	 * @return true when a name was read; without one the object is invalid.
	 ****************************************************************************/
	boolean parseName(FileParser tokenHandler) throws QoSException
	{
		Token token = tokenHandler.getNextToken();
		// A missing token or an opening brace means the keyword had no name; the object is marked
		// invalid and a ParseError is recorded rather than thrown.
		if (token == null || token.token.equals("{"))
		{
			invalidate();
			tokenHandler.addError(new ParseError("The statement has no name.", tokenHandler.currentToken()));
			// The brace is handed back to the token handler instead of being consumed; at end of
			// input there is nothing to hand back.
			if (token != null)
				tokenHandler.putLastToken(token);
			return false;
		}
		setName(token.token);
		return true;
	}


	/***************************************************************************
	 * <p>Copy the attributes of this object into another.
	 ****************************************************************************/
	void copyInto(QoSObject that)
	{
		// Only the name and description are copied; the target keeps its own context and valid
		// flag.
		that.name = name;
		that.description = description;
	}


	void invalidate()
	{
		valid = false;
	}

	boolean isValid()
	{
		return valid;
	}

	boolean isLongNameAllowed()
	{
		return false;
	}


	/***************************************************************************
	 * <p>Validate the name (category 1) and the description (category 2).
	 ****************************************************************************/
	void validate(int category, ICciContext context) throws QoSException
	{
		// category is a mask: NAME | DESCRIPTION, which is 3, checks both, and a category without
		// bit 1 skips the name.
		if ((category & NAME) == NAME)
		{
			int max = isLongNameAllowed() ? LONG_NAME_MAX_LENGTH : NAME_MAX_LENGTH;
			// Example: with the 32-character limit, an empty name, a 33-character name, or my
			// policy (which holds a space) fails, and the message is filled with the limit 32.
			if (name.length() == 0 || name.length() > max || name.matches(".*\\s.*"))
			{
				invalidate();
				throw new QoSException(NAME, formatString(getMriString("IDS_INVALID_NAME", context), String.valueOf(max)));
			}
		}
		if ((category & DESCRIPTION) == DESCRIPTION && description.length() > DESCRIPTION_MAX_LENGTH)
		{
			invalidate();
			throw new QoSException(DESCRIPTION, formatString(getMriString("IDS_INVALID_DESCRIPTION", context), String.valueOf(DESCRIPTION_MAX_LENGTH)));
		}
		// valid is set back to true only when every selected check passes; a failure leaves it
		// false through invalidate before the throw.
		valid = true;
	}
}
