/*
 * Data bean for the pages shared by all outbound policies. It keeps the handler it was built with,
 * and it keeps the destination-client radio selection exactly as the setter receives it.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ui.framework.DataBean;

/**
 * The data bean of the pages common to all outbound policies.
 *
 *****************************************************************************/
public class UIPolicyCommonPropertyPagesDataBean implements DataBean
{
	private UIPolicyCommonPropertyPagesHandlerInterface m_handler;
	private String[] m_sClientIPAddressSelectionRadioSelection;

	public UIPolicyCommonPropertyPagesDataBean(UIPolicyCommonPropertyPagesHandlerInterface handler)
	{
		m_handler = handler;
	}

	/***************************************************************************
	 * <p>Set the destination-client radio: any address, or the selected clients.
	 ****************************************************************************/
	public void setClientIPAddressSelectionRadioSelection(String[] aValue)
	{
		// Stores the caller's array reference itself, so later changes to that array show here as
		// well.
		m_sClientIPAddressSelectionRadioSelection = aValue;
	}
}
