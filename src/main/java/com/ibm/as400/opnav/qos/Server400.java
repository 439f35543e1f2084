package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.as400.opnav.ldaputil.GldException;
import com.ibm.as400.opnav.ldaputil.GldPublishingAgent;
import com.ibm.as400.opnav.ldaputil.GldPublishingConfiguration;
import com.ibm.as400.ui.util.MessageViewer;
import com.ibm.as400.util.api.FileAccessException;
import com.ibm.as400.util.api.PlatformException;
import com.ibm.as400.util.api.SWResource;
import com.ibm.as400.util.api.SequentialFileUtility;
import com.ibm.as400.util.api.TCPIPAttribute;
import com.ibm.as400.util.api.TCPIPInterfaceListWrap;
import com.ibm.ccp.ICciContext;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;

/** Represents a QoS server on an AS400 system.
*/
public class Server400 implements Server
{
	/**
	 * Every server operation runs against this system. The file paths do not depend on it, so
	 * replacing it in Connect leaves them unchanged.
	 */
	AS400 m_system;
	String qosPath;
	String policydPath;
	String monitorConfPath;
	String exePath;
	String statsFilePath;
	String memStatsFilePath;

	/**
	 * Null until getPublishingAgent finds the agent or setPublishingAgent assigns one.
	 */
	private GldPublishingAgent m_QoSAgent = null;
	
    private boolean m_bHostServerInstalled = false;
    private boolean m_bHostServerStatusChecked = false;
    private boolean m_bHostVersionChecked = false;
    
    private UIQoSToolKit toolkit;
    private String systemName;
    public static final String QOS_SERVER_STRING = "*QOS";
    /**
     * Null until the first getTCPIPInterfaceList call.
     */
    private TCPIPInterfaceListWrap m_TCPIPInterfaceListWrap[] = null;
    
    /**
     * Static, so one flag is shared by every Server400 in the process; a refresh on any system
     * makes isServerUpdateInProgress true for all instances until that refresh returns.
     */
    static boolean m_bServerUpdateInProgress = false;
    
    /** Constructor for an existing AS400 system.
     */
    public Server400(AS400 system, UIQoSToolKit toolkit)
    {
    	this.toolkit = toolkit;
    	m_system = system;
		getFilePathInfo();
    }
    
    public Server400(Object object, UIQoSToolKit toolkit)
    {
    	this.toolkit = toolkit;
		// Throws ClassCastException when the object is not an AS400; a null object passes the cast
		// and only fails later, when the system is used.
		m_system = (AS400) object;
		getFilePathInfo();
    }

    public Server400(String systemName, UIQoSToolKit toolkit)
    {
    	this.toolkit = toolkit;
		m_system = new AS400(systemName);
		getFilePathInfo();
    }
    
    public Server400(String systemName, String userID, UIQoSToolKit toolkit)
    {
    	this.toolkit = toolkit;
		m_system = new AS400(systemName, userID);
		getFilePathInfo();
    }
    
    public Server400(String systemName, String userID, String password, UIQoSToolKit toolkit)
    {
    	this.toolkit = toolkit;
		m_system = new AS400(systemName, userID, password);
		getFilePathInfo();
    }
    
    /**
     * Builds the fixed configuration paths; every constructor calls it, so the path getters return
     * non-null values right after construction. With "/" as separator, qosPath is
     * "/QIBM/UserData/OS400/QOS/ETC" and policydPath is
     * "/QIBM/UserData/OS400/QOS/ETC/POLICYD.CONF".
     */
    void getFilePathInfo() {
		StringBuffer qosOps = new StringBuffer();
		qosOps.append(getFileSeparator());
		qosOps.append("QIBM");
		qosOps.append(getFileSeparator());
		qosOps.append("UserData");
		qosOps.append(getFileSeparator());
		qosOps.append("OS400");
		qosOps.append(getFileSeparator());
		qosOps.append("QOS");
		qosOps.append(getFileSeparator());
		qosOps.append("ETC");
		qosPath = qosOps.toString();
		
		// qosPath must already be assigned, because getQoSPath reads it here.
		policydPath = getQoSPath() + getFileSeparator() + "POLICYD.CONF";
		monitorConfPath = getQoSPath() + getFileSeparator() + "MONITOR.CONF";
    }
    
     /**
	 * Returns the version and rev of the operating system.
	 * @return The version and release of the operating system in VxRxMx format.
	 * If it an error occurs it will return 0.
	 */
	
    public int getVRM()
    {
    	// Stays 0 if either exception is caught, so a result of 0 means the version could not be
    	// read and must not be compared as a real release.
    	int vrm = 0;
    	try
    	{
    		vrm = this.getSystem().getVRM();
    	}
    	catch (AS400SecurityException ase)
    	{
    		UIQoSUtility.traceWarning(
    			"Received an AS400SecurityException while retrieving the system version.", ase);
    	}
    	catch (IOException ioe)
    	{
    		UIQoSUtility.traceWarning(
    			"Received an IOException while retrieving the system version.", ioe);
    	}
    	return vrm;
    }

