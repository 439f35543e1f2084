/*
 * Checks how a policy configuration file is read into classes of service, along with the parse
 * errors and warnings it produces. Each test builds a system folder under a temporary root,
 * containing a properties file that names the release and a POLICYD.CONF holding the given lines.
 * It then constructs the toolkit and compares its Configuration's parse messages and temporary
 * lists with what is expected. One test drives FileParser directly on a string to pin down tokens,
 * braces and push-back. Others call validators and file-entry getters on the parsed objects, and
 * check how a list edited apart from the configuration is merged back.
 */
package com.ibm.as400.opnav.qos;

import static org.junit.Assert.*;

import com.ibm.as400.access.AS400;
import com.ibm.ccp.ICciContext;

import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The policy file is read into classes of service through the
 * toolkit, with its parse errors and warnings.
 */
public class PolicyFileTest
{
	/**
	 * JUnit gives every test a fresh folder and deletes it afterwards. The counter below also
	 * starts again at zero in each new test instance, so S1, S2 and so on never meet files from an
	 * earlier test.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * An anonymous class with no body compiles only because the interface leaves no abstract
	 * method to implement.
	 */
	private final ICciContext ctx = new ICciContext() {};
	/**
	 * Numbers the systems created within one test, so that two toolkits in the same test get
	 * separate folders.
	 */
	private int systems = 0;
	private static final String RELEASE_KEY = "release";

	@Before
	public void setUp()
	{
		// Runs after the rule has created the folder, so getRoot is valid here. toolkit() then
		// creates each system's subfolder beneath this path.
		System.setProperty("as400.systems", temp.getRoot().getPath());
	}

	/** A toolkit on a new stand-in system of the release whose policy file holds the lines given. */
	private UIQoSToolKit toolkit(String release, String... policy) throws IOException
	{
		// Pre-increment makes the first system S1.
		String name = "S" + (++systems);
		// mkdirs creates every missing parent folder; its boolean result is ignored.
		File etc = new File(temp.getRoot(), name + "/QIBM/UserData/OS400/QOS/ETC");
		etc.mkdirs();
		// For example, release V5R3M0 writes the single line "release=V5R3M0".
		write(new File(temp.getRoot(), name + "/system.properties"), RELEASE_KEY + "=" + release + "\n");
		// The trailing newline makes the last policy line end like the others. With no lines
		// given, the file holds only a newline, as in the V5R2M0 validation test.
		write(new File(etc, "POLICYD.CONF"), String.join("\n", policy) + "\n");
		// The cast gives null a type, which picks the constructor taking a Frame over the one
		// taking a task manager.
		return new UIQoSToolKit(new AS400(name), ctx, (Frame) null);
	}

	private static void write(File file, String text) throws IOException
	{
		// try-with-resources closes the writer, so the text is flushed before the toolkit reads
		// the file.
		try (Writer w = new FileWriter(file))
		{
			w.write(text);
		}
	}

	/**
	 * Every parsing test runs at release V5R3M0. The supported-keyword messages below depend on
	 * that release.
	 */
	private Configuration load(String... policy) throws IOException
	{
		return toolkit("V5R3M0", policy).getConfiguration();
	}

	/**
	 * Each error's toString is followed by a newline, so expected strings end every message with
	 * one. The result is "" when there are no errors.
	 */
	private static String messages(Configuration c)
	{
		StringBuilder b = new StringBuilder();
		for (Object e : c.getParseErrors())
			b.append(e).append('\n');
		return b.toString();
	}

	/**
	 * A missing name yields null. An object of another class in that list fails the cast.
	 */
	private static COS cos(Configuration c, int type, String name)
	{
		return (COS) c.getTemporaryList(type).get(name);
	}

