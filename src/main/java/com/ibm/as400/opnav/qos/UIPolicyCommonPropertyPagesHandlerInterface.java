package com.ibm.as400.opnav.qos;

import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;

/**
 * What the common policy pages ask of the property sheet that shows them.
 *
 *****************************************************************************/
public interface UIPolicyCommonPropertyPagesHandlerInterface
{
	/***************************************************************************
	 * <p>Return the frame of the sheet, or null when it has none.
	 ****************************************************************************/
	Frame getMainPanel();

	/***************************************************************************
	 * <p>Return a new suffix that keeps element names unique.
	 ****************************************************************************/
	String getUniquifier();

	/***************************************************************************
	 * <p>Return the task manager of the sheet.
	 ****************************************************************************/
	UserTaskManager getUTM();
}
