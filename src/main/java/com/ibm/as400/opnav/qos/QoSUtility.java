/*
 * Looks up the plug-in's display strings by key in the QoSMRI resource bundle.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

import java.util.ResourceBundle;

/**
 * Reads the plug-in's strings from its resources.
 *
 *****************************************************************************/
public class QoSUtility
{
	/**
	 * Loaded once, when the class initializes, for the default locale; if the bundle is missing,
	 * the class fails to initialize.
	 */
	private static final ResourceBundle m_resources =
		ResourceBundle.getBundle("com.ibm.as400.opnav.qos.QoSMRI");

	/***************************************************************************
	 * <p>Return the string of a resource key.
	 *
	 * @param key The resource key.
	 * @param context The context of the console.
	 **************************************************************************/
	public static String getString(String key, ICciContext context)
	{
		// A key that is absent throws MissingResourceException rather than returning null.
		return m_resources.getString(key);
	}
}
