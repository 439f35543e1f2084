/*
 * Serves as the base of the classes of service that limit inbound connections. It recognises the
 * single keyword MaxConnections, and only when the server supports it does the keyword's value get
 * read. The scope key and its General and URI values are declared here for the code that reads and
 * writes the inbound scope. COSInboundOutbound is the concrete subclass that supplies a type and
 * createInstance.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents a class of service for inbound connections: the
 * base of the classes of service that inbound policies use.
 *
 *****************************************************************************/
abstract class COSInbound extends COS
{

	/**
	 * <code>FILE_PARM_INBOUND_SCOPE</code> represents the file parameter key for
	 * the inbound scope, with its values for general connections and for URIs.
	 **/
	static String FILE_PARM_INBOUND_SCOPE = "InboundScope";
	static String FILE_PARM_INBOUND_SCOPE_GENERAL = "General";
	static String FILE_PARM_INBOUND_SCOPE_URI = "URI";

	/**
	 * <code>KEYWORDS</code> are the file parameter keys of the inbound limits.
	 **/
	static final String[] KEYWORDS = { "MaxConnections" };


	/***************************************************************************
	 * <p>Constructs an instance of the COSInbound object.
	 *
	 ****************************************************************************/
	COSInbound(UIQoSToolKit toolkit)
	{
		super(toolkit);
	}


	/***************************************************************************
	 * <p>Parse the parameters of the statement's body.
	 *
	 ****************************************************************************/
	void parseParameters(FileParser tokenHandler) throws QoSException
	{
		// Returns once the close brace ends the body; each keyword before it comes back through
		// parseThisDerivedParameter.
		tokenHandler.parseParameters(this);
	}


	/***************************************************************************
	 * <p>Parse a keyword of the inbound limits.
	 *
	 * @return false when the token is not one of them.
	 ****************************************************************************/
	boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException
	{
		// The one-element support array lines up with KEYWORDS, and the value read goes into a
		// fresh array that is then dropped. Any index of zero or more counts as handled, supported
		// or not.
		return tokenHandler.parseKeyword(this, KEYWORDS,
			new boolean[] {toolkit.getServer().isPolicydCategoryMaxConnectionsParm()}, new String[1]) >= 0;
	}


	/***************************************************************************
	 * <p>Report a keyword not expected in the statement and skip its line.
	 *
	 ****************************************************************************/
	static boolean handleUnexpectedKeyword(FileParser tokenHandler)
	{
		// Always returns false after the error is recorded.
		return tokenHandler.handleUnexpectedKeyword();
	}
}
