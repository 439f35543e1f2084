package com.ibm.as400.access;

/**
 * Stand-in for the system's refusal of the user's authority. The stand-in
 * system never refuses it; the calls declare it as the system's do.
 */
public class AS400SecurityException extends Exception
{
}
