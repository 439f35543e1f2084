/*
 * Answers the differentiated-service pages by reading the class of service of the policy clone
 * that the property sheet manager holds, so its answers follow that clone.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ui.framework.DataBean;

/**
 * The data bean of the pages of a differentiated service policy.
 *
 *****************************************************************************/
public class UIPolicyDiffServPagesDataBean implements DataBean
{
	private UIPolicyPropertySheetManager m_manager;

	public UIPolicyDiffServPagesDataBean(UIPolicyPropertySheetManager manager)
	{
		m_manager = manager;
	}

	/***************************************************************************
	 * <p>Determine whether the class of service of the policy being edited
	 * shapes its traffic.
	 ****************************************************************************/
	public boolean isCosShaping()
	{
		// The cast requires the clone's class of service to be a COSDiffServ; any other class
		// throws ClassCastException.
		return ((COSDiffServ) m_manager.getPolicyClone().getCOS()).isCosShaping();
	}
}
