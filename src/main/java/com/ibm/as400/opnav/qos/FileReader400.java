/*
 * Wraps an integrated file system input stream as a character reader; InputStreamReader decodes
 * its bytes with the platform default charset.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.IFSFileInputStream;

import java.io.InputStreamReader;

/**
 * Reads the text of a file in the integrated file system of a system.
 *
 *****************************************************************************/
class FileReader400 extends InputStreamReader
{
	FileReader400(IFSFileInputStream stream)
	{
		super(stream);
	}
}
