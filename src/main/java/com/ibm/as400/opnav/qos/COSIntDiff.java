/*
 * Models an integrated services class of service that also carries the outgoing type of service
 * marking. It shares list type 3 with COSDiffServ and COSIntServ. A body keyword is matched first
 * against COSIntServ's keywords and support flags, recording whether FlowServiceType asks for
 * guaranteed service. Only when that fails is it matched against the single outgoing TOS keyword.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents an integrated services class of service whose
 * traffic is also marked for differentiated services, the class of service
 * of policy scope Both.
 *
 *****************************************************************************/
class COSIntDiff extends COS
{

	/**
	 * <code>KEYWORDS</code> are the file parameter keys of the markings, added to
	 * those of the integrated services model.
	 **/
	static final String[] KEYWORDS = { PARM_OUTGOING_TOS };

	/**
	 * <code>guaranteed</code> indicates whether the service is guaranteed
	 * rather than controlled load.
	 **/
	boolean guaranteed = false;


	/***************************************************************************
	 * <p>Constructs an instance of the COSIntDiff object.
	 *
	 ****************************************************************************/
	COSIntDiff(UIQoSToolKit toolkit)
	{
		super(toolkit);
	}


	COS createInstance()
	{
		return new COSIntDiff(toolkit);
	}

	int getServiceModel()
	{
		return INT_SERV_WITH_DIFF_MARKINGS;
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
	 * <p>Parse the parameters of the statement's body.
	 *
	 ****************************************************************************/
	void parseParameters(FileParser tokenHandler) throws QoSException
	{
		tokenHandler.parseParameters(this);
	}


	/***************************************************************************
	 * <p>Parse a keyword of the integrated services model or of the markings.
	 *
	 * @return false when the token is none of them.
	 ****************************************************************************/
	boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException
	{
		// The server is fetched once and used for both support lookups.
		Server server = toolkit.getServer();
		String[] value = new String[1];
		// Reusing COSIntServ.KEYWORDS and COSIntServ.isSupported keeps the integrated services
		// keywords, and their order, the same in both classes.
		int parm = tokenHandler.parseKeyword(this, COSIntServ.KEYWORDS, COSIntServ.isSupported(server), value);
		// Example: FlowServiceType Guaranteed gives index 9 with value Guaranteed, so guaranteed
		// becomes true, matched ignoring case. A missing or unsupported value leaves value[0] null
		// and the flag unchanged.
		if (parm == COSIntServ.FLOW_SERVICE_TYPE && value[0] != null)
			guaranteed = value[0].equalsIgnoreCase(COSIntServ.VALUE_GUARANTEED);
		if (parm >= 0)
			return true;
		// Reached only when the token is none of the integrated services keywords. parseKeyword
		// clears value again before matching, so reusing the array carries nothing over.
		return tokenHandler.parseKeyword(this, KEYWORDS, new boolean[] {server.isPolicydCategoryOutgoingTOSParm()}, value) >= 0;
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
