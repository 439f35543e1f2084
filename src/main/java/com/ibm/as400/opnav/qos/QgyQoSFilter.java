/*
 * Holds the policy name that selects which entries a monitor list read returns, either one policy
 * or *ALL; the name is stored as given and passed to the open-list program by Qgyolqos.open.
 */
package com.ibm.as400.opnav.qos;

/**
 * The selection of a monitor list: the policy whose entries are read, *ALL
 * for the entries of every policy.
 *
 *****************************************************************************/
class QgyQoSFilter
{
	private String m_policyName;


	/***************************************************************************
	 * <p>Constructs the filter of a policy.
	 *
	 * @param policyName The policy name, or *ALL.
	 **************************************************************************/
	QgyQoSFilter(String policyName)
	{
		m_policyName = policyName;
	}


	String getPolicyName()
	{
		return m_policyName;
	}
}
