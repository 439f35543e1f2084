package com.ibm.as400.opnav.qos;

/**
 * This object represents a qos COSInboundOutboundList object.
 *
 *****************************************************************************/
class COSInboundOutboundList extends COSDiffServList
{


    /***************************************************************************
      * <p>Constructs an instance of the COSInboundOutboundList object.
      *
      * @param  qosObject  An instance of a Configuration object reference.
      * @param  temp  A flag passed on to the base vector.
      **************************************************************************/
    COSInboundOutboundList(Configuration qosObject, boolean temp)
	{
        super(qosObject, temp);
	}


	 public int getType(){
		 // Only the type code differs from the parent; name-based conflict checking is inherited.
		 return 14;
	 }

}
