/*
 * Wraps an integrated file system output stream as a character writer; OutputStreamWriter encodes
 * the text with the platform default charset.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.IFSFileOutputStream;

import java.io.OutputStreamWriter;

/**
 * Writes the text of a file in the integrated file system of a system.
 *
 *****************************************************************************/
class FileWriter400 extends OutputStreamWriter
{
	FileWriter400(IFSFileOutputStream stream)
	{
		super(stream);
	}
}