    public boolean isHostServerProductInstalled() throws PlatformException {
        // The answer is cached after the first call, whether true or false.
        if (m_bHostServerStatusChecked) return m_bHostServerInstalled;
        
        try {
        // The checked flag is set before the lookup and lowered again when the lookup throws, so
        // the next call queries the system again.
        m_bHostServerStatusChecked=true;
        // The first product identifier is tried, and the second one only when the first
        // reports not loaded; true from either ends the check.
        SWResource softwareResource = new SWResource("5722SS1", "*CUR  ", "0012");
        if (softwareResource != null)
        {
            softwareResource.getSWResource(m_system);
            m_bHostServerInstalled = softwareResource.getSymbolicLoadState();
            if (m_bHostServerInstalled == false)
            {  
                softwareResource = new SWResource("5761SS1", "*CUR  ", "0012");
                if (softwareResource != null)
                {
                    softwareResource.getSWResource(m_system);
                    m_bHostServerInstalled = softwareResource.getSymbolicLoadState();
                } //end if (softwareResource != null)
            } //end if (m_bHostServerInstalled == false)
        } //end if (softwareResource != null)
        }catch (PlatformException pe) {
            m_bHostServerInstalled=false;
            m_bHostServerStatusChecked=false;
            UIQoSUtility.traceError("Server400.isHostServerProductInstalled() - ", pe);
            // The rethrown exception carries only the localized message, not the original
            // exception as its cause.
            throw new PlatformException(pe.getLocalizedMessage());
        }
        return (m_bHostServerInstalled);
    }
    
    /** Make a connection to a QoS server.
     *
     * @param systemName The system's name to connect to.
     * @param userID The user to connect as.
     * @param password The user's password.
     * @return true if the connection succeeds.
     */
    public boolean Connect(String systemName, String userID, String password)
    {
		// Only systemName reaches the new AS400 object, which replaces m_system; nothing contacts
		// the system here, so the result is always true.
		m_system = new AS400(systemName);
		return true;
    }
    
	/** Disconnect from a QoS server.
	 * @return true if the disconnect succeeds.
	 */
    public boolean Disconnect()
    {
    	// Always true; no connection state is changed.
    	return true;
    }

	/** Get the AS400 system associated with this server.
	 * @return the AS400 instance.
	 */
	public AS400 getSystem()
	{
		return m_system;
	}

	/** Get the host name for this QoS server.
	 *
	 * @return hostName is the host name.
	 *
	 * @exception UnknownHostException if an address is not available for 
	 * 				the host.
	 * @exception IOException
	 * @exception SecurityException
	 * @exception IllegalStateException
	 */
	public String getHostName() throws UnknownHostException, IOException, 
							SecurityException, IllegalStateException
    {
    	// Fixed value, independent of m_system.
    	return "as400";
    }

		
	/** Get the path for the QoS related files (e.g. POLICYD.CONF, MONITOR.CONF).
	 *
	 * @return qosPath is the directory path to the QoS files.
	 */
	public String getQoSPath()
	{
		return (qosPath);
    }
	

	/** Get the path for the QoSPolicyD config file (POLICYD.CONF).
	 *
	 * @return policydPath is the directory path to the policyd config file.
	 */
	public String getPolicydPath()
	{
		return (policydPath);
	}
	

	/** Get the path for the QoS Data Collection config file ( MONITOR.CONF).
	 *
	 * @return monitorConfPath is the path to the monitor config file.
	 */
	public String getMonitorConfPath()
	{
		return (monitorConfPath);
	}
	

	/** Get a representation of a file on this server.
	 *
	 * @param directoryName The name of the directory in which the file resides.
	 * @param fileName The file's name.
	 * @return The file object.
	 */
	public FileQoS newFile( String directoryName, String fileName )
    {
    	return new File400(m_system, directoryName, fileName );
    }

	/** Do not include a fileName argument to the constructor when using this method
	 *  instead use the one that takes the fileName argument.
	 * @param path The path name.
	 * @return The file object.
	 * @see #newFile(java.lang.String, java.lang.String)
	 */
	public FileQoS newFile(String path)
	{
		return new File400(m_system, path );
	}
		

	/** Get a reader for a file on this server.
	 *
	 * @param fileName The file's path name.
	 * @return The file reader.
	 *
	 * @exception IOException If the file does not exist.
	 * @exception SecurityException
	 */
	public Reader newFileReader( String fileName ) throws IOException, 
							SecurityException, FileNotFoundException 
    {
        IFSFileInputStream stream;
        try {
        	// -4: share with all
        	stream = new IFSFileInputStream(m_system, fileName, -4);
        } catch (AS400SecurityException ae) {
            // AS400SecurityException is rethrown as the unchecked java.lang.SecurityException,
            // keeping only its message.
            throw new SecurityException(ae.getMessage());
        }
        return new FileReader400(stream);
    }
		

	/** Get a writer for a file on this server.
	 *
	 * @param fileName The file's path name.
	 * @return The file writer.
	 *
	 * @exception IOException
	 * @exception SecurityException
	 */
	public Writer newFileWriter( String fileName ) throws IOException, 
								SecurityException
    {
        IFSFileOutputStream stream;
        try {
        	// The final false opens the file for overwrite, not append; the share mode matches
        	// newFileReader.
        	stream = new IFSFileOutputStream(m_system, fileName, -4,false);
        } catch (AS400SecurityException ae) { 
            throw new SecurityException(ae.getMessage());
        }
        return new FileWriter400(stream);
    }

	/** Get a writer for a file on this server.
	 *
	 * @param fileName The file's path name.
	 * @param append append or overwrite when writing.
	 * @return The file writer.
	 *
	 * @exception IOException
	 * @exception SecurityException
	 */
	public Writer newFileWriter( String fileName, boolean append) throws IOException, 
								SecurityException
    {
        IFSFileOutputStream stream;
        try {
        	// append chooses between adding to the end and replacing the contents; the share mode
        	// is the same as in the other overload.
        	stream = new IFSFileOutputStream(m_system, fileName, -4,append);
        } catch (AS400SecurityException ae) { 
            throw new SecurityException(ae.getMessage());
        }
        return new FileWriter400(stream);
    }
	

