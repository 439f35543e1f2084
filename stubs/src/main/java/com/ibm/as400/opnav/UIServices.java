package com.ibm.as400.opnav;

import java.awt.Frame;

/**
 * Stand-in for the console's services. There is no console here, so there is
 * no console frame either.
 */
public class UIServices
{
	public static Frame getNavigatorFrame() throws UIServicesException
	{
		throw new UIServicesException();
	}
}