	@Test
	public void toolkitLoadsEveryClassOfServiceIntoTheListOfItsType() throws Exception
	{
		Configuration c = load(
			"# Order entry,",                        // 1
			"# shaped",                              // 2
			"ServiceCategories Gold {",              // 3
			"  PolicyScope DataTraffic",             // 4
			"  DiffServExcessTrafficTreatment Shape",// 5
			"}",                                     // 6
			"ServiceCategories Video",               // 7
			"{ PolicyScope RSVP",                    // 8
			"  FlowServiceType Guaranteed }",        // 9
			"",                                      // 10
			"# a rule, skipped",                     // 11
			"ServicePolicyRules Rule { PolicyScope DataTraffic ServiceReference Gold }",
			"PolicyAction Voice {",                  // 13
			"  PolicyScope Both",                    // 14
			"  FlowServiceType ControlledLoad",      // 15
			"  OutgoingTOS 101000",                  // 16
			"}",                                     // 17
			"PolicyAction Web {",                    // 18
			"  InboundScope URI",                    // 19
			"  MaxFlows 5",                          // 20
			"}");

		// The MaxFlows entry inside Web is the only complaint. The comments, the blank line, the
		// brace on its own line, the closing brace after a value, and the whole ServicePolicyRules
		// statement all pass silently.
		assertEquals("line 20: The MaxFlows keyword is not expected in this statement.\n", messages(c));

		COSInboundOutbound gold = (COSInboundOutbound) cos(c, 14, "Gold");
		// The two comment lines directly above Gold become its description, with the "# " removed
		// and the lines joined by one space.
		assertEquals("Order entry, shaped", gold.getDescription());
		assertEquals(COS.DATA_TRAFFIC, gold.outboundScope);
		// Only PolicyScope was given, so just the outbound scope is set.
		assertEquals(COS.UNDEFINED_POLICY_TYPE, gold.inboundScope);
		COSInboundOutbound web = (COSInboundOutbound) cos(c, 14, "Web");
		// The unexpected MaxFlows keyword does not drop Web. It still lands in the same list as
		// Gold.
		assertEquals(COS.URI_POLICY_TYPE, web.inboundScope);
		assertEquals(2, c.getTemporaryList(14).size());

		// The RSVP-scoped Video becomes a COSIntServ. The Both-scoped Voice becomes a COSIntDiff,
		// and its ControlledLoad service type does not count as guaranteed.
		assertTrue(((COSIntServ) cos(c, 3, "Video")).isServiceClassGuaranteed());
		assertFalse(((COSIntDiff) cos(c, 3, "Voice")).isServiceClassGuaranteed());
		assertEquals("", cos(c, 3, "Video").getDescription());
		// Two entries, because the rule statement creates no class of service.
		assertEquals(2, c.getTemporaryList(3).size());
	}

	@Test
	public void tokensBracesAndPushBackFollowTheParserContract() throws Exception
	{
		// A brace splits tokens without whitespace, and "# note" is dropped up to the end of its
		// line.
		FileParser p = new FileParser(new StringReader("a{b # note\n  c}\n"), null);
		assertEquals("a", p.getNextToken().token);
		assertEquals("{", p.getNextToken().token);
		Token b = p.getNextToken();
		Token c = p.getNextToken();
		assertEquals(2, c.lineNum);
		// Columns count from 1, so c after two spaces sits at column 3.
		assertEquals(3, c.column);
		try
		{
			// Reading the closing brace throws with field -3, yet leaves it as the current token
			// so that it can be pushed back.
			p.getNextToken();
			fail("a close brace ends the statement");
		}
		catch (QoSException e)
		{
			assertEquals(-3, e.getInvalidField());
			assertEquals("}", p.currentToken().token);
		}
		// pushed back last in, first out, as COS.parseAndCreateCosType does
		p.putLastToken(p.currentToken());
		p.putLastToken(c);
		p.putLastToken(b);
		assertSame(b, p.getNextToken());
		// The next available token, c, came from a later line than b.
		assertFalse(p.isNextTokenOnSameLine());
		assertSame(c, p.getNextToken());
		try
		{
			p.getNextToken();
			fail("a pushed-back close brace ends the statement too");
		}
		catch (QoSException e)
		{
			assertEquals(-3, e.getInvalidField());
		}
		p.putLastToken(p.currentToken());
		// parseCloseBrace consumes the pushed-back brace. The input is then exhausted and nothing
		// has been recorded as an error.
		p.parseCloseBrace();
		assertNull(p.getNextToken());
		assertTrue(p.getErrors().isEmpty());

		p = new FileParser(new StringReader("x y\n}"), null);
		p.getNextToken();
		assertFalse(p.parseOpenBrace());
		p.parseCloseBrace();
		assertEquals("[line 1: An opening brace ({) was expected., line 1: A closing brace (}) was expected.]",
			p.getErrors().toString());
	}

