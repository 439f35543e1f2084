package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: a panel or element is not defined.
 * Unchecked, as the callers require.
 */
public class TaskDefinitionException extends RuntimeException
{
}
