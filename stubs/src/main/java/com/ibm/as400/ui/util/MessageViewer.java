package com.ibm.as400.ui.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;

import java.awt.Frame;

/**
 * Stand-in for the dialog that shows the system's messages: no window is
 * drawn; the title, the messages and the help text go to System.err.
 */
public class MessageViewer
{
	public static void showMessage(String title, AS400Message[] messages, AS400 system, String helpText, Frame parent)
	{
		System.err.println(title + " - " + system);
		for (int i = 0; i < messages.length; i++)
			System.err.println(messages[i]);
		System.err.println(helpText);
	}
}
