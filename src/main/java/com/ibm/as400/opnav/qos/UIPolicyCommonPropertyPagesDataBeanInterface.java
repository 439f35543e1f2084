/*
 * Pairs a getter with a setter for each of these values: the DiffServ per-hop behaviour, the
 * codepoint, the average and peak rates, and the URI radio selection. Each setter declares
 * IllegalUserDataException, so an implementation can refuse a value the user entered.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ui.framework.IllegalUserDataException;

/**
 * The values that the sub-panels of the common policy pages hand to the
 * property sheet manager.
 *
 *****************************************************************************/
public interface UIPolicyCommonPropertyPagesDataBeanInterface
{
	String getDiffservPHBValue();
	void setDiffservPHBValue(String aValue) throws IllegalUserDataException;

	String getDiffsrvCodepointValue();
	void setDiffsrvCodepointValue(String aValue) throws IllegalUserDataException;

	String getAvgRtValue();
	void setAvgRtValue(String aValue) throws IllegalUserDataException;

	String getPeakRtValue();
	void setPeakRtValue(String aValue) throws IllegalUserDataException;

	String[] getURISelectionRadioSelection();
	void setURISelectionRadioSelection(String[] aValue) throws IllegalUserDataException;
}
