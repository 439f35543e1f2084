/*
 * Exercises the outbound policy property sheet against a configured system. system() writes a
 * properties file with a release and an interfaces list, builds the toolkit with a task manager,
 * and keeps its Configuration. add() fills configuration lists by editing a temporary list and
 * merging it back. open() builds the sheet and launches it, after which the tests call the sheet's
 * setters as the UI framework would. They then check what verifyChanges and save accept, refuse or
 * copy onto the policy. Refusals arrive as IllegalUserDataException, and refused() compares their
 * messages.
 */
package com.ibm.as400.opnav.qos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.as400.access.AS400;
import com.ibm.as400.opnav.OpNavUserTaskManager;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The outbound policy property sheet, run through the stand-in UI framework:
 * the sheet is opened (invoke() returns at once, as if the user closed it),
 * then edited through the bean's setters as the framework would, verified
 * and saved.
 */
public class PolicySheetTest
{
	/**
	 * Radio button ids are qualified by their panel name. ADDRESS_RANGE is not, matching the
	 * unqualified id the sheet itself reports for the all-interfaces choice.
	 */
	private static final String CLIENTS_ANY = "IDD_POLICY_CLIENTSITE.IDNA_Policy_Clients_AnyAddress_RADIOBUTTON";
	private static final String CLIENTS_SELECTED = "IDD_POLICY_CLIENTSITE.IDNA_Policy_Clients_SelectedRange_RADIOBUTTON";
	private static final String SCHEDULE_ALL = "IDD_POLICY_SCHEDULE.IDNA_Policy_Schedule_AlwaysActive_RADIOBUTTON";
	private static final String SCHEDULE_SELECTED = "IDD_POLICY_SCHEDULE.IDNA_Policy_Schedule_SelectedSchedule_RADIOBUTTON";
	private static final String ADDRESS_RANGE = "IDNA_RADIO_Policy_Interface_AddressRange";

	/**
	 * newFolder("SYS") throws if that folder already exists, so system() can run only once per
	 * test.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/**
	 * Both fields are set by system(), which every test must call first.
	 */
	private UIQoSToolKit m_toolkit;
	private Configuration m_config;

	@BeforeClass
	public static void headless()
	{
		// Set once before any test in this class, so that AWT code reached by the sheet sees
		// headless mode.
		System.setProperty("java.awt.headless", "true");
	}

	/** A toolkit on a stand-in system of the given release with one LAN interface. */
	private void system(String release) throws Exception
	{
		File folder = m_folder.newFolder("SYS");
		Files.write(new File(folder, "system.properties").toPath(), Arrays.asList(
				"release=" + release, "interfaces=10.1.1.10 *ELAN, 127.0.0.1 *LOOPBACK"));
		System.setProperty("as400.systems", m_folder.getRoot().getPath());
		m_toolkit = new UIQoSToolKit(new AS400("SYS"), new ICciContext() {}, new OpNavUserTaskManager(null));
		m_config = m_toolkit.getConfiguration();
	}

	private void add(int listType, QoSObject object)
	{
		// getTemporaryList hands out a working list. Without mergeList the addition would not
		// reach the configuration.
		QoSVector list = m_config.getTemporaryList(listType);
		list.add(object);
		m_config.mergeList(list);
	}

	private Client client(String name, String start, String end)
	{
		InterfaceAddressRange range = new InterfaceAddressRange();
		range.setStartAddress(start);
		range.setEndAddress(end);
		return new Client(name, range, null);
	}

	private PolicyOutbound policy(String name, int scope)
	{
		PolicyOutbound policy = new PolicyOutbound(m_toolkit, scope);
		policy.setName(name);
		return policy;
	}

	/** A sheet opened on the policy: load() has run and the task manager is built. */
	private UIPolicyPropertySheetManager open(PolicyOutbound policy)
	{
		UIPolicyPropertySheetManager sheet = new UIPolicyPropertySheetManager(m_toolkit.getOwnerUTM(), m_toolkit, policy);
		// A launch that returns 2 means the sheet was closed without saving, so the policy itself
		// is still unchanged.
		assertEquals("closed without saving", 2, sheet.launchPropertySheet());
		return sheet;
	}

