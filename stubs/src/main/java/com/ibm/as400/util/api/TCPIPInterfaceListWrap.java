package com.ibm.as400.util.api;

import com.ibm.as400.access.AS400;

import java.io.IOException;

/**
 * Stand-in for a TCP/IP interface of the system. The property interfaces
 * lists them, separated by commas, each as its address and line type, such
 * as "10.1.1.10 *ELAN, 127.0.0.1 *LOOPBACK".
 */
public class TCPIPInterfaceListWrap
{
	private String m_address;
	private String m_lineType;

	private TCPIPInterfaceListWrap(String address, String lineType)
	{
		m_address = address;
		m_lineType = lineType;
	}

	public static TCPIPInterfaceListWrap[] getList(AS400 system) throws PlatformException
	{
		String value;
		try
		{
			value = system.getProperty("interfaces");
		}
		catch (IOException e)
		{
			throw new PlatformException(e.getMessage());
		}
		if (value == null || value.trim().length() == 0)
			return new TCPIPInterfaceListWrap[0];
		String[] entries = value.split(",");
		TCPIPInterfaceListWrap[] list = new TCPIPInterfaceListWrap[entries.length];
		for (int i = 0; i < entries.length; i++)
		{
			String[] fields = entries[i].trim().split("\\s+");
			list[i] = new TCPIPInterfaceListWrap(fields[0], fields[1]);
		}
		return list;
	}

	public boolean isLoopback()
	{
		return m_lineType.equals("*LOOPBACK");
	}

	public String getInternetAddress()
	{
		return m_address;
	}

	/**
	 * Stand-in helper: the line type, such as *ELAN, *TRLAN or *LOOPBACK.
	 */
	public String getLineType()
	{
		return m_lineType;
	}
}
