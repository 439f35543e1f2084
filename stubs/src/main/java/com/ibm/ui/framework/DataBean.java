package com.ibm.ui.framework;

/**
 * Stand-in for the console's UI framework: an object whose getters and setters
 * feed the controls of a panel.
 */
public interface DataBean
{
}
