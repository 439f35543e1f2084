/*
 * Implements the Server interface against the local machine without contacting a remote system,
 * mostly by returning fixed answers. Most Frame-based lifecycle and data-collection overloads
 * report success, and every UserTaskManager-based overload returns false. Construction builds the
 * QoS configuration paths under c: using FileLocal's separator, and file access goes through
 * FileLocal, FileReaderLocal and FileWriterLocal. A few calls keep real state: start and stop
 * toggle the running flag, and setAutoStart and the two-argument setQoSEnablement store flags that
 * their getters return. getETCDir reads the environment from a cmd /c set child process, keeps the
 * parsed variables in envProps and caches the result in etcPath.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.opnav.ldaputil.GldException;
import com.ibm.as400.opnav.ldaputil.GldPublishingAgent;
import com.ibm.as400.util.api.PlatformException;
import com.ibm.as400.util.api.TCPIPInterfaceListWrap;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Properties;

  /**
  *The ServerLocal class implements Server to provide for processing against
  *local files.
  **/


public class ServerLocal implements Server 
{
  /**
   * Only start(Frame) and stop(Frame) change this flag, which isRunning returns; the
   * UserTaskManager overloads of start and stop leave it alone.
   */
  private boolean m_bRunning = false;
  /**
   * The one-argument constructor sets this to an empty string, and the two-argument constructor
   * then replaces it with the caller's name, which may be null.
   */
  private String m_strSystemName = null;
  private String m_strName = "";
  private String m_strDescription = "";
  private String type = "";
  private String hostName = "";
  private int debugLevel = 0;
  private boolean autoStart = false;
  private String version = "";
  /**
   * Stays null until storeEnv runs and fills it; getEnv reads from it, so lookups need storeEnv to
   * have run first.
   */
  private Properties envProps = null;
  /**
   * Starts as enabled; only the two-argument Frame overload of setQoSEnablement changes it.
   */
  private boolean m_bQoSEnabled = true;

  String qosPath;
  String policydPath;
  String monitorConfPath;
  String rsvpdPath;
  /**
   * Caches the etc directory on the NT-based branch of getETCDir. There it is recomputed only
   * while it is null or empty; the other branch rewrites it on every call.
   */
  String etcPath;
  String dbPath;
  String exePath;
  String cfg81FilePath;
  String cfg81File;
  String cfgPre81FilePath;
  String cacheFilePath;
  String cacheFile;
  String defaultCachePath;
  String defaultCacheFile;
  String ixfrPath;
  String namedXferPath;
  String keyFilePath;
  String hostKeyPath;
  String refreshFilePath;
  String logFilePath;
  String pidFilePath;
  String statsFilePath;
  String memStatsFilePath;
  String dumpFilePath;
  /**
   * Consulted by the source-address, destination-port, URI and signal-client applicability checks,
   * which follow its isV5R2OrHigher answer instead of a fixed value.
   */
  UIQoSToolKit toolkit;



  public ServerLocal(UIQoSToolKit toolkit) {
      this.toolkit = toolkit;
      // Paths are built during construction, so every getter below has its value as soon as the
      // object exists. Path fields that getFilePathInfo does not assign stay null.
      getFilePathInfo();
      m_strSystemName = "";
  }
  public ServerLocal(String sysName, UIQoSToolKit toolkit) {
      // Runs the one-argument constructor first, so paths are built and the system name is set to
      // an empty string before sysName overwrites it.
      this(toolkit);
      m_strSystemName = sysName;
  }

