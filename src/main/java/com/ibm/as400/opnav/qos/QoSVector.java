/*
 * A Vector of QoSObjects of one type within a configuration, with lookup by name and checks that
 * no two members clash. Both validate methods compare pairs through areObjectsCoValid, which by
 * default forbids a shared name. Subclasses report their type through getType.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.ccp.ICciContext;

import java.util.Vector;

/**
 * This object represents a list of QoS objects of one type.
 *
 *****************************************************************************/
public abstract class QoSVector extends Vector
{
	Configuration configuration;
	boolean temp;
	ICciContext context;


	/***************************************************************************
	 * <p>Constructs an instance of the QoSVector object.
	 *
	 * @param configuration The configuration the list belongs to.
	 * @param temp True for a temporary copy being edited.
	 * @param context The context of the console.
	 **************************************************************************/
	QoSVector(Configuration configuration, boolean temp, ICciContext context)
	{
		this.configuration = configuration;
		this.temp = temp;
		this.context = context;
	}


	/***************************************************************************
	 * <p>Return the object of the given name, or null.
	 **************************************************************************/
	public Object get(String name)
	{
		// A linear scan that returns the first member whose name equals the argument exactly, case
		// included.
		for (int i = 0; i < size(); i++)
		{
			if (((QoSObject) elementAt(i)).getName().equals(name))
				return elementAt(i);
		}
		return null;
	}


	/***************************************************************************
	 * <p>Validate all the components of the vector of objects.
	 **************************************************************************/
	public boolean validate()
	{
		for (int i = 0; i < size(); i++)
		{
			// Each unordered pair is compared once because j starts after i, so four members make
			// six comparisons; the first failing pair ends the check.
			for (int j = i + 1; j < size(); j++)
			{
				if (!areObjectsCoValid((QoSObject) elementAt(i), (QoSObject) elementAt(j)))
					return false;
			}
		}
		return true;
	}


	/***************************************************************************
	 * <p>Validate a new component of the vector of objects.
	 **************************************************************************/
	public boolean validate(QoSObject aObject)
	{
		for (int i = 0; i < size(); i++)
		{
			// The object itself is skipped by identity, so a member already in the list does not
			// clash with itself, but a different object with the same name still fails.
			if (elementAt(i) != aObject && !areObjectsCoValid(aObject, (QoSObject) elementAt(i)))
				return false;
		}
		return true;
	}


	/***************************************************************************
	 * <p>Compare two objects: objects of one list may not share a name.
	 **************************************************************************/
	boolean areObjectsCoValid(QoSObject aObject, QoSObject bObject)
	{
		// Names are compared exactly, so Gold and gold may coexist.
		return !aObject.getName().equals(bObject.getName());
	}


	public abstract int getType();
}
