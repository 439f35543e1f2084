package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: a task manager could not be built
 * or shown.
 */
public class TaskManagerException extends Exception
{
}