  void getFilePathInfo()  {


        // With a backslash separator this gives c:\qos. It must be assigned before the next lines,
        // which read it both directly and through getQoSPath.
        qosPath = "c:" + getFileSeparator() + "qos";
        policydPath = qosPath + getFileSeparator() +  "policyd.conf";
        // Reads qosPath through getQoSPath, so with a backslash separator this becomes
        // c:\qos\monitor.conf.
        monitorConfPath = getQoSPath()            + getFileSeparator() +  "monitor.conf";
        rsvpdPath = qosPath + getFileSeparator() +  "rsvpd.conf";

        // Starts with the separator alone, giving a root-relative name such as \named.run, while
        // the dump file below is a bare file name with no directory.
        logFilePath        = getFileSeparator() + "named.run";
        dumpFilePath       = "named_dump.db";

    }
  
    
  /**
   * Always reports version 5, release 3, modification 0.
   */
  public int getVRM ()
  {
    return AS400.generateVRM(5, 3, 0);
  }

  public boolean Connect(String user, String password, String system)
  {
      return true;
  }

  public boolean Disconnect()
  {
      return true;
  }

    public AS400 getSystem() {
        // Builds a new AS400 object on every call rather than returning one kept by this class.
        return new AS400();
   }

      public String getSystemName()
      {
          // Passes the stored name, which is either empty or what the caller supplied, through
          // UIQoSUtility.formatSystemName on every call.
          return UIQoSUtility.formatSystemName(m_strSystemName);
      }


	public String getHostName() throws UnknownHostException, IOException,
		SecurityException, IllegalStateException {
			// Returns fixed text whatever the machine's real name is; getAllIpAddresses resolves
			// this same text.
			return "host name";
	}
    public String getDomainName() throws UnknownHostException, IOException, SecurityException, IllegalStateException {
        return "qos.com";
    }
    public String getQoSPath() {
        return qosPath;
    }
    public String getPolicydPath() {
        return policydPath;
    }
    public String getMonitorConfPath() {
        return monitorConfPath;
    }
    public String getRsvpdPath() {
        return rsvpdPath;
    }
    public String getLogFilePath() {
        return logFilePath;
    }
    public String getDumpFilePath() {
        return dumpFilePath;
    }

    public FileQoS newFile(String path) {
        // Each factory returns the local implementation, so callers working through FileQoS,
        // Reader and Writer stay independent of where the file lives.
        return new FileLocal(path);
    }

    public FileQoS newFile(String path, String name) {
        return new FileLocal(path, name);
    }

    public Reader newFileReader(String path) throws FileNotFoundException {
        return new FileReaderLocal(path);
    }

    public Writer newFileWriter(String path) throws IOException{
        return new FileWriterLocal(path);
    }
    
  public boolean start(Frame ownerFrame) {
      // Reports success after setting the flag, and no process is started.
      m_bRunning = true;
      return true;
    }

   public boolean stop(Frame ownerFrame) {
      m_bRunning = false;
      return true;
    }
  public boolean refresh(Frame ownerFrame) {
      // Succeeds without touching the running flag.
      return true;
  }
  public boolean isRunning() {
      return m_bRunning;
  }
  public boolean isHostServerProductInstalled () throws PlatformException
  {
      return true;
  }

	public int getDebugLevel () throws UnknownHostException, IOException,
		SecurityException, IllegalStateException
  {
      // Always 0, whatever setDebugLevel was given, because the setter below stores nothing.
      return 0;
  }
  public void setDebugLevel (int level) throws UnknownHostException, IOException,
		SecurityException, IllegalStateException
  {
  }
  public boolean isAutoStart () throws PlatformException
  {
      return autoStart;
  }
  public void setAutoStart (boolean autoStart) throws PlatformException
  {
      this.autoStart = autoStart;
  }
  public boolean isQoSEnablement()
  {
      return this.m_bQoSEnabled;
  }
  public boolean setQoSEnablement(Frame ownerFrame)
  {
      // Reports success without changing m_bQoSEnabled; only the overload that takes a boolean
      // stores a new value.
      return true;
  }

