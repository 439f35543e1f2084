/*
 * Reads the INBC0200 list format through PCML. open() sizes the request from the receiver length,
 * and extractItem() turns one indexed record into a MonInURIMonitored object. Each field constant
 * is a path suffix appended to the caller's base, and every read goes through getPcml(), which
 * builds one ProgramCallDocument per instance on first use and then reuses it.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public class QgyolqosINBC0200 extends Qgyolqos
{
	
	  // Maximum record length for INBC0200 Format
	  static int MAX_RECORD_LENGTH          = 352;
	  
	  // Field names in the ProgramCallDocument
	  static String POLICY_NAME = ".receiver.policyName";
	  static String TIMESTAMP = ".receiver.timestamp";
	  static String PRIORITY = ".receiver.priority";
	  
	  static String STARTING_DESTINATION_IP_ADDRESS = ".receiver.startingDestinationIPAddress";
	  static String ENDING_DESTINATION_IP_ADDRESS = ".receiver.endingDestinationIPAddress"; 
	  /**
	   * The format carries a single destination port, so extractItem uses this one value for both
	   * ends of the destination port range.
	   */
	  static String STARTING_DESTINATION_PORT = ".receiver.destinationPort";

	   static String AVERAGE_URI_REQUEST_RATE = ".receiver.averageURIRequestRate";
	   static String URI_REQUEST_BURST = ".receiver.URIRequestBurst";
	   static String PEAK_URI_REQUEST_RATE = ".receiver.peakURIRequestRate";
	   static String QUEUE_PRIORITY = ".receiver.listenQueuePriority";
	   static String TOTAL_URI_REQUESTS = ".receiver.totalURIRequests";
	   static String TOTAL_IN_PROFILE_URI_REQUESTS = ".receiver.totalInProfileURIRequests";
	   static String URI_NAME = ".receiver.URIName";
	   static String DURATION = ".receiver.duration";
	   static String POLICY_HANDLE = ".receiver.policyHandleIdentifier";
	   
	  // Program call document
	  ProgramCallDocument pcmlI200 = null;

	  /**
	    * Constructor.
	  **/
	  QgyolqosINBC0200(AS400 server, QgyQoSFilter f, UIQoSToolKit qosToolkit)
	  {
	    // Along with the server, filter and toolkit, four strings go to the superclass unchanged;
	    // "INBC0200" matches the format named in the record-length comment.
	    super(server, f, "com.ibm.as400.opnav.qos.qgyolqosMU", "qgyolqos", "qgygtle", "INBC0200", qosToolkit);
	  }

	  /**
	    * Open the list for reading.
	  **/
	  boolean open() 
	  throws PcmlException 
	  {
	    // The path joins openProgramName with RECEIVER_LENGTH, so the value comes from the open
	    // program's element in the same cached document that extractItem later reads.
	    String base = openProgramName + RECEIVER_LENGTH;

	    long v = ((Long) getPcml().getValue(base)).longValue();

	    // Integer division counts only whole records: 3520 bytes / 352 gives 10 and 3500 gives 9.
	    // A receiver length below 352 gives 0.
	    setRequestedCountOnOpen(v / MAX_RECORD_LENGTH);

	    // The count is set before delegating, so super.open() runs with it already in place.
	    return super.open();
	  }

	  /**
	    * Extract a monitored object.
	  **/
	  Object extractItem(String base, int[] indicies)
	  throws PcmlException 
	  {

	    // Each read below combines base, a field suffix and the caller's indices, so the same
	    // indices pick every field of one record.
	    MonInURIMonitored msir = new MonInURIMonitored();
	    String temp;
	    temp = (String) getPcml().getValue(base + POLICY_NAME, indicies);
	    msir.setPolicyName(temp);
	    temp = (String)getPcml().getValue(base + TIMESTAMP, indicies);
	    msir.setTimestamp(temp);
	    
	    msir.setPriority(((Long) getPcml().getValue(base + PRIORITY, indicies)).longValue());

	    temp = (String)getPcml().getValue(base + STARTING_DESTINATION_IP_ADDRESS, indicies);
	    msir.setStartingDestinationIPAddress(temp);
	    temp = (String)getPcml().getValue(base + ENDING_DESTINATION_IP_ADDRESS, indicies);
	    msir.setEndingDestinationIPAddress(temp);
	    
	    msir.setStartingDestinationPort(((Long) getPcml().getValue(base + STARTING_DESTINATION_PORT, indicies)).longValue());
	    // The ending port is copied from the starting port just set, so a record with port 80
	    // yields the range 80 to 80.
	    msir.setEndingDestinationPort(msir.getStartingDestinationPortLong());
	    
	    msir.setAverageRequestRateLimit(((Long) getPcml().getValue(base + AVERAGE_URI_REQUEST_RATE, indicies)).longValue());
	    msir.setRequestBurstLimit(((Long) getPcml().getValue(base + URI_REQUEST_BURST, indicies)).longValue());
	    msir.setPeakRequestRateLimit(((Long) getPcml().getValue(base + PEAK_URI_REQUEST_RATE, indicies)).longValue());
	    msir.setListenQueuePriority(((Long) getPcml().getValue(base + QUEUE_PRIORITY, indicies)).longValue());
	    msir.setTotalRequests(((Long) getPcml().getValue(base + TOTAL_URI_REQUESTS, indicies)).longValue());
	    msir.setTotalInProfileRequests(((Long) getPcml().getValue(base + TOTAL_IN_PROFILE_URI_REQUESTS, indicies)).longValue());
	    // Duration is held as a Long in the document and widened to double for the setter.
	    msir.setDuration(((Long) getPcml().getValue(base + DURATION, indicies)).doubleValue());
	  
	    msir.setPolicyHandle(((Long) getPcml().getValue(base + POLICY_HANDLE, indicies)).longValue());
	    
	    temp = (String)getPcml().getValue(base + URI_NAME, indicies);
        msir.setURI(temp);

	    return msir;
	  }



	  long getMaximumRecordLength()
	  {
	    return MAX_RECORD_LENGTH;
	  }

	  ProgramCallDocument getPcml()
	  throws PcmlException 
	  {
	    // The document is created once per instance and reused, so values left in it by open() are
	    // still there for extractItem.
	    if (pcmlI200 == null)
	    {
	      pcmlI200 = new ProgramCallDocument(server, pcmlFileName);
	    }
	    return pcmlI200;
	  }

	
}
