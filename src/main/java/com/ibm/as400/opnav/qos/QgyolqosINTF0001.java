/*
 * Reads the INTF0001 list format through PCML and builds one MonInURIMonitored per record, the
 * same result type the INBC0200 reader uses. Unlike that format, each record carries full source
 * and destination address and port ranges, and its connection counters fill the request-rate and
 * request-total setters. open() turns the receiver length into a record count before delegating to
 * the superclass. getPcml() lazily creates one ProgramCallDocument per instance and shares it
 * between open() and extractItem().
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public class QgyolqosINTF0001 extends Qgyolqos
{
	
	  // Maximum record length for intf0001 Format
	  static int MAX_RECORD_LENGTH          = 392;
	  
	  // Field names in the ProgramCallDocument
	  
	  static String POLICY_NAME = ".receiver.policyName";
	  static String TIMESTAMP = ".receiver.timestamp";
	  static String PRIORITY = ".receiver.priority";
	  
	  static String STARTING_SOURCE_IP_ADDRESS = ".receiver.startingSourceIPAddress";
	  static String STARTING_DESTINATION_IP_ADDRESS = ".receiver.startingDestinationIPAddress";  
	  static String ENDING_SOURCE_IP_ADDRESS = ".receiver.endingSourceIPAddress";
	  static String ENDING_DESTINATION_IP_ADDRESS = ".receiver.endingDestinationIPAddress"; 
	  static String STARTING_SOURCE_PORT = ".receiver.startingSourcePort";
	  static String STARTING_DESTINATION_PORT = ".receiver.startingDestinationPort";
	  static String ENDING_SOURCE_PORT = ".receiver.endingSourcePort";
	  static String ENDING_DESTINATION_PORT = ".receiver.endingDestinationPort";
	  /**
	   * The connection-rate fields below feed the request-rate setters of MonInURIMonitored. No
	   * separate connection setters are used.
	   */
	  static String AVERAGE_CONNECTION_RATE = ".receiver.averageConnectionRate";
	  static String CONNECTION_BURST = ".receiver.connectionBurst";
	  static String PEAK_CONNECTION_RATE = ".receiver.peakConnectionRate";
	  static String QUEUE_PRIORITY = ".receiver.listenQueuePriority";
	  static String TOTAL_CONNECTION_REQUESTS = ".receiver.totalConnectionRequests";
	  static String TOTAL_IN_PROFILE_CONNECTION_REQUESTS = ".receiver.totalInProfileConnectionRequests";
	  static String DURATION = ".receiver.duration";
	  static String POLICY_HANDLE = ".receiver.policyHandleIdentifier";
	  /**
	   * Read last, after the policy handle. Its suffix is the same as the INBC0200 URI field.
	   */
	  static String URI_NAME = ".receiver.URIName";
	  
	  // Program call document
	  ProgramCallDocument pcmlINTF0001 = null;

	  /**
	    * Constructor.
	  **/
	  QgyolqosINTF0001(AS400 server, QgyQoSFilter f, UIQoSToolKit qosToolkit)
	  {
	    // Along with the server, filter and toolkit, four strings go to the superclass; the
	    // program names match those of the INBC0200 reader, while the first string and the format
	    // differ.
	    super(server, f, "com.ibm.as400.opnav.qos.qgyolqosIA", "qgyolqos", "qgygtle", "INTF0001", qosToolkit);
	  }

	  /**
	    * Open the list for reading.
	  **/
	  boolean open() 
	  throws PcmlException 
	  {
	    // The receiver length is read from the open program's element in the same lazily built
	    // document.
	    String base = openProgramName + RECEIVER_LENGTH;

	    long v = ((Long) getPcml().getValue(base)).longValue();

	    // Whole records only: a receiver length of 3920 gives 3920 / 392 = 10, 3919 gives 9, and
	    // anything under 392 gives 0.
	    setRequestedCountOnOpen(v / MAX_RECORD_LENGTH);

	    // The requested count must be set before the superclass opens the list.
	    return super.open();
	  }

	  /**
	    * Extract a monitored object.
	  **/
	  Object extractItem(String base, int[] indicies)
	  throws PcmlException 
	  {

	    // Every getValue call pairs base and a field suffix with the caller's indices, so all
	    // values come from the same record.
	    MonInURIMonitored msir = new MonInURIMonitored();
	    String temp;
	    
	    temp = (String) getPcml().getValue(base + POLICY_NAME, indicies);
	    msir.setPolicyName(temp);
	    temp = (String)getPcml().getValue(base + TIMESTAMP, indicies);
	    msir.setTimestamp(temp);
	    
	    msir.setPriority(((Long) getPcml().getValue(base + PRIORITY, indicies)).longValue());

	    // Start and end of each address and port range are read from separate fields, so unlike
	    // INBC0200 nothing is copied from one end to the other.
	    temp = (String)getPcml().getValue(base + STARTING_SOURCE_IP_ADDRESS, indicies);
	    msir.setStartingSourceIPAddress(temp);
	    temp = (String)getPcml().getValue(base + STARTING_DESTINATION_IP_ADDRESS, indicies);
	    msir.setStartingDestinationIPAddress(temp);

	    temp = (String)getPcml().getValue(base + ENDING_SOURCE_IP_ADDRESS, indicies);
	    msir.setEndingSourceIPAddress(temp);
	    temp = (String)getPcml().getValue(base + ENDING_DESTINATION_IP_ADDRESS, indicies);
	    msir.setEndingDestinationIPAddress(temp);
	    
	    msir.setStartingSourcePort(((Long) getPcml().getValue(base + STARTING_SOURCE_PORT, indicies)).longValue());
	    msir.setStartingDestinationPort(((Long) getPcml().getValue(base + STARTING_DESTINATION_PORT, indicies)).longValue());

	    msir.setEndingSourcePort(((Long) getPcml().getValue(base + ENDING_SOURCE_PORT, indicies)).longValue());
	    msir.setEndingDestinationPort(((Long) getPcml().getValue(base + ENDING_DESTINATION_PORT, indicies)).longValue());
	    
	    // Connection measurements go into the generic request setters; for example,
	    // averageConnectionRate becomes the average request-rate limit.
	    msir.setAverageRequestRateLimit(((Long) getPcml().getValue(base + AVERAGE_CONNECTION_RATE, indicies)).longValue());
	    msir.setRequestBurstLimit(((Long) getPcml().getValue(base + CONNECTION_BURST, indicies)).longValue());
	    msir.setPeakRequestRateLimit(((Long) getPcml().getValue(base + PEAK_CONNECTION_RATE, indicies)).longValue());
	    msir.setListenQueuePriority(((Long) getPcml().getValue(base + QUEUE_PRIORITY, indicies)).longValue());
	    msir.setTotalRequests(((Long) getPcml().getValue(base + TOTAL_CONNECTION_REQUESTS, indicies)).longValue());
	    msir.setTotalInProfileRequests(((Long) getPcml().getValue(base + TOTAL_IN_PROFILE_CONNECTION_REQUESTS, indicies)).longValue());
	    // Duration is a Long in the document and is widened to double.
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
	    // The document is built on first use and then cached, so repeated calls share one instance
	    // and its values.
	    if (pcmlINTF0001 == null)
	    {
	      pcmlINTF0001 = new ProgramCallDocument(server, pcmlFileName);
	    }
	    return pcmlINTF0001;
	  }
	  
}
