package com.ibm.as400.util.api;

import com.ibm.as400.access.AS400;

import java.io.IOException;

/**
 * Stand-in for a licensed product option of the system: it is installed when
 * the property products names PRODUCT-OPTION (blank separated). The release
 * asked for is not compared.
 */
public class SWResource
{
	private String m_productOption;
	private boolean m_loaded = false;

	public SWResource(String productId, String release, String option)
	{
		m_productOption = productId + "-" + option;
	}

	public void getSWResource(AS400 system) throws PlatformException
	{
		try
		{
			m_loaded = (" " + system.getProperty("products") + " ").contains(" " + m_productOption + " ");
		}
		catch (IOException e)
		{
			throw new PlatformException(e.getMessage());
		}
	}

	public boolean getSymbolicLoadState()
	{
		return m_loaded;
	}
}
