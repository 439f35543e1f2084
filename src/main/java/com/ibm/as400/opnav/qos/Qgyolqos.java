/*
 * Reads a whole QoS monitor list through a program call document, in blocks of requestedCount
 * entries. open() calls the open-list program with the format and the policy filter, and keeps the
 * request handle and the total it returns. It then calls the get-list-entries program with that
 * handle and the next starting record until the total is reached or a call returns nothing. The
 * subclass's extractItem turns each entry into an object, reading from the receiver of whichever
 * program answered the current block, and the objects collect in entries for getEntries.
 * setRequestedCountOnOpen should be called before open, because the count starts at 0 and is sent
 * as it stands.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

import java.util.Vector;

/**
 * Reads the QoS monitor list of one format: the open-list program answers the
 * first block of entries, the get-list-entries program the rest. Each
 * subclass knows its format's program call document and turns an entry into
 * an object (extractItem).
 *
 *****************************************************************************/
public abstract class Qgyolqos
{
	/**
	 * The receiver length of the open program, from which the subclasses work
	 * out the number of entries to request.
	 **/
	static String RECEIVER_LENGTH = ".receiverLength";

	AS400 server;
	QgyQoSFilter filter;
	String pcmlFileName;
	String openProgramName;
	String getEntriesProgramName;
	String format;
	/**
	 * Sent unchanged as numberOfRecordsToReturn on every call, both the open and each get-entries
	 * call; it is 0 until setRequestedCountOnOpen sets it.
	 */
	long requestedCount = 0;
	/**
	 * Filled only by open; getEntries returns this same Vector, not a copy.
	 */
	Vector entries = new Vector();


	/***************************************************************************
	 * <p>Constructs a reader of the monitor list.
	 *
	 * @param server The system whose list is read.
	 * @param filter The policy whose entries are read.
	 * @param pcmlFileName The name of the program call document.
	 * @param openProgramName The open-list program of the document.
	 * @param getEntriesProgramName The get-list-entries program of the document.
	 * @param format The format of the entries.
	 * @param toolkit The tool kit.
	 **************************************************************************/
	Qgyolqos(AS400 server, QgyQoSFilter filter, String pcmlFileName, String openProgramName,
			String getEntriesProgramName, String format, UIQoSToolKit toolkit)
	{
		this.server = server;
		this.filter = filter;
		this.pcmlFileName = pcmlFileName;
		this.openProgramName = openProgramName;
		this.getEntriesProgramName = getEntriesProgramName;
		this.format = format;
	}


	/***************************************************************************
	 * <p>Set the number of entries each program call asks for.
	 **************************************************************************/
	void setRequestedCountOnOpen(long count)
	{
		requestedCount = count;
	}


	/***************************************************************************
	 * <p>Open the list and read every entry of it: the first block from the
	 * open-list program, the rest through the get-list-entries program.
	 *
	 * @return False when a program call failed (for instance, the system holds
	 * no monitor data); the entries read until then are kept.
	 **************************************************************************/
	boolean open() throws PcmlException
	{
		ProgramCallDocument pcml = getPcml();
		// Replaced at the start of each open, so a second open does not append to the entries of
		// the first read.
		entries = new Vector();
		pcml.setValue(openProgramName + ".numberOfRecordsToReturn", Long.valueOf(requestedCount));
		pcml.setValue(openProgramName + ".format", format);
		pcml.setValue(openProgramName + ".filter", filter.getPolicyName());
		if (!pcml.callProgram(openProgramName))
			return false;
		// The handle identifies the open list and is passed to every later get-list-entries call;
		// total is the full size of the list and the loop's stop condition.
		Object handle = pcml.getValue(openProgramName + ".listInformation.requestHandle");
		long total = ((Long) pcml.getValue(openProgramName + ".listInformation.totalRecords")).longValue();
		// program names the program whose receiver holds the current block, so extractItem reads
		// the first block from the open program and every later block from the get-entries
		// program.
		String program = openProgramName;
		while (true)
		{
			long returned = ((Long) pcml.getValue(program + ".listInformation.recordsReturned")).longValue();
			for (int i = 0; i < returned; i++)
				entries.addElement(extractItem(program, new int[] {i}));
			// Stops when every entry has been read or a call returns none; the second test keeps
			// the loop from running forever if the total is never reached. Example with total 250
			// and requestedCount 100: blocks of 100, 100 and 50 arrive, entries reaches 250, and
			// open returns true.
			if (returned == 0 || entries.size() >= total)
				return true;
			program = getEntriesProgramName;
			pcml.setValue(program + ".requestHandle", handle);
			pcml.setValue(program + ".numberOfRecordsToReturn", Long.valueOf(requestedCount));
			// Record numbers start at 1, so after 100 entries the next call starts at record 101.
			pcml.setValue(program + ".startingRecord", Long.valueOf(entries.size() + 1));
			// A failed call ends the read, and the entries gathered so far stay in entries.
			if (!pcml.callProgram(program))
				return false;
		}
	}


	/***************************************************************************
	 * <p>Return the entries read by open().
	 **************************************************************************/
	Vector getEntries()
	{
		return entries;
	}


	/***************************************************************************
	 * <p>Turn the entry at the indices of the program's receiver into an object.
	 *
	 * @param base The program whose receiver holds the entry.
	 **************************************************************************/
	abstract Object extractItem(String base, int[] indices) throws PcmlException;

	abstract ProgramCallDocument getPcml() throws PcmlException;
}
