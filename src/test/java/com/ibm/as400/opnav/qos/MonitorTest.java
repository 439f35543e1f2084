/*
 * Tests the monitor and saved-data-collection paths of Server400 against a system laid out as
 * files. setUp points the as400.systems property at a temporary folder and creates a directory X
 * there, with the QoS ETC and MONITOR directories inside. It also writes a system.properties with
 * release V5R3M0 and an active QTOQSRVR job, then builds a tool kit for X. Monitor records are
 * written to MONITOR/<format>.TXT and read back through QoSMonitor or the Qgyolqos readers. Data
 * collection is switched in MONITOR.CONF, and saved collections are subdirectories of ETC with a
 * DESCRIPTION.TXT.
 */
package com.ibm.as400.opnav.qos;

import static org.junit.Assert.*;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.ccp.ICciContext;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The monitor's entries read through the readers, data collection
 * started, stopped and queried, and the saved data collections listed,
 * renamed, deleted and saved, through the toolkit's server.
 */
public class MonitorTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final ICciContext ctx = new ICciContext() {};
	private UIQoSToolKit toolkit;
	private File system;
	private File etc;

	@Before
	public void setUp() throws IOException
	{
		// The property is set before any AS400 object in the test is built, and the folder it
		// names holds the directory X named like the system.
		System.setProperty("as400.systems", temp.getRoot().getPath());
		system = new File(temp.getRoot(), "X");
		etc = new File(system, "QIBM/UserData/OS400/QOS/ETC");
		etc.mkdirs();
		new File(system, "MONITOR").mkdir();
		// Every test starts with the server's job active.
		state("job.QTOQSRVR=*ACTIVE");
		// The (Frame) cast picks the frame-owner constructor, since a bare null would match both
		// public constructors.
		toolkit = new UIQoSToolKit(new AS400("X"), ctx, (Frame) null);
	}

	private void state(String... lines) throws IOException
	{
		// Each call rewrites system.properties whole, release line included, so a later call
		// replaces the job state rather than adding to it.
		write(new File(system, "system.properties"), "release=V5R3M0\n" + String.join("\n", lines));
	}

	private static void write(File file, String... lines) throws IOException
	{
		file.getParentFile().mkdirs();
		// Every file ends with a newline, which the expected text in later assertions counts on,
		// as in "# kept\nOther 1\nDataCollection on\n".
		Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes());
	}

	private static String read(File file) throws IOException
	{
		return new String(Files.readAllBytes(file.toPath()));
	}

	private void records(String format, String... lines) throws IOException
	{
		// Each record file begins with a comment line, and the expected entry lists show that the
		// comment never becomes an entry.
		write(new File(system, "MONITOR/" + format + ".TXT"), "# records\n" + String.join("\n", lines));
	}

	private Vector entries(String format, String policyName) throws PcmlException
	{
		// A new QoSMonitor is built on the current tool kit's server on every call, so a test that
		// replaces toolkit reads through the new server.
		return new QoSMonitor(toolkit.getServer(), toolkit).getEntries(format, policyName);
	}

	private Server400 server()
	{
		// The cast holds because every tool kit in these tests except the last is built with a
		// non-null AS400, and the last test never calls this.
		return (Server400) toolkit.getServer();
	}

	// ---- reading the monitor's entries

	@Test
	public void everyFormatIsReadThroughItsReaderWithAllItsFields() throws Exception
	{
		records("INBC0200", "policyName=Web timestamp=T1 priority=1 startingDestinationIPAddress=10.0.0.1 endingDestinationIPAddress=10.0.0.2"
				+ " destinationPort=80 averageURIRequestRate=3 URIRequestBurst=4 peakURIRequestRate=5 listenQueuePriority=6"
				+ " totalURIRequests=7 totalInProfileURIRequests=8 URIName=/a duration=9 policyHandleIdentifier=10");
		records("INTF0001", "policyName=Adm timestamp=T2 priority=1 startingSourceIPAddress=10.0.0.1 endingSourceIPAddress=10.0.0.2"
				+ " startingDestinationIPAddress=10.0.0.3 endingDestinationIPAddress=10.0.0.4 startingSourcePort=2 endingSourcePort=3"
				+ " startingDestinationPort=4 endingDestinationPort=5 averageConnectionRate=6 connectionBurst=7 peakConnectionRate=8"
				+ " listenQueuePriority=9 totalConnectionRequests=10 totalInProfileConnectionRequests=11 duration=12"
				+ " policyHandleIdentifier=13 URIName=*");
		records("QOSM0100", "policyName=Out timestamp=T3 protocol=6 startingSourceIPAddress=10.0.0.1 endingSourceIPAddress=10.0.0.2"
				+ " startingDestinationIPAddress=10.0.0.3 endingDestinationIPAddress=10.0.0.4 startingSourcePort=2 endingSourcePort=3"
				+ " startingDestinationPort=4 endingDestinationPort=5 tokenBucketRate=6 tokenBucketDepth=7 peakDataRate=8"
				+ " minimumPolicedUnit=9 maximumPacketSize=98 totalConnectionsServiced=99 totalPacketsTransmitted=10"
				+ " totalBytesTransmitted=11 totalInProfilePackets=12 totalInProfileBytes=13");
		records("QOSM0150", "policyName=One timestamp=T4 protocol=17 startingSourceIPAddress=10.0.0.1 startingDestinationIPAddress=10.0.0.3"
				+ " startingSourcePort=2 startingDestinationPort=4 tokenBucketRate=6 tokenBucketDepth=7 peakDataRate=8"
				+ " minimumPolicedUnit=9 maximumPacketSize=98 totalPacketsTransmitted=10 totalBytesTransmitted=11"
				+ " totalInProfilePackets=12 totalInProfileBytes=13 duration=14 policyHandleIdentifier=15");

		// INBC0200 records carry no source fields, so the source addresses print null and the
		// source ports 0, and the single destinationPort fills both ends (80 and 80).
		assertEquals("[policyName=Web, timestamp=T1, startingSourceIPAddress=null, endingSourceIPAddress=null,"
				+ " startingDestinationIPAddress=10.0.0.1, endingDestinationIPAddress=10.0.0.2, startingSourcePort=0,"
				+ " endingSourcePort=0, startingDestinationPort=80, endingDestinationPort=80, priority=1,"
				+ " averageRequestRateLimit=3, requestBurstLimit=4, peakRequestRateLimit=5, listenQueuePriority=6,"
				+ " totalRequests=7, totalInProfileRequests=8, URI=/a, duration=9.0, policyHandle=10]", entries("INBC0200", "*ALL").toString());
		// A duration prints as a double, so 12 becomes 12.0, and URIName=* comes through as URI=*.
		assertEquals("[policyName=Adm, timestamp=T2, startingSourceIPAddress=10.0.0.1, endingSourceIPAddress=10.0.0.2,"
				+ " startingDestinationIPAddress=10.0.0.3, endingDestinationIPAddress=10.0.0.4, startingSourcePort=2,"
				+ " endingSourcePort=3, startingDestinationPort=4, endingDestinationPort=5, priority=1,"
				+ " averageRequestRateLimit=6, requestBurstLimit=7, peakRequestRateLimit=8, listenQueuePriority=9,"
				+ " totalRequests=10, totalInProfileRequests=11, URI=*, duration=12.0, policyHandle=13]", entries("INTF0001", "*ALL").toString());
		// QOSM0100 records carry no duration or policy handle, so those print as 0.0 and 0.
		assertEquals("[policyName=Out, timestamp=T3, startingSourceIPAddress=10.0.0.1, endingSourceIPAddress=10.0.0.2,"
				+ " startingDestinationIPAddress=10.0.0.3, endingDestinationIPAddress=10.0.0.4, startingSourcePort=2,"
				+ " endingSourcePort=3, startingDestinationPort=4, endingDestinationPort=5, protocol=6, tokenBucketRate=6,"
				+ " tokenBucketDepth=7, peakDataRate=8, minimumPolicedUnit=9, maximumPacketSize=98,"
				+ " totalConnectionsServiced=99, totalPacketsTransmitted=10,"
				+ " totalBytesTransmitted=11, totalInProfilePackets=12, totalInProfileBytes=13, duration=0.0, policyHandle=0]", entries("QOSM0100", "*ALL").toString());
		assertEquals("[policyName=One, timestamp=T4, startingSourceIPAddress=10.0.0.1, endingSourceIPAddress=10.0.0.1,"
				+ " startingDestinationIPAddress=10.0.0.3, endingDestinationIPAddress=10.0.0.3, startingSourcePort=2,"
				+ " endingSourcePort=2, startingDestinationPort=4, endingDestinationPort=4, protocol=17, tokenBucketRate=6,"
				+ " tokenBucketDepth=7, peakDataRate=8, minimumPolicedUnit=9, maximumPacketSize=98,"
				+ " totalConnectionsServiced=0, totalPacketsTransmitted=10,"
				+ " totalBytesTransmitted=11, totalInProfilePackets=12, totalInProfileBytes=13, duration=14.0, policyHandle=15]", entries("QOSM0150", "*ALL").toString());
	}

	@Test
	public void entriesBeyondTheFirstBlockComeThroughGetListEntries() throws Exception
	{
		// 23 records are more than one block of receiver, so the reader has to fetch entries after
		// the open.
		String[] lines = new String[23];
		for (int i = 0; i < lines.length; i++)
			lines[i] = "policyName=P policyHandleIdentifier=" + i;
		records("QOSM0150", lines);
		QgyolqosQOSM0150 reader = new QgyolqosQOSM0150(new AS400("X"), new QgyQoSFilter("*ALL"), toolkit);

		assertTrue(reader.open());
		// 2600 bytes of receiver hold 10 records of 256: 10 from the open, 10 and 3 after it
		assertEquals(10L, reader.getPcml().getValue("qgyolqosm1.listInformation.recordsReturned"));
		// qgygtlem1 holds the last get-list-entries call, which returned the final 3 of the 23
		// records.
		assertEquals(3L, reader.getPcml().getValue("qgygtlem1.listInformation.recordsReturned"));
		assertEquals(23, reader.getEntries().size());
		// File order is kept, so entry i carries policy handle i.
		for (int i = 0; i < 23; i++)
			assertTrue(reader.getEntries().get(i).toString().endsWith("policyHandle=" + i));
	}

	@Test
	public void theFilterSelectsThePolicysEntriesAndAllSelectsEvery() throws Exception
	{
		// Two records for A and one for B, with A's second record last in the file.
		records("INTF0001", "policyName=A duration=1", "policyName=B duration=2", "policyName=A duration=3");

		Vector a = entries("INTF0001", "A");
		assertEquals(2, a.size());
		// The filter keeps file order: the first A record comes first, and the second carries
		// duration 3.
		assertTrue(a.get(0).toString().startsWith("policyName=A,") && a.get(1).toString().contains("duration=3.0"));
		assertEquals(3, entries("INTF0001", "*ALL").size());
		// A policy name with no records gives an empty list, not an error.
		assertEquals(0, entries("INTF0001", "C").size());
	}

	@Test
	public void noDataIsNoEntriesAndAnUnreachableSystemFails() throws Exception
	{
		// No INBC0200.TXT is written here, so open reports false and getEntries returns an empty
		// list rather than failing.
		QgyolqosINBC0200 reader = new QgyolqosINBC0200(new AS400("X"), new QgyQoSFilter("*ALL"), toolkit);
		assertFalse(reader.open());
		assertEquals(0, entries("INBC0200", "*ALL").size());

		// NOWHERE has no directory under the folder, and a read through its tool kit throws
		// PcmlException.
		toolkit = new UIQoSToolKit(new AS400("NOWHERE"), ctx, (Frame) null);
		try
		{
			entries("INBC0200", "*ALL");
			fail("read from a system that cannot be reached");
		}
		catch (PcmlException e)
		{
		}
	}

	// ---- data collection

	@Test
	public void dataCollectionStartsAndStopsInTheMonitorConfiguration() throws Exception
	{
		File conf = new File(etc, "MONITOR.CONF");
		// The file starts with a comment and another line, and both must survive every rewrite.
		write(conf, "# kept", "Other 1");
		// isDataCollectionRunning(monitor, wasRunning) also reports through wasRunning[0].
		Boolean[] wasRunning = new Boolean[1];
		QoSMonitor monitor = new QoSMonitor(server(), toolkit);
		// Before any start, the file has no DataCollection line and the query returns false.
		assertFalse(server().isDataCollectionRunning(toolkit));

		assertTrue(server().startDataCollection((Frame) null, toolkit));
		// Starting appends "DataCollection on" after the kept lines.
		assertEquals("# kept\nOther 1\nDataCollection on\n", read(conf));
		assertTrue(server().isDataCollectionRunning(toolkit));
		// The tool-kit form and the monitor form of the query agree.
		assertTrue(server().isDataCollectionRunning(monitor, wasRunning));

		assertTrue(server().stopDataCollection(monitor, (Frame) null));
		// Stopping replaces the line in place with "DataCollection off" rather than adding a
		// second line.
		assertEquals("# kept\nOther 1\nDataCollection off\n", read(conf));
		assertFalse(server().isDataCollectionRunning(monitor, wasRunning));
		// After a stop, wasRunning[0] is false as well.
		assertFalse(wasRunning[0]);

		// Here the monitor-first start pairs with the frame-first stop, the reverse of the pairing
		// above.
		assertTrue(server().startDataCollection(monitor, (Frame) null));
		assertTrue(server().stopDataCollection((Frame) null, toolkit));
		assertFalse(server().isDataCollectionRunning(toolkit));
	}

	@Test
	public void dataCollectionRunsOnlyWhileTheServerRunsAndAChangeRefreshesIt() throws Exception
	{
		Boolean[] wasRunning = new Boolean[1];
		QoSMonitor monitor = new QoSMonitor(server(), toolkit);
		// With STRTCPSVR listed as unauthorized, the refresh fails, and the start reports false
		// with it.
		state("job.QTOQSRVR=*ACTIVE", "unauthorizedCommands=STRTCPSVR");
		assertFalse("the refresh fails", server().startDataCollection(monitor, (Frame) null));

		// An empty job value leaves the server not running. The start still succeeds and records
		// on, but the query returns false while wasRunning[0] is true.
		state("job.QTOQSRVR=");
		assertTrue(server().startDataCollection(monitor, (Frame) null));
		assertFalse(server().isDataCollectionRunning(monitor, wasRunning));
		assertTrue("on, to run with the server", wasRunning[0]);

		// Through a system that cannot be reached, both the start and the query return false
		// instead of throwing.
		toolkit = new UIQoSToolKit(new AS400("NOWHERE"), ctx, (Frame) null);
		assertFalse(server().startDataCollection((Frame) null, toolkit));
		assertFalse(server().isDataCollectionRunning(toolkit));
	}

	// ---- saved data collections

	private List collections() throws QoSException
	{
		// listDataCollections hands its list back through lists[0] and has to report success.
		List[] lists = new List[1];
		assertTrue(server().listDataCollections(new SavedMonitorDataAccess(server()), (Frame) null, lists));
		return lists[0];
	}

	@Test
	public void collectionsAreListedRenamedSavedAndDeleted() throws Exception
	{
		// C1's description begins with a comment line, which the listing skips, so it shows "C1:
		// First".
		write(new File(etc, "C1/DESCRIPTION.TXT"), "# comment", "First");
		write(new File(etc, "C1/QOSM0100.TXT"), "policyName=A");
		write(new File(etc, "C2/DESCRIPTION.TXT"), "Second");
		write(new File(etc, "C2/QOSM0100.TXT"), "policyName=B");
		write(new File(etc, "C2/INBC0200.TXT"), "policyName=C");
		// A directory without DESCRIPTION.TXT is not counted, so exactly two collections are
		// listed.
		new File(etc, "NOTACOLLECTION").mkdir();
		SavedMonitorDataAccess access = new SavedMonitorDataAccess(server());

		List list = collections();
		assertEquals(2, list.size());
		// The listing order is not relied on; the C1 entry is picked by its text.
		SavedMonitorData first = (SavedMonitorData) list.get(list.get(0).toString().startsWith("C1") ? 0 : 1);
		assertEquals("C1: First", first.toString());

		// Renaming changes the description of the very object the list returned, and a fresh
		// listing shows the new text too.
		assertTrue(server().renameDataCollection(access, (Frame) null, first, "Renamed"));
		assertEquals("C1: Renamed", first.toString());
		assertTrue(collections().toString().contains("C1: Renamed"));

		// Saving C1 and C2 as one collection creates COLLECTION1 and joins each format's files in
		// the given order, so QOSM0100.TXT holds A then B, and INBC0200.TXT holds only C.
		assertTrue(server().saveDataCollection(access, (Frame) null, new String[] {"C1", "C2"}, "Both"));
		File saved = new File(etc, "COLLECTION1");
		assertEquals("policyName=A\npolicyName=B\n", read(new File(saved, "QOSM0100.TXT")));
		assertEquals("policyName=C\n", read(new File(saved, "INBC0200.TXT")));
		assertTrue(collections().toString().contains("COLLECTION1: Both"));

		// Deleting removes both directories and leaves only COLLECTION1; deleting a name that no
		// longer exists returns false.
		assertTrue(server().deleteDataCollections(access, (Frame) null, new String[] {"C1", "C2"}));
		assertFalse(new File(etc, "C1").exists() || new File(etc, "C2").exists());
		assertEquals("[COLLECTION1: Both]", collections().toString());
		assertFalse("no such collection", server().deleteDataCollections(access, (Frame) null, new String[] {"C1"}));
	}

	@Test
	public void collectionsOfAnUnreachableSystemFail() throws Exception
	{
		// Listing through a system that cannot be reached throws QoSException rather than
		// returning false.
		toolkit = new UIQoSToolKit(new AS400("NOWHERE"), ctx, (Frame) null);
		try
		{
			collections();
			fail("listed the collections of a system that cannot be reached");
		}
		catch (QoSException e)
		{
		}
	}

	@Test
	public void theLocalServerListsItsSampleCollections() throws Exception
	{
		// A null system gives a ServerLocal, whose listing offers two SavedMonitorData collections
		// without any directories written by the test.
		toolkit = new UIQoSToolKit(null, ctx, (Frame) null);
		List[] lists = new List[1];
		assertTrue(toolkit.getServer().listDataCollections(new SavedMonitorDataAccess(toolkit.getServer()), (Frame) null, lists));
		assertEquals(2, lists[0].size());
		assertTrue(lists[0].get(0) instanceof SavedMonitorData);
	}
}
