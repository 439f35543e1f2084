package com.ibm.as400.opnav;

/**
 * Stand-in for the console: a console service is not available.
 */
public class UIServicesException extends Exception
{
}
