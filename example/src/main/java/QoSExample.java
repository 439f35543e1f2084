/*
 * Runs one console action against a QoS server from the command line. The first argument names a
 * system, or -local for none; the second names the action. main builds a context, a toolkit on
 * that system and the toolkit's Server, then dispatches on the action string. Each action is one
 * call, or a short sequence, against the server, its configuration, a monitor or a property sheet,
 * and the result is printed to standard output. autostart, enable and monitor read args[2], so
 * they need a third argument.
 */
import com.ibm.as400.access.AS400;
import com.ibm.as400.opnav.qos.Configuration;
import com.ibm.as400.opnav.qos.PolicyOutbound;
import com.ibm.as400.opnav.qos.QoSMonitor;
import com.ibm.as400.opnav.qos.QoSObject;
import com.ibm.as400.opnav.qos.SavedMonitorDataAccess;
import com.ibm.as400.opnav.qos.Server;
import com.ibm.as400.opnav.qos.ServerRefreshThread;
import com.ibm.as400.opnav.qos.UIPolicyPropertySheetManager;
import com.ibm.as400.opnav.qos.UIQoSToolKit;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.util.Iterator;
import java.util.List;

/**
 * Plays the console: builds the context, the system and the tool kit the console
 * hands the plug-in, and runs one action of the console's menu.
 *
 * Usage: QoSExample SYSTEM|-local ACTION [ARGUMENTS]
 */
public class QoSExample
{
	public static void main(String[] args) throws Exception
	{
		// Every action needs both a system and an action, so with fewer than two arguments only
		// the usage is printed.
		if (args.length < 2)
		{
			System.out.println("Usage: QoSExample SYSTEM|-local status|start|stop|refresh|autostart on|off|enable on|off|config|monitor FORMAT [policy]|collections|sheet");
			return;
		}
		// An anonymous ICciContext with an empty body serves as the console context the toolkit
		// needs.
		ICciContext context = new ICciContext() {};
		// With -local a null system goes to the toolkit; any other first argument is taken as a
		// system name for a new AS400 object.
		AS400 system = args[0].equals("-local") ? null : new AS400(args[0]);
		UIQoSToolKit toolkit = new UIQoSToolKit(system, context, (Frame) null);
		Server server = toolkit.getServer();
		String action = args[1];

		if (action.equals("status"))
		{
			System.out.println("System:            " + server.getSystemName());
			System.out.println("Running:           " + server.isRunning());
			System.out.println("Autostart:         " + server.isAutoStart());
			System.out.println("QoS enabled:       " + server.isQoSEnablement());
			// The VRM is printed in hexadecimal. V5R3 is tested before V5R2, so a V5R3 or later
			// system is never labelled V5R2, and older ones get no label at all.
			System.out.println("Release (VRM):     " + Integer.toHexString(server.getVRM()) + (toolkit.isV5R3OrHigher() ? " (V5R3 or higher)" : toolkit.isV5R2OrHigher() ? " (V5R2)" : ""));
			System.out.println("Host servers:      " + server.isHostServerProductInstalled());
		}
		else if (action.equals("start"))
			System.out.println("Started: " + server.start((Frame) null));
		else if (action.equals("stop"))
			System.out.println("Stopped: " + server.stop((Frame) null));
		else if (action.equals("refresh"))
		{
			// The refresh runs on its own thread, started without a task manager. main then joins
			// each other thread of its group that Thread.enumerate finds, so the running state
			// below is read after the refresh thread has ended.
			new ServerRefreshThread(toolkit).start((UserTaskManager) null);
			Thread[] threads = new Thread[Thread.activeCount()];
			// Thread.enumerate returns how many threads it copied, which can be fewer than the
			// array's length. The loop therefore starts from that count and never reads an
			// unfilled null slot.
			for (int i = Thread.enumerate(threads) - 1; i >= 0; i--)
				if (threads[i] != Thread.currentThread())
					threads[i].join();
			System.out.println("Refreshed; running: " + server.isRunning());
		}
		else if (action.equals("autostart"))
		{
			// Any third argument other than exactly on, including On, turns autostart off.
			server.setAutoStart(args[2].equals("on"));
			System.out.println("Autostart: " + server.isAutoStart());
		}
		else if (action.equals("enable"))
			System.out.println("Changed: " + server.setQoSEnablement((Frame) null, args[2].equals("on")) + "; QoS enabled: " + server.isQoSEnablement());
		else if (action.equals("config"))
		{
			Configuration configuration = toolkit.getConfiguration();
			// Codes 3 and 14 are the lists newList builds as COSDiffServList and
			// COSInboundOutboundList, so every class of service is printed. Temporary lists are
			// used and never merged back.
			for (int type : new int[] {3, 14})
				for (Iterator i = configuration.getTemporaryList(type).iterator(); i.hasNext();)
				{
					QoSObject cos = (QoSObject) i.next();
					// The simple class name shows which model each entry has, since COSDiffServ,
					// COSIntServ and COSIntDiff all share type 3.
					System.out.println("Class of service " + cos.getName() + " (" + cos.getClass().getSimpleName() + ") " + cos.getDescription());
				}
			// The policy file's parse errors and warnings are printed after the classes of
			// service, in the order they were found.
			for (Iterator i = configuration.getParseErrors().iterator(); i.hasNext();)
				System.out.println(i.next());
		}
		else if (action.equals("monitor"))
		{
			// Without a fourth argument the policy filter is *ALL.
			List entries = new QoSMonitor(server, toolkit).getEntries(args[2], args.length > 3 ? args[3] : "*ALL");
			for (Iterator i = entries.iterator(); i.hasNext();)
				System.out.println(i.next());
		}
		else if (action.equals("collections"))
		{
			// main reads the collections from the array's single slot after listDataCollections
			// returns.
			List[] collections = new List[1];
			server.listDataCollections(new SavedMonitorDataAccess(server), (Frame) null, collections);
			for (Iterator i = collections[0].iterator(); i.hasNext();)
				System.out.println(i.next());
		}
		else if (action.equals("sheet"))
		{
			PolicyOutbound policy = new PolicyOutbound(toolkit, 3);	// scope 3: a DiffServ policy
			// A result of 0 is reported as saved and 2 as cancelled; any other value is reported
			// as not shown.
			int result = new UIPolicyPropertySheetManager((UserTaskManager) null, toolkit, policy).launchPropertySheet();
			System.out.println("Property sheet closed: " + (result == 0 ? "saved" : result == 2 ? "cancelled" : "not shown"));
		}
		else
			System.out.println("Unknown action: " + action);
	}
}
