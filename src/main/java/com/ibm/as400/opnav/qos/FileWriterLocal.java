/*
 * Writes text to a local file by path; FileWriter creates or truncates the file, and throws
 * IOException when it cannot.
 */
package com.ibm.as400.opnav.qos;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the text of a local file.
 *
 *****************************************************************************/
class FileWriterLocal extends FileWriter
{
	FileWriterLocal(String path) throws IOException
	{
		super(path);
	}
}
