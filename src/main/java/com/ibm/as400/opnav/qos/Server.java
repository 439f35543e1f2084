/*
 * Declares what the plug-in needs from a QoS server, whether it runs on a remote system or works
 * over local files. The server reports its system, release level and TCP/IP interfaces. It can be
 * started, stopped or refreshed, and it can have autostart and QoS enablement switched. It also
 * lists saved data collections. File work goes through the server's own paths, separator, file
 * objects, readers and writers. The isPolicydCategory methods answer, one keyword at a time,
 * whether the server accepts that keyword in a class of service statement.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.util.api.PlatformException;
import com.ibm.as400.util.api.TCPIPInterfaceListWrap;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * A QoS server: on a remote system (Server400) or in local files (ServerLocal).
 * Declares what the plug-in calls through a Server reference.
 *
 *****************************************************************************/
public interface Server
{
	AS400 getSystem();
	String getSystemName();
	/**
	 * The tool kit compares this value with AS400.generateVRM results to decide the release
	 * checks.
	 */
	int getVRM();
	TCPIPInterfaceListWrap[] getTCPIPInterfaceList() throws PlatformException;

	boolean isHostServerProductInstalled() throws PlatformException;
	boolean isRunning();
	boolean start(Frame parentFrame);
	boolean stop(Frame parentFrame);
	boolean refresh(Frame parentFrame);
	/**
	 * UIQoSToolKit.updateServer uses this overload, passing a task manager and the console context
	 * instead of a frame.
	 */
	boolean refresh(UserTaskManager utm, ICciContext context);

	boolean isAutoStart() throws PlatformException;
	void setAutoStart(boolean autoStart) throws PlatformException;
	boolean isQoSEnablement();
	boolean setQoSEnablement(Frame parent, boolean enable);
	/**
	 * The boolean reports success, and the list comes back in the first element of returnData,
	 * where MonitorTest reads it as lists[0].
	 */
	boolean listDataCollections(SavedMonitorDataAccess savedMonitorDataAccess, Frame parentFrame, List[] returnData) throws QoSException;

	String getQoSPath();
	String getPolicydPath();
	String getMonitorConfPath();
	String getFileSeparator();
	FileQoS newFile(String path);
	FileQoS newFile(String directoryName, String fileName);
	Reader newFileReader(String fileName) throws IOException;
	Writer newFileWriter(String fileName) throws IOException;

	/**
	 * Which keywords of a class of service statement the server accepts.
	 */
	boolean isPolicydCategoryMaxConnectionsParm();
	boolean isPolicydCategoryDiffServInProfileRateParm();
	boolean isPolicydCategoryDiffServInProfilePeakRateParm();
	boolean isPolicydCategoryDiffServInProfileTokenBucketParm();
	boolean isPolicydCategoryDiffServInProfileMaxPacketSizeParm();
	boolean isPolicydCategoryDiffServExcessTrafficTreatmentParm();
	boolean isPolicydCategoryDiffServOutProfileTransmittedTOSByteParm();
	boolean isPolicydCategoryMaxFlowsParm();
	boolean isPolicydCategoryMinRateParm();
	boolean isPolicydCategoryMaxRateParm();
	boolean isPolicydCategoryMaxTokenBucketParm();
	boolean isPolicydCategoryMaxDelayParm();
	boolean isPolicydCategoryMinDelayParm();
	boolean isPolicydCategoryMaxRatePerFlowParm();
	boolean isPolicydCategoryMaxTokenBucketPerFlowParm();
	boolean isPolicydCategorySignalClientParm();
	boolean isPolicydCategoryFlowServiceTypeParm();
	boolean isPolicydCategoryOutgoingTOSParm();
}