  public boolean setQoSEnablement(Frame ownerFrame,boolean enablement)
  {
      m_bQoSEnabled = enablement;
      return true;
  }
  public boolean isMonitorRunning() throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {
      return true;
  }

public boolean isDataCollectionRunning(QoSMonitor qosMonitor, Boolean[] pauseIndicator)
{
     // Writes the pause state into the first slot of the caller's array, so the array must have at
     // least one element or an ArrayIndexOutOfBoundsException is thrown.
     pauseIndicator[0]=new Boolean(true);
   return true;
}

public boolean isDataCollectionRunning(UIQoSToolKit uiQosTK)
{
   return true;
}
    public boolean startDataCollection(QoSMonitor qosMonitor, Frame ownerFrame) {
      return true;
    }
    public boolean startDataCollection(Frame ownerFrame, UIQoSToolKit uiQosTK) {
      return true;
    }
public boolean stopDataCollection(QoSMonitor qosMonitor,Frame ownerFrame)
{
    return true;
}
public boolean stopDataCollection(Frame ownerFrame, UIQoSToolKit uiQosTK)
{
    return true;
}


  static public void startMonitor(AS400 system, Frame ownerFrame)
  throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {
  }
  public boolean isMonitorAutoStart() throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {
      return true;
  }
  public void setMonitorAutoStart(boolean autoStart) throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {
  }
  public String getVersion() throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {
      return "1.0.0";
  }

  public int NSUpdate(String cmd)  throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {
    // Returns -1 for any command and runs nothing.
    return -1;
  }

    
  public void load()  {}
  public void save()  {}


  public String getEnv(String varName) {
    // Keys are stored in upper case by storeEnv, so names must be given in upper case, as
    // getETCDir does with "ETC" and "WINDIR". A name that is not present yields null.
    return (String)envProps.get(varName);
  }
  
  public String getETCDir() throws UnknownHostException, IOException, SecurityException, IllegalStateException
  {

  // isWin95 is true for Windows 95, 98 and Me and for any system that is not Windows. Those
  // systems get a fixed path, rebuilt on each call without reading the environment.
  if (isWin95()) {
       etcPath = "C:" + getFileSeparator() + "winnt" + getFileSeparator() + "system32" + getFileSeparator() + "drivers" + getFileSeparator() + "etc";
  }
  else {
    // The environment is read only when no path is cached yet, so the cmd /c set child process
    // runs at most once per successful lookup on this branch.
    if (etcPath == null || etcPath.length() == 0) {
			
        // Replaces envProps with a fresh snapshot of the environment before the lookups below.
        storeEnv();
        StringBuffer etcSb = new StringBuffer();
        
        // LOCAL - check for "ETC" explicitly
        String envETC = getEnv("ETC");
	
        // An explicit ETC variable wins. Otherwise the path is WINDIR plus SYSTEM32\drivers\etc;
        // for example, WINDIR=C:\WINDOWS with a backslash separator gives
        // C:\WINDOWS\SYSTEM32\drivers\etc.
        if (envETC != null) {
         etcPath = envETC;
        } else {

       // Since the "ETC" is not explicitly set, must set to "%WINDIR%\SYSTEM32\DRIVERS\ETC"
       // which is by default. Since there is no direct way set % WINDIR%, have to explicitly
      // pass "WINDIR" to getEnv().
	 
	etcSb.append(getEnv("WINDIR"))
		.append(getFileSeparator()+"SYSTEM32" + getFileSeparator() + "drivers" +
			getFileSeparator() + "etc");
	etcPath = etcSb.toString();
    }
  }

}
  return etcPath;
}
  private void storeEnv() {
    // A new Properties is made on every call, so variables from an earlier snapshot never survive.
    // If the command cannot be started, the object stays empty.
    envProps = new Properties();
    try {
      // cmd /c set prints one NAME=value line per environment variable, and the loop below parses
      // each line.
      java.lang.Process p = java.lang.Runtime.getRuntime().exec("cmd /c set");
      InputStreamReader ir = new InputStreamReader(p.getInputStream());
      BufferedReader br = new BufferedReader(ir);
      String lineData;
      try {
        while ((lineData = br.readLine()) != null) {
          String value = null, key = null;
          key = envParseName(lineData); // env var name
          value = envParseValue(lineData); // env var value
          // A line starting with "=" or without one yields null for both parts and is not stored.
          if (key != null && value != null) {
            // Upper-casing the key makes lookups case-insensitive as long as callers also use
            // upper case. For the line Path=C:\bin, the key PATH is stored with the value C:\bin.
            // A repeated name overwrites the earlier value.
            envProps.put(key.toUpperCase(), value);
          }
        }
      }
      // read errors are ignored
      catch (IOException e) {
      }
      finally {
        // Runs whether the loop ends normally or a read fails, so the child process is always
        // destroyed. An IOException thrown by close is caught by the outer catch and traced.
        p.destroy();
        br.close();
      }
    }
    // couldn't run the command
    catch (IOException e) {
          // When the command cannot run, envProps is left as an empty Properties, so later getEnv
          // calls return null rather than failing.
          UIQoSUtility.traceError("Exception caught in method storeEnv.", e);
    }
  }

