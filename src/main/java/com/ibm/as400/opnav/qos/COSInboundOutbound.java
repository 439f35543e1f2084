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

	/**
	 * <code>shaping</code> indicates whether outbound traffic in excess is shaped.
	 **/
	boolean shaping = false;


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
	 * <p>Determine whether outbound traffic in excess of the profile is shaped.
	 *
	 ****************************************************************************/
	boolean isCosShaping()
	{
		return shaping;
	}


	/***************************************************************************
	 * <p>Parse a keyword of the differentiated services model or of the
	 * inbound limits.
	 *
	 * @return false when the token is none of them.
	 ****************************************************************************/
	boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException
	{
		String[] value = new String[1];
		int parm = tokenHandler.parseKeyword(this, COSDiffServ.KEYWORDS, COSDiffServ.isSupported(toolkit.getServer()), value);
		if (parm == COSDiffServ.EXCESS_TRAFFIC_TREATMENT && value[0] != null)
			shaping = value[0].equalsIgnoreCase(COSDiffServ.VALUE_SHAPE);
		return parm >= 0 || super.parseThisDerivedParameter(tokenHandler, token);
	}
}
