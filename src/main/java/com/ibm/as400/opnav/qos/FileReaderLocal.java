/*
 * Reads a local file's text by path; the constructor throws FileNotFoundException when the path
 * cannot be opened for reading.
 */
package com.ibm.as400.opnav.qos;

import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * Reads the text of a local file.
 *
 *****************************************************************************/
class FileReaderLocal extends FileReader
{
	FileReaderLocal(String path) throws FileNotFoundException
	{
		super(path);
	}
}
