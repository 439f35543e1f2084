/*
 * Creates the server object for a managed system and hands the console context, the owner and a
 * lazily created configuration to the plug-in's objects. The kind of server is fixed at
 * construction: a null system gives a ServerLocal over local files, and any other system gives a
 * Server400. Both are given this tool kit. Which public constructor is used decides whether the
 * owner frame or the owner task manager is set; the other stays null.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;

/**
 * The tool kit the console creates for the system it manages: it holds the
 * server, the console context and the owner, and hands them to the plug-in's
 * objects.
 *
 *****************************************************************************/
public class UIQoSToolKit
{
	private Server m_server;
	private ICciContext m_context;
	private Frame m_ownerFrame = null;
	private UserTaskManager m_ownerUTM = null;
	private Configuration m_configuration = null;


	/***************************************************************************
	 * <p>Constructs the tool kit for a system with an owner frame.
	 *
	 * @param system The system managed, or null for local files.
	 * @param context The context of the console.
	 * @param owner The owner frame.
	 **************************************************************************/
	public UIQoSToolKit(AS400 system, ICciContext context, Frame owner)
	{
		// Java requires this(...) to come first, so the server is created before the owner is
		// stored, and the server constructors receive this tool kit with no owner set yet.
		this(system, context);
		m_ownerFrame = owner;
	}


	/***************************************************************************
	 * <p>Constructs the tool kit for a system with an owner console task.
	 **************************************************************************/
	public UIQoSToolKit(AS400 system, ICciContext context, UserTaskManager owner)
	{
		this(system, context);
		m_ownerUTM = owner;
	}

	/**
	 * Shared by both public constructors: it stores the context, then chooses the server kind from
	 * whether system is null.
	 */
	private UIQoSToolKit(AS400 system, ICciContext context)
	{
		m_context = context;
		if (system == null)
			m_server = new ServerLocal(this);
		else
			m_server = new Server400(system, this);
	}


	public Server getServer()
	{
		return m_server;
	}

	public ICciContext getCciContext()
	{
		return m_context;
	}

	public Frame getOwnerFrame()
	{
		return m_ownerFrame;
	}

	public UserTaskManager getOwnerUTM()
	{
		return m_ownerUTM;
	}

	public boolean isV5R2OrHigher()
	{
		// generateVRM packs version, release and modification into one int, so a plain >= orders
		// releases, and a V5R3M0 server passes both this check and the next one.
		return getServer().getVRM() >= AS400.generateVRM(5, 2, 0);
	}

	public boolean isV5R3OrHigher()
	{
		return getServer().getVRM() >= AS400.generateVRM(5, 3, 0);
	}


	/***************************************************************************
	 * <p>Return the configuration of the server, read on first use.
	 **************************************************************************/
	public Configuration getConfiguration()
	{
		// The configuration is created on the first call and then reused, so every caller gets the
		// same Configuration object.
		if (m_configuration == null)
			m_configuration = new Configuration(this);
		return m_configuration;
	}


	/***************************************************************************
	 * <p>Refresh the server so that it takes up the saved configuration.
	 **************************************************************************/
	public void updateServer(UserTaskManager owner)
	{
		// Uses the task-manager form of refresh and ignores its boolean result.
		getServer().refresh(owner, getCciContext());
	}
}
