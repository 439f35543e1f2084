package com.ibm.as400.opnav;

import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;

/**
 * Stand-in for the console: the task manager of a console window, owner of
 * the plug-in's panels. The frame may be null.
 */
public class OpNavUserTaskManager extends UserTaskManager
{
	public OpNavUserTaskManager(Frame owner)
	{
	}
}
