package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: told when the user completes an
 * element.
 */
public interface TaskNotifyCompleteListener
{
	void taskCompleted(TaskNotifyCompleteEvent event);
}
