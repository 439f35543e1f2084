/*
 * Gives a local java.io.File the FileQoS type; the two-part constructor leaves joining folder and
 * name to File.
 */
package com.ibm.as400.opnav.qos;

import java.io.File;

/**
 * A local file or folder.
 *
 *****************************************************************************/
class FileLocal extends File implements FileQoS
{
	FileLocal(String path)
	{
		super(path);
	}

	FileLocal(String path, String name)
	{
		super(path, name);
	}
}