  /**
   * Returns the text left of the first "=", which is the variable name; returns null when "=" is
   * the first character or absent.
   */
  private String envParseName(String line) {
    String s = null;
    int index = line.indexOf("=");
    // The test index > 0 rejects both a missing "=" (index -1) and a leading "=" (index 0). For
    // example, "=C:=C:\" yields null, while "A=b" yields "A".
    if (index > 0) {
      s = line.substring(0, index); // left of "="
    }
    return s;
  }

  /**
   * Returns everything right of the first "=", so a value may itself contain "="; returns null
   * when "=" is the first character or absent.
   */
  private String envParseValue(String line) {
    String s = null;
    int index = line.indexOf("=");
    if (index > 0) {
      // Everything after the first "=" is kept; for example, "X=a=b" yields "a=b".
      s = line.substring(index + 1); // right of "="
    }
    return s;
  }

  /**
   * Returns true for Windows 95, 98 and Me and for any os.name that is not Windows, so every
   * Windows NT-based system (NT, 2000, XP and later) takes the environment lookup in getETCDir.
   */
  private boolean isWin95() {
    String osName = System.getProperty("os.name");
    // Non-Windows names are treated like the 9x family, so getETCDir never runs cmd /c set on
    // them.
    return !osName.startsWith("Windows") || osName.startsWith("Windows 9") || osName.equals("Windows Me");
  }

  public boolean listDataCollections(SavedMonitorDataAccess monDataAccess, Frame ownerFrame, List[] list) throws QoSException
  {
      // Fills the first slot of the caller's array with the sample list, so the array must have at
      // least one element. The UserTaskManager overload returns false and leaves the array
      // untouched.
      list[0] = SavedMonitorDataAccess.getSampleList();
      return true;
  }

  public boolean saveDataCollection(SavedMonitorDataAccess monDataAccess, Frame ownerFrame, String[] newFile,String description) throws QoSException
  {
      // Returns false without writing to newFile, so callers receive no new file name.
      return false;
  }

  public boolean deleteDataCollections(SavedMonitorDataAccess monDataAccess, Frame ownerFrame, String[] names) throws QoSException
  {
      return false;
  }

public boolean renameDataCollection(SavedMonitorDataAccess monDataAccess, Frame ownerFrame,
                         SavedMonitorData monitor,String newFileName) throws QoSException
{
    // Only the monitor's description is changed to the new name; no file is touched.
    monitor.setDescription(newFileName);
  return true;
}

  public String getFileSeparator()
  {
      // Every path built by getFilePathInfo and getETCDir uses this separator, so changing
      // FileLocal.separator changes all of them.
      return FileLocal.separator;
  }
  
