/*
 * Reads the QOSM0100 list format through PCML and builds one MonIntMonitored per record. Each
 * record holds a protocol, full source and destination address and port ranges, token-bucket
 * settings and traffic totals. open() derives the requested record count from the receiver length
 * before delegating to the superclass. extractItem() reads each field by appending a suffix to the
 * caller's base path with the given indices. getPcml() creates the ProgramCallDocument once per
 * instance. This reader and the QOSM0150 one pass the same program names to the superclass, but
 * each uses its own PCML resource and format.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public class QgyolqosQOSM0100 extends Qgyolqos
{
	
	  // Maximum record length for QOSM0100 Format
	  static int MAX_RECORD_LENGTH          = 264;
	  // constants for fields within the record
	  static String POLICY_NAME = ".receiver.policyName";
	  static String TIMESTAMP = ".receiver.timestamp";
	  static String PROTOCOL = ".receiver.protocol";
	  static String STARTING_SOURCE_IP_ADDRESS = ".receiver.startingSourceIPAddress";
	  static String STARTING_DESTINATION_IP_ADDRESS = ".receiver.startingDestinationIPAddress";
	
	  static String ENDING_SOURCE_IP_ADDRESS = ".receiver.endingSourceIPAddress";
	  static String ENDING_DESTINATION_IP_ADDRESS = ".receiver.endingDestinationIPAddress"; 
	 
	
	  static String STARTING_SOURCE_PORT = ".receiver.startingSourcePort";
	  static String STARTING_DESTINATION_PORT = ".receiver.startingDestinationPort";
	  static String ENDING_SOURCE_PORT = ".receiver.endingSourcePort";
	  static String ENDING_DESTINATION_PORT = ".receiver.endingDestinationPort";
	  /**
	   * The token-bucket, peak-rate and packet-size fields are passed to MonIntMonitored unchanged
	   * as longs.
	   */
	  static String TOKEN_BUCKET_RATE = ".receiver.tokenBucketRate";
	  static String TOKEN_BUCKET_DEPTH = ".receiver.tokenBucketDepth";
	  static String PEAK_DATA_RATE = ".receiver.peakDataRate";
	  static String MINIMUM_POLICED_UNIT = ".receiver.minimumPolicedUnit";
	  static String MAXIMUM_PACKET_SIZE = ".receiver.maximumPacketSize";
	  /**
	   * Of the QOSM readers shown, only this format reads a connections-serviced total; it reads
	   * no duration or policy handle.
	   */
	  static String TOTAL_CONNECTIONS_SERVICED = ".receiver.totalConnectionsServiced";
	  static String TOTAL_PACKETS_TRANSMITTED = ".receiver.totalPacketsTransmitted";
	  static String TOTAL_BYTES_TRANSMITTED = ".receiver.totalBytesTransmitted";
	  static String TOTAL_IN_PROFILE_PACKETS = ".receiver.totalInProfilePackets";
	  static String TOTAL_IN_PROFILE_BYTES = ".receiver.totalInProfileBytes";

	  // Program call document
	  ProgramCallDocument pcmlM100 = null;

	  /**
	    * Constructor.
	  **/
	  QgyolqosQOSM0100(AS400 server, QgyQoSFilter f, UIQoSToolKit qosToolkit)
	  {
	    // The program names passed here differ from those of the INBC0200 and INTF0001 readers,
	    // and the format is QOSM0100.
	    super(server, f, "com.ibm.as400.opnav.qos.qgyolqosMI", "qgyolqosm1", "qgygtlem1", "QOSM0100", qosToolkit);
	  }

	  /**
	    * Open the list for reading.
	  **/
	  boolean open() 
	  throws PcmlException 
	  {
	    // The receiver length comes from the open program's element in the same cached document.
	    String base = openProgramName + RECEIVER_LENGTH;

	    long v = ((Long) getPcml().getValue(base)).longValue();

	    // Integer division keeps whole records: 2640 / 264 gives 10, 2650 gives 10, and a length
	    // under 264 gives 0.
	    setRequestedCountOnOpen(v / MAX_RECORD_LENGTH);

	    // The requested count is stored first so super.open() can use it.
	    return super.open();
	  }

	  /**
	    * Extract a monitored object.
	  **/
	  Object extractItem(String base, int[] indicies)
	  throws PcmlException 
	  {

	    // All reads use base, a field suffix and the same indices, so they come from one record.
	    MonIntMonitored msir = new MonIntMonitored();
	    String temp;

	    temp = (String) getPcml().getValue(base + POLICY_NAME, indicies);
	    msir.setPolicyName(temp);
	    temp = (String)getPcml().getValue(base + TIMESTAMP, indicies);
	    msir.setTimestamp(temp);
	    // The protocol arrives as a Long and is stored as a long number, not translated to a name.
	    msir.setProtocol(((Long) getPcml().getValue(base + PROTOCOL, indicies)).longValue());
	    temp = (String)getPcml().getValue(base + STARTING_SOURCE_IP_ADDRESS, indicies);
	    msir.setStartingSourceIPAddress(temp);
	    temp = (String)getPcml().getValue(base + STARTING_DESTINATION_IP_ADDRESS, indicies);
	    msir.setStartingDestinationIPAddress(temp);
	    temp = (String)getPcml().getValue(base + ENDING_SOURCE_IP_ADDRESS, indicies);
	    msir.setEndingSourceIPAddress(temp);
	    temp = (String)getPcml().getValue(base + ENDING_DESTINATION_IP_ADDRESS, indicies);
	    msir.setEndingDestinationIPAddress(temp);

	    // Starting and ending ports come from separate fields, so each range can span several
	    // ports, for example 1024 to 2048.
	    msir.setStartingSourcePort(((Long) getPcml().getValue(base + STARTING_SOURCE_PORT, indicies)).longValue());
	    msir.setStartingDestinationPort(((Long) getPcml().getValue(base + STARTING_DESTINATION_PORT, indicies)).longValue());

	    msir.setEndingSourcePort(((Long) getPcml().getValue(base + ENDING_SOURCE_PORT, indicies)).longValue());
	    msir.setEndingDestinationPort(((Long) getPcml().getValue(base + ENDING_DESTINATION_PORT, indicies)).longValue());

	    msir.setTokenBucketRate(((Long) getPcml().getValue(base + TOKEN_BUCKET_RATE, indicies)).longValue());
	    msir.setTokenBucketDepth(((Long) getPcml().getValue(base + TOKEN_BUCKET_DEPTH, indicies)).longValue());
	    msir.setPeakDataRate(((Long) getPcml().getValue(base + PEAK_DATA_RATE, indicies)).longValue());
	    msir.setMinimumPolicedUnit(((Long) getPcml().getValue(base + MINIMUM_POLICED_UNIT, indicies)).longValue());
	    msir.setMaximumPacketSize(((Long) getPcml().getValue(base + MAXIMUM_PACKET_SIZE, indicies)).longValue());
	    msir.setTotalConnectionsServiced(((Long) getPcml().getValue(base + TOTAL_CONNECTIONS_SERVICED, indicies)).longValue());
	    msir.setTotalPacketsTransmitted(((Long) getPcml().getValue(base + TOTAL_PACKETS_TRANSMITTED, indicies)).longValue());
	    // Byte and packet totals are read as Long, so values above the int range are kept whole.
	    msir.setTotalBytesTransmitted(((Long) getPcml().getValue(base + TOTAL_BYTES_TRANSMITTED, indicies)).longValue());
	    msir.setTotalInProfilePackets(((Long) getPcml().getValue(base + TOTAL_IN_PROFILE_PACKETS, indicies)).longValue());
	    msir.setTotalInProfileBytes(((Long) getPcml().getValue(base + TOTAL_IN_PROFILE_BYTES, indicies)).longValue());

	    return msir;
	  }



	  long getMaximumRecordLength()
	  {
	    return MAX_RECORD_LENGTH;
	  }

	  ProgramCallDocument getPcml()
	  throws PcmlException 
	  {
	    // The document is built on first use and cached for this instance, so open() and
	    // extractItem share it.
	    if (pcmlM100 == null)
	    {
	      pcmlM100 = new ProgramCallDocument(server, pcmlFileName);
	    }
	    return pcmlM100;
	  }

	
}
