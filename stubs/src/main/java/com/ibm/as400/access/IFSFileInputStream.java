package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for reading a file of the system's integrated file system (the
 * file of that path below the system folder). The share option is not used.
 */
public class IFSFileInputStream extends FileInputStream
{
	/**
	 * @exception IOException when the file is missing or the system cannot be reached.
	 */
	public IFSFileInputStream(AS400 system, String name, int shareOption) throws AS400SecurityException, IOException
	{
		super(system.getFile(name));
	}
}
