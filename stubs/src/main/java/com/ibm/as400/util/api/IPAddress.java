package com.ibm.as400.util.api;

/**
 * Stand-in for the system utility library's IP address class (not shipped
 * here): holds an address as written, valid when it is a dotted IPv4 address.
 *
 *****************************************************************************/
public class IPAddress
{
	private String m_address;

	public IPAddress()
	{
		this("");
	}

	public IPAddress(String address)
	{
		m_address = address;
	}

	/**
	 * True for four numbers from 0 to 255 separated by dots, e.g. "10.1.2.3".
	 */
	public boolean isValid()
	{
		String[] parts = m_address.split("\\.", -1);
		if (parts.length != 4)
			return false;
		for (int i = 0; i < parts.length; i++)
		{
			if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255)
				return false;
		}
		return true;
	}

	public String toString()
	{
		return m_address;
	}
}
