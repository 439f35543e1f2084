package com.ibm.as400.opnav.qos;

/**
 * Marks the managers of the plug-in's property sheets.
 *
 *****************************************************************************/
public interface UIQoSPropertySheetManager
{
}
