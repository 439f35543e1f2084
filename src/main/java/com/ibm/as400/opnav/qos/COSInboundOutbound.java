/*
 * Combines both parameter sets. A body keyword is tried first against the differentiated services
 * keywords and then against MaxConnections through COSInbound. The class is filed under list type
 * 14. The two scope fields record which outbound and inbound policies the class serves; nothing in
 * its parsing sets them, so they change only through their setters.
 */
package com.ibm.as400.opnav.qos;

/**
 * This object represents a class of service for inbound connections and for
 * outbound DataTraffic: the inbound limits and the differentiated services
 * parameters.
 *
 *****************************************************************************/
class COSInboundOutbound extends COSInbound
{

	/**
	 * <code>outboundScope</code> is COS.DATA_TRAFFIC when the class of service
	 * serves outbound policies, <code>inboundScope</code> COS.GENERAL_CONNECTION_POLICY_TYPE
	 * or COS.URI_POLICY_TYPE when it serves inbound ones; otherwise
	 * COS.UNDEFINED_POLICY_TYPE.
	 **/
	int outboundScope = UNDEFINED_POLICY_TYPE;
	int inboundScope = UNDEFINED_POLICY_TYPE;


	/***************************************************************************
	 * <p>Constructs an instance of the COSInboundOutbound object.
	 *
	 ****************************************************************************/
	COSInboundOutbound(UIQoSToolKit toolkit)
	{
		super(toolkit);
	}


	COS createInstance()
	{
		return new COSInboundOutbound(toolkit);
	}

	int getServiceModel()
	{
		return INBOUND_OUTBOUND;
	}

	int getType()
	{
		return 14;
	}


	void setOutboundScope(int scope)
	{
		outboundScope = scope;
	}

	void setInboundScope(int scope)
	{
		inboundScope = scope;
	}


	/***************************************************************************
	 * <p>Parse a keyword of the differentiated services model or of the
	 * inbound limits.
	 *
	 * @return false when the token is none of them.
	 ****************************************************************************/
	boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException
	{
		// Values are read into fresh arrays and dropped, so unlike COSDiffServ no shaping flag is
		// kept. The || stops at the first match, so a differentiated services keyword never
		// reaches the inbound check.
		return tokenHandler.parseKeyword(this, COSDiffServ.KEYWORDS, COSDiffServ.isSupported(toolkit.getServer()), new String[1]) >= 0
			|| super.parseThisDerivedParameter(tokenHandler, token);
	}
}