	  /** Start this QoS server.
	   *
	   * @return True if started successfully.
	   */
	  public static boolean start( AS400 system, Frame parentFrame )
	  {
		  // Returns false both when the command fails and when an exception occurs; only a command
		  // failure shows the message dialog, while an exception is only traced.
		  UIQoSUtility.traceInfo("Server400.start()");
		  boolean b = false;
		  try
		  {
			  UIQoSUtility.traceInfo("Server400.start(AS400,frame)- Creating CommandCall for " +system.getSystemName());
			  CommandCall cc = new CommandCall( system );
			  UIQoSUtility.traceInfo("Server400.start(AS400,frame)- issuing cc.run('QSYS/STRTCPSVR SERVER(*QOS)')for "+system.getSystemName());
			  b = cc.run( "QSYS/STRTCPSVR SERVER(*QOS)" );
			  UIQoSUtility.traceInfo("Server400.start(AS400,frame)- cc.run('QSYS/STRTCPSVR SERVER(*QOS)') for "+system.getSystemName()+" returned: "+b);
			  if (b)
			  {
				  UIQoSUtility.traceInfo("The QoS server was started.");
			  }
			  else
			  {
				  UIQoSUtility.traceInfo("The QoS server failed to start.");
				  // The messages shown come from this same CommandCall, so the dialog reports the
				  // server's own messages for this run.
				  MessageViewer.showMessage(UIQoSUtility.get("IDS_ERROR"), cc.getMessageList(), system,
				      UIQoSUtility.get("IDS_QOSSTARTFAILUREHELP"), parentFrame);
			  }
		  }
		  catch (Exception e)
		  {
			  UIQoSUtility.traceError("Server400.start()",e);
		  }
		  UIQoSUtility.traceInfo("Leaving Server400:Start rc: "+b);
		  return b;
	  }
	  
	/** Start this QoS server.
	 *
	 * @return True if started successfully.
	 */
	public boolean start(Frame parentFrame)
	{
		return start(m_system, parentFrame);
    }
    
	  /** Stop a QoS server.
	   *
	   * @return True if stopped successfully.
	   */
	  public static boolean stop(AS400 system, Frame parentFrame)
	  {
		  UIQoSUtility.traceInfo("Server400.stop()");		  
		  boolean b = false;
		  try
		  {
			  UIQoSUtility.traceInfo("Server400.stop(AS400,frame)- Creating CommandCall for "+system.getSystemName());
			  CommandCall cc = new CommandCall( system );
			  UIQoSUtility.traceInfo("Server400.stop(AS400,frame)- issuing cc.run('QSYS/STRTCPSVR SERVER(*QOS)')for "+system.getSystemName());
			  // Same return and dialog rules as start; false covers both a failed command and a
			  // caught exception.
			  b = cc.run( "QSYS/ENDTCPSVR SERVER(*QOS)" );
			  UIQoSUtility.traceInfo("Server400.stop(AS400,frame)- cc.run('QSYS/STRTCPSVR SERVER(*QOS)') for "+system.getSystemName()+" returned: "+b);

			  if (b)
			  {
				  UIQoSUtility.traceInfo("The QoS server was stopped.");
			  }
			  else
			  {
				  UIQoSUtility.traceInfo("The QoS server failed to stop.");
				  MessageViewer.showMessage(UIQoSUtility.get("IDS_ERROR"), cc.getMessageList(), system,
				      UIQoSUtility.get("IDS_QOSSTOPFAILUREHELP"), parentFrame);
			  }
		  }
		  catch (Exception e)
		  {
			  UIQoSUtility.traceError("Server400.start()",e);
		  }
		  UIQoSUtility.traceInfo("Leaving Server400:Stop rc: "+b);
		  return b;
	  }
	  
	/** Stop a QoS server.
	 *
	 * @return True if stopped successfully.
	 */
	public boolean stop(Frame parentFrame)
	{
		return stop(m_system, parentFrame);
    }

	  /** Refresh a QoS server.
	   *
	   * @return True if refreshed successfully.
	   */
	  public  static boolean refresh(AS400 system, Frame parentFrame)
	  {
		  UIQoSUtility.traceInfo("Server400.refresh()");	  
          // Raised before the restart command and lowered after it on every path, since exceptions
          // are caught inside; a caller polling isServerUpdateInProgress sees true only while the
          // command runs.
          m_bServerUpdateInProgress = true;
		  boolean b = false;
		  try
		  {
			  CommandCall cc = new CommandCall( system );
			  // Issued as a single start command with a restart option, not as an end followed by
			  // a start.
			  b = cc.run( "QSYS/STRTCPSVR SERVER(*QOS) RESTART(*QOS)"  );
			  if ( b )
			  {
				  UIQoSUtility.traceInfo("The QoS server was refreshed.");
			  }
			  else
			  {
				  UIQoSUtility.traceInfo("The QoS server failed to update.");
				  MessageViewer.showMessage(UIQoSUtility.get("IDS_ERROR"), cc.getMessageList(), system,
				      UIQoSUtility.get("IDS_QOSUPDATEFAILUREHELP"), parentFrame);
			  }
		  }
		  catch (Exception e)
		  {
			  UIQoSUtility.traceError("Server400.refresh()",e);
		  }
		  m_bServerUpdateInProgress = false;
		  UIQoSUtility.traceInfo("Leaving Server400:Refresh rc: "+b);
		  return (b);
	  }
	
