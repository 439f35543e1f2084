package com.ibm.as400.access;

import java.io.IOException;

/**
 * Stand-in for running a command on the system. It carries out, on the
 * system's state (stubs/README.md), STRTCPSVR SERVER(*QOS) [RESTART(*QOS)],
 * ENDTCPSVR SERVER(*QOS) and CHGTCPA IPQOSENB(*YES|*NO), with or without the
 * QSYS/ prefix. Any other command, a command named in the property
 * unauthorizedCommands, and ending a server that is not active fail with a
 * message. Starting (or restarting) leaves the QTOQSRVR job *ACTIVE, ending
 * leaves it *OUTQ.
 */
public class CommandCall
{
	private AS400 m_system;
	private AS400Message[] m_messages = new AS400Message[0];

	public CommandCall(AS400 system)
	{
		m_system = system;
	}

	/**
	 * @return true when the command completed.
	 * @exception IOException when the system cannot be reached.
	 */
	public boolean run(String command) throws IOException
	{
		// The real run also declares AS400SecurityException, ErrorCompletingRequestException,
		// InterruptedException and PropertyVetoException; this stub declares only IOException.
		String cmd = command.trim().replaceFirst("^QSYS/", "").replaceAll("\\s+", " ");
		String name = cmd.split(" ")[0];
		String status = m_system.getProperty("job.QTOQSRVR");
		AS400Message error = null;
		if ((" " + m_system.getProperty("unauthorizedCommands") + " ").contains(" " + name + " "))
			error = new AS400Message("CMD0001", "Not authorized to command " + name + ".");
		else if (cmd.equals("STRTCPSVR SERVER(*QOS)") || cmd.equals("STRTCPSVR SERVER(*QOS) RESTART(*QOS)"))
			m_system.setProperty("job.QTOQSRVR", "*ACTIVE");
		else if (cmd.equals("ENDTCPSVR SERVER(*QOS)") && status != null && (status.contains("*ACTIVE") || status.contains("*JOBQ")))
			m_system.setProperty("job.QTOQSRVR", "*OUTQ");
		else if (cmd.equals("ENDTCPSVR SERVER(*QOS)"))
			error = new AS400Message("CMD0002", "The QoS server is not active.");
		else if (cmd.equals("CHGTCPA IPQOSENB(*YES)") || cmd.equals("CHGTCPA IPQOSENB(*NO)"))
			m_system.setProperty("tcpip.qosEnablement", cmd.contains("*YES") ? "Y" : "N");
		else
			error = new AS400Message("CMD0003", "Command " + cmd + " is not known here.");
		m_messages = (error == null) ? new AS400Message[0] : new AS400Message[] {error};
		return error == null;
	}

	/**
	 * The messages of the last run.
	 */
	public AS400Message[] getMessageList()
	{
		return m_messages;
	}
}
