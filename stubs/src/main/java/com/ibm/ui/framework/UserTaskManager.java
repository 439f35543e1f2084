package com.ibm.ui.framework;

import java.util.HashMap;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in for the console's UI framework: the task manager that shows a
 * panel or property sheet built from a layout and feeds it from data beans.
 * No window is drawn: it keeps the state set on each element (enabled,
 * shown, selected, captions, notify flags), and invoke() returns at once, as
 * if the user closed the sheet without saving. There are no controls, so
 * storing or refreshing an element reads nothing.
 */
public class UserTaskManager
{
	private HashMap m_state = new HashMap();
	private TreeSet m_selected = new TreeSet();

	/***************************************************************************
	 * @param unused The sheet passes null here.
	 **************************************************************************/
	public UserTaskManager(String resourceName, Properties rules, String layoutName,
			DataBean[] dataBeans, Object unused, UserTaskManager owner) throws TaskManagerException
	{
	}

	protected UserTaskManager()
	{
	}

	public void addTaskNotifyCompleteListener(TaskNotifyCompleteListener listener, String elementName)
	{
		m_state.put("listener " + elementName, listener);
	}

	public void setNotifyComplete(String elementName, boolean notify)
	{
		m_state.put("notifyComplete " + elementName, Boolean.valueOf(notify));
	}

	public void setNotifySelection(String elementName, boolean notify)
	{
		m_state.put("notifySelection " + elementName, Boolean.valueOf(notify));
	}

	public void setCaptionImageSrc(String panelName, String imageSrc)
	{
		m_state.put("captionImage " + panelName, imageSrc);
	}

	public void setCaptionText(String panelName, String text)
	{
		m_state.put("caption " + panelName, text);
	}

	public void setEnabled(String elementName, boolean enabled)
	{
		m_state.put("enabled " + elementName, Boolean.valueOf(enabled));
	}

	/***************************************************************************
	 * <p>An element is enabled once setEnabled(true) was called on it: there are
	 * no panel definitions to give a default.
	 **************************************************************************/
	public boolean isEnabled(String elementName)
	{
		return Boolean.TRUE.equals(m_state.get("enabled " + elementName));
	}

	public void setShown(String elementName, boolean shown)
	{
		m_state.put("shown " + elementName, Boolean.valueOf(shown));
	}

	public void setSelected(String elementName, boolean selected)
	{
		if (selected)
			m_selected.add(elementName);
		else
			m_selected.remove(elementName);
	}

	/***************************************************************************
	 * <p>Return the elements set selected on the panel of the group, the part of
	 * its name before the first dot.
	 **************************************************************************/
	public String[] getSelectedElementNames(String elementName)
	{
		String panel = elementName.substring(0, elementName.indexOf('.') + 1);
		TreeSet names = new TreeSet();
		for (Object name : m_selected)
		{
			if (((String) name).startsWith(panel) && !name.equals(elementName))
				names.add(name);
		}
		return (String[]) names.toArray(new String[0]);
	}

	public void storeElement(String elementName)
	{
	}

	public void refreshElement(String elementName)
	{
	}

	public void invoke() throws TaskManagerException
	{
	}
}
