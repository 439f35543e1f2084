/*
 * Reads the QOSM0150 list format through PCML into MonIntMonitored objects, the same type the
 * QOSM0100 reader uses. Each record holds one source and one destination address and port, not
 * ranges, so extractItem copies each value to both the starting and ending setters. It also reads
 * duration and a policy handle but no connections-serviced total. open() derives the requested
 * record count from the receiver length, and getPcml() lazily builds and caches one
 * ProgramCallDocument per instance.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public class QgyolqosQOSM0150 extends Qgyolqos
{
	
	  // Maximum record length for QOSM0150 Format
	  static int MAX_RECORD_LENGTH          = 256;
	  // constants for fields within the record
	  static String POLICY_NAME = ".receiver.policyName";
	  static String TIMESTAMP = ".receiver.timestamp";

	  static String PROTOCOL = ".receiver.protocol";
	  /**
	   * These four suffixes name the starting fields, but each value is used for both ends of its
	   * range.
	   */
	  static String SOURCE_IP_ADDRESS = ".receiver.startingSourceIPAddress";
	  static String DESTINATION_IP_ADDRESS = ".receiver.startingDestinationIPAddress";
	  static String SOURCE_PORT = ".receiver.startingSourcePort";
	  static String DESTINATION_PORT = ".receiver.startingDestinationPort";
	  static String TOKEN_BUCKET_RATE = ".receiver.tokenBucketRate";
	  static String TOKEN_BUCKET_DEPTH = ".receiver.tokenBucketDepth";
	  static String PEAK_DATA_RATE = ".receiver.peakDataRate";
	  static String MINIMUM_POLICED_UNIT = ".receiver.minimumPolicedUnit";
	  static String MAXIMUM_PACKET_SIZE = ".receiver.maximumPacketSize";
	  static String TOTAL_PACKETS_TRANSMITTED = ".receiver.totalPacketsTransmitted";
	  static String TOTAL_BYTES_TRANSMITTED = ".receiver.totalBytesTransmitted";
	  static String TOTAL_IN_PROFILE_PACKETS = ".receiver.totalInProfilePackets";
	  static String TOTAL_IN_PROFILE_BYTES = ".receiver.totalInProfileBytes";
	  /**
	   * Read as Long and widened to double in extractItem.
	   */
	  static String DURATION = ".receiver.duration";
	  static String POLICY_HANDLE = ".receiver.policyHandleIdentifier";

	  // Program call document
	  ProgramCallDocument pcmlM150 = null;

	  /**
	    * Constructor.
	  **/
	  QgyolqosQOSM0150(AS400 server, QgyQoSFilter f, UIQoSToolKit qosToolkit)
	  {
	    // The program names match the QOSM0100 reader; the first string and the format name
	    // differ.
	    super(server, f, "com.ibm.as400.opnav.qos.qgyolqosMI2", "qgyolqosm1", "qgygtlem1", "QOSM0150", qosToolkit);
	  }

	  /**
	    * Open the list for reading.
	  **/
	  boolean open() 
	  throws PcmlException 
	  {
	    // The receiver length is read from the open program's element in the cached document.
	    String base = openProgramName + RECEIVER_LENGTH;

	    long v = ((Long) getPcml().getValue(base)).longValue();

	    // Whole records only: 2560 / 256 gives 10, 2600 gives 10, and a length below 256 gives 0.
	    setRequestedCountOnOpen(v / MAX_RECORD_LENGTH);

	    // The requested count must be in place before the superclass opens the list.
	    return super.open();
	  }

	  /**
	    * Extract a monitored object.
	  **/
	  Object extractItem(String base, int[] indicies)
	  throws PcmlException 
	  {

	    // Each getValue uses base, a field suffix and the caller's indices, so all fields come
	    // from one record.
	    MonIntMonitored msir = new MonIntMonitored();
	    String temp;

	    temp = (String) getPcml().getValue(base + POLICY_NAME, indicies);
	    msir.setPolicyName(temp);
	    temp = (String)getPcml().getValue(base + TIMESTAMP, indicies);
	    msir.setTimestamp(temp);

	    msir.setProtocol(((Long) getPcml().getValue(base + PROTOCOL, indicies)).longValue());

	    temp = (String)getPcml().getValue(base + SOURCE_IP_ADDRESS, indicies);
	    msir.setStartingSourceIPAddress(temp);
	    // The single source address is also stored as the ending address, so the range covers
	    // exactly that one address.
	    msir.setEndingSourceIPAddress(temp);
	    
	    temp = (String)getPcml().getValue(base + DESTINATION_IP_ADDRESS, indicies);
	    msir.setStartingDestinationIPAddress(temp);
	    msir.setEndingDestinationIPAddress(temp);
	    
	    // A single local holds each port while it is written to both ends; for example, port 443
	    // yields the range 443 to 443.
	    long v = ((Long) getPcml().getValue(base + SOURCE_PORT, indicies)).longValue();
	    msir.setStartingSourcePort(v);
	    msir.setEndingSourcePort(v);
	    
	    // The same local is reused for the destination port after both source setters have read
	    // it.
	    v = ((Long) getPcml().getValue(base + DESTINATION_PORT, indicies)).longValue();
	    msir.setStartingDestinationPort(v);
	    msir.setEndingDestinationPort(v);
	    
	    msir.setTokenBucketRate(((Long) getPcml().getValue(base + TOKEN_BUCKET_RATE, indicies)).longValue());
	    msir.setTokenBucketDepth(((Long) getPcml().getValue(base + TOKEN_BUCKET_DEPTH, indicies)).longValue());
	    msir.setPeakDataRate(((Long) getPcml().getValue(base + PEAK_DATA_RATE, indicies)).longValue());
	    msir.setMinimumPolicedUnit(((Long) getPcml().getValue(base + MINIMUM_POLICED_UNIT, indicies)).longValue());
	    msir.setMaximumPacketSize(((Long) getPcml().getValue(base + MAXIMUM_PACKET_SIZE, indicies)).longValue());
	    msir.setTotalPacketsTransmitted(((Long) getPcml().getValue(base + TOTAL_PACKETS_TRANSMITTED, indicies)).longValue());
	    msir.setTotalBytesTransmitted(((Long) getPcml().getValue(base + TOTAL_BYTES_TRANSMITTED, indicies)).longValue());
	    msir.setTotalInProfilePackets(((Long) getPcml().getValue(base + TOTAL_IN_PROFILE_PACKETS, indicies)).longValue());
	    msir.setTotalInProfileBytes(((Long) getPcml().getValue(base + TOTAL_IN_PROFILE_BYTES, indicies)).longValue());
	    // Duration is a Long in the document and is widened to double for the setter.
	    msir.setDuration(((Long) getPcml().getValue(base + DURATION, indicies)).doubleValue());
	    msir.setPolicyHandle(((Long) getPcml().getValue(base + POLICY_HANDLE, indicies)).longValue());
	  
	    return msir;
	  }



	  long getMaximumRecordLength()
	  {
	    return MAX_RECORD_LENGTH;
	  }

	  ProgramCallDocument getPcml()
	  throws PcmlException 
	  {
	    // The document is created once and reused, so values cached in it carry over from open()
	    // to extractItem.
	    if (pcmlM150 == null)
	    {
	      pcmlM150 = new ProgramCallDocument(server, pcmlFileName);
	    }
	    return pcmlM150;
	  }
	  
	
}
