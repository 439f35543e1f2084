/*
 * Holds an IPv4 address range as two dotted strings, starting out as every address, and converts
 * between those strings and 32-bit values kept in a long. setAddressRange derives both ends from
 * an address and a mask length, while overlaps and validate compare the ends as numbers through
 * toLong. toLong returns -1 for text that is not a dotted address, so an unvalidated end compares
 * as -1.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

/**
 * This object represents a range of IP addresses: a single address when the
 * start and end are the same, all addresses when it spans 0.0.0.0 to
 * 255.255.255.255.
 *
 *****************************************************************************/
public class InterfaceAddressRange
{
	/**
	 * <code>START</code>, <code>END</code> and <code>RANGE</code> represent the
	 * fields that may be in error.
	 **/
	public static final int START = 0x00000004;
	public static final int END = 0x00000008;
	public static final int RANGE = 0x00000010;

	/**
	 * These are the ends a new range starts with, and together they mean every address;
	 * isAddressRangeAllAddresses compares text, so another spelling of the same addresses does not
	 * count.
	 */
	static final String ALL_START = "0.0.0.0";
	static final String ALL_END = "255.255.255.255";

	private String startAddress = ALL_START;
	private String endAddress = ALL_END;


	public String getStartAddress()
	{
		return startAddress;
	}

	/**
	 * The text is stored exactly as given and is checked only when validate runs.
	 */
	public void setStartAddress(String address)
	{
		startAddress = address;
	}

	public String getEndAddress()
	{
		return endAddress;
	}

	public void setEndAddress(String address)
	{
		endAddress = address;
	}


	/***************************************************************************
	 * <p>Set the range to the subnet of an address: "10.1.2.3" with mask length
	 * 24 gives 10.1.2.0 to 10.1.2.255. An address that is not valid is kept as
	 * both ends, for validate to refuse.
	 *
	 * @param address The IP address.
	 * @param maskLength The number of leading bits of the subnet mask, 0 to 32.
	 ****************************************************************************/
	public void setAddressRange(String address, int maskLength)
	{
		long value = toLong(address);
		// A malformed address cannot be masked, so it is kept as given.
		if (value < 0)
		{
			startAddress = endAddress = address;
			return;
		}
		long mask = (0xFFFFFFFFL << (32 - maskLength)) & 0xFFFFFFFFL;
		startAddress = toAddress(value & mask);
		endAddress = toAddress(value | (~mask & 0xFFFFFFFFL));
	}

	public void setAllAddresses()
	{
		startAddress = ALL_START;
		endAddress = ALL_END;
	}

	public boolean isAddressRangeAllAddresses()
	{
		return ALL_START.equals(startAddress) && ALL_END.equals(endAddress);
	}


	/***************************************************************************
	 * <p>Determine whether two ranges have an address in common.
	 ****************************************************************************/
	boolean overlaps(InterfaceAddressRange that)
	{
		return toLong(startAddress) <= toLong(that.endAddress)
			&& toLong(that.startAddress) <= toLong(endAddress);
	}


	/***************************************************************************
	 * <p>Validate the parameter and if in error create a QoSException: START
	 * checks the start address, END the end address, RANGE both and that the
	 * start is not above the end.
	 ****************************************************************************/
	void validate(int category, ICciContext context) throws QoSException
	{
		// The category is a bit set, so one call can check several fields. The checks run in
		// order, and the first one that fails is thrown with the bit of the field at fault.
		if ((category & (START | RANGE)) != 0 && toLong(startAddress) < 0)
			throw new QoSException(START, QoSObject.getMriString("IDS_INVALID_INTERFACE", context));
		if ((category & (END | RANGE)) != 0 && toLong(endAddress) < 0)
			throw new QoSException(END, QoSObject.getMriString("IDS_INVALID_INTERFACE", context));
		// When RANGE is set, this is reached only after both ends have parsed, because RANGE also
		// triggers the two checks above.
		if ((category & RANGE) != 0 && toLong(startAddress) > toLong(endAddress))
			throw new QoSException(RANGE, QoSObject.getMriString("IDS_INVALID_ADDRESS_ORDER", context));
	}


	/***************************************************************************
	 * <p>Return the value of a dotted IP address, or -1 when it is not one.
	 ****************************************************************************/
	static long toLong(String address)
	{
		// A null address gives zero parts and is refused. The -1 limit keeps trailing empty parts,
		// so "1.2.3.4." splits into five parts and is refused instead of passing as four.
		String[] parts = (address == null) ? new String[0] : address.split("\\.", -1);
		if (parts.length != 4)
			return -1;
		long value = 0;
		for (int i = 0; i < 4; i++)
		{
			// Each part must be one to three decimal digits no greater than 255, so "256", "-1"
			// and "" are refused. A leading zero is read as decimal, so "010" is 10.
			if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255)
				return -1;
			value = (value << 8) | Integer.parseInt(parts[i]);
		}
		return value;
	}

	static String toAddress(long value)
	{
		return (value >> 24) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 8) & 0xFF) + "." + (value & 0xFF);
	}
}
