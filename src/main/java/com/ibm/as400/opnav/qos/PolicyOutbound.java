/*
 * Holds one outbound policy's traffic selection, schedule and class of service, as fields open to
 * the package with accessors for editing. The constructor picks the kind of class of service from
 * the scope and gives the policy its own all-week schedule. copyInto moves the settings to another
 * policy, sharing most of the referenced objects, and validate checks QoSObject's fields and then
 * the application token. Several selections use a marker value for "all": an empty client list, a
 * null application or token, priority 0 and protocol 65538.
 */
package com.ibm.as400.opnav.qos;

import java.util.Vector;

/**
 * This object represents an outbound policy: the traffic it selects
 * (destination clients, source application and protocol, source addresses,
 * send-message priority and application token), when it is active and the
 * class of service that traffic gets. A new policy selects all traffic, all
 * the time.
 *
 *****************************************************************************/
public class PolicyOutbound extends Policy
{
	/**
	 * The toolkit is kept so that createPolicy and setScheduleAllTimesOfWeek can build new objects
	 * for the same console.
	 */
	UIQoSToolKit toolkit;

	/**
	 * <code>policyScope</code> is GENERAL_CONNECTION_POLICY_TYPE (3) for a
	 * differentiated service policy, COS.RSVP or COS.BOTH for an integrated one.
	 **/
	int policyScope;
	/**
	 * Built in the constructor to match the scope. copyInto shares it, so a change made through
	 * getCOS on one policy shows in the other.
	 */
	COS cos;
	boolean enabled = true;
	Schedule schedule;

	/**
	 * The destination clients; none means all addresses.
	 **/
	Vector destinationClients = new Vector();

	/**
	 * The source application; null means all ports.
	 **/
	Application sourceApplication;

	/**
	 * <code>protocol</code> is 65536 for TCP, 65537 for UDP, 65538 for all.
	 **/
	int protocol = 65538;
	/**
	 * Starts as every address. getSourceIPAddress hands out this same object, so edits made
	 * through it change the policy.
	 */
	InterfaceAddressRange sourceIPAddress = new InterfaceAddressRange();

	/**
	 * The send-message priority, 1 (expedited) to 5 (best effort); 0 means all.
	 **/
	int sendMsgPriority;

	/**
	 * The send-message application token; null means any.
	 **/
	UniversalResourceIdentifier sendMsgAppTokenURI;


	/***************************************************************************
	 * <p>Constructs a new outbound policy, with no name, selecting all traffic at
	 * all times.
	 *
	 * @param toolkit The current toolkit.
	 * @param scope GENERAL_CONNECTION_POLICY_TYPE (3) for a differentiated
	 * service policy, COS.RSVP or COS.BOTH for an integrated one.
	 ****************************************************************************/
	public PolicyOutbound(UIQoSToolKit toolkit, int scope)
	{
		// A null name marks a new policy. The context comes from the toolkit, so the toolkit must
		// be non-null.
		super(null, toolkit.getCciContext());
		this.toolkit = toolkit;
		policyScope = scope;
		// RSVP gets an integrated class of service, BOTH gets a combined one, and any other scope,
		// including 3, gets a differentiated one.
		if (scope == COS.RSVP)
			cos = new COSIntServ(toolkit);
		else if (scope == COS.BOTH)
			cos = new COSIntDiff(toolkit);
		else
			cos = new COSDiffServ(toolkit);
		// This comes last because it needs the toolkit field assigned above.
		setScheduleAllTimesOfWeek();
	}


	/***************************************************************************
	 * <p>Method to create a new policy of the same scope.
	 ****************************************************************************/
	public Policy createPolicy()
	{
		// Returns a blank policy; only the toolkit and scope carry over, and everything else is as
		// the constructor sets it.
		return new PolicyOutbound(toolkit, policyScope);
	}


	/***************************************************************************
	 * <p>Copy the attributes of this policy into another. The source addresses
	 * are copied, as they are edited in place; the class of service, clients,
	 * application, schedule and token are shared.
	 ****************************************************************************/
	public void copyInto(PolicyOutbound that)
	{
		// QoSObject's part of the state is copied first, then this class's fields.
		super.copyInto(that);
		that.policyScope = policyScope;
		that.cos = cos;
		that.enabled = enabled;
		that.schedule = schedule;
		// A new Vector holding the same Client objects, so adding or clearing clients on one
		// policy leaves the other's list unchanged.
		that.destinationClients = new Vector(destinationClients);
		that.sourceApplication = sourceApplication;
		that.protocol = protocol;
		// A range holds only its two end strings, so setting them on a fresh object makes an
		// independent copy.
		that.sourceIPAddress = new InterfaceAddressRange();
		that.sourceIPAddress.setStartAddress(sourceIPAddress.getStartAddress());
		that.sourceIPAddress.setEndAddress(sourceIPAddress.getEndAddress());
		that.sendMsgPriority = sendMsgPriority;
		that.sendMsgAppTokenURI = sendMsgAppTokenURI;
	}


