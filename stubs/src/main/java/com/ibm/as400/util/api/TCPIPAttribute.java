package com.ibm.as400.util.api;

import com.ibm.as400.access.AS400;

import java.io.IOException;

/**
 * Stand-in for the TCP/IP attributes of the system: the QoS enablement is the
 * property tcpip.qosEnablement (Y or N). The format is not used.
 */
public class TCPIPAttribute
{
	private String m_qosEnablement;

	private TCPIPAttribute(String qosEnablement)
	{
		m_qosEnablement = qosEnablement;
	}

	/**
	 * @exception IOException when the system cannot be reached.
	 */
	public static TCPIPAttribute getAttribute(AS400 system, String format) throws IOException
	{
		String value = system.getProperty("tcpip.qosEnablement");
		return new TCPIPAttribute(value == null ? "N" : value);
	}

	public String getQoSEnablement()
	{
		return m_qosEnablement;
	}
}
