/*
 * Gathers static helpers for the plug-in's user interface: tracing through one java.util.logging
 * logger, resource strings through QoSUtility, error messages, the console cursor, and formatting
 * of system names and subnet masks. An error message goes to a dialog only when a display exists,
 * and otherwise it is printed, so the same calls work in a headless runtime.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.util.api.TCPIPInterfaceListWrap;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Helpers of the plug-in's user interface: strings, trace, messages and cursor.
 *
 *****************************************************************************/
public class UIQoSUtility
{
	private static final Logger m_logger = Logger.getLogger("com.ibm.as400.opnav.qos");

	static void traceInfo(String text)
	{
		// Info trace is logged at FINE, so it appears only when the logger and its handlers let
		// FINE through.
		m_logger.fine(text);
	}

	static void traceWarning(String text, Throwable t)
	{
		m_logger.log(Level.WARNING, text, t);
	}

	static void traceError(String text, Throwable t)
	{
		m_logger.log(Level.SEVERE, text, t);
	}


	static String get(String key)
	{
		// This form passes a null context to QoSUtility.getString.
		return QoSUtility.getString(key, null);
	}

	static String get(String key, ICciContext context)
	{
		return QoSUtility.getString(key, context);
	}


	/***************************************************************************
	 * <p>Tell the user of an error: in a dialog when there is a display, else on
	 * the error stream.
	 **************************************************************************/
	static void popupErrorMessage(UserTaskManager utm, String title, String message, ICciContext context)
	{
		// In a headless runtime JOptionPane would throw HeadlessException, so the text is printed
		// to the error stream as "title: message" instead.
		if (GraphicsEnvironment.isHeadless())
			System.err.println(title + ": " + message);
		else
			JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

	static void popupErrorMessage(UserTaskManager utm, String message, ICciContext context)
	{
		// The IDS_ERROR string, looked up in the same context, becomes the title.
		popupErrorMessage(utm, get("IDS_ERROR", context), message, context);
	}


	/***************************************************************************
	 * <p>Return the system name as it is shown: upper case.
	 **************************************************************************/
	static String formatSystemName(String systemName)
	{
		// Upper-casing follows the default locale, and a null name throws NullPointerException.
		return systemName.toUpperCase();
	}


	static void showWaitCursor()
	{
		setCursor(Cursor.WAIT_CURSOR);
	}

	static void showDefaultCursor()
	{
		setCursor(Cursor.DEFAULT_CURSOR);
	}

	/***************************************************************************
	 * <p>Set the cursor of the console frame, when there is one.
	 **************************************************************************/
	private static void setCursor(int type)
	{
		try
		{
			// getNavigatorFrame throws UIServicesException when there is no console frame; the
			// catch turns that into no change, so callers can set the cursor with or without a
			// console.
			UIServices.getNavigatorFrame().setCursor(Cursor.getPredefinedCursor(type));
		}
		catch (UIServicesException e)
		{
			// no console frame
		}
	}


	/***************************************************************************
	 * <p>Return the text that names the line type of an interface.
	 **************************************************************************/
	static String returnLineTypeString(TCPIPInterfaceListWrap iface, ICciContext context)
	{
		return iface.getLineType();
	}


	/***************************************************************************
	 * <p>Return the dotted subnet mask of a mask length: "24" gives "255.255.255.0".
	 **************************************************************************/
	static String getSubnetMaskFor(String maskLength)
	{
		// The length n is parsed, then 32 one bits are shifted left by 32 - n and cut back to 32
		// bits. "24" shifts by 8 to 0xFFFFFF00, "32" shifts by 0 to 0xFFFFFFFF, and "0" shifts
		// every one bit out of the low 32 bits, giving 0. A non-numeric length throws
		// NumberFormatException.
		return InterfaceAddressRange.toAddress((0xFFFFFFFFL << (32 - Integer.parseInt(maskLength))) & 0xFFFFFFFFL);
	}
}
