package com.ibm.as400.opnav.qos;

import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.ui.framework.UserTaskManager;

import java.awt.Frame;

/**
 * Refreshes the server through the tool kit in a background thread.
 */
public class ServerRefreshThread implements Runnable
{
  private Thread m_thisThread;
  UIQoSToolKit m_toolKit = null;
  UserTaskManager m_ownerUTM = null;
  Frame m_ownerFrame = null;
  
  /**
   * Constructs this ServerRefreshThread instance for the given tool kit.
   */
  public ServerRefreshThread(UIQoSToolKit uiQoSToolKit)
  {
    
    m_toolKit = uiQoSToolKit;

  }

  /**
   * Starts the refresh thread with the given owner frame, falling back to the
   * tool kit's or the navigator's frame.
   */
  public void start (Frame ownerFrame)
  {
    // The fallback order is the given frame, then the tool kit's frame, then the navigator frame.
    // A new Frame is used if the navigator lookup throws.
    if (null == ownerFrame)
    {
      m_ownerFrame = m_toolKit.getOwnerFrame();
      
      try
      {
        if (null == m_ownerFrame)
          m_ownerFrame = UIServices.getNavigatorFrame ();
      }
      catch (UIServicesException uiServEx)
      {
        // fix up and don't crash
        m_ownerFrame = new Frame ();
      }
    }
    else
      m_ownerFrame = ownerFrame;
    
    // Every call starts a new thread, so repeated calls can run separate updates at the same time.
    m_thisThread = new Thread(this);
    m_thisThread.start();
  }


  public void start(UserTaskManager ownerUTM)
  {
    // A null argument falls back to the tool kit's owner, which may itself be null.
    if (null == ownerUTM)
    {
      m_ownerUTM = m_toolKit.getOwnerUTM();
    }
    else
      m_ownerUTM = ownerUTM;

    m_thisThread = new Thread(this);
    m_thisThread.start();    
  }

  /**
   * Implements the run method of the Runnable interface by updating the
   * server through the tool kit.
   */
  public void run()
  {
    // After start(Frame) the server reports through the resolved frame, else through m_ownerUTM.
    if (null != m_ownerFrame)
      m_toolKit.getServer().refresh(m_ownerFrame);
    else
      m_toolKit.updateServer(m_ownerUTM);
    UIQoSUtility.traceInfo("ServerRefreshThread exiting");
  }


  public void stop()
  {
  }

  
}
