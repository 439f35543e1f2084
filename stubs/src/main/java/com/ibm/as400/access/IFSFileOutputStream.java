package com.ibm.as400.access;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for writing a file of the system's integrated file system (the
 * file of that path below the system folder). The share option is not used.
 */
public class IFSFileOutputStream extends FileOutputStream
{
	/**
	 * @exception IOException when the folder is missing or the system cannot be reached.
	 */
	public IFSFileOutputStream(AS400 system, String name, int shareOption, boolean append) throws AS400SecurityException, IOException
	{
		super(system.getFile(name), append);
	}
}