	/** Refresh a QoS server.
	 *
	 * @return True if refreshed successfully.
	 */
	public boolean refresh(Frame parentFrame)
	{
		return refresh(m_system, parentFrame);
    }

	  /** Get the QoS server's status. That is whether it is running or
	   * not.
	   *
	   * @return True if it is running.
	   */
	  public static boolean isRunning(AS400 system)
	  {
		  UIQoSUtility.traceInfo("Server400.isRunning()");		  	  		  
		  boolean b = false;
		  try
		  {
			  UIQoSUtility.traceInfo("Server400.isRunning() - creating new JobList");			  
			  JobList list = new JobList( system );
			  // Matches every job with this name, for all users and job numbers. A job counts as
			  // running when its status is *ACTIVE or *JOBQ, so a server that is queued but not
			  // yet started still reports true.
			  list.setName("QTOQSRVR");
			  list.setNumber("*ALL");
			  list.setSystem(system);
			  list.setUser("*ALL");
			  UIQoSUtility.traceInfo("Server400.isRunning() - calling joblist.getJobs()");			  
			  Enumeration e = list.getJobs();
			  UIQoSUtility.traceInfo("Server400.isRunning() - joblist.getJobs() has completed.  Looking for QoS Server");			  
			  Job j;
			  while (  e.hasMoreElements() )
			  {
				  // Checked at the top of the loop, so iteration ends right after the first
				  // matching job instead of walking the rest of the list.
				  if (b) break; // found our job
				  UIQoSUtility.traceInfo("Server400.isRunning() - calling e.nextElement");			  
				  j = (Job) e.nextElement();
				  UIQoSUtility.traceInfo("Server400.isRunning() - j.getStatus()");
				  if (j.getStatus().equals("*ACTIVE") || j.getStatus().equals("*JOBQ"))
				  {
					  b = true;
				  }
			  }
		  }
		  catch (Throwable t)
		  {
			  // Any failure, including errors while listing jobs, is reported as not running
			  // rather than propagated.
			  UIQoSUtility.traceError("got exception while fetching server status:  " + t,t);
			  return false;
		  }
		  
		  UIQoSUtility.traceInfo("Leaving Server400:isRunning active: "+b);		  		  		 
		  return b;
	  }

	/** Get the QoS server's status. That is whether it is running or
	 * not.
	 *
	 * @return True if it is running.
	 */
    public boolean isRunning()
    {
    	return isRunning(m_system);
    }
    
	/** Get autostart value of this QoS server.
	 *
	 * @return autostart value be true or false..
	 * @throws PlatformException
	 */
    public boolean isAutoStart() throws PlatformException
	{
    	UIQoSUtility.traceInfo("Server400.isAutoStart - Checking autostart value ");
	
		boolean autostart = false;
		
		try
		{	
		
			SequentialFileUtility servers = new SequentialFileUtility();
			servers.setSystem(m_system);

			// open the file
			servers.prepareToOpenTheFile (
					"QUSRSYS",
					"QATOCSTART",
				 "SERVERS");
			// check the existence of file
			servers.getFile();

			// get the file
			servers.openTheFileRO();
			
			try
			{
				// check autostart on file
				autostart = servers.getAutostart(QOS_SERVER_STRING);
			}
			finally
			{
				// close file
				servers.closeTheFile();
			}

			UIQoSUtility.traceInfo("Server400.isAutoStart - autostart value is: " + autostart);
		}
		catch (FileAccessException e)
		{
			// Any failure, from file access or otherwise, reaches the caller as PlatformException
			// carrying only the message.
			UIQoSUtility.traceError("Server400.isAutostart() - File access exception", e);
			throw new PlatformException(e.getLocalizedMessage());
		}
		catch (Exception e2)
		{
			UIQoSUtility.traceError("Server400.isVpnAutostartEnabled() - Unexpected exception", e2);
			throw new PlatformException(e2.getLocalizedMessage());
		}

		return (autostart);
	}
	
	/** Set the autostart value of this QoS server.
	 * @throws PlatformException
	 */
	public void setAutoStart(boolean autoStart) throws PlatformException
	{
		UIQoSUtility.traceInfo("Server400.setAutoStart - Setting autostart value to :" + autoStart);
		
		try
		{	
		
			SequentialFileUtility servers = new SequentialFileUtility();
			servers.setSystem(m_system);

			// open the file
			servers.prepareToOpenTheFile (
					"QUSRSYS",
					"QATOCSTART",
				 "SERVERS");
			// check the existence of file
			servers.getFile();

			// get the file
			servers.openTheFileRW();
			
			try
			{
				// set autostart
				servers.setAutostart(QOS_SERVER_STRING, autoStart);
			}
			finally
			{
				// close file
				servers.closeTheFile();
			}
		}
		catch (FileAccessException e)
		{
			UIQoSUtility.traceError("Server400.setAutoStart()", e);
			throw new PlatformException(e.getLocalizedMessage());
		}
		return;
	}
   
