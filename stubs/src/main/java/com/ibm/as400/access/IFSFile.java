package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for a file or folder of the system's integrated file system: the
 * file of that path below the system folder.
 */
public class IFSFile
{
	private AS400 m_system;
	private String m_path;

	public IFSFile(AS400 system, String path)
	{
		m_system = system;
		m_path = path;
	}

	public boolean exists() throws IOException
	{
		return file().exists();
	}

	public boolean mkdir() throws IOException
	{
		return file().mkdir();
	}

	public String[] list() throws IOException
	{
		return file().list();
	}

	public boolean delete() throws IOException
	{
		return file().delete();
	}

	private File file() throws IOException
	{
		return m_system.getFile(m_path);
	}
}
