package com.ibm.as400.util.api;

import com.ibm.as400.access.AS400;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/**
 * Stand-in for the console's utilities: the base of a data bean of a system,
 * with the task manager that shows its panels.
 */
public class UINeutralDataBean implements DataBean
{
	protected UserTaskManager m_myUTM;

	public UINeutralDataBean(AS400 system)
	{
	}
}
