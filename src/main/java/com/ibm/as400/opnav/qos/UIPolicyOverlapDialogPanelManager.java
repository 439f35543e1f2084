/*
 * Finds the other outbound policies in the configuration's temporary lists that can select some of
 * the same traffic as a given policy, and names them in an error message over the sheet. Two
 * policies overlap only when four tests all hold: destination clients, then source application,
 * then protocol, then source address range. The tests short-circuit in that order. launchPanel
 * builds the list of names from getOverlappingPolicies and formats it, with the policy's own name,
 * into the IDS_POLICY_OVERLAP string.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * Tells the user which other outbound policies of the configuration select
 * some of the traffic a saved policy selects.
 *
 *****************************************************************************/
public class UIPolicyOverlapDialogPanelManager
{
	private UIQoSToolKit m_toolKit;
	private PolicyOutbound m_Policy;
	private UserTaskManager m_sheetUTM;


	/***************************************************************************
	 * @param owner The owner of the sheet.
	 * @param toolkit The current toolkit.
	 * @param policy The policy saved.
	 * @param sheetUTM The task manager of the sheet, over which the message shows.
	 ****************************************************************************/
	public UIPolicyOverlapDialogPanelManager(UserTaskManager owner, UIQoSToolKit toolkit, PolicyOutbound policy, UserTaskManager sheetUTM)
	{
		m_toolKit = toolkit;
		m_Policy = policy;
		m_sheetUTM = sheetUTM;
	}


	/***************************************************************************
	 * <p>Return the other outbound policies of the configuration's integrated
	 * (list 1) and differentiated (list 2) service policies whose traffic
	 * overlaps the policy's: destination clients, source application ports,
	 * protocol and source addresses all have something in common.
	 ****************************************************************************/
	public Vector getOverlappingPolicies(PolicyOutbound policy)
	{
		Vector overlapping = new Vector();
		Configuration configuration = m_toolKit.getConfiguration();
		// Only list types 1 and 2 are read, each through getTemporaryList, and matches are
		// collected in list order, type 1 first.
		for (int type = 1; type <= 2; type++)
		{
			Vector list = configuration.getTemporaryList(type);
			for (int i = 0; i < list.size(); i++)
			{
				Object other = list.elementAt(i);
				// The policy itself is skipped by reference comparison, and any list entry that is
				// not a PolicyOutbound is ignored.
				if ((other != policy) && (other instanceof PolicyOutbound) && overlaps(policy, (PolicyOutbound) other))
					overlapping.addElement(other);
			}
		}
		return overlapping;
	}

	private static boolean overlaps(PolicyOutbound a, PolicyOutbound b)
	{
		// When either protocol is 65538, the two match whatever the other protocol is; otherwise
		// they must be equal, so 6 and 17 do not overlap.
		return clientsOverlap(a, b)
			&& applicationsOverlap(a.sourceApplication, b.sourceApplication)
			&& ((65538 == a.protocol) || (65538 == b.protocol) || (a.protocol == b.protocol))
			&& a.sourceIPAddress.overlaps(b.sourceIPAddress);
	}

	private static boolean clientsOverlap(PolicyOutbound a, PolicyOutbound b)
	{
		// If either side is set to all addresses, it overlaps anything. Otherwise one pair of
		// client address ranges with addresses in common is enough, and a side with no clients
		// overlaps nothing.
		if (a.isDestinationClientAllAddresses() || b.isDestinationClientAllAddresses())
			return true;
		for (int i = 0; i < a.destinationClients.size(); i++)
		{
			for (int j = 0; j < b.destinationClients.size(); j++)
			{
				if (((Client) a.destinationClients.elementAt(i)).addressRange.overlaps(
						((Client) b.destinationClients.elementAt(j)).addressRange))
					return true;
			}
		}
		return false;
	}

	/***************************************************************************
	 * <p>Null is all ports. Server types overlap only the same server type.
	 ****************************************************************************/
	private static boolean applicationsOverlap(Application a, Application b)
	{
		if ((null == a) || (null == b))
			return true;
		// A server type never overlaps a port range, and two server types match only on the same
		// name, with case ignored.
		if (a.isServerType() || b.isServerType())
			return a.isServerType() && b.isServerType() && a.serverType.equalsIgnoreCase(b.serverType);
		// Closed port ranges overlap when each starts no later than the other ends: 80-80 and
		// 1-1024 overlap because 80 <= 1024 and 1 <= 80, while 80-80 and 81-90 do not.
		return (a.startPort <= b.endPort) && (b.startPort <= a.endPort);
	}


	/***************************************************************************
	 * <p>Tell the user which policies overlap the saved one.
	 ****************************************************************************/
	public void launchPanel()
	{
		StringBuffer names = new StringBuffer();
		Vector overlapping = getOverlappingPolicies(m_Policy);
		// Names are joined with ", " and no trailing separator, so two matches give "A, B" and
		// none gives an empty string.
		for (int i = 0; i < overlapping.size(); i++)
		{
			if (i > 0)
				names.append(", ");
			names.append(((PolicyOutbound) overlapping.elementAt(i)).getName());
		}
		// The saved policy's name fills placeholder {0} of the message pattern, and the joined
		// names fill {1}.
		Object[] args = {m_Policy.getName(), names.toString()};
		UIQoSUtility.popupErrorMessage(m_sheetUTM,
				MessageFormat.format(QoSUtility.getString("IDS_POLICY_OVERLAP", m_toolKit.getCciContext()), args),
				m_toolKit.getCciContext());
	}
}