	private static void refused(String message, Runnable edit)
	{
		// Runnable cannot throw checked exceptions, so IllegalUserDataException must be unchecked,
		// and so must anything verifyChanges throws.
		try
		{
			edit.run();
			fail("accepted, expected: " + message);
		}
		catch (IllegalUserDataException e)
		{
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void opensEditsAndSavesANewDiffServPolicy() throws Exception
	{
		system("V5R3M0");
		add(4, client("Head", "10.9.0.0", "10.9.255.255"));
		add(4, client("Branch", "10.2.0.0", "10.2.255.255"));
		add(5, new Application("Http", 80, 80, null, null));
		Schedule weekdays = new Schedule(m_toolkit);
		weekdays.setName("Weekdays");
		add(6, weekdays);
		add(12, new UniversalResourceIdentifier("Orders", "/orders", null));
		add(2, policy("Other", 3));
		PolicyOutbound policy = new PolicyOutbound(m_toolkit, 3);

		UIPolicyPropertySheetManager sheet = open(policy);
		// The choice lists come from the configuration just filled. There are two clients, one
		// application, one schedule and one token, which is the URI Orders.
		assertEquals(2, sheet.getClientNameList().length);
		assertEquals(1, sheet.getApplicationList().size());
		assertEquals(2, sheet.getSelectedProtocolList().length);
		assertEquals(1, sheet.getScheduleList().size());
		assertEquals(31, sheet.getMaskLengthList().length);
		assertEquals(1, sheet.getSingleIPAddressList().length);
		assertEquals(5, sheet.getSendmsgPriorityList().length);
		assertEquals(1, sheet.getSendmsgTokenList().length);
		assertEquals("IDNA_RADIO_Policy_Interface_All", sheet.getIPAddressRangeSelectionRadioSelection()[0]);

		sheet.setName("Web");
		sheet.setDescription("Web traffic");
		sheet.setState("IDD_POLICY_GENERAL.IDNA_Policy_General_StateDisabled_RADIO");
		sheet.setActiveTimeTypeRadioSelection(new String[] {SCHEDULE_SELECTED});
		// The second checkbox maps to Branch, the second client added, as asserted after saving.
		sheet.setClientCheckboxList(new ItemDescriptor[] {new ItemDescriptor("f1", "false"), new ItemDescriptor("t2", "true")});
		// The client radio button is set on the task manager directly, since no sheet setter is
		// used for it.
		sheet.getUTM().setSelected(CLIENTS_SELECTED, true);
		// Lab joins the sheet's client list unchecked. It does not become a destination, yet save
		// merges it into list 4.
		sheet.addClientToList(client("Lab", "10.3.0.1", "10.3.0.1"));
		sheet.setApplicationName("Http");
		sheet.setPortSelectionRadioSelection(new String[] {"IDD_POLICY_APPLICATIONS.IDNA_Policy_Apps_SelectedPortRange_RADIOBUTTON"});
		// Choosing TCP here becomes protocol value 65536 on the saved policy.
		sheet.setProtocolSelectionRadioSelection(new String[] {UIPolicyPropertySheetManager.PROTOCOLTYPE_SPECIFIC});
		sheet.setSelectedProtocol("TCP");
		sheet.setIPAddressRangeSelectionRadioSelection(new String[] {ADDRESS_RANGE});
		sheet.setIPRangeStart("10.1.1.1");
		sheet.setIPRangeEnd("10.1.1.9");
		sheet.setSendmsgPriorityRadioSelection(new String[] {"IDD_POLICY_SENDMSG_Filter.IDNA_RADIO_POLICY_SENDMSG_Priority_Specific"});
		// "High" is saved as send-message priority 2.
		sheet.setSendmsgPriority("High");
		sheet.setSendmsgTokenRadioSelection(new String[] {"IDD_POLICY_SENDMSG_Filter.IDNA_RADIO_POLICY_SENDMSG_AppToken_Selected"});
		sheet.setSendmsgToken("Orders");
		sheet.verifyChanges();
		assertEquals("edits stay on the clone until saved", "", policy.getName());

		// save writes to System.err. The stream is captured, and the finally block restores it
		// even if save throws.
		PrintStream err = System.err;
		ByteArrayOutputStream messages = new ByteArrayOutputStream();
		System.setErr(new PrintStream(messages, true));
		try
		{
			sheet.save();
		}
		finally
		{
			System.setErr(err);
		}

		assertEquals("Web", policy.getName());
		assertEquals("Web traffic", policy.getDescription());
		assertFalse(policy.isEnabled());
		assertSame(weekdays, policy.getSchedule());
		assertEquals(1, policy.getDestinationClientCount());
		assertEquals("Branch", policy.getDestinationClient(0).getName());
		assertEquals("Http", policy.getSourceApplication().getName());
		assertEquals(65536, policy.getProtocol());
		assertEquals("10.1.1.1", policy.getSourceIPAddress().getStartAddress());
		assertEquals("10.1.1.9", policy.getSourceIPAddress().getEndAddress());
		assertEquals(2, policy.getSendMsgPriority());
		assertEquals("/orders", policy.getSendMsgAppTokenURI().getURI());
		assertTrue("edited client list merged", null != m_config.getTemporaryList(4).get("Lab"));
		// The captured output names the policy Other that was already in list 2.
		assertTrue(messages.toString(), messages.toString().contains("Other"));
	}

	@Test
	public void intServPolicyNamesItsClassOfServiceAfterItself() throws Exception
	{
		system("V5R3M0");
		PolicyOutbound rsvp = new PolicyOutbound(m_toolkit, COS.RSVP);
		UIPolicyPropertySheetManager sheet = open(rsvp);
		sheet.setName("Web");
		// On an RSVP policy, setName also renames the clone's class of service by appending
		// "_IntServ". A BOTH policy gets "_IntServWithMarkings" instead.
		assertEquals("Web_IntServ", sheet.getPolicyClone().getCOS().getName());
		// Choosing any address keeps the client rule of verifyChanges satisfied.
		sheet.getUTM().setSelected(CLIENTS_ANY, true);
		sheet.verifyChanges();
		sheet.save();
		assertEquals("Web", rsvp.getName());
		assertEquals("Web_IntServ", rsvp.getCOS().getName());

		sheet = open(new PolicyOutbound(m_toolkit, COS.BOTH));
		sheet.setName("Web");
		assertEquals("Web_IntServWithMarkings", sheet.getPolicyClone().getCOS().getName());
		((COSIntDiff) sheet.getPolicyClone().getCOS()).guaranteed = true;
		assertTrue("the IntServ pages read the class of service with markings too", sheet.isServiceClassGuaranteed());
	}

	@Test
	public void nameIsEditableOnlyOnANewPolicyAndMustBeUnused() throws Exception
	{
		system("V5R3M0");
		// The new policy's name is checked against policies in all five of these lists.
		final int[] lists = {1, 2, 10, 11, 13};
		for (int i = 0; i < lists.length; i++)
			add(lists[i], policy("P" + lists[i], 3));

		final UIPolicyPropertySheetManager sheet = open(new PolicyOutbound(m_toolkit, 3));
		for (int i = 0; i < lists.length; i++)
		{
			final String name = "P" + lists[i];
			refused("A policy named " + name + " already exists. Specify another name.", () -> sheet.setName(name));
		}
		// A blank in the name is refused with the length-and-blank rule message.
		refused("A name is required: at most 32 characters, with no blanks.", () -> sheet.setName("two words"));

		UIPolicyPropertySheetManager existing = open(policy("Old", 3));
		existing.setName("New");
		// On a policy that already has a name, setName is ignored and the clone keeps Old.
		assertEquals("Old", existing.getPolicyClone().getName());
	}

	@Test
	public void verifyChangesRefusesWhatItsRulesRefuse() throws Exception
	{
		// At V5R1M0 only one client may be checked.
		system("V5R1M0");
		add(4, client("A", "10.1.0.0", "10.1.0.255"));
		add(4, client("B", "10.2.0.0", "10.2.0.255"));
		final UIPolicyPropertySheetManager sheet = open(new PolicyOutbound(m_toolkit, 3));

		// Each broken setting is repaired before the next one is set up, so each refusal can only
		// come from the setting just changed.
		sheet.getUTM().setSelected(CLIENTS_SELECTED, true);
		sheet.setClientCheckboxList(new ItemDescriptor[] {new ItemDescriptor("t1", "true"), new ItemDescriptor("t2", "true")});
		refused("Only one client may be selected on this release.", sheet::verifyChanges);
		sheet.setClientCheckboxList(new ItemDescriptor[] {new ItemDescriptor("f1", "false"), new ItemDescriptor("f2", "false")});
		refused("Select at least one client.", sheet::verifyChanges);
		sheet.setClientCheckboxList(new ItemDescriptor[] {new ItemDescriptor("f1", "false"), new ItemDescriptor("t2", "true")});

		sheet.setActiveTimeTypeRadioSelection(new String[] {SCHEDULE_SELECTED});
		// The selected-schedule choice is refused because no schedule was added to this
		// configuration.
		refused("Select a schedule.", sheet::verifyChanges);
		sheet.setActiveTimeTypeRadioSelection(new String[] {SCHEDULE_ALL});

		sheet.setIPAddressRangeSelectionRadioSelection(new String[] {ADDRESS_RANGE});
		sheet.setIPRangeStart("10.1.1.5");
		sheet.setIPRangeEnd("10.1.1.5");
		refused("The ending address must differ from the starting address.", sheet::verifyChanges);
		sheet.setIPRangeEnd("10.1.1.4");
		// The expected text comes from the resource key, so the message is not repeated here.
		refused(QoSUtility.getString("IDS_INVALID_ADDRESS_ORDER", null), sheet::verifyChanges);
		sheet.setIPRangeEnd("10.1.1.6");
		sheet.verifyChanges();
	}

	@Test
	public void settersRefuseWhatIsNotThereAndComputeAddresses() throws Exception
	{
		system("V5R3M0");
		// A token with an empty URI is refused just like a name that does not exist.
		add(12, new UniversalResourceIdentifier("Empty", "", null));
		final UIPolicyPropertySheetManager sheet = open(new PolicyOutbound(m_toolkit, 3));
		InterfaceAddressRange source = sheet.getPolicyClone().getSourceIPAddress();

		// An unknown application name is accepted at first. The refusal comes only when the
		// port-range choice needs an application.
		sheet.setApplicationName("Nothing");
		refused("Select an application.", () -> sheet.setPortSelectionRadioSelection(
				new String[] {"IDD_POLICY_APPLICATIONS.IDNA_Policy_Apps_SelectedPortRange_RADIOBUTTON"}));
		refused("Select an application token.", () -> sheet.setSendmsgToken("Nothing"));
		refused("Select an application token.", () -> sheet.setSendmsgToken("Empty"));
		// Address setters validate at once; an address with three octets and one with an octet of
		// 256 are both refused.
		refused("The interface is not a valid IP address.", () -> sheet.setIPRangeStart("10.1.1"));
		refused("The interface is not a valid IP address.", () -> sheet.setIPRangeEnd("10.1.1.256"));

		sheet.setIPAddressForMask("10.1.2.3");
		assertEquals("10.1.2.0-10.1.2.255", source.getStartAddress() + "-" + source.getEndAddress());
		sheet.setMaskLength("16");
		assertEquals("10.1.0.0-10.1.255.255", source.getStartAddress() + "-" + source.getEndAddress());
		// Choosing the offered interface sets both the start and the end to 10.1.1.10.
		sheet.setSingleIPAddress(sheet.getSingleIPAddressList()[0].getTitle());
		assertEquals("10.1.1.10-10.1.1.10", source.getStartAddress() + "-" + source.getEndAddress());
		sheet.setIPAddressRangeSelectionRadioSelection(new String[] {"IDNA_RADIO_Policy_Interface_All"});
		assertTrue(source.isAddressRangeAllAddresses());
	}

	@Test
	public void overlappingPoliciesShareClientsPortsProtocolAndSourceAddresses() throws Exception
	{
		system("V5R3M0");
		PolicyOutbound saved = policy("Saved", 3);
		saved.addDestinationClient(client("Net", "10.1.1.0", "10.1.1.255"));
		saved.setSourceApplication(new Application("Http", 80, 80, null, null));
		saved.setProtocol(65536);
		saved.getSourceIPAddress().setAddressRange("10.5.0.0", 16);

		PolicyOutbound all = policy("All", 3);
		PolicyOutbound near = policy("Near", COS.RSVP);
		near.addDestinationClient(client("Edge", "10.1.1.128", "10.1.2.0"));
		near.setSourceApplication(new Application("Low", 1, 100, null, null));
		PolicyOutbound otherClients = policy("OtherClients", 3);
		otherClients.addDestinationClient(client("Far", "10.2.0.0", "10.2.255.255"));
		PolicyOutbound otherPorts = policy("OtherPorts", 3);
		otherPorts.setSourceApplication(new Application("Https", 443, 443, null, null));
		PolicyOutbound udp = policy("Udp", 3);
		udp.setProtocol(65537);
		PolicyOutbound otherSource = policy("OtherSource", 3);
		otherSource.getSourceIPAddress().setAddressRange("192.168.1.1", 24);
		for (PolicyOutbound p : new PolicyOutbound[] {saved, all, otherClients, otherPorts, udp, otherSource})
			add(2, p);
		add(1, near);

		UIPolicyOverlapDialogPanelManager dialog = new UIPolicyOverlapDialogPanelManager(null, m_toolkit, saved, null);
		assertEquals(Arrays.asList(near, all), dialog.getOverlappingPolicies(saved));
	}
}
