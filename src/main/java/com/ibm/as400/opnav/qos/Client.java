/*
 * Holds a named client, the range of destination addresses a policy can select. For display, the
 * range is shown as one address when both ends are equal.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a named client: a range of destination addresses a
 * policy may select.
 *
 *****************************************************************************/
public class Client extends QoSObject
{
	/**
	 * getAddressRangeString reads both ends from this range each time it is called.
	 */
	InterfaceAddressRange addressRange;


	/***************************************************************************
	 * <p>Constructs an instance of the Client object.
	 *
	 * @param name The name of the client.
	 * @param addressRange The addresses of the client.
	 * @param context The context of the console.
	 ****************************************************************************/
	Client(String name, InterfaceAddressRange addressRange, ICciContext context)
	{
		super(name, context);
		this.addressRange = addressRange;
	}


	/***************************************************************************
	 * <p>Return the addresses as shown: "10.1.1.1" for one address,
	 * "10.1.1.0-10.1.1.255" for a range.
	 ****************************************************************************/
	public String getAddressRangeString()
	{
		// The ends are compared as strings, so the same address written differently at the two
		// ends is shown as a range.
		if (addressRange.getStartAddress().equals(addressRange.getEndAddress()))
			return addressRange.getStartAddress();
		return addressRange.getStartAddress() + "-" + addressRange.getEndAddress();
	}
}
