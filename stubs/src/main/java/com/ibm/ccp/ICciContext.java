package com.ibm.ccp;

/**
 * Stand-in for the context the console hands the plug-in; it holds nothing here.
 */
public interface ICciContext
{
}