  	/** Get QoSEnablement attribute in TCPIP.
	 * @return True if QoSEnablement is enabled.
	 */
    public boolean isQoSEnablement()
    {
    	TCPIPAttribute tcpipAttr = null;
    	boolean b = false;
		try{
			// On any exception tcpipAttr stays null and the method answers false, so "not enabled"
			// and "could not be read" look the same to the caller.
			tcpipAttr = TCPIPAttribute.getAttribute(m_system, "ATTU0200");
		} catch (Exception ee)
		{
				// Do nothing - at least get the UI up
		}

		// Only "Y", in either case, counts as enabled.
		if(null != tcpipAttr && tcpipAttr.getQoSEnablement().equalsIgnoreCase("Y"))
			b = true;
		else
			b = false;

    	return (b);
    }
    // Static variant that checks the given system.
        public static boolean isQoSEnablement( AS400 system )
    {
    	TCPIPAttribute tcpipAttr = null;
    	boolean b = false;
		try{
			// Same rules as the instance method, applied to the given system.
			tcpipAttr = TCPIPAttribute.getAttribute(system, "ATTU0200");
		} catch (Exception ee)
		{
				// Do nothing - at least get the UI up
		}

		if(null != tcpipAttr && tcpipAttr.getQoSEnablement().equalsIgnoreCase("Y"))
			b = true;
		else
			b = false;

    	return (b);
    }
    /**
     * This form always turns QoS enablement on.
     */
    public boolean setQoSEnablement(Frame parent)
    {	return setQoSEnablement( parent, true ); 	
    }
    
  	/** Set QoSEnablement attribute in TCPIP.
	 * @return True if the command ran successfully.
	 */
    public boolean setQoSEnablement(Frame parent, boolean bEnabled)
    {
	UIQoSUtility.traceInfo(this+".setQoSEnablement()");		  	  		
		// Returns false when the command fails or throws; only a command failure shows the dialog,
		// whose strings are read through the toolkit's context.
		boolean rc = false;
		try
		{			
			CommandCall cc = new CommandCall( getSystem() );
			       String command ;
			       if ( bEnabled == true )  // else assume bEnabled==false
				   command = "QSYS/CHGTCPA IPQOSENB(*YES)";
			       else 
				      	 command = "QSYS/CHGTCPA IPQOSENB(*NO)";
				   
			rc = cc.run(command); 
			if ( rc == true )
			{
			    UIQoSUtility.traceInfo(command+" successful.");
		     } else { 
			     UIQoSUtility.traceInfo(command+" failed.");
			    // prompt the user
			    MessageViewer.showMessage(UIQoSUtility.get("IDS_ERROR",toolkit.getCciContext()), cc.getMessageList(),
                    getSystem(),  UIQoSUtility.get("ERROR_GENERAL_FAILURE",toolkit.getCciContext()), parent);
		     }				    
		} catch (Exception e)
		{
			UIQoSUtility.traceError("Server400.setQoSEnablement",e);
		}
		UIQoSUtility.traceInfo("Leaving Server400:setQoSEnablement rc: "+rc);		  		  		 
		return rc;
   }
			

	/** Get monitor service status.
	 * @return true if monitoring service is in running.
	 */
    public boolean isMonitorRunning() throws UnknownHostException, IOException, 
				SecurityException, IllegalStateException
	{
    	// Always true, whatever the state of the monitor.
    	return true;
    }

  public boolean isDataCollectionRunning( QoSMonitor monitor, Boolean [] wasRunning ) 
  {
	  return monitor.isDataCollectionRunning(wasRunning);
  }

  public boolean isDataCollectionRunning( UIQoSToolKit toolKit )
  {
    // The one-element array starts at false and is discarded after the call; only the return value
    // reaches the caller.
    Boolean [] wasRunning = new Boolean[1];
    wasRunning[0] = new Boolean(false);
    return QoSMonitor.isDataCollectionRunning(this,wasRunning,toolKit);
  }

  public boolean startDataCollection( QoSMonitor monitor, Frame parentFrame ) 
  { 	
      return monitor.start( parentFrame );
  }

  public boolean startDataCollection( Frame parentFrame, UIQoSToolKit toolKit ) 
  { 	
	  return QoSMonitor.start( this, parentFrame, toolKit );
  }

  public boolean stopDataCollection( QoSMonitor monitor, Frame parentFrame ) 
  { 	
	  return monitor.stop(parentFrame);
  }

  public boolean stopDataCollection( Frame parentFrame, UIQoSToolKit toolKit ) 
  { 	
	  return QoSMonitor.stop( this, parentFrame, toolKit );
  }
	

	/** Get management service version.
	 *
	 * @return Version
	 * @exception UnknownHostException if an address is not available for 
	 * 				the host.
	 * @exception IOException
	 * @exception SecurityException
	 * @exception IllegalStateException
	 */
	public String getVersion()throws UnknownHostException, IOException, 
									SecurityException, IllegalStateException
    {
    	// Fixed value; the server is not queried.
    	return "1.0.0";
    }
	

    /** Retrieve the system name used specifically for display.
     *  Note that the parameter we're retrieving is queried and cached
     *  for performance reasons (i.e. the 1st time you search for it
     *  will be a bit slower than every other search).
     *
     * @return The formatted system name.
     */
    public String getSystemName()
    {
    	// Read from m_system once and kept; an empty name counts as unset and is fetched again.
    	// Formatting is applied on every call, so the cache holds the raw name.
    	if(systemName == null || systemName.length() == 0)
    		systemName = m_system.getSystemName();
    	return UIQoSUtility.formatSystemName(systemName);
    }
	
	/** Get the file separators for this OS.
	 * @return File separator for this system.
	 */
	public String getFileSeparator()
	{
        // Fixed to "/" because the paths name files in the server's integrated file system,
        // whatever separator the client uses.
        return "/";
    }
	
