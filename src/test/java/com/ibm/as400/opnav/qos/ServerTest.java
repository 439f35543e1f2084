/*
 * Tests the QoS server object that a UIQoSToolKit hands out. The system is a folder named SYS
 * under a JUnit temporary root. Its release, products, interfaces, publishing agents and QTOQSRVR
 * job status are lines of system.properties, and the QoS autostart entry is a line of a
 * SERVERS.MBR file. setUp builds that folder, points as400.systems at it, creates the toolkit and
 * swaps System.err for a capturing stream, which tearDown restores. Every test therefore starts at
 * release V5R3M0, QoS enablement Y, autostart *NO and no server job, and changes the state with
 * AS400.setProperty between calls to the server.
 */
package com.ibm.as400.opnav.qos;

import static org.junit.Assert.*;

import com.ibm.as400.access.AS400;
import com.ibm.as400.opnav.ldaputil.GldException;
import com.ibm.as400.util.api.PlatformException;
import com.ibm.as400.util.api.TCPIPInterfaceListWrap;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the QoS server, through the server the toolkit creates,
 * on a stand-in system (stubs/README.md) and on local files.
 */
public class ServerTest
{
	/**
	 * A new folder for each test, removed after it, so property and file changes made by one test
	 * do not carry into the next.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * An empty context, passed to every server call that takes one.
	 */
	private final ICciContext ctx = new ICciContext() {};
	/**
	 * Collects all that is written to System.err during a test; takeErr reads it and clears it.
	 */
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	/**
	 * Set by whatever thread prints a message, which may be the background refresh thread, and
	 * read by the test thread, hence volatile. It is ORed, so one message printed during an update
	 * keeps it true.
	 */
	private volatile boolean updatingWhenShown = false;
	private PrintStream oldErr;
	/**
	 * The member that holds one "*SERVER *YES|*NO" autostart line per TCP/IP server; the *QOS line
	 * starts as *NO.
	 */
	private File member;
	private AS400 system;
	private UIQoSToolKit toolkit;
	private Server400 server;

	/**
	 * Runs once before all tests, so any AWT use runs headless and needs no display; the frames
	 * passed are null throughout.
	 */
	@BeforeClass
	public static void headless()
	{
		System.setProperty("java.awt.headless", "true");
	}

	@Before
	public void setUp() throws IOException
	{
		// The folder name must equal the name given to AS400 below, because AS400.getFile looks up
		// as400.systems plus the system name.
		File folder = temp.newFolder("SYS");
		// Creates the integrated file system folders ahead of time, because opening a file for
		// writing fails when its parent folder is missing.
		new File(folder, "QIBM/UserData/OS400/QOS/ETC").mkdirs();
		member = new File(folder, "QSYS.LIB/QUSRSYS.LIB/QATOCSTART.FILE/SERVERS.MBR");
		member.getParentFile().mkdirs();
		Files.write(member.toPath(), Arrays.asList("*FTP *YES", "*QOS *NO"));
		// An empty job.QTOQSRVR means no server job, so the server starts stopped. The interfaces
		// entry lists two interfaces, the second a loopback, and two publishing agents are named,
		// the second of which the server picks.
		Files.write(new File(folder, "system.properties").toPath(), Arrays.asList("release=V5R3M0",
			"products=5722SS1-0012", "tcpip.qosEnablement=Y", "interfaces=10.1.1.10 *ELAN, 127.0.0.1 *LOOPBACK",
			"publishingAgents=*OS400_OTHER *OS400_TC1_QOS", "job.QTOQSRVR="));
		// Must be set before any call reaches the system, since every file and property lookup of
		// AS400 resolves the system folder from it.
		System.setProperty("as400.systems", temp.getRoot().getPath());
		system = new AS400("SYS");
		toolkit = new UIQoSToolKit(system, ctx, (Frame) null);
		// A toolkit made with a system gives a Server400; a toolkit made with a null system gives
		// a ServerLocal (see theLocalServerWorksOnLocalFiles).
		server = (Server400) toolkit.getServer();
		// Kept so tearDown can put the real error stream back.
		oldErr = System.err;
		// Notes whether a message is shown while the server update is in progress.
		System.setErr(new PrintStream(err, true)
		{
			// Only println(String) is intercepted. Text printed through other overloads still
			// reaches err but does not update the flag.
			public void println(String x)
			{
				updatingWhenShown |= server.isServerUpdateInProgress();
				super.println(x);
			}
		});
	}

	@After
	public void tearDown()
	{
		// Restores the stream and drops the property, so later test classes do not look up systems
		// in a folder that has been deleted.
		System.setErr(oldErr);
		System.clearProperty("as400.systems");
	}

