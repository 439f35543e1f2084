package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: told when the user acts on an
 * element.
 */
public interface TaskActionListener
{
	void actionPerformed(TaskActionEvent event);
}
