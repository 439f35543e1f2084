/*
 * Serves as the common base of the policy kinds and adds to QoSObject only the SENDMSG_APPTOKEN
 * field code that subclasses pass to validate. Its value 4 equals InterfaceAddressRange.START, so
 * a category bit means whatever the receiving validate takes it to mean.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a QoS policy: the traffic it selects and the class of
 * service that traffic gets.
 *
 *****************************************************************************/
public abstract class Policy extends QoSObject
{
	/**
	 * <code>SENDMSG_APPTOKEN</code> represents a field that may be in error: the
	 * application token of the send-message filter.
	 **/
	public static final int SENDMSG_APPTOKEN = 0x00000004;


	/***************************************************************************
	 * <p>Constructs an instance of the Policy object.
	 *
	 * @param name The name of the policy; null for a new policy.
	 * @param context The context of the console.
	 ****************************************************************************/
	Policy(String name, ICciContext context)
	{
		// QoSObject keeps the name and context; a null name marks a policy that has not been named
		// yet.
		super(name, context);
	}
}
