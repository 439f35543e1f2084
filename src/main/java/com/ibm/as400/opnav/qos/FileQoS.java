/*
 * Declares the operations a QoS server file or folder offers, whichever side it lives on, so
 * callers treat both kinds alike; each may throw IOException.
 */
package com.ibm.as400.opnav.qos;

import java.io.IOException;

/**
 * A file or folder of a QoS server: on the system (File400) or local
 * (FileLocal).
 *
 *****************************************************************************/
public interface FileQoS
{
	boolean exists() throws IOException;
	boolean mkdir() throws IOException;
	String[] list() throws IOException;
	boolean delete() throws IOException;
}
