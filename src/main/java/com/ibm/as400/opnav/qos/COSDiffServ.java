/*
 * Models the differentiated services class of service, which is filed under list type 3.
 * parseParameters hands the body to FileParser.parseParameters, which offers each keyword first to
 * parseThisDerivedParameter. That method matches the keyword against KEYWORDS, using the server's
 * support flags from isSupported. When the keyword is the excess traffic treatment, it also
 * records whether the value asks for shaping. createInstance gives an empty instance of the same
 * class for the same toolkit.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents a differentiated services class of service, the
 * class of service of policy scope DataTraffic.
 *
 *****************************************************************************/
class COSDiffServ extends COS
{

	/**
	 * <code>KEYWORDS</code> are the file parameter keys of the differentiated
	 * services model, in the order of isSupported.
	 **/
	static final String[] KEYWORDS = {
		"DiffServInProfileRate",
		"DiffServInProfilePeakRate",
		"DiffServInProfileTokenBucket",
		"DiffServInProfileMaxPacketSize",
		"DiffServExcessTrafficTreatment",
		"DiffServOutProfileTransmittedTOSByte",
		PARM_OUTGOING_TOS };

	/**
	 * <code>EXCESS_TRAFFIC_TREATMENT</code> is the index of that keyword in KEYWORDS,
	 * and <code>VALUE_SHAPE</code> its value for traffic that is shaped.
	 **/
	static final int EXCESS_TRAFFIC_TREATMENT = 4;
	/**
	 * Compared ignoring case, so shape or SHAPE in the file also turns shaping on.
	 */
	static String VALUE_SHAPE = "Shape";

	/**
	 * <code>shaping</code> indicates whether traffic in excess is shaped.
	 **/
	boolean shaping = false;


	/***************************************************************************
	 * <p>Constructs an instance of the COSDiffServ object.
	 *
	 ****************************************************************************/
	COSDiffServ(UIQoSToolKit toolkit)
	{
		super(toolkit);
	}


	COS createInstance()
	{
		return new COSDiffServ(toolkit);
	}

	int getServiceModel()
	{
		return DIFF_SERV;
	}

	int getType()
	{
		return 3;
	}


	/***************************************************************************
	 * <p>Determine whether traffic in excess of the profile is shaped.
	 *
	 ****************************************************************************/
	boolean isCosShaping()
	{
		return shaping;
	}


	/***************************************************************************
	 * <p>Return whether the server supports each of KEYWORDS.
	 *
	 ****************************************************************************/
	static boolean[] isSupported(Server server)
	{
		// The flags must stay in the order of KEYWORDS, because parseKeyword looks up a keyword's
		// flag by its index. A new keyword needs its flag at the same position. COSInboundOutbound
		// relies on the same pairing.
		return new boolean[] {
			server.isPolicydCategoryDiffServInProfileRateParm(),
			server.isPolicydCategoryDiffServInProfilePeakRateParm(),
			server.isPolicydCategoryDiffServInProfileTokenBucketParm(),
			server.isPolicydCategoryDiffServInProfileMaxPacketSizeParm(),
			server.isPolicydCategoryDiffServExcessTrafficTreatmentParm(),
			server.isPolicydCategoryDiffServOutProfileTransmittedTOSByteParm(),
			server.isPolicydCategoryOutgoingTOSParm() };
	}


	/***************************************************************************
	 * <p>Parse the parameters of the statement's body.
	 *
	 ****************************************************************************/
	void parseParameters(FileParser tokenHandler) throws QoSException
	{
		// Returns once the body's close brace is reached, with the brace put back for
		// parseCloseBrace.
		tokenHandler.parseParameters(this);
	}


	/***************************************************************************
	 * <p>Parse a keyword of the differentiated services model.
	 *
	 * @return false when the token is not one of them.
	 ****************************************************************************/
	boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException
	{
		String[] value = new String[1];
		// value[0] stays null when the keyword is unsupported or its value is missing, so shaping
		// changes only when a value was actually read.
		int parm = tokenHandler.parseKeyword(this, KEYWORDS, isSupported(toolkit.getServer()), value);
		// Example: DiffServExcessTrafficTreatment Shape gives index 4 with value Shape, so shaping
		// becomes true. Any other value read for that keyword sets it back to false, and the last
		// one in the body wins.
		if (parm == EXCESS_TRAFFIC_TREATMENT && value[0] != null)
			shaping = value[0].equalsIgnoreCase(VALUE_SHAPE);
		// Every index of zero or more counts as handled, supported or not, so the common COS
		// parameters never see this model's keywords.
		return parm >= 0;
	}


	/***************************************************************************
	 * <p>Report a keyword not expected in the statement and skip its line.
	 *
	 ****************************************************************************/
	static boolean handleUnexpectedKeyword(FileParser tokenHandler)
	{
		// Reports the keyword and skips the rest of its line; the result is always false.
		return tokenHandler.handleUnexpectedKeyword();
	}
}
