/*
 * Answers the integrated-service pages by reading the class of service of the policy clone that
 * the property sheet manager holds.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ui.framework.DataBean;

/**
 * The data bean of the pages of an integrated service policy.
 *
 *****************************************************************************/
public class UIPolicyIntServPagesDataBean implements DataBean
{
	private UIPolicyPropertySheetManager m_manager;

	public UIPolicyIntServPagesDataBean(UIPolicyPropertySheetManager manager)
	{
		m_manager = manager;
	}

	/***************************************************************************
	 * <p>Determine whether the class of service of the policy being edited, with
	 * or without differentiated service markings, gives guaranteed service.
	 ****************************************************************************/
	public boolean isServiceClassGuaranteed()
	{
		COS cos = m_manager.getPolicyClone().getCOS();
		// COSIntDiff is tested first, and anything else is cast to COSIntServ, so a class of
		// service of neither type throws ClassCastException.
		if (cos instanceof COSIntDiff)
			return ((COSIntDiff) cos).isServiceClassGuaranteed();
		return ((COSIntServ) cos).isServiceClassGuaranteed();
	}
}
