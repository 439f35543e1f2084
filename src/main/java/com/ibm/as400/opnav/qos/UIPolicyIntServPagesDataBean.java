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
	 * <p>Determine whether the class of service of the policy being edited gives
	 * guaranteed service. One with differentiated service markings (COSIntDiff)
	 * is not a COSIntServ and answers false.
	 ****************************************************************************/
	public boolean isServiceClassGuaranteed()
	{
		COS cos = m_manager.getPolicyClone().getCOS();
		return (cos instanceof COSIntServ) && ((COSIntServ) cos).isServiceClassGuaranteed();
	}
}
