/*
 * Holds a named application that a policy can select by source port. It is either a port range
 * from startPort to endPort, or a server type when serverType is set. isServerType tells the two
 * forms apart by serverType alone, so the port fields are kept in both forms.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a named application: the source ports a policy may
 * select, either a port range or the ports of a server type.
 *
 *****************************************************************************/
public class Application extends QoSObject
{
	/**
	 * The bounds are stored exactly as the constructor receives them.
	 */
	int startPort;
	int endPort;
	/**
	 * <code>serverType</code> names the server type; null for a port range.
	 **/
	String serverType;


	/***************************************************************************
	 * <p>Constructs an instance of the Application object.
	 *
	 * @param name The name of the application.
	 * @param startPort The first port of the range.
	 * @param endPort The last port of the range.
	 * @param serverType The server type, or null for the port range.
	 * @param context The context of the console.
	 ****************************************************************************/
	Application(String name, int startPort, int endPort, String serverType, ICciContext context)
	{
		super(name, context);
		this.startPort = startPort;
		this.endPort = endPort;
		this.serverType = serverType;
	}


	/**
	 * A non-null serverType marks the server type form, whatever the ports hold.
	 */
	public boolean isServerType()
	{
		return serverType != null;
	}
}
