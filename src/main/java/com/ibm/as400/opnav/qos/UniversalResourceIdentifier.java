/*
 * Pairs a name, which QoSObject keeps together with the console context, with the URI text it
 * stands for. The URI is set once in the constructor and read through getURI.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a named URI, the application token that a
 * send-message filter of a policy selects.
 *
 *****************************************************************************/
public class UniversalResourceIdentifier extends QoSObject
{
	String uri;


	/***************************************************************************
	 * <p>Constructs an instance of the UniversalResourceIdentifier object.
	 *
	 * @param name The name of the token.
	 * @param uri The URI it stands for.
	 * @param context The context of the console.
	 ****************************************************************************/
	UniversalResourceIdentifier(String name, String uri, ICciContext context)
	{
		super(name, context);
		this.uri = uri;
	}


	public String getURI()
	{
		return uri;
	}
}