    /** Get all the IP addresses for this server.
     * @return The IP addresses for the host.
     * @exception UnknownHostException if an address is not available 
     * 								for the host.
     * @exception IOException
     * @exception SecurityException
     * @exception IllegalStateException
     */
    public InetAddress[] getAllIpAddresses() throws UnknownHostException, 
    						IOException, SecurityException, IllegalStateException
    {
    	// Resolves the name of m_system through the client's resolver; it throws
    	// UnknownHostException when the client cannot resolve it.
    	return InetAddress.getAllByName(m_system.getSystemName());
    }

	public boolean listDataCollections( SavedMonitorDataAccess savedMonitorDataAccess,  Frame parentFrame , List[] returnData) throws QoSException 
	{
		return savedMonitorDataAccess.list( parentFrame,returnData, toolkit.getCciContext() );
	}

	public boolean renameDataCollection( SavedMonitorDataAccess savedMonitorDataAccess,  Frame parentFrame , SavedMonitorData data, String newName) throws QoSException 
	{
		return savedMonitorDataAccess.rename( parentFrame, data, newName, toolkit.getCciContext() );
	}

	public boolean deleteDataCollections( SavedMonitorDataAccess savedMonitorDataAccess, Frame parentFrame, String[] collectionDirs )  throws QoSException 
	{
		return savedMonitorDataAccess.delete( parentFrame, collectionDirs , toolkit.getCciContext() );
	}
	
	public boolean saveDataCollection( SavedMonitorDataAccess savedMonitorDataAccess,  Frame parentFrame, String[] collectionDirs, String newCollectionName )  throws QoSException 
	{
		return savedMonitorDataAccess.save(parentFrame, collectionDirs,newCollectionName , toolkit.getCciContext());
	}

	/**
	 * These flags state which policy statements and parameters this server accepts. All answers
	 * are fixed except those that call toolkit.isV5R2OrHigher(), which need a non-null toolkit.
	 */
	public boolean isPolicydPolicyStatement()
	{
		return(true);
	}
    public boolean isPolicydPolicyScopeParm()
    { return(    false ); }
    public boolean isPolicydPolicyDirectionParm()
    { return(     true ); }
    public boolean isPolicydPolicyPermissionParm()
    { return(     true ); }
    public boolean isPolicydPolicyProtocolNumberParm()
    { return(     true ); }
    public boolean isPolicydPolicyPolicyRulePriorityParm()
    { return(     true ); }
    public boolean isPolicydPolicyInterfaceParm()
    { return(    false ); }
    /**
     * Depends on the release the toolkit reports, as do the destination port range, URI and signal
     * client flags.
     */
    public boolean isPolicydPolicySourceAddressRangeParm()
    { return( toolkit.isV5R2OrHigher() ); }
    public boolean isPolicydPolicyDestinationAddressRangeParm()
    { return(    true  ); }
    public boolean isPolicydPolicySourcePortRangeParm()
    { return(    true  ); }
    public boolean isPolicydPolicyDestinationPortRangeParm()
    { return( toolkit.isV5R2OrHigher() ); }
    public boolean isPolicydPolicyDaysOfWeekMaskParm()
    { return(  true ); }
    public boolean isPolicydPolicyTimeOfDayRangeParm()
    { return( true ); }
    public boolean isPolicydPolicyServiceReferenceParm()
    { return(  true ); }
    public boolean isPolicydPolicyExternalReferenceParm()
    { return( false ); }
    public boolean isPolicydPolicyURIParm()
    { 
    	return( toolkit.isV5R2OrHigher() );
    }

