package com.ibm.as400.util.api;

import com.ibm.as400.access.AS400;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a database file member of the system, the one that lists the
 * TCP/IP servers to start with TCP/IP: member LIB/FILE(MBR) is the text file
 * QSYS.LIB/LIB.LIB/FILE.FILE/MBR.MBR of the system folder, one record a line,
 * each the server and its autostart value, such as "*QOS *NO".
 */
public class SequentialFileUtility
{
	private AS400 m_system;
	private String m_path;
	private File m_file;
	private List<String> m_records;
	private boolean m_readWrite;

	public SequentialFileUtility()
	{
	}

	public void setSystem(AS400 system)
	{
		m_system = system;
	}

	public void prepareToOpenTheFile(String library, String file, String member)
	{
		m_path = "QSYS.LIB/" + library + ".LIB/" + file + ".FILE/" + member + ".MBR";
	}

	/**
	 * @exception FileAccessException when the member is missing or the system cannot be reached.
	 */
	public void getFile() throws FileAccessException
	{
		try
		{
			m_file = m_system.getFile(m_path);
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
		if (!m_file.isFile())
			throw new FileAccessException("The member " + m_path + " does not exist.");
	}

	public void openTheFileRO() throws FileAccessException
	{
		open(false);
	}

	public void openTheFileRW() throws FileAccessException
	{
		open(true);
	}

	private void open(boolean readWrite) throws FileAccessException
	{
		try
		{
			m_records = new ArrayList<String>(Files.readAllLines(m_file.toPath()));
			m_readWrite = readWrite;
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}

	/**
	 * @return true when the server's record says *YES.
	 */
	public boolean getAutostart(String server)
	{
		int i = find(server);
		return i >= 0 && m_records.get(i).trim().endsWith("*YES");
	}

	/**
	 * Set the server's record (added when it has none); written on close.
	 */
	public void setAutostart(String server, boolean autostart)
	{
		int i = find(server);
		if (i < 0)
		{
			i = m_records.size();
			m_records.add("");
		}
		m_records.set(i, server + " " + (autostart ? "*YES" : "*NO"));
	}

	private int find(String server)
	{
		for (int i = 0; i < m_records.size(); i++)
			if (m_records.get(i).trim().split("\\s+")[0].equals(server))
				return i;
		return -1;
	}

	public void closeTheFile() throws FileAccessException
	{
		try
		{
			if (m_readWrite)
				Files.write(m_file.toPath(), m_records);
		}
		catch (IOException e)
		{
			throw new FileAccessException(e.getMessage());
		}
	}
}
