/*
 * Reads the server's monitor lists and turns data collection on and off. getEntries picks the
 * Qgyolqos subclass for the format, runs its open, and returns whatever it read, even after a
 * failed call. Data collection is kept as one statement in the monitor configuration file at
 * getMonitorConfPath. isDataCollectionRunning reads that file through readConfiguration, while
 * start and stop rewrite it through setDataCollection and then refresh the server if it runs. The
 * static methods build a throwaway QoSMonitor for a single call.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.data.PcmlException;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * The QoS monitor of a server: reads the monitor's entries of each format and
 * switches data collection on and off. Whether data collection is on is the
 * statement "DataCollection on|off" of the server's monitor configuration file;
 * data collection runs while the server runs and the file says on.
 *
 *****************************************************************************/
public class QoSMonitor
{
	/**
	 * Matched case-insensitively as the first word of a line, both when the file is read and when
	 * it is rewritten.
	 */
	static final String DATA_COLLECTION = "DataCollection";

	private Server m_server;
	private UIQoSToolKit m_toolkit;


	/***************************************************************************
	 * <p>Constructs the monitor of a server.
	 *
	 * @param server The QoS server.
	 * @param toolkit The tool kit of the server.
	 **************************************************************************/
	public QoSMonitor(Server server, UIQoSToolKit toolkit)
	{
		m_server = server;
		m_toolkit = toolkit;
	}


	/***************************************************************************
	 * <p>Read every entry of a format.
	 *
	 * @param format INBC0200, INTF0001, QOSM0100 or QOSM0150.
	 * @param policyName The policy whose entries are read, *ALL for all.
	 * @return The entries (MonInURIMonitored for INBC0200 and INTF0001,
	 * MonIntMonitored for the others); none when the server holds no monitor
	 * data.
	 * @exception PcmlException If the system cannot be reached.
	 **************************************************************************/
	public Vector getEntries(String format, String policyName) throws PcmlException
	{
		QgyQoSFilter filter = new QgyQoSFilter(policyName);
		Qgyolqos reader;
		// Format names are compared exactly, case included; any other name throws
		// IllegalArgumentException before anything is read.
		if (format.equals("INBC0200"))
			reader = new QgyolqosINBC0200(m_server.getSystem(), filter, m_toolkit);
		else if (format.equals("INTF0001"))
			reader = new QgyolqosINTF0001(m_server.getSystem(), filter, m_toolkit);
		else if (format.equals("QOSM0100"))
			reader = new QgyolqosQOSM0100(m_server.getSystem(), filter, m_toolkit);
		else if (format.equals("QOSM0150"))
			reader = new QgyolqosQOSM0150(m_server.getSystem(), filter, m_toolkit);
		else
			throw new IllegalArgumentException("Unknown monitor format: " + format);
		// A false open is only traced, so the caller gets the partial entries, or an empty Vector
		// if the open call itself failed.
		if (!reader.open())
			UIQoSUtility.traceWarning("QoSMonitor: the " + format + " list could not be read whole", null);
		return reader.getEntries();
	}


	/***************************************************************************
	 * <p>Tell whether data collection runs.
	 *
	 * @param wasRunning Element 0 receives whether data collection is on,
	 * that is, runs while the server runs.
	 **************************************************************************/
	boolean isDataCollectionRunning(Boolean[] wasRunning)
	{
		// Element 0 is always set, even when the result is false because the server is stopped.
		wasRunning[0] = Boolean.valueOf(isDataCollectionOn());
		// Example: a file that says on, with the server stopped, sets element 0 to true and
		// returns false.
		return wasRunning[0].booleanValue() && m_server.isRunning();
	}


	/***************************************************************************
	 * <p>Switch data collection on.
	 *
	 * @return False when the monitor configuration could not be changed.
	 **************************************************************************/
	boolean start(Frame parent)
	{
		return setDataCollection(true, parent);
	}


	/***************************************************************************
	 * <p>Switch data collection off.
	 *
	 * @return False when the monitor configuration could not be changed.
	 **************************************************************************/
	boolean stop(Frame parent)
	{
		return setDataCollection(false, parent);
	}


	static boolean isDataCollectionRunning(Server server, Boolean[] wasRunning, UIQoSToolKit toolkit)
	{
		return new QoSMonitor(server, toolkit).isDataCollectionRunning(wasRunning);
	}

	static boolean start(Server server, Frame parent, UIQoSToolKit toolkit)
	{
		return new QoSMonitor(server, toolkit).start(parent);
	}

	static boolean stop(Server server, Frame parent, UIQoSToolKit toolkit)
	{
		return new QoSMonitor(server, toolkit).stop(parent);
	}


	/***************************************************************************
	 * <p>Tell whether the monitor configuration file says on; no file (or no
	 * system) is off.
	 **************************************************************************/
	private boolean isDataCollectionOn()
	{
		try
		{
			Vector lines = readConfiguration();
			for (int i = 0; i < lines.size(); i++)
			{
				// A blank line splits into one empty word, so words[0] always exists; splitting on
				// runs of whitespace handles tabs and repeated spaces.
				String[] words = ((String) lines.elementAt(i)).trim().split("\\s+");
				// The first DataCollection line decides; a line with the keyword and no value, or
				// with any value other than on, counts as off.
				if (words[0].equalsIgnoreCase(DATA_COLLECTION))
					return words.length > 1 && words[1].equalsIgnoreCase("on");
			}
		}
		catch (IOException e)
		{
			// Any read failure, including a missing file, is only traced and reads as off.
			UIQoSUtility.traceInfo("QoSMonitor: no monitor configuration: " + e.getMessage());
		}
		return false;
	}


	/***************************************************************************
	 * <p>Write the data collection statement into the monitor configuration
	 * file (the other lines stay) and refresh the server when it runs, so that
	 * it takes up the change.
	 **************************************************************************/
	private boolean setDataCollection(boolean on, Frame parent)
	{
		try
		{
			Vector lines;
			try
			{
				lines = readConfiguration();
			}
			catch (FileNotFoundException e)
			{
				// A missing file counts as empty, so it is created holding only the statement;
				// other read errors go to the outer catch and return false.
				lines = new Vector();
			}
			// All the old lines are in memory before the writer opens on the same path, and the
			// file is rewritten from them.
			Writer writer = m_server.newFileWriter(m_server.getMonitorConfPath());
			try
			{
				for (int i = 0; i < lines.size(); i++)
				{
					String line = (String) lines.elementAt(i);
					// Every existing DataCollection line is dropped, duplicates included, and
					// exactly one is written at the end, so the file keeps a single statement.
					if (!line.trim().split("\\s+")[0].equalsIgnoreCase(DATA_COLLECTION))
						writer.write(line + "\n");
				}
				writer.write(DATA_COLLECTION + (on ? " on\n" : " off\n"));
			}
			finally
			{
				// Closed in finally so that a failed write still releases the writer; an
				// IOException from either step reaches the catch below.
				writer.close();
			}
		}
		catch (IOException e)
		{
			UIQoSUtility.traceError("QoSMonitor: the monitor configuration could not be written", e);
			return false;
		}
		// A stopped server needs no refresh and counts as success; for a running server the result
		// is refresh's result, and the file has already been changed in both cases.
		return !m_server.isRunning() || m_server.refresh(parent);
	}

	private Vector readConfiguration() throws IOException
	{
		Vector lines = new Vector();
		BufferedReader reader = new BufferedReader(m_server.newFileReader(m_server.getMonitorConfPath()));
		try
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				lines.addElement(line);
		}
		finally
		{
			reader.close();
		}
		return lines;
	}
}
