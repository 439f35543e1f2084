package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: the user completed an element.
 */
public class TaskNotifyCompleteEvent
{
}
