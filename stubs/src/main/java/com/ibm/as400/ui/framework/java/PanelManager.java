package com.ibm.as400.ui.framework.java;

/**
 * Stand-in for the console's UI framework: the manager of a single panel.
 */
public class PanelManager
{
}
