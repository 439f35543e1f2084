package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the system the console manages: a folder. The system property
 * as400.systems names the folder of systems (default stubs/systems); a system
 * is its sub-folder of the same name, and a name without a folder is a system
 * that cannot be reached. The system's state is in its system.properties
 * (see stubs/README.md). The system without a name is the local one: the
 * current directory.
 */
public class AS400
{
	private String m_systemName;

	public AS400()
	{
		m_systemName = "";
	}

	public AS400(String systemName)
	{
		m_systemName = systemName;
	}

	public AS400(String systemName, String userId)
	{
		this(systemName);
	}

	/**
	 * This stub drops the user ID and password, whereas the real AS400 keeps them to sign on to
	 * the system.
	 */
	public AS400(String systemName, String userId, String password)
	{
		this(systemName);
	}

	public String getSystemName()
	{
		return m_systemName;
	}

	public String toString()
	{
		return m_systemName;
	}

	/**
	 * The release, from the property release (VxRyMz).
	 */
	public int getVRM() throws AS400SecurityException, IOException
	{
		String release = getProperty("release");
		return generateVRM(release.charAt(1) - '0', release.charAt(3) - '0', release.charAt(5) - '0');
	}

	public static int generateVRM(int version, int release, int modification)
	{
		return (version << 16) | (release << 8) | modification;
	}

	/**
	 * Stand-in helper: the file below the system folder for a path of the
	 * system (/QIBM/UserData/... is NAME/QIBM/UserData/...).
	 *
	 * @exception IOException when the system cannot be reached.
	 */
	public File getFile(String path) throws IOException
	{
		File folder = new File(m_systemName.length() == 0 ? "." : System.getProperty("as400.systems", "stubs/systems") + File.separator + m_systemName);
		if (!folder.isDirectory())
			throw new IOException("The system " + m_systemName + " cannot be reached.");
		return new File(folder, path);
	}

	/**
	 * Stand-in helper: a value of the system's state, null when not set.
	 */
	public String getProperty(String key) throws IOException
	{
		Properties properties = new Properties();
		File file = getFile("system.properties");
		if (file.exists())
		{
			InputStream in = new FileInputStream(file);
			try
			{
				properties.load(in);
			}
			finally
			{
				in.close();
			}
		}
		return properties.getProperty(key);
	}

	/**
	 * Stand-in helper: change a value of the system's state. The line of the
	 * key (written key=value) is replaced in place (comments and order stay), else appended.
	 */
	public void setProperty(String key, String value) throws IOException
	{
		File file = getFile("system.properties");
		List<String> lines = new ArrayList<String>(file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList<String>());
		int i = 0;
		while (i < lines.size() && !lines.get(i).startsWith(key + "="))
			i++;
		if (i == lines.size())
			lines.add("");
		lines.set(i, key + "=" + value);
		Files.write(file.toPath(), lines);
	}
}
