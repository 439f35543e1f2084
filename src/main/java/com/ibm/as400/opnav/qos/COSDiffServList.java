package com.ibm.as400.opnav.qos;

/**
 * This object represents a qos COSDiffServList object.
 *
 *****************************************************************************/
class COSDiffServList extends QoSVector
{


	
    /***************************************************************************
      * <p>Constructs an instance of the COSDiffServList object.
      *
      * @param  qosObject  An instance of a Configuration object reference.
      * @param  temp  A flag passed on to the base vector.
      **************************************************************************/
    COSDiffServList(Configuration qosObject, boolean temp)
	{
        // The context comes from the configuration's toolkit, so qosObject must not be null.
        super(qosObject, temp, qosObject.getToolkit().getCciContext());
	}



    /***************************************************************************
      * <p>Validate all the components of the vector of objects.
    **************************************************************************/
	public boolean validate()
	{
		return super.validate();
	}


    /***************************************************************************
      * <p>Validate a new component of the vector of objects.
      *
      * @param  aObject  An instance of a QoSObject reference.
      **************************************************************************/
	 public boolean validate(QoSObject aObject) throws IllegalStateException
	{
		return super.validate(aObject);
	}


    /***************************************************************************
      * <p>Compare, according to the rules specific to the type, two objects.
      * For generic COSes just compare names.
      *
      * @param  aObject  An instance of a QoSObject reference.
      * @param  bObject  An instance of a QoSObject reference.
      **************************************************************************/
	boolean areObjectsCoValid(QoSObject aObject, QoSObject bObject)
	{
		// Two objects conflict when their names match ignoring case, so "Gold" and "GOLD" cannot
		// coexist.
		return !(aObject.getName().equalsIgnoreCase(bObject.getName()));
	}



	 public int getType(){
		 // The list type code 3; COSInboundOutboundList overrides it with its own code.
		 return 3;
	 }

}
