/*
 * Gives an IFSFile on a system the FileQoS type. The three-argument constructor joins folder and
 * name with a slash, so folder /a and name b give /a/b.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;

/**
 * A file or folder in the integrated file system of a system.
 *
 *****************************************************************************/
class File400 extends IFSFile implements FileQoS
{
	File400(AS400 system, String directoryName, String fileName)
	{
		super(system, directoryName + "/" + fileName);
	}

	File400(AS400 system, String path)
	{
		super(system, path);
	}
}