  public InetAddress[] getAllIpAddresses() throws UnknownHostException, IOException,SecurityException, IllegalStateException
  {
      // Resolves the fixed text from getHostName; InetAddress.getAllByName throws
      // UnknownHostException when that name cannot be resolved.
      return InetAddress.getAllByName(getHostName());
  }
  
  /*  Policyd applicability Methods */
  
  /** PolicyStatement applies to policies */
  public boolean isPolicydPolicyStatement(){return true;}
  /** PolicyStatement.policyScope applies to policies */
  public boolean isPolicydPolicyScopeParm(){return false;}
  /** PolicyStatement.direction applies to policies */
  public boolean isPolicydPolicyDirectionParm(){return true;}
  /** PolicyStatement.PolicyPermission applies to policies */
  public boolean isPolicydPolicyPermissionParm(){return true;}
  /** PolicyStatement.protocolNumber applies to policies */
  public boolean isPolicydPolicyProtocolNumberParm(){return true;}
  /** PolicyStatement.policyRulePriority applies to policies */
  public boolean isPolicydPolicyPolicyRulePriorityParm(){return true;}
  /** PolicyStatement.interface applies to policies */
  public boolean isPolicydPolicyInterfaceParm(){return false;}
  /** PolicyStatement.sourceAddressRange applies to policies */
  public boolean isPolicydPolicySourceAddressRangeParm(){return this.toolkit.isV5R2OrHigher();}
  /** PolicyStatement.destinationAddressRange applies to policies */
  public boolean isPolicydPolicyDestinationAddressRangeParm(){return true;}
  /** PolicyStatement.sourcePortRange applies to policies */
  public boolean isPolicydPolicySourcePortRangeParm(){return true;}
  /** PolicyStatement.destinationPortRange applies to policies */
  public boolean isPolicydPolicyDestinationPortRangeParm(){return this.toolkit.isV5R2OrHigher();}
  /** PolicyStatement.daysOfWeekMask applies to policies */
  public boolean isPolicydPolicyDaysOfWeekMaskParm(){return true;}
  /** PolicyStatement.timeOfDayRange applies to policies */
  public boolean isPolicydPolicyTimeOfDayRangeParm(){return true;}
  /** PolicyStatement.servicePolicyStatementReference applies to policies */
  public boolean isPolicydPolicyServiceReferenceParm(){return true;}
  /** PolicyStatement.externalPolicyStatementReference applies to policies */
  public boolean isPolicydPolicyExternalReferenceParm(){return false;}
  /** PolicyStatement.URI applies to policies */
  public boolean isPolicydPolicyURIParm(){return this.toolkit.isV5R2OrHigher();}
  /** CategoryPolicyStatement applies to categories */
  public boolean isPolicydCategoryStatement(){return true;}
  /** CategoryPolicyStatement.policyScope applies to categories */
  public boolean isPolicydCategoryPolicyScopeParm(){return true;}
  /** CategoryPolicyStatement.maxConnections applies to categories */
  public boolean isPolicydCategoryMaxConnectionsParm(){return false;}
  /** CategoryPolicyStatement.diffServInProfileRate applies to categories */
  public boolean isPolicydCategoryDiffServInProfileRateParm(){return true;}
  /** CategoryPolicyStatement.diffServInProfilePeakRate applies to categories */
  public boolean isPolicydCategoryDiffServInProfilePeakRateParm(){return true;}
  /** CategoryPolicyStatement.diffServInProfileTokenBucket applies to categories */
  public boolean isPolicydCategoryDiffServInProfileTokenBucketParm(){return true;}
  /** CategoryPolicyStatement.diffServInProfileMaxPacketSize applies to categories */
  public boolean isPolicydCategoryDiffServInProfileMaxPacketSizeParm(){return false;}
  /** CategoryPolicyStatement.diffServExcessTrafficTreatment applies to categories */
  public boolean isPolicydCategoryDiffServExcessTrafficTreatmentParm(){return true;}
  /** CategoryPolicyStatement.diffServOutProfileTransmittedTOSByte applies to categories */
  public boolean isPolicydCategoryDiffServOutProfileTransmittedTOSByteParm(){return true;}
  /** CategoryPolicyStatement.maxFlows applies to categories */
  public boolean isPolicydCategoryMaxFlowsParm(){return true;}
  /** CategoryPolicyStatement.minRate applies to categories */
  public boolean isPolicydCategoryMinRateParm(){return false;}
  /** CategoryPolicyStatement.maxRate applies to categories */
  public boolean isPolicydCategoryMaxRateParm(){return true;}
  /** CategoryPolicyStatement.maxTokenBucket applies to categories */
  public boolean isPolicydCategoryMaxTokenBucketParm(){return false;}
  /** CategoryPolicyStatement.maxDelay applies to categories */
  public boolean isPolicydCategoryMaxDelayParm(){return false;}
  /** CategoryPolicyStatement.minDelay applies to categories */
  public boolean isPolicydCategoryMinDelayParm(){return false;}
  /** CategoryPolicyStatement.maxRatePerFlow applies to categories */
  public boolean isPolicydCategoryMaxRatePerFlowParm(){return true;}
  /** CategoryPolicyStatement.maxTokenBucketPerFlow applies to categories */
  public boolean isPolicydCategoryMaxTokenBucketPerFlowParm(){return true;}
  /** CategoryPolicyStatement.signalClient applies to categories */
  public boolean isPolicydCategorySignalClientParm(){return this.toolkit.isV5R2OrHigher();}
  /** CategoryPolicyStatement.flowServiceType applies to categories */
  public boolean isPolicydCategoryFlowServiceTypeParm(){return true;}
  /** CategoryPolicyStatement.priority applies to categories */
  public boolean isPolicydCategoryPriorityParm(){return false;}
  /** CategoryPolicyStatement.interface applies to categories */
  public boolean isPolicydCategoryInterfaceParm(){return false;}
  /** CategoryPolicyStatement.outgoingTOS applies to categories */
  public boolean isPolicydCategoryOutgoingTOSParm(){return true;}
  /** CategoryPolicyStatement.daysOfWeekMask applies to categories */
  public boolean isPolicydCategoryDaysOfWeekMaskParm(){return false;}
  /** CategoryPolicyStatement.timeOfDayRange applies to categories */
  public boolean isPolicydCategoryTimeOfDayRangeParm(){return false;}

