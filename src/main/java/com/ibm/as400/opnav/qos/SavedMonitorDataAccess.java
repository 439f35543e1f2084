/*
 * Lists, describes, deletes and merges the saved monitor data collections, which are kept as
 * folders under the server's QoS path; all file work goes through the Server's file methods. A
 * folder counts as a collection only when it holds DESCRIPTION.TXT, whose text is the description.
 * read drops # lines and write replaces a file's text, and IO failures surface as a QoSException
 * with field 0. save merges several collections into a new COLLECTIONn folder.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The saved data collections of a server's QoS monitor. Each is a folder
 * under the server's QoS path holding its data files (one a monitor format)
 * and the description file DESCRIPTION.TXT.
 *
 *****************************************************************************/
public class SavedMonitorDataAccess
{
	static final String DESCRIPTION_FILE = "DESCRIPTION.TXT";
	static final String NEW_COLLECTION = "COLLECTION";

	private Server m_server;


	/***************************************************************************
	 * <p>Constructs the access to the saved data collections of a server.
	 **************************************************************************/
	public SavedMonitorDataAccess(Server server)
	{
		m_server = server;
	}


	/***************************************************************************
	 * <p>List the saved data collections.
	 *
	 * @param returnData Element 0 receives the SavedMonitorData objects.
	 * @exception QoSException If the server's files cannot be read.
	 **************************************************************************/
	public boolean list(Frame parent, List[] returnData, ICciContext context) throws QoSException
	{
		Vector collections = new Vector();
		try
		{
			// A null listing yields no collections rather than an error.
			String[] names = m_server.newFile(m_server.getQoSPath()).list();
			for (int i = 0; names != null && i < names.length; i++)
			{
				// Folders without a description file are skipped; the description is the file's
				// non-comment text with surrounding whitespace trimmed.
				if (m_server.newFile(folder(names[i]), DESCRIPTION_FILE).exists())
					collections.addElement(new SavedMonitorData(names[i], read(folder(names[i]), DESCRIPTION_FILE).trim()));
			}
		}
		catch (IOException e)
		{
			throw new QoSException(0, e.getMessage());
		}
		returnData[0] = collections;
		return true;
	}


	/***************************************************************************
	 * <p>Give a saved data collection a new description.
	 **************************************************************************/
	public boolean rename(Frame parent, SavedMonitorData data, String newName, ICciContext context) throws QoSException
	{
		// The object is updated only after the write succeeds, because write throws first; the
		// folder name stays and only the description changes.
		write(folder(data.getName()), DESCRIPTION_FILE, newName + "\n");
		data.setDescription(newName);
		return true;
	}


	/***************************************************************************
	 * <p>Delete saved data collections, with their files.
	 *
	 * @param collectionDirs The names of their folders.
	 * @return False when a folder could not be deleted.
	 **************************************************************************/
	public boolean delete(Frame parent, String[] collectionDirs, ICciContext context) throws QoSException
	{
		boolean deleted = true;
		try
		{
			for (int i = 0; i < collectionDirs.length; i++)
			{
				String[] files = m_server.newFile(folder(collectionDirs[i])).list();
				for (int j = 0; files != null && j < files.length; j++)
					m_server.newFile(folder(collectionDirs[i]), files[j]).delete();
				// Failures are accumulated rather than stopping the loop: every listed folder is
				// tried, and a single failure makes the result false.
				deleted &= m_server.newFile(folder(collectionDirs[i])).delete();
			}
		}
		catch (IOException e)
		{
			throw new QoSException(0, e.getMessage());
		}
		return deleted;
	}


	/***************************************************************************
	 * <p>Save saved data collections together as a new one: its data files
	 * hold the records of the files of the same name of each.
	 *
	 * @param collectionDirs The names of the folders of the collections.
	 * @param newName The description of the new collection; its folder is
	 * the first free COLLECTIONn.
	 * @return False when the folder of the new collection could not be made.
	 **************************************************************************/
	public boolean save(Frame parent, String[] collectionDirs, String newName, ICciContext context) throws QoSException
	{
		// Keyed by file name in first-seen order, so the merged files are written in the order
		// they were first met.
		LinkedHashMap files = new LinkedHashMap();
		try
		{
			for (int i = 0; i < collectionDirs.length; i++)
			{
				String[] names = m_server.newFile(folder(collectionDirs[i])).list();
				for (int j = 0; names != null && j < names.length; j++)
				{
					if (!names[j].equals(DESCRIPTION_FILE))
						files.put(names[j], (files.containsKey(names[j]) ? files.get(names[j]) : "") + read(folder(collectionDirs[i]), names[j]));
				}
			}
			// Picks the lowest unused number: with COLLECTION1 and COLLECTION2 present, n becomes
			// 3.
			int n = 1;
			while (m_server.newFile(folder(NEW_COLLECTION + n)).exists())
				n++;
			// If the folder cannot be made, nothing is written and false is returned, and the data
			// already read is discarded.
			if (!m_server.newFile(folder(NEW_COLLECTION + n)).mkdir())
				return false;
			// Added after the merge loop, which skips every DESCRIPTION.TXT, so the new
			// collection's description is newName alone.
			files.put(DESCRIPTION_FILE, newName + "\n");
			for (Iterator i = files.keySet().iterator(); i.hasNext();)
			{
				String name = (String) i.next();
				write(folder(NEW_COLLECTION + n), name, (String) files.get(name));
			}
		}
		catch (IOException e)
		{
			throw new QoSException(0, e.getMessage());
		}
		return true;
	}


	/***************************************************************************
	 * <p>Return the sample data collections of the local server.
	 **************************************************************************/
	static List getSampleList()
	{
		Vector list = new Vector();
		// Fixed entries whose folder names follow the COLLECTIONn naming used by save.
		list.addElement(new SavedMonitorData(NEW_COLLECTION + 1, "Sample data collection of the morning"));
		list.addElement(new SavedMonitorData(NEW_COLLECTION + 2, "Sample data collection of the afternoon"));
		return list;
	}


	private String folder(String name)
	{
		// Collection folders sit directly under the QoS path, joined with the server's own file
		// separator.
		return m_server.getQoSPath() + m_server.getFileSeparator() + name;
	}

	/**
	 * The text of a file; the lines that start with # (comments) are left out.
	 */
	private String read(String folder, String name) throws IOException
	{
		StringBuffer text = new StringBuffer();
		BufferedReader reader = new BufferedReader(m_server.newFileReader(folder + m_server.getFileSeparator() + name));
		try
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				// Lines starting with # are dropped and every kept line gets a newline: a file of
				// #x followed by data gives data plus a newline, even if the file had no final
				// newline.
				if (!line.startsWith("#"))
					text.append(line).append('\n');
			}
		}
		finally
		{
			reader.close();
		}
		return text.toString();
	}

	private void write(String folder, String name, String text) throws QoSException
	{
		try
		{
			// The whole text is written in one call and the writer is closed in finally; an
			// IOException from opening, writing or closing becomes a QoSException with field 0.
			Writer writer = m_server.newFileWriter(folder + m_server.getFileSeparator() + name);
			try
			{
				writer.write(text);
			}
			finally
			{
				writer.close();
			}
		}
		catch (IOException e)
		{
			throw new QoSException(0, e.getMessage());
		}
	}
}
