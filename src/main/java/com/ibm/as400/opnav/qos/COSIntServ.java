/*
 * Models the integrated services class of service, which is filed under list type 3 like
 * COSDiffServ. parseParameters passes the body to FileParser.parseParameters, which offers each
 * keyword to parseThisDerivedParameter. That method matches the keyword against KEYWORDS with the
 * support flags from isSupported. It also records whether FlowServiceType asks for guaranteed
 * service, which isServiceClassGuaranteed then reports.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents an integrated services class of service, the
 * class of service of policy scope RSVP.
 *
 *****************************************************************************/
class COSIntServ extends COS
{

	/**
	 * <code>KEYWORDS</code> are the file parameter keys of the integrated
	 * services model, in the order of isSupported.
	 **/
	static final String[] KEYWORDS = {
		"MaxFlows",
		"MinRate",
		"MaxRate",
		"MaxTokenBucket",
		"MaxDelay",
		"MinDelay",
		"MaxRatePerFlow",
		"MaxTokenBucketPerFlow",
		"SignalClient",
		"FlowServiceType" };

	/**
	 * <code>FLOW_SERVICE_TYPE</code> is the index of that keyword in KEYWORDS,
	 * and <code>VALUE_GUARANTEED</code> its value for guaranteed service.
	 **/
	static final int FLOW_SERVICE_TYPE = 9;
	/**
	 * Matched ignoring case, so Guaranteed in any case sets the flag.
	 */
	static String VALUE_GUARANTEED = "Guaranteed";

	/**
	 * <code>guaranteed</code> indicates whether the service is guaranteed
	 * rather than controlled load.
	 **/
	boolean guaranteed = false;


	/***************************************************************************
	 * <p>Constructs an instance of the COSIntServ object.
	 *
	 ****************************************************************************/
	COSIntServ(UIQoSToolKit toolkit)
	{
		super(toolkit);
	}


	COS createInstance()
	{
		return new COSIntServ(toolkit);
	}

	int getServiceModel()
	{
		return INT_SERV;
	}

	int getType()
	{
		return 3;
	}


	/***************************************************************************
	 * <p>Determine whether the service is guaranteed.
	 *
	 ****************************************************************************/
	boolean isServiceClassGuaranteed()
	{
		return guaranteed;
	}


	/***************************************************************************
	 * <p>Return whether the server supports each of KEYWORDS.
	 *
	 ****************************************************************************/
	static boolean[] isSupported(Server server)
	{
		// The flags must keep the order of KEYWORDS, because parseKeyword looks up a keyword's
		// flag by its index. COSIntDiff uses the same array and depends on that order too.
		return new boolean[] {
			server.isPolicydCategoryMaxFlowsParm(),
			server.isPolicydCategoryMinRateParm(),
			server.isPolicydCategoryMaxRateParm(),
			server.isPolicydCategoryMaxTokenBucketParm(),
			server.isPolicydCategoryMaxDelayParm(),
			server.isPolicydCategoryMinDelayParm(),
			server.isPolicydCategoryMaxRatePerFlowParm(),
			server.isPolicydCategoryMaxTokenBucketPerFlowParm(),
			server.isPolicydCategorySignalClientParm(),
			server.isPolicydCategoryFlowServiceTypeParm() };
	}


	/***************************************************************************
	 * <p>Parse the parameters of the statement's body.
	 *
	 ****************************************************************************/
	void parseParameters(FileParser tokenHandler) throws QoSException
	{
		// Returns at the body's close brace, which is put back for parseCloseBrace.
		tokenHandler.parseParameters(this);
	}


	/***************************************************************************
	 * <p>Parse a keyword of the integrated services model.
	 *
	 * @return false when the token is not one of them.
	 ****************************************************************************/
	boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException
	{
		String[] value = new String[1];
		// An unsupported keyword goes to parseUnsupportedParm and still returns its index, with
		// value[0] left null.
		int parm = tokenHandler.parseKeyword(this, KEYWORDS, isSupported(toolkit.getServer()), value);
		// Example: FlowServiceType with any value other than Guaranteed sets guaranteed to false.
		// A later FlowServiceType Guaranteed in the same body sets it true again, so the last one
		// read wins.
		if (parm == FLOW_SERVICE_TYPE && value[0] != null)
			guaranteed = value[0].equalsIgnoreCase(VALUE_GUARANTEED);
		// A keyword counts as handled whether or not the server supports it, so the common COS
		// parameters see only other keywords.
		return parm >= 0;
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