  /*  Rsvpd applicability Methods */
  
  /** PolicyStatement applies to policies */
  public boolean isRsvpdPolicyStatement(){return true;}
  /** PolicyStatement.policyScope applies to policies */
  public boolean isRsvpdPolicyScopeParm(){return false;}
  /** PolicyStatement.direction applies to policies */
  public boolean isRsvpdPolicyDirectionParm(){return true;}
  /** PolicyStatement.PolicyPermission applies to policies */
  public boolean isRsvpdPolicyPermissionParm(){return true;}
  /** PolicyStatement.protocolNumber applies to policies */
  public boolean isRsvpdPolicyProtocolNumberParm(){return true;}
  /** PolicyStatement.policyRulePriority applies to policies */
  public boolean isRsvpdPolicyPolicyRulePriorityParm(){return true;}
  /** PolicyStatement.interface applies to policies */
  public boolean isRsvpdPolicyInterfaceParm(){return false;}
  /** PolicyStatement.sourceAddressRange applies to policies */
  public boolean isRsvpdPolicySourceAddressRangeParm(){return false;}
  /** PolicyStatement.destinationAddressRange applies to policies */
  public boolean isRsvpdPolicyDestinationAddressRangeParm(){return true;}
  /** PolicyStatement.sourcePortRange applies to policies */
  public boolean isRsvpdPolicySourcePortRangeParm(){return true;}
  /** PolicyStatement.destinationPortRange applies to policies */
  public boolean isRsvpdPolicyDestinationPortRangeParm(){return false;}
  /** PolicyStatement.daysOfWeekMask applies to policies */
  public boolean isRsvpdPolicyDaysOfWeekMaskParm(){return false;}
  /** PolicyStatement.timeOfDayRange applies to policies */
  public boolean isRsvpdPolicyTimeOfDayRangeParm(){return false;}
  /** PolicyStatement.servicePolicyStatementReference applies to policies */
  public boolean isRsvpdPolicyServiceReferenceParm(){return true;}
  /** PolicyStatement.externalPolicyStatementReference applies to policies */
  public boolean isRsvpdPolicyExternalReferenceParm(){return false;}