    public boolean isPolicydCategoryStatement()
    { return( true  ); }
    public boolean isPolicydCategoryPolicyScopeParm()
    { return(   true ); }
    public boolean isPolicydCategoryMaxConnectionsParm()
    { return(  false ); }
    public boolean isPolicydCategoryDiffServInProfileRateParm()
    { return(     true  ); }
    public boolean isPolicydCategoryDiffServInProfilePeakRateParm()
    { return(     true  ); }
    public boolean isPolicydCategoryDiffServInProfileTokenBucketParm()
    { return(     true  ); }
    public boolean isPolicydCategoryDiffServInProfileMaxPacketSizeParm()
    { return(    false ); }
    public boolean isPolicydCategoryDiffServExcessTrafficTreatmentParm()
    { return(     true ); }
    public boolean isPolicydCategoryDiffServOutProfileTransmittedTOSByteParm()
    { return(     true ); }
    public boolean isPolicydCategoryMaxFlowsParm()
    { return(     true ); }
    public boolean isPolicydCategoryMinRateParm()
    { return(    false ); }
    public boolean isPolicydCategoryMaxRateParm()
    { return(    true ); }
    public boolean isPolicydCategoryMaxTokenBucketParm()
    { return(    false ); }
    public boolean isPolicydCategoryMaxDelayParm()
    { return(    false ); }
    public boolean isPolicydCategoryMinDelayParm()
    { return(    false ); }
    public boolean isPolicydCategoryMaxRatePerFlowParm()
    { return(    true ); }
    public boolean isPolicydCategoryMaxTokenBucketPerFlowParm()
    { return(    true ); }
    public boolean isPolicydCategorySignalClientParm()
    { 
    	return( toolkit.isV5R2OrHigher() ); 
    }
    public boolean isPolicydCategoryFlowServiceTypeParm()
    { return(    true ); }
    public boolean isPolicydCategoryPriorityParm()
    { return(    false ); }
    public boolean isPolicydCategoryInterfaceParm()
    { return(    false ); }
    public boolean isPolicydCategoryOutgoingTOSParm()
    { 
    	return( true ); 
    }
    public boolean isPolicydCategoryDaysOfWeekMaskParm()
    { return( false ); }
    public boolean isPolicydCategoryTimeOfDayRangeParm()
    { return( false );    }
    // The interface list is retrieved once and cached.
    public TCPIPInterfaceListWrap[] getTCPIPInterfaceList() throws PlatformException
    {
    	// Retrieved on first use and kept for the life of this object; if getList throws, nothing
    	// is cached and the next call tries again.
    	if (null==m_TCPIPInterfaceListWrap) m_TCPIPInterfaceListWrap = TCPIPInterfaceListWrap.getList( m_system );
    	return m_TCPIPInterfaceListWrap;
    }
    // Finds the QoS agent among the GLD publishing agents.
    public GldPublishingAgent getPublishingAgent () throws GldException, QoSException
    {
    		if (null==m_QoSAgent)
    		{
    	         GldPublishingConfiguration pConfig = new GldPublishingConfiguration(this.getSystem());
                 pConfig.retrieveConfiguration();
                 // The loop does not stop at a match, so if several agents have this name
                 // (compared ignoring case), the last one is kept. When none matches, m_QoSAgent
                 // stays null and the next call reads the configuration again.
                 for (int i = 0; i < pConfig.getNumberOfAgents(); i++)
                 {
                 	if (pConfig.getAgentAt(i).getName().equalsIgnoreCase("*OS400_TC1_QOS"))
                 	{
                 		m_QoSAgent = pConfig.getAgentAt(i);
                 	}
                 }
    		}
    		return (m_QoSAgent);
    }
    /**
     * Replaces the cached agent; passing null makes the next getPublishingAgent call search the
     * configuration again.
     */
    public void setPublishingAgent (GldPublishingAgent agent)
    {
    	m_QoSAgent = agent;
    }
    
    public boolean isServerUpdateInProgress()
    {
    	return m_bServerUpdateInProgress;	
    }

    public void setServerUpdateInProgress(boolean bUpdate)
    {
    	m_bServerUpdateInProgress = bUpdate;	
    }
    public boolean start (UserTaskManager utm, ICciContext context)
    {
    	return start (m_system, utm, context);
    }
    public boolean stop (UserTaskManager utm, ICciContext context)
    {
    	return stop (m_system, utm, context );
    }

    /**
     * Same flow as the Frame variant, but failure is reported through the task manager popup
     * instead of MessageViewer.
     */
    public static boolean start( AS400 system, UserTaskManager utm, ICciContext context) {
        UIQoSUtility.traceInfo("Server400.start( UTM )");
        boolean b = false;
        try {
            UIQoSUtility.traceInfo("Server400.start(AS400,UTM)- Creating CommandCall for "
                                   + system.getSystemName());
            CommandCall cc = new CommandCall(system);
            UIQoSUtility.traceInfo("Server400.start(AS400, UTM )- issuing cc.run('QSYS/STRTCPSVR SERVER(*QOS)')for "
                                   + system.getSystemName());
            b = cc.run("QSYS/STRTCPSVR SERVER(*QOS)");
            UIQoSUtility.traceInfo("Server400.start(AS400, UTM )- cc.run('QSYS/STRTCPSVR SERVER(*QOS)') for "
                                   + system.getSystemName() + " returned: " + b);
            if (b) {
                UIQoSUtility.traceInfo("The QoS server was started.");
            } else {
                UIQoSUtility.traceInfo("The QoS server failed to start.");
                String msgBoxMsg = "";
                // The popup text is every message from this command, one per line, followed by the
                // help text; the title names the system through its toString.
                for (int i = 0; i < cc.getMessageList().length; i++) {
                    msgBoxMsg += (cc.getMessageList()[i] + "\n");
                }
                UIQoSUtility.popupErrorMessage(utm, UIQoSUtility.get("IDS_ERROR",context) + " - " + system, msgBoxMsg + UIQoSUtility.get("IDS_QOSSTARTFAILUREHELP",context),context);
            }
        } catch (Exception e) {
            UIQoSUtility.traceError("Server400.start( UTM )", e);
        }
        UIQoSUtility.traceInfo("Leaving Server400:Start rc: " + b);
        return b;
    }

    /**
     * Same return rules as start: false covers both a failed command and a caught exception.
     */
    public static boolean stop(AS400 system, UserTaskManager utm, ICciContext context) {
        UIQoSUtility.traceInfo("Server400.stop( UTM )");
        boolean b = false;
        try {
            UIQoSUtility.traceInfo("Server400.stop(AS400,UTM)- Creating CommandCall for "
                                   + system.getSystemName());
            CommandCall cc = new CommandCall(system);
            UIQoSUtility.traceInfo("Server400.stop(AS400,UTM)- issuing cc.run('QSYS/STRTCPSVR SERVER(*QOS)')for "
                                   + system.getSystemName());
            b = cc.run("QSYS/ENDTCPSVR SERVER(*QOS)");
            UIQoSUtility.traceInfo("Server400.stop(AS400,frame)- cc.run('QSYS/STRTCPSVR SERVER(*QOS)') for "
                                   + system.getSystemName() + " returned: " + b);
            if (b) {
                UIQoSUtility.traceInfo("The QoS server was stopped.");
            } else {
                UIQoSUtility.traceInfo("The QoS server failed to stop.");
                String msgBoxMsg = "";
                for (int i = 0; i < cc.getMessageList().length; i++) {
                    msgBoxMsg += (cc.getMessageList()[i] + "\n");
                }
                UIQoSUtility.popupErrorMessage(utm, UIQoSUtility.get("IDS_ERROR",context) + " - " + system, msgBoxMsg + UIQoSUtility.get("IDS_QOSSTOPFAILUREHELP",context),context);
            }
        } catch (Exception e) {
            UIQoSUtility.traceError("Server400.start()", e);
        }
        UIQoSUtility.traceInfo("Leaving Server400:Stop rc: " + b);
        return b;
    }