	@Test
	public void keywordErrorsAndWarningsComeBackWithTheirLines() throws Exception
	{
		Configuration c = load(
			"ServiceCategories A",        // 1
			"{",                          // 2
			"  PolicyScope",              // 3
			"     RSVP",                  // 4
			"  MaxRate",                  // 5
			"  MaxFlows 5",               // 6
			"  FlowServiceType",          // 7
			"     Guaranteed",            // 8
			"  Bogus 1 2",                // 9
			"  Priority 3",               // 10
			"  MaxDelay 10",              // 11
			"}");

		// A value on the line after its keyword only warns. MaxRate followed by a keyword is
		// missing its value, and MaxFlows is not reported at all. At this release Priority is an
		// error while MaxDelay is only a warning.
		assertEquals(
			"line 4: warning: The parameter keyword and its associated value must be on the same line.\n"
			+ "line 5: Missing a parameter value.\n"
			+ "line 8: warning: The parameter keyword and its associated value must be on the same line.\n"
			+ "line 9: The Bogus keyword is not expected in this statement.\n"
			+ "line 10: On this platform, the Priority keyword is not supported in this statement with the specified parameters. It will be deleted if you continue.\n"
			+ "line 11: warning: On this platform, the MaxDelay keyword is not supported in this statement with the specified parameters. It will be deleted if you continue.\n",
			messages(c));
		// the value read on the next line still counts
		assertTrue(((COSIntServ) cos(c, 3, "A")).isServiceClassGuaranteed());
	}

	@Test
	public void aStatementWithoutPolicyScopeIsReportedAndSkipped() throws Exception
	{
		// Statement A, which has no PolicyScope, is reported at its closing brace and dropped.
		// Parsing then continues with B.
		Configuration c = load(
			"ServiceCategories A {",
			"  MaxRate 5",
			"}",
			"ServiceCategories B { PolicyScope RSVP }");

		assertEquals("line 3: The last object parsed was incompletely specified.\n", messages(c));
		assertNull(c.getTemporaryList(3).get("A"));
		assertNotNull(c.getTemporaryList(3).get("B"));
	}

	@Test
	public void scheduleValuesAreCheckedAndWrittenBack() throws Exception
	{
		// Template for the warning given to each schedule keyword inside ServiceCategories; {0} is
		// replaced per keyword.
		String unsupported = ": warning: On this platform, the {0} keyword is not supported within a ServiceCategories statement. It is supported only within a ServicePolicyRules statement.\n";
		Configuration c = load(
			"ServiceCategories S {",                         // 1
			"  PolicyScope DataTraffic",                     // 2
			"  DayOfWeekMask 0111110",                       // 3
			"  TimeOfDayRange 08:00-12:00,13:00 - 17:30",    // 4
			"}",                                             // 5
			"ServiceCategories T {",                         // 6
			"  PolicyScope RSVP",                            // 7
			"  DaysOfWeekMask 01110",                        // 8
			"  TimeOfDayRange 08:00-25:00,09:00-10:00",      // 9
			"  TimeOfDayRange 0800",                         // 10
			"  TimeOfDayRange 17:00-08:00",                  // 11
			"}");

		// A five-digit mask and an hour of 25 are errors that discard the value. A missing dash
		// only warns. The backwards range 17:00-08:00 is reported, yet kept.
		assertEquals(
			"line 3" + unsupported.replace("{0}", "DayOfWeekMask")
			+ "line 4" + unsupported.replace("{0}", "TimeOfDayRange")
			+ "line 8" + unsupported.replace("{0}", "DaysOfWeekMask")
			+ "line 8: The value of the DaysOfWeekMask keyword must consist of seven contiguous 1's and 0's.\n"
			+ "line 9" + unsupported.replace("{0}", "TimeOfDayRange")
			+ "line 9: The value of the TimeOfDayRanges parameter must be one or more valid time ranges, with the format of hh:mm-hh:mm, separated by a comma.\n"
			+ "line 10" + unsupported.replace("{0}", "TimeOfDayRange")
			+ "line 10: warning: A separator (-) was expected between the beginning and ending times of the time range.\n"
			+ "line 11" + unsupported.replace("{0}", "TimeOfDayRange")
			+ "line 11: " + QoSUtility.getString("IDS_INVALID_SCHEDULE_TIME_RANGE", null) + "\n",
			messages(c));

		COS s = cos(c, 14, "S");
		assertEquals(" DayOfWeekMask 0111110\n", s.getFileDaysOfWeekMask());
		// Written back with the spaces around the second dash removed.
		assertEquals(" TimeOfDayRange 08:00-12:00,13:00-17:30\n", s.getFileTimeOfDayRange());
		s.validateSchedule();
		assertFalse(s.getSchedule().isAllTimesOfWeek());

		COS t = cos(c, 3, "T");
		// T's bad mask left the default of all seven days. At V5R3M0 it is written as
		// DayOfWeekMask, while the V5R2M0 test below expects DaysOfWeekMask.
		assertEquals(" DayOfWeekMask 1111111\n", t.getFileDaysOfWeekMask());
		try
		{
			t.validateSchedule();
			fail("the range 17:00-08:00 was kept and ends before it starts");
		}
		catch (QoSException e)
		{
			// The kept backwards range fails validation with field 8 and clears scheduleIsValid.
			assertEquals(8, e.getInvalidField());
			assertFalse(t.scheduleIsValid);
		}
		t.getSchedule().setAllTimesOfWeek();
		// setAllTimesOfWeek replaces the ranges with the single range 00:00-24:00.
		assertEquals(" TimeOfDayRange 00:00-24:00\n", t.getFileTimeOfDayRange());
		t.getSchedule().setDays("0000000");
		try
		{
			t.validateSchedule();
			fail("a schedule without a day");
		}
		catch (QoSException e)
		{
			// A mask with no day set fails with field 4.
			assertEquals(4, e.getInvalidField());
		}
	}

