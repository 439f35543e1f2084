package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: the user acted on an element.
 */
public class TaskActionEvent
{
}