    public boolean refresh(UserTaskManager utm, ICciContext context) {
        return refresh(m_system, utm, context);
    }

    /**
     * Same flow as the Frame variant of refresh, with failure shown through the task manager
     * popup.
     */
    public static boolean refresh(AS400 system, UserTaskManager utm, ICciContext context) {
        UIQoSUtility.traceInfo("Server400.refresh( UTM )");
        // Same bracketing as the Frame variant; the flag is lowered after the command, whether it
        // succeeded, failed or threw.
        m_bServerUpdateInProgress = true;

        boolean b = false;

        try {
            CommandCall cc = new CommandCall(system);
            b = cc.run("QSYS/STRTCPSVR SERVER(*QOS) RESTART(*QOS)");

            if (b) {
                UIQoSUtility.traceInfo("The QoS server was refreshed.");
            } else {
                UIQoSUtility.traceInfo("The QoS server failed to update.");
                String msgBoxMsg = "";
                for (int i = 0; i < cc.getMessageList().length; i++) {
                    msgBoxMsg += (cc.getMessageList()[i] + "\n");
                }
                UIQoSUtility.popupErrorMessage(utm, UIQoSUtility.get("IDS_ERROR",context) + " - " + system, msgBoxMsg + UIQoSUtility.get("IDS_QOSUPDATEFAILUREHELP",context),context);
            }
        } catch (Exception e) {
            UIQoSUtility.traceError("Server400.refresh()", e);
        }
        m_bServerUpdateInProgress = false;
        UIQoSUtility.traceInfo("Leaving Server400:Refresh rc: " + b);
        return b;
    }

    /**
     * This form always turns QoS enablement on.
     */
    public boolean setQoSEnablement(UserTaskManager utm, ICciContext context )
	{
		return setQoSEnablement(utm, true,context);
	}

    /**
     * Same rules as the Frame variant, but failure is reported through the task manager popup
     * instead of MessageViewer.
     */
    public boolean setQoSEnablement(UserTaskManager utm, boolean bEnabled, ICciContext context) {
        UIQoSUtility.traceInfo(this + ".setQoSEnablement( UTM )");

        boolean rc = false;

        try {
            CommandCall cc = new CommandCall(getSystem());

            String command;

            if (bEnabled == true) {
                command = "QSYS/CHGTCPA IPQOSENB(*YES)";
            } else {
                command = "QSYS/CHGTCPA IPQOSENB(*NO)";
            }

            rc = cc.run(command);

            if (rc == true) {
                UIQoSUtility.traceInfo(command + " successful.");
            } else {
                UIQoSUtility.traceInfo(command + " failed.");

                // prompt the user
                String msgBoxMsg = "";

                for (int i = 0; i < cc.getMessageList().length; i++) {
                    msgBoxMsg += (cc.getMessageList()[i] + "\n");
                }

                UIQoSUtility.popupErrorMessage(utm,
                    UIQoSUtility.get("IDS_ERROR",context) + " - " + getSystem(),
                    msgBoxMsg + UIQoSUtility.get("ERROR_GENERAL_FAILURE",context),context);
            }
        } catch (Exception e) {
            UIQoSUtility.traceError("Server400.setQoSEnablement", e);
        }

        UIQoSUtility.traceInfo("Leaving Server400:setQoSEnablement rc: " + rc);

        return rc;
    }
    
    
    // The following UserTaskManager variants are not implemented here
    public boolean startDataCollection( UserTaskManager utm, UIQoSToolKit toolKit) 
  	{
  		// These variants return false without using their arguments, so callers see the operation
  		// as not performed.
  		return false;
  	}

    public boolean startDataCollection( QoSMonitor monitor, UserTaskManager utm ) 
    {	return false;
    }
  
    public boolean stopDataCollection( QoSMonitor monitor, UserTaskManager utm ) 
    {	return false;
    }

    public  boolean stopDataCollection( UserTaskManager utm, UIQoSToolKit toolKit ) 
    {	// not implemented
    	return false;
    }
  
    public boolean listDataCollections( SavedMonitorDataAccess savedMonitorDataAccess,  UserTaskManager utm , List[] returnData) throws QoSException 
    {	return false;
    }
    
    public boolean renameDataCollection( SavedMonitorDataAccess savedMonitorDataAccess,  UserTaskManager utm , SavedMonitorData data, String newName) throws QoSException 
    {	return false;
    }
    
    public boolean deleteDataCollections( SavedMonitorDataAccess savedMonitorDataAccess, UserTaskManager utm, String[] collectionDirs )  throws QoSException 
    {	return false;
    }

    public boolean saveDataCollection( SavedMonitorDataAccess savedMonitorDataAccess,  UserTaskManager utm, String[] collectionDirs, String newCollectionName )  throws QoSException 
    {	return false;
    }
}
