package com.ibm.as400.data;

import com.ibm.as400.access.AS400;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the program call library: a PCML document read from the class
 * path (programs, their data, structs, int and char types, counts, init
 * values) whose values are set and read by qualified name (program.data or
 * program.struct-data.field, with one index per counted element on the way);
 * int values are Longs, char values Strings.
 *
 * callProgram runs a stand-in of the program the program's path names:
 * QGYOLQOS.PGM opens a list of the monitor records of the system folder's
 * MONITOR/format.TXT (one record a line, field=value pairs separated by
 * blanks, # starts a comment line) whose policyName the filter names (*ALL:
 * all) and answers the first numberOfRecordsToReturn of them; QGYGTLE.PGM
 * answers the next ones of an open list (requestHandle) from startingRecord
 * (1 is the first). Both answer listInformation (totalRecords,
 * recordsReturned, requestHandle) and the receiver. The open program answers
 * false when the system holds no records of the format.
 */
public class ProgramCallDocument
{
	/** The record lists opened, by request handle. */
	private static final List<List<Map<String, String>>> s_lists = new ArrayList<List<Map<String, String>>>();

	private AS400 m_system;
	private Element m_pcml;
	private Map<String, Object> m_values = new HashMap<String, Object>();

	public ProgramCallDocument(AS400 system, String docName) throws PcmlException
	{
		m_system = system;
		try (InputStream in = ProgramCallDocument.class.getClassLoader().getResourceAsStream(docName.replace('.', '/') + ".pcml"))
		{
			if (in == null)
				throw new PcmlException("The document " + docName + " is not on the class path.");
			m_pcml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (PcmlException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new PcmlException("The document " + docName + " cannot be read: " + e);
		}
	}

	public Object getValue(String name) throws PcmlException
	{
		return getValue(name, new int[0]);
	}

	public Object getValue(String name, int[] indices) throws PcmlException
	{
		Element data = find(name, indices);
		Object value = m_values.get(name + Arrays.toString(indices));
		if (value != null)
			return value;
		return convert(data, data.hasAttribute("init") ? data.getAttribute("init") : data.getAttribute("type").equals("int") ? "0" : "");
	}

	public void setValue(String name, Object value) throws PcmlException
	{
		setValue(name, new int[0], value);
	}

	public void setValue(String name, int[] indices, Object value) throws PcmlException
	{
		m_values.put(name + Arrays.toString(indices), convert(find(name, indices), value));
	}

	/**
	 * Run the stand-in of the program; an unreachable system is a PcmlException.
	 */
	public boolean callProgram(String program) throws PcmlException
	{
		Element element = child(m_pcml, "program", program);
		if (element == null)
			throw new PcmlException("The document has no program " + program + ".");
		String path = element.getAttribute("path");
		try
		{
			m_system.getFile(path);
			if (path.endsWith("/QGYOLQOS.PGM"))
				return openList(program);
			if (path.endsWith("/QGYGTLE.PGM"))
				return getListEntries(program);
		}
		catch (IOException e)
		{
			throw new PcmlException(e.getMessage());
		}
		throw new PcmlException("The program " + path + " has no stand-in.");
	}

	private boolean openList(String program) throws PcmlException, IOException
	{
		File file = m_system.getFile("MONITOR/" + getValue(program + ".format").toString().trim() + ".TXT");
		if (!file.exists())
			return false;
		String filter = getValue(program + ".filter").toString().trim();
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		for (String line : Files.readAllLines(file.toPath()))
		{
			if (line.trim().startsWith("#"))
				continue;
			Map<String, String> record = new HashMap<String, String>();
			for (String pair : line.trim().split("\\s+"))
			{
				if (pair.indexOf('=') > 0)
					record.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
			if (!record.isEmpty() && (filter.equals("*ALL") || filter.equals(record.get("policyName"))))
				records.add(record);
		}
		synchronized (s_lists)
		{
			s_lists.add(records);
			setValue(program + ".listInformation.requestHandle", Long.valueOf(s_lists.size() - 1));
		}
		return answer(program, records, 0);
	}

	private boolean getListEntries(String program) throws PcmlException
	{
		int handle = ((Long) getValue(program + ".requestHandle")).intValue();
		List<Map<String, String>> records;
		synchronized (s_lists)
		{
			if (handle >= s_lists.size())
				return false;
			records = s_lists.get(handle);
		}
		setValue(program + ".listInformation.requestHandle", Long.valueOf(handle));
		return answer(program, records, ((Long) getValue(program + ".startingRecord")).intValue() - 1);
	}

	/**
	 * Put the records from start on into the receiver, as many as requested.
	 */
	private boolean answer(String program, List<Map<String, String>> records, int start) throws PcmlException
	{
		long requested = ((Long) getValue(program + ".numberOfRecordsToReturn")).longValue();
		int count = (int) Math.max(0, Math.min(requested, records.size() - start));
		setValue(program + ".listInformation.totalRecords", Long.valueOf(records.size()));
		setValue(program + ".listInformation.recordsReturned", Long.valueOf(count));
		m_values.keySet().removeIf(key -> key.startsWith(program + ".receiver."));
		NodeList fields = child(m_pcml, "struct", child(child(m_pcml, "program", program), "data", "receiver").getAttribute("struct")).getElementsByTagName("data");
		for (int i = 0; i < count; i++)
		{
			for (int f = 0; f < fields.getLength(); f++)
			{
				String field = ((Element) fields.item(f)).getAttribute("name");
				if (records.get(start + i).containsKey(field))
					setValue(program + ".receiver." + field, new int[] {i}, records.get(start + i).get(field));
			}
		}
		return true;
	}

	/**
	 * The data element of a qualified name; each counted element on the way
	 * takes the next index, which must be below its count.
	 */
	private Element find(String name, int[] indices) throws PcmlException
	{
		String[] parts = name.split("\\.");
		Element element = child(m_pcml, "program", parts[0]);
		int dimension = 0;
		for (int i = 1; i < parts.length && element != null; i++)
		{
			if (i > 1)
				element = child(m_pcml, "struct", element.getAttribute("struct"));
			element = child(element, "data", parts[i]);
			if (element != null && element.hasAttribute("count"))
			{
				String count = element.getAttribute("count");
				if (dimension >= indices.length || indices[dimension] >= (count.matches("\\d+") ? Long.parseLong(count) : ((Long) getValue(parts[0] + "." + count)).longValue()))
					throw new PcmlException("No index or an index out of range for " + name + ".");
				dimension++;
			}
		}
		if (element == null || parts.length < 2)
			throw new PcmlException("The document has no element " + name + ".");
		return element;
	}

	private static Element child(Element parent, String tag, String name)
	{
		if (parent == null)
			return null;
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && node.getNodeName().equals(tag) && ((Element) node).getAttribute("name").equals(name))
				return (Element) node;
		}
		return null;
	}

	/**
	 * Every int becomes a Long in this stub, while the real library picks the Java type from the
	 * int's length and precision; a 4-byte signed int, for example, gives an Integer.
	 */
	private static Object convert(Element data, Object value) throws PcmlException
	{
		if (!data.getAttribute("type").equals("int"))
			return value.toString();
		try
		{
			return Long.valueOf(value.toString().trim());
		}
		catch (NumberFormatException e)
		{
			throw new PcmlException("Not a number: " + value);
		}
	}
}