	/***************************************************************************
	 * <p>Validate the parameter and if in error create a QoSException: the name
	 * (1), the description (2), the application token (SENDMSG_APPTOKEN), which
	 * must name a URI unless any token is selected.
	 ****************************************************************************/
	void validate(int category) throws QoSException
	{
		super.validate(category, getContext());
		// The token check runs only when its bit is in the category and a token object is set. A
		// URI that is null or "" then fails.
		if (((category & SENDMSG_APPTOKEN) == SENDMSG_APPTOKEN) && (null != sendMsgAppTokenURI)
			&& ((null == sendMsgAppTokenURI.getURI()) || (0 == sendMsgAppTokenURI.getURI().length())))
		{
			throw new QoSException(SENDMSG_APPTOKEN, getMriString("ERROR_NO_URI_SELECTED", getContext()));
		}
	}


	public int getPolicyScope()
	{
		return policyScope;
	}

	public COS getCOS()
	{
		return cos;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}


	public Schedule getSchedule()
	{
		return schedule;
	}

	public void setSchedule(Schedule schedule)
	{
		this.schedule = schedule;
	}

	/***************************************************************************
	 * <p>Make the policy active at all times, with a schedule of its own.
	 ****************************************************************************/
	public void setScheduleAllTimesOfWeek()
	{
		// Each call creates a new Schedule, so this all-week schedule is never shared, unlike one
		// passed to setSchedule or copied by copyInto.
		schedule = new Schedule(toolkit);
		schedule.setAllTimesOfWeek();
	}


	public int getDestinationClientCount()
	{
		return destinationClients.size();
	}

	public Client getDestinationClient(int index)
	{
		return (Client) destinationClients.elementAt(index);
	}

	public void addDestinationClient(Client client)
	{
		destinationClients.addElement(client);
	}

	public void clearDestinationClients()
	{
		destinationClients.removeAllElements();
	}

	public boolean isDestinationClientAllAddresses()
	{
		// "All addresses" is not stored separately; it is an empty client list, so clearing the
		// clients selects every address.
		return destinationClients.isEmpty();
	}

	public void setDestinationClientAllAddresses()
	{
		destinationClients.removeAllElements();
	}


	public Application getSourceApplication()
	{
		return sourceApplication;
	}

	public void setSourceApplication(Application application)
	{
		sourceApplication = application;
	}

	public boolean isSourceApplicationAllPorts()
	{
		// null stands for all ports, so setSourceApplication(null) also selects all ports.
		return null == sourceApplication;
	}

	public void setSourceApplicationAllPorts()
	{
		sourceApplication = null;
	}


	public int getProtocol()
	{
		return protocol;
	}

	public void setProtocol(int protocol)
	{
		// The value is stored as given; nothing here limits it to 65536 through 65538.
		this.protocol = protocol;
	}


	public InterfaceAddressRange getSourceIPAddress()
	{
		return sourceIPAddress;
	}

	public void setSourceIPAddress(InterfaceAddressRange range)
	{
		// The given object is kept, not copied, so later edits to it change this policy.
		sourceIPAddress = range;
	}


	public int getSendMsgPriority()
	{
		return sendMsgPriority;
	}

	public void setSendMsgPriority(int priority)
	{
		sendMsgPriority = priority;
	}

	public boolean isAllSendMsgPriorities()
	{
		// 0 is the marker for all priorities and lies outside the 1 to 5 range of real priorities.
		return 0 == sendMsgPriority;
	}

	public void setAllSendMsgPriorities()
	{
		sendMsgPriority = 0;
	}


	public UniversalResourceIdentifier getSendMsgAppTokenURI()
	{
		return sendMsgAppTokenURI;
	}

	public void setSendMsgAppTokenURI(UniversalResourceIdentifier uri)
	{
		sendMsgAppTokenURI = uri;
	}

	public boolean isAnySendMsgAppTokenURI()
	{
		// null means any token, and validate skips the token check in that case.
		return null == sendMsgAppTokenURI;
	}

	public void setAnySendMsgAppTokenURI()
	{
		sendMsgAppTokenURI = null;
	}
}