	@Test
	public void classOfServiceValidationAndFileEntries() throws Exception
	{
		COS cos = new COSIntServ(toolkit("V5R2M0"));
		assertEquals(" DaysOfWeekMask 1111111\n", cos.getFileDaysOfWeekMask());

		// 255 is accepted; -1 and 256 on either side are both refused with the PRIORITY field.
		cos.setPriority(255);
		cos.validatePriority();
		assertEquals(" Priority 255\n", cos.getFilePriority());
		for (long bad : new long[] {-1, 256})
		{
			cos.setPriority(bad);
			try
			{
				cos.validatePriority();
				fail("priority " + bad);
			}
			catch (QoSException e)
			{
				assertEquals(COS.PRIORITY, e.getInvalidField());
			}
		}

		// An empty string, three octets, an octet of 256 and a non-digit are each refused.
		for (String bad : new String[] {"", "10.1.2", "10.1.2.256", "10.1.x.3"})
		{
			cos.setInterface(bad);
			try
			{
				cos.validateInterface();
				fail("interface " + bad);
			}
			catch (QoSException e)
			{
				assertEquals(COS.INTERFACE, e.getInvalidField());
			}
		}
		cos.setInterface("10.1.2.3");
		cos.validateInterface();
		assertEquals(" Interface 10.1.2.3\n", cos.getFileInterface());

		// only the name and description categories are checked
		cos.setName("two words");
		// Flags 4, 8 and 16 pass despite the blank in the name, so none of them checks the name.
		// Flag 1 does, and its failure also clears isValid.
		cos.validate(4 | 8 | 16);
		try
		{
			cos.validate(1);
			fail("a name with a space");
		}
		catch (QoSException e)
		{
			assertEquals(QoSObject.NAME, e.getInvalidField());
			assertFalse(cos.isValid());
		}
	}

	@Test
	public void namesDifferingOnlyInCaseAreRefusedAndListsMergeBack() throws Exception
	{
		Configuration c = load(
			"ServiceCategories Gold { PolicyScope DataTraffic }",
			"ServiceCategories GOLD { PolicyScope DataTraffic }");
		// The case-insensitive clash refuses GOLD at the line it is declared.
		assertEquals("line 2: A class of service of this name is already defined.\n", messages(c));

		COSDiffServList list = (COSDiffServList) c.getTemporaryList(14);
		assertEquals(14, list.getType());
		COS gold = (COS) list.get("Gold");
		// The copy keeps the class of Gold, which is COSInboundOutbound.
		COS copy = gold.createInstance();
		assertSame(COSInboundOutbound.class, copy.getClass());
		copy.setName("gOLD");
		// list.validate also compares names without regard to case.
		assertFalse(list.validate(copy));
		copy.setName("Silver");
		assertTrue(list.validate(copy));
		list.addElement(copy);

		// The configuration still holds one entry, because getTemporaryList returned a separate
		// list. mergeList is what writes Silver back.
		assertEquals(1, c.getTemporaryList(14).size());
		c.mergeList(list);
		assertSame(copy, c.getTemporaryList(14).get("Silver"));
	}
}