	/** The error stream since the last call. */
	private String takeErr()
	{
		// The reset means each later check sees only output printed after this call.
		String text = err.toString();
		err.reset();
		return text;
	}

	/**
	 * Checks that an operation failed and that what it printed holds both the system's message ID
	 * and that operation's help text. It clears err, so each call judges one operation's output
	 * only.
	 */
	private void assertRefused(boolean result, String messageId, String helpKey)
	{
		assertFalse(result);
		String text = takeErr();
		assertTrue(text, text.contains(messageId) && text.contains(UIQoSUtility.get(helpKey)));
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 seconds in all, then checks once more, so a timeout
	 * fails on the final state rather than hanging.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Runs both the Frame and the UserTaskManager form of each operation through a full cycle. A
	 * start sets job.QTOQSRVR to *ACTIVE and a stop sets it to *OUTQ, which is what isRunning
	 * follows. Order matters, because ending a server that is not active fails with CMD0002.
	 * Nothing may be printed.
	 */
	@Test
	public void startRefreshAndStopTheServer()
	{
		assertFalse(server.isRunning());
		assertTrue(server.start((Frame) null));
		assertTrue(server.isRunning());
		assertTrue(server.refresh((Frame) null));
		assertTrue(server.stop((Frame) null));
		assertFalse(server.isRunning());
		assertTrue(server.start((UserTaskManager) null, ctx));
		assertTrue(server.refresh((UserTaskManager) null, ctx));
		assertTrue(server.isRunning());
		assertTrue(server.stop((UserTaskManager) null, ctx));
		assertFalse(server.isRunning());
		assertEquals("", takeErr());
	}

	/**
	 * STRTCPSVR and CHGTCPA are refused with CMD0001, so start, refresh and setQoSEnablement fail.
	 * ENDTCPSVR is still allowed, but the server is not active, so stop fails with CMD0002
	 * instead.
	 */
	@Test
	public void refusedCommandsShowTheMessagesWithTheHelpOfTheOperation() throws IOException
	{
		system.setProperty("unauthorizedCommands", "STRTCPSVR CHGTCPA");
		assertRefused(server.start((Frame) null), "CMD0001", "IDS_QOSSTARTFAILUREHELP");
		assertRefused(server.start((UserTaskManager) null, ctx), "CMD0001", "IDS_QOSSTARTFAILUREHELP");
		assertRefused(server.stop((Frame) null), "CMD0002", "IDS_QOSSTOPFAILUREHELP");
		assertRefused(server.stop((UserTaskManager) null, ctx), "CMD0002", "IDS_QOSSTOPFAILUREHELP");
		assertRefused(server.refresh((Frame) null), "CMD0001", "IDS_QOSUPDATEFAILUREHELP");
		assertRefused(server.refresh((UserTaskManager) null, ctx), "CMD0001", "IDS_QOSUPDATEFAILUREHELP");
		assertRefused(server.setQoSEnablement((Frame) null, false), "CMD0001", "ERROR_GENERAL_FAILURE");
		assertRefused(server.setQoSEnablement((UserTaskManager) null, false, ctx), "CMD0001", "ERROR_GENERAL_FAILURE");
		// The refused CHGTCPA leaves enablement at Y, and no refusal leaves an update marked in
		// progress.
		assertTrue(server.isQoSEnablement());
		assertFalse(server.isServerUpdateInProgress());
	}

	/**
	 * With STRTCPSVR refused, the background refresh fails. waitFor waits until its help text is
	 * printed and the update flag is cleared. updatingWhenShown then proves the message was
	 * printed while the update was still in progress. The second run, with nothing refused, must
	 * end with the server running.
	 */
	@Test
	public void refreshInTheBackgroundUpdatesTheServerThroughTheToolkit() throws Exception
	{
		system.setProperty("unauthorizedCommands", "STRTCPSVR");
		new ServerRefreshThread(toolkit).start((UserTaskManager) null);
		waitFor(() -> err.toString().contains(UIQoSUtility.get("IDS_QOSUPDATEFAILUREHELP")) && !server.isServerUpdateInProgress());
		assertTrue(updatingWhenShown);
		// An empty list matches no command, since the check looks for the name with a blank on
		// each side.
		system.setProperty("unauthorizedCommands", "");
		new ServerRefreshThread(toolkit).start((UserTaskManager) null);
		waitFor(server::isRunning);
	}

	/**
	 * A job in *OUTQ alone does not count as running, but a second job in *JOBQ does.
	 */
	@Test
	public void theServerRunsWhileAServerJobIsActiveOrQueued() throws IOException
	{
		system.setProperty("job.QTOQSRVR", "*OUTQ");
		assertFalse(server.isRunning());
		system.setProperty("job.QTOQSRVR", "*OUTQ *JOBQ");
		assertTrue(server.isRunning());
	}

	/**
	 * Setting autostart rewrites only the *QOS line to *YES and keeps the *FTP line and the line
	 * order. Once the member is gone, both reading and setting autostart throw PlatformException.
	 */
	@Test
	public void autostartIsTheQoSEntryOfTheServersMember() throws Exception
	{
		assertFalse(server.isAutoStart());
		server.setAutoStart(true);
		assertTrue(server.isAutoStart());
		assertEquals(Arrays.asList("*FTP *YES", "*QOS *YES"), Files.readAllLines(member.toPath()));
		member.delete();
		assertThrows(PlatformException.class, () -> server.isAutoStart());
		assertThrows(PlatformException.class, () -> server.setAutoStart(false));
	}

	/**
	 * The form without a boolean turns enablement back on, and the static form reads the same
	 * value. A lower-case "y" also counts as enabled.
	 */
	@Test
	public void qosEnablementIsReadAndSet() throws IOException
	{
		assertTrue(server.isQoSEnablement());
		assertTrue(server.setQoSEnablement((Frame) null, false));
		assertFalse(server.isQoSEnablement());
		assertTrue(server.setQoSEnablement((UserTaskManager) null, ctx));
		assertTrue(Server400.isQoSEnablement(system));
		system.setProperty("tcpip.qosEnablement", "y");
		assertTrue(server.isQoSEnablement());
	}

	/**
	 * Product 5761SS1-0012 counts as well as 5722SS1-0012, but 5722SS1-0001 does not. The last
	 * check shows that a server keeps its first answer: the product is back, yet `other` still
	 * answers false.
	 */
	@Test
	public void hostServersAreInstalledWithEitherProductAndTheAnswerIsKept() throws Exception
	{
		assertTrue(server.isHostServerProductInstalled());
		system.setProperty("products", "5761SS1-0012");
		assertTrue(new UIQoSToolKit(system, ctx, (Frame) null).getServer().isHostServerProductInstalled());
		system.setProperty("products", "5722SS1-0001");
		Server other = new UIQoSToolKit(system, ctx, (Frame) null).getServer();
		assertFalse(other.isHostServerProductInstalled());
		system.setProperty("products", "5722SS1-0012");
		assertFalse(other.isHostServerProductInstalled());
	}

	/**
	 * generateVRM(5, 3, 0) is (5 << 16) | (3 << 8) | 0 = 328448. The release is changed after the
	 * toolkit was made and its answers follow, so the toolkit reads the release again on each
	 * call.
	 */
	@Test
	public void releaseAndSystemName() throws IOException
	{
		assertEquals(AS400.generateVRM(5, 3, 0), server.getVRM());
		assertTrue(toolkit.isV5R2OrHigher() && toolkit.isV5R3OrHigher());
		system.setProperty("release", "V5R2M0");
		assertTrue(toolkit.isV5R2OrHigher());
		assertFalse(toolkit.isV5R3OrHigher());
		assertEquals(UIQoSUtility.formatSystemName("SYS"), server.getSystemName());
		// the addresses are those of the system's own name
		for (InetAddress address : new Server400(new AS400("localhost"), toolkit).getAllIpAddresses())
			assertTrue(address.isLoopbackAddress());
	}

	/**
	 * Reads only the first line, so "onetwo" also shows that appending added no line break.
	 */
	private static String read(Reader reader) throws IOException
	{
		try (BufferedReader in = new BufferedReader(reader))
		{
			return in.readLine();
		}
	}

	/**
	 * Closing the writer flushes it, so the text is on disk before the next writer or reader opens
	 * the same file.
	 */
	private static void write(Writer writer, String text) throws IOException
	{
		try (Writer out = writer)
		{
			out.write(text);
		}
	}

	/**
	 * The first writer creates "one", append true adds "two" to give "onetwo", and append false
	 * overwrites with "three". The monitor configuration file was never created, so opening it for
	 * reading throws IOException.
	 */
	@Test
	public void filesOnTheSystemAreWrittenAndRead() throws IOException
	{
		String path = server.getPolicydPath();
		write(server.newFileWriter(path), "one");
		write(server.newFileWriter(path, true), "two");
		assertEquals("onetwo", read(server.newFileReader(path)));
		write(server.newFileWriter(path, false), "three");
		assertEquals("three", read(server.newFileReader(path)));
		assertTrue(server.newFile(server.getQoSPath(), "POLICYD.CONF").exists());
		FileQoS folder = server.newFile(server.getQoSPath() + "/SAVED");
		assertTrue(folder.mkdir() && folder.exists());
		assertTrue(Arrays.asList(server.newFile(server.getQoSPath()).list()).contains("SAVED"));
		assertTrue(folder.delete() && !folder.exists());
		assertThrows(IOException.class, () -> server.newFileReader(server.getMonitorConfPath()));
	}

	/**
	 * After the interfaces and agents are cleared on the system, the very same array and the same
	 * agent come back, so the server keeps its first answers. Only setPublishingAgent(null) clears
	 * the agent.
	 */
	@Test
	public void interfaceListAndPublishingAgentAreKept() throws Exception
	{
		TCPIPInterfaceListWrap[] list = server.getTCPIPInterfaceList();
		assertEquals(2, list.length);
		assertEquals("10.1.1.10", list[0].getInternetAddress());
		assertTrue(!list[0].isLoopback() && list[1].isLoopback());
		assertEquals("*OS400_TC1_QOS", server.getPublishingAgent().getName());
		system.setProperty("interfaces", "");
		system.setProperty("publishingAgents", "");
		assertSame(list, server.getTCPIPInterfaceList());
		assertEquals("*OS400_TC1_QOS", server.getPublishingAgent().getName());
		server.setPublishingAgent(null);
		assertNull(server.getPublishingAgent());
	}

	/**
	 * No folder NONE exists under the root, so every system access throws IOException. The server
	 * turns this into a VRM of 0, false answers and the exceptions checked below, and it prints no
	 * start failure help.
	 */
	@Test
	public void anUnreachableSystemFailsEveryJob() throws Exception
	{
		UIQoSToolKit unreachable = new UIQoSToolKit(new AS400("NONE"), ctx, (Frame) null);
		Server400 none = (Server400) unreachable.getServer();
		assertEquals(0, none.getVRM());
		assertFalse(unreachable.isV5R2OrHigher());
		assertFalse(none.isRunning() || none.isQoSEnablement());
		assertFalse(none.start((Frame) null) || none.stop((UserTaskManager) null, ctx) || none.refresh((Frame) null));
		assertFalse(none.isServerUpdateInProgress());
		assertFalse(takeErr().contains(UIQoSUtility.get("IDS_QOSSTARTFAILUREHELP")));
		assertThrows(PlatformException.class, () -> none.isAutoStart());
		assertThrows(PlatformException.class, () -> none.isHostServerProductInstalled());
		assertThrows(PlatformException.class, () -> none.getTCPIPInterfaceList());
		assertThrows(GldException.class, () -> none.getPublishingAgent());
		assertThrows(IOException.class, () -> none.newFileReader(none.getPolicydPath()));
	}

	/**
	 * A null system gives the local server. Its paths are fixed Windows-style paths built with
	 * File.separator, its refresh fails without leaving an update marked in progress, it has no
	 * interface list, and asking it for the publishing agent throws QoSException.
	 */
	@Test
	public void theLocalServerWorksOnLocalFiles() throws Exception
	{
		UIQoSToolKit local = new UIQoSToolKit(null, ctx, (Frame) null);
		ServerLocal files = (ServerLocal) local.getServer();
		String sep = File.separator;
		assertEquals("c:" + sep + "qos" + sep + "policyd.conf", files.getPolicydPath());
		assertEquals("c:" + sep + "qos" + sep + "monitor.conf", files.getMonitorConfPath());
		assertEquals("C:" + sep + "winnt" + sep + "system32" + sep + "drivers" + sep + "etc", files.getETCDir());
		assertTrue(local.isV5R3OrHigher());
		assertTrue(files.start((Frame) null) && files.isRunning());
		assertTrue(files.stop((Frame) null) && !files.isRunning());
		assertFalse(files.refresh((UserTaskManager) null, ctx) || files.isServerUpdateInProgress());
		files.setAutoStart(true);
		assertTrue(files.isAutoStart());
		assertTrue(files.setQoSEnablement((Frame) null, false) && !files.isQoSEnablement());
		assertNull(files.getTCPIPInterfaceList());
		String path = temp.getRoot().getPath() + sep + "local.conf";
		write(files.newFileWriter(path), "local");
		assertEquals("local", read(files.newFileReader(path)));
		assertTrue(files.newFile(temp.getRoot().getPath(), "local.conf").exists());
		assertThrows(QoSException.class, () -> files.getPublishingAgent());
	}
}
