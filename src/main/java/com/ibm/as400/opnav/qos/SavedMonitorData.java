/*
 * Holds one saved monitor data collection as its folder name and description, as listed by
 * SavedMonitorDataAccess; only the description can change after construction.
 */
package com.ibm.as400.opnav.qos;

/**
 * A saved data collection of the QoS monitor: its folder under the server's
 * QoS path and its description.
 *
 *****************************************************************************/
public class SavedMonitorData
{
	private String m_name;
	private String m_description;


	/***************************************************************************
	 * <p>Constructs a saved data collection.
	 *
	 * @param name The name of its folder.
	 * @param description Its description.
	 **************************************************************************/
	SavedMonitorData(String name, String description)
	{
		m_name = name;
		m_description = description;
	}


	String getName()
	{
		return m_name;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}


	public String toString()
	{
		// Example: COLLECTION1 with the description Morning shows as COLLECTION1: Morning.
		return m_name + ": " + m_description;
	}
}