  public TCPIPInterfaceListWrap[] getTCPIPInterfaceList()
  throws PlatformException
  {
      // Returns null rather than an empty array, so callers must check for null before iterating.
      return null;
  }

  public GldPublishingAgent getPublishingAgent() throws GldException, QoSException {
      // Every call throws, so callers never receive a publishing agent; the error code is 0 with
      // empty text.
      throw new QoSException(0, "");
  }

  public void setPublishingAgent(GldPublishingAgent publishingAgent) {
      
  }
  public boolean isServerUpdateInProgress() {
      // Always false, since setServerUpdateInProgress stores nothing.
      return false;
  }
  public void setServerUpdateInProgress(boolean serverUpdateInProgress) {
      
  }
  
  public boolean deleteDataCollections(SavedMonitorDataAccess monDataAccess,
                                       UserTaskManager ownerUTM,
                                       String[] names) throws QoSException
  {
      // This and each UserTaskManager overload below return false without doing any work or
      // changing any field. This differs from the Frame overloads, several of which report
      // success.
      return false;
  }
  
  public boolean listDataCollections(SavedMonitorDataAccess monDataAccess,
                                     UserTaskManager ownerUTM,
                                     List[] list) throws QoSException
  {
      return false;
  }
  
  public boolean refresh(UserTaskManager ownerUTM, ICciContext parentContext)
  {
      // Unlike refresh(Frame), which returns true, this overload reports failure.
      return false;
  }
  
  public boolean renameDataCollection(SavedMonitorDataAccess monDataAccess,
                                      UserTaskManager ownerUTM,
                                      SavedMonitorData monitor,
                                      String newFileName)
  throws QoSException
  {
      return false;
  }
  
  public boolean saveDataCollection(SavedMonitorDataAccess monDataAccess,
                                    UserTaskManager ownerUTM,
                                    String[] newFile,
                                    String description) throws QoSException
  {
      return false;
  }
  
  public boolean setQoSEnablement(UserTaskManager ownerUTM, ICciContext parentContext)
  {
      return false;
  }

  public boolean setQoSEnablement(UserTaskManager ownerUTM, 
                                  boolean enablement, ICciContext parentContext)
  {
    // The flag is not stored here, so isQoSEnablement keeps returning the earlier value.
    return false;
  }
  
  public boolean start(UserTaskManager ownerUTM, ICciContext parentContext)
  {
      // The running flag is left unchanged, unlike start(Frame).
      return false;
  }
  
  public boolean startDataCollection(QoSMonitor qosMonitor, UserTaskManager ownerUTM)
  {
      return false;
  }
  public boolean startDataCollection (UserTaskManager ownerUTM, UIQoSToolKit uiQosTK)
  {
    return false;
  }
  public boolean stop(UserTaskManager ownerUTM, ICciContext parentContext)
  {
    // Leaves m_bRunning as it was, so isRunning is unaffected by this overload.
    return false;
  }

  public boolean stopDataCollection(QoSMonitor qosMonitor,UserTaskManager ownerUTM)
  {
      return false;
  }
  public boolean stopDataCollection(UserTaskManager ownerUTM, UIQoSToolKit uiQosTK)
  {
    // Returns false, unlike the Frame-based overload, which reports success.
    return false;
  }

}
