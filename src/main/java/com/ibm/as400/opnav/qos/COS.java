package com.ibm.as400.opnav.qos;

import com.ibm.as400.util.api.IPAddress;
import com.ibm.ccp.ICciContext;

import java.util.Vector;

/**
 * This object represents the QoSClassOfService object.
 *
 *****************************************************************************/
public abstract class COS extends QoSObject 
{

    /**
     * Constant indicating data traffic policy type.
     **/
    static final int DATA_TRAFFIC = 0;


    /**
     * Constant indicating RSVP policy type.
     **/
    static final int RSVP = 1;


    /**
     * Constant indicating both data traffic and RSVP policy types.
     **/
    static final int BOTH = 2;

    /**
     * Constants indicating the general connection and URI policy types.
     **/
    static final int GENERAL_CONNECTION_POLICY_TYPE = 3;
    /**
     * The values 3 and 4 also serve as inbound scope values: parsePolicyScope stores them in the
     * third typeInfo slot, and parseAndCreateCosType hands that slot to setInboundScope.
     */
    static final int URI_POLICY_TYPE = 4;

    /**
     * Constant indicating an undefined policy type.
     **/
    static final int UNDEFINED_POLICY_TYPE = 5;

	
	public static final int DIFF_SERV = 0;
	public static final int INT_SERV = 1;
	public static final int INT_SERV_WITH_DIFF_MARKINGS = 2;
	public static final int INBOUND_OUTBOUND = 3;



    /**
     * <code>FILE_STATEMENT_KEY</code> represents the file key for the
     * Class of Service object.
     *
     ****************************************************************************/
    static String FILE_STATEMENT_KEY = "ServiceCategories";


    /**
     * <code>FILE_STATEMENT_KEY_V2</code> represents the alternate file key for the
     * Class of Service object.
     *
     ****************************************************************************/
    static String FILE_STATEMENT_KEY_V2 = "PolicyAction";


    /**
     * <code>PARM_POLICY_SCOPE</code> represents the file parameter key for the
     * policy scope.
     *
     ****************************************************************************/
    static String PARM_POLICY_SCOPE = "PolicyScope";

    /**
     * <code>VALUE_DATA_TRAFFIC</code> represents the file parameter value for data traffic scope.
     *
     ****************************************************************************/
    static String VALUE_DATA_TRAFFIC = "DataTraffic";


    /**
     * <code>VALUE_RSVP</code> represents the file parameter value for RSVP scope.
     *
     ****************************************************************************/
    static String VALUE_RSVP = "RSVP";


    /**
     * <code>VALUE_BOTH</code> represents the file parameter value for data traffic and RSVP scope.
     *
     ****************************************************************************/
    static String VALUE_BOTH = "Both";


    /**
     * <code>PARM_PRIORITY</code> represents the file parameter key for the
     * priority.
     *
     ****************************************************************************/
    static String PARM_PRIORITY = "Priority";
    /**
     * These are inclusive bounds checked by validatePriority. The default of 0 lies inside them,
     * so a new object starts with a valid priority.
     */
    static final long PRIORITY_MIN = 0;
    static final long PRIORITY_DEFAULT = 0;
    static final long PRIORITY_MAX = 255;


    /**
     * <code>PARM_INTERFACE</code> represents the file parameter key for the
     * interface.
     *
     ****************************************************************************/
    static String PARM_INTERFACE = "Interface";


    /**
     * <code>PARM_OUTGOING_TOS</code> represents the file parameter key for the
     * outgoing type of service.
     *
     ****************************************************************************/
    static String PARM_OUTGOING_TOS = "OutgoingTOS";


    /**
     * <code>TOS_DEFAULT</code> represents the default type of service string.
     *
     ****************************************************************************/
    static String TOS_DEFAULT = "000000";

    static String SPACE = " ";
    static String EMPTY_STRING = "";
    static String QUOTE = "\"";
    static String EOL = "\n";


    /**
     * <code>INTERFACE</code> represents a field that may be in error.
     *
     ****************************************************************************/
    public static final int INTERFACE = 0x00000004;


    /**
     * <code>SCHEDULE</code> represents a field that may be in error.
     *
     ****************************************************************************/
    public static final int SCHEDULE = 0x00000008;


    /**
     * <code>PRIORITY</code> represents a field that may be in error.
     *
     ****************************************************************************/
    public static final int PRIORITY = 0x00000010;


    /**
     * <code>interfaceIsValid</code> indicates whether the Interface is valid.
     *
     ****************************************************************************/
    boolean interfaceIsValid;


    /**
     * <code>scheduleIsValid</code> indicates whether the schedule is valid.
     *
     ****************************************************************************/
    boolean scheduleIsValid;


    /**
     * <code>priorityIsValid</code> indicates whether the priority is valid.
     *
     ****************************************************************************/
    boolean priorityIsValid;


    /**
     * <code>interfaceAddress</code> represents the IP interface.
     *
     ****************************************************************************/
	IPAddress interfaceAddress;


    /**
     * <code>schedule</code> represents when the Class of Service object is active.
     *
     ****************************************************************************/
    Schedule schedule;


    /**
     * <code>priority</code> represents the priority.
     *
     ****************************************************************************/
    long priority;
	
	UIQoSToolKit toolkit;
    
	static boolean trace1 = true;


    /**
     * <p><code>Constructs an instance of the COS object</code>.
     *
     ****************************************************************************/
    COS(UIQoSToolKit toolkit){
		super(null, toolkit.getCciContext());
		
		this.toolkit = toolkit;
        interfaceAddress = new IPAddress();
        schedule = new Schedule(toolkit);
        priority = PRIORITY_DEFAULT;
        // Only the priority starts out valid. The interface and schedule flags stay false until
        // validateInterface and validateSchedule run.
        priorityIsValid = true;
    }


    /***************************************************************************
     * <p>Method to create a new instance of the same class as this instance.
     *
     ****************************************************************************/
    abstract COS createInstance();


    /***************************************************************************
     * <p>Method getServiceModel.  Abstract method to get Service Model type.
     *
     ****************************************************************************/
    abstract int getServiceModel();

	
	/***************************************************************************
     * <p>Method getType.  Abstract method to get type.
     *
     ****************************************************************************/
	abstract int getType();



    /***************************************************************************
      * <p>Return get priority
     @return A long value representing the priority.
     *
     ****************************************************************************/
    long getPriority() {
        return priority;
    }



    /***************************************************************************
     * <p>Sets priority.
     *
     * @param priority A long value representing the priority.
     *
     ****************************************************************************/
    void setPriority(long priority)
     {
		// Any newly set priority counts as invalid until validatePriority accepts it.
		priorityIsValid = false;

        this.priority = priority;
    }



    /***************************************************************************
      * <p>Return IP interface.
     *
     * @return A String value representing the interface.
     *
     ****************************************************************************/
    String getInterface() {
        return  interfaceAddress.toString();
    }



    /***************************************************************************
     * <p>Set the IP interface.
     *
     * @param address A String value representing the interface.
     *
     ****************************************************************************/
    void setInterface(String address)
    {
        interfaceAddress = new IPAddress(address);
     }

  

    /***************************************************************************
     * <p>Get Schedule.
     *
     * @return A Schedule representing the schedule for this object.
     *
     ****************************************************************************/
    Schedule getSchedule() {
        return schedule;
    }
	
	

    /***************************************************************************
     * <p>Set Schedule.
     *
     * @param schedule A Schedule representing the schedule for this object.
     *
     ****************************************************************************/
    void setSchedule(Schedule schedule){
        this.schedule = schedule;
    }


    /***************************************************************************
     * <p>Copy the common attributes of this object into another.
     *
     *****************************************************************************/
    public void copyInto (COS that)
	 {
		// Only the base-class attributes are copied here; priority, interface and schedule are
		// not.
		super.copyInto(that);
		

    }



    /**************************************************************************
     * Retrieve a string for the object type.
     **************************************************************************/
    static String objectType(ICciContext context)
	 {
        return getMriString("IDS_CLASS_OF_SERVICE", context);
	 }


    /**************************************************************************
     * Retrieve a string for the object type.
     **************************************************************************/
    static String objectTypePlural(ICciContext context)
	 {
        return getMriString("IDS_CLASSES_OF_SERVICE", context);
	 }



    /***************************************************************************
     * <p>Method getServiceModelLabel.  Method to get Service Model type label.
     *
     ****************************************************************************/
    static String getServiceModelLabel(ICciContext context)
	 {
        return getMriString("IDS_SERVICE_MODEL", context);
	 }



    /***************************************************************************
     * <p>Method getMaxFlowsLabel.  Method to get max flows label.
     *
     ****************************************************************************/
    static String getMaxFlowsLabel(ICciContext context)
	 {
        return getMriString("IDS_MAX_FLOWS", context);
	 }



    /***************************************************************************
     * <p>Method getPeakRateLabel.  Method to get peak rate label.
     *
     ****************************************************************************/
    static String getPeakRateLabel(ICciContext context)
	 {
    return getMriString("IDS_PEAK_RATE", context);
	 }



    /***************************************************************************
     * <p>Method getAverageRateLabel.  Method to get average rate label.
     *
     ****************************************************************************/
    static String getAverageRateLabel(ICciContext context)
	 {
    return getMriString("IDS_AVERAGE_RATE", context);
	 }



    /***************************************************************************
     * <p>getServiceModelString.
     *
     ****************************************************************************/
    String getServiceModelString()
	 {
        String serviceModel;

        // Any subclass that is neither COSDiffServ nor COSIntServ, including COSInboundOutbound,
        // falls through to the integrated-with-differentiated-markings label.
        if(this instanceof COSDiffServ)
            serviceModel = getMriString("IDS_DIFFERENTIATED", getContext());
        else
		{
            if(this instanceof COSIntServ)
                serviceModel = getMriString("IDS_INTEGRATED", getContext());
            else
                serviceModel = getMriString("IDS_INTEGATED_W_DIFF_MARKINGS" , getContext());
        }
        return serviceModel;
	 }



    /***************************************************************************
     * <p>Invalidate each field and then the object itself.
	 *
     ****************************************************************************/
    void invalidate()
	 {
        // The field flags are cleared before the base object is invalidated, so none of them can
        // remain true on an invalidated object.
        interfaceIsValid = false;
        scheduleIsValid = false;
        priorityIsValid = false;
		super.invalidate();
    }



    /***************************************************************************
     * <p>Determine if the object is valid.
     **************************************************************************/
	boolean isValid()
	 {
		return super.isValid();
    }



    /***************************************************************************
     * <p>Validate the parameter and if in error create a QoSException.
	 *
	 * Each validation test is broken out into a separate method.
	 *
     **************************************************************************/
	void validate(int category) throws QoSException {

		// NAME is the file creation category, DESCRIPTION the completion category.
		if(((category & NAME) == NAME) ||
		   ((category & DESCRIPTION) == DESCRIPTION))
		{
			// Only these two bits lead to validation, so validate(3) validates once and validate(4)
			// does nothing here. The parse method calls it with NAME, then with DESCRIPTION.
			super.validate(category, getContext());
		}
    }

	
	/***************************************************************************
     * <p>Validate the interface and if in error create a QoSException.
	 *
     **************************************************************************/
	void validateInterface() throws QoSException {
	
		try	{
			// An exception from the address check counts the same as an invalid address, and both
			// end in a QoSException tagged INTERFACE.
			interfaceIsValid = (interfaceAddress.isValid());
		}
		catch(Exception e)	{
			interfaceIsValid = false;
		}
		
		if(!interfaceIsValid)
		{
			throw new QoSException (INTERFACE, getMriString("IDS_INVALID_INTERFACE", getContext()));
		}
	}


    /***************************************************************************
     * <p>Validate the schedule and if in error create a QoSException.
	 *
     **************************************************************************/
	void validateSchedule() throws QoSException {

		try{
			// Integer.MAX_VALUE passes every category bit except the sign bit.
			schedule.validate(Integer.MAX_VALUE);
			scheduleIsValid = true;
		}
		catch(QoSException e)
		{
			scheduleIsValid = false;
            // The flag is recorded before the exception is passed on unchanged to the caller.
            throw e;
		}
	}
	

	/***************************************************************************
     * <p>Validate the priority and if in error create a QoSException.
	 *
     **************************************************************************/
	void validatePriority() throws QoSException {

		priorityIsValid = false;

        // The check is inclusive: 0 and 255 pass, while -1 and 256 fail.
        if ((priority >= PRIORITY_MIN) && (priority <= PRIORITY_MAX)) {
            priorityIsValid = true;
        }
        
        if(!priorityIsValid)
		{
			throw new QoSException(PRIORITY, getMriString("IDS_INVALID_PRIORITY", getContext())); 
		}
	}


    /***************************************************************************
    * <p>Gets the file priority entry.
	 *
     **************************************************************************/
    public String getFilePriority()
	{
        // Builds one file line, e.g. a priority of 7 gives " Priority 7\n". The buffer size is
        // only an initial capacity.
        StringBuffer buffer = new StringBuffer(36);
        
		buffer.append(SPACE);
        buffer.append(PARM_PRIORITY);
        buffer.append(SPACE);
        buffer.append(priority);
        buffer.append(EOL);

        return buffer.toString();
    }



    /***************************************************************************
    * <p>Gets the file interface entry.
	 *
     **************************************************************************/
    public String getFileInterface()
	{
        StringBuffer buffer = new StringBuffer(36);
        
		buffer.append(SPACE);
        buffer.append(PARM_INTERFACE);
        buffer.append(SPACE);
        buffer.append(interfaceAddress.toString());
        buffer.append(EOL);

        return buffer.toString();
    }



    /***************************************************************************
    * <p>Gets the file days of week mask entry.
	 *
     **************************************************************************/
    public String getFileDaysOfWeekMask()
	{
        StringBuffer buffer = new StringBuffer(36);

        buffer.append(SPACE);
		// V5R3 or higher uses the singular keyword and older releases the plural one.
		// parseCosParameters and isValidParameterKey accept both spellings when reading.
		if(toolkit.isV5R3OrHigher())
			buffer.append("DayOfWeekMask");
		else
			buffer.append("DaysOfWeekMask");
        buffer.append(SPACE);
        buffer.append(schedule.getFileBooleanDays());
        buffer.append(EOL);

        return buffer.toString();
    }



    /***************************************************************************
    * <p>Gets the file time of day range entry.
	 *
     **************************************************************************/
    public String getFileTimeOfDayRange()
	{
        StringBuffer buffer = new StringBuffer(36);

        buffer.append(SPACE);
        buffer.append("TimeOfDayRange");
        buffer.append(SPACE);
        buffer.append(schedule.getFileTimeRanges2());
        buffer.append(EOL);

        return buffer.toString();
    }





	/****************************************************************************
     * A long name is not allowed for Class of Service.
	 *
     ****************************************************************************/
    boolean isLongNameAllowed()
	{
        return false;
    }





	/***************************************************************************
	 * <p>Parse the input stream from a QoS policy file and create a
	 * <code>COS</code> from it.  Parse errors are saved in the parser.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
	 * @param toolkit The current toolkit.
	 *
	 * @returns The resource parsed.
	 **************************************************************************/
    static COS parse(FileParser tokenHandler, UIQoSToolKit toolkit) throws QoSException
	{
        UIQoSUtility.traceInfo("parsing a COS");

		tokenHandler.currentToken();
		
		COS temp = null;

		// This placeholder is only used to read the name. Its class depends on the release, not on
		// the file contents.
		if(tokenHandler.getToolkit().isV5R3OrHigher())
			temp = new COSInboundOutbound(toolkit);
		else
			temp = new COSDiffServ(toolkit);


		boolean gotName = temp.parseName(tokenHandler);
		String name = temp.getName();

		// When no name is read, the placeholder is returned without its body being parsed.
		if(gotName)
		{
			try
			{
				if(tokenHandler.parseOpenBrace())
				{
					
					boolean[] requiredParsed = new boolean[1];
					requiredParsed[0] = false;
					// The object is replaced here by the subclass that the policy scope selects,
					// so the name read earlier has to be set again.
					temp = parseAndCreateCosType(tokenHandler, requiredParsed, toolkit);
					if (temp == null)
						throw new QoSException(UNDEFINED_POLICY_TYPE, "The statement has no valid policy scope.");
					
					temp.setName(name);
					temp.validate(NAME);

					// Subclass parameters are parsed only when parsePolicyScope reported that it
					// consumed a scope.
					if(requiredParsed[0])
					{
						temp.parseParameters(tokenHandler);
					}

					tokenHandler.parseCloseBrace();
				}
					
				// The description is loaded whether or not an opening brace was found.
				temp.setDescription(tokenHandler.loadDescription());

				temp.validate(DESCRIPTION);

			}
			catch(QoSException qe)
			{
				// Any QoSException becomes a single parse error here. The partly built object is
				// still returned, so parsing can go on.
				tokenHandler.addError(new ParseError("The last object parsed was incompletely specified.", tokenHandler.currentToken()));
			}
		}
		

	    return temp;

	}


	static COS parseAndCreateCosType(FileParser tokenHandler, boolean[] requiredParsed, UIQoSToolKit toolkit) throws QoSException
	{

		// Collects the tokens of every non-scope line so they can be pushed back once the subclass
		// is known.
		Vector v = new Vector();
		
		Token token=null, token2=null;
		COS newCOS = null;
	
		token = tokenHandler.getNextToken();		

		// Slot 0 holds the primary type (-1 until a scope is read), slot 1 the outbound scope and
		// slot 2 the inbound scope. Both scopes start as UNDEFINED_POLICY_TYPE.
		int[] typeInfo = new int[3];
		typeInfo[0] = -1;
		typeInfo[1] = UNDEFINED_POLICY_TYPE;
		typeInfo[2] = UNDEFINED_POLICY_TYPE;


		try
		{
			while(token != null)
			{
				if(!token.token.equalsIgnoreCase(PARM_POLICY_SCOPE) && !token.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE))
				{
					token2 = tokenHandler.getNextToken();
					v.addElement(token);
					// Tokens are grouped by line number, and each line is saved whole with its
					// keyword first.
					while(token.lineNum == token2.lineNum)
					{
						v.addElement(token2);
						token = token2;
						token2 = tokenHandler.getNextToken();
					}
					// if we're moving on to another line put back the token
					// we don't need.
					tokenHandler.putLastToken(token2);					
				}
				else
				{
				requiredParsed[0] = parsePolicyScope(tokenHandler, v, typeInfo);
	  
				}
			
				token = tokenHandler.getNextToken();
			}
		}
		catch(QoSException qe){
			// If we threw this, we know what kind of cos it is so let the kid do more error checking.
			if(qe.getInvalidField() == FileParser.END_OF_STATEMENT)
			{
				// A DataTraffic scope arrives here as GENERAL_CONNECTION_POLICY_TYPE with
				// DATA_TRAFFIC in the outbound slot. A primary type outside the four handled
				// values leaves newCOS null.
				if(typeInfo[0] == DATA_TRAFFIC)
					newCOS = new COSDiffServ(toolkit);
				else
				{
					if (typeInfo[0] == GENERAL_CONNECTION_POLICY_TYPE)
					{
						newCOS = new COSInboundOutbound(toolkit);
						((COSInboundOutbound) newCOS).setOutboundScope(typeInfo[1]);
						((COSInboundOutbound) newCOS).setInboundScope(typeInfo[2]);
					}
					else
					{
						if(typeInfo[0] == RSVP)
							newCOS = new COSIntServ(toolkit);
						else 
						{
							if(typeInfo[0] == BOTH)
								newCOS = new COSIntDiff(toolkit);			
						}
					}
				}
				// Now put the tokens back so the kid can parse them and do error checking.
			

				// The current token is pushed back first, then the collected tokens from last to
				// first, which reverses the order in which they were read.
				tokenHandler.putLastToken(tokenHandler.currentToken());
				while(!v.isEmpty())
				{
					Token tok = (Token)v.lastElement();
					tokenHandler.putLastToken(tok);
					v.removeElement(tok);
				}
			}
		}


	    return newCOS;
		
	}

	
    /***************************************************************************
     * <p>Parse the parameters specific to the current subclass of this object.
	 *
     **************************************************************************/
	abstract void parseParameters(FileParser tokenHandler) throws QoSException;




    /***************************************************************************
     * <p>Parses the parameters common to all COS objects
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    boolean parseCosParameters(FileParser tokenHandler) throws QoSException
	{
		boolean ret = false;
		Token token = tokenHandler.currentToken();

		// Keywords are matched without regard to case, and both day-mask spellings lead to the
		// same parser.
		if( token.token.equalsIgnoreCase(PARM_PRIORITY))
		{
			ret = parsePriority(tokenHandler);
		}
		else if (token.token.equalsIgnoreCase(PARM_INTERFACE))
		{
			ret = parseInterface(tokenHandler);
		}
		else if (token.token.equalsIgnoreCase("DayOfWeekMask") ||
				 token.token.equalsIgnoreCase("DaysOfWeekMask"))
		{
			ret = parseDaysOfWeekMask(tokenHandler);
		}
		else if (token.token.equalsIgnoreCase("TimeOfDayRange"))
		{
			ret = parseTimeOfDayRanges(tokenHandler);
		}
		else if(this instanceof COSIntServ)
			ret = COSIntServ.handleUnexpectedKeyword(tokenHandler);
		else if(this instanceof COSInboundOutbound)
			ret = COSInboundOutbound.handleUnexpectedKeyword(tokenHandler);
		else if(this instanceof COSDiffServ)
			ret = COSDiffServ.handleUnexpectedKeyword(tokenHandler);
		else if(this instanceof COSIntDiff)
			ret = COSIntDiff.handleUnexpectedKeyword(tokenHandler);
		else if(this instanceof COSInbound)
			ret = COSInbound.handleUnexpectedKeyword(tokenHandler);
		else
			ret = false;

		
		return ret;
    }

	abstract boolean parseThisDerivedParameter(FileParser tokenHandler, Token token) throws QoSException;

    /***************************************************************************
     * <p>Parse the Policy Scope parameter and fill in the cosInfo array.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     * @param cosInfo The information in this array tells the type of COS object to create.
     **************************************************************************/
    static boolean parsePolicyScope(FileParser tokenHandler, Vector distributedRule, int[] cosInfo) throws QoSException
	{
	 Token token = null, token2 = null;

		boolean ret = false;

		token = tokenHandler.currentToken();
		token2 = tokenHandler.getNextToken();


		// Five values are accepted: DataTraffic, RSVP and Both, plus the general and URI inbound
		// scopes.
		if(!token2.token.equalsIgnoreCase(VALUE_DATA_TRAFFIC) && !token2.token.equalsIgnoreCase(VALUE_RSVP) &&
			!token2.token.equalsIgnoreCase(VALUE_BOTH) && !token2.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE_GENERAL)
			&& !token2.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE_URI))
		{
			// When the next token is itself a keyword, the value is missing. The keyword is pushed
			// back so it is parsed next, and true is still returned.
			if(isValidParameterKey(token2.token))
			{
				tokenHandler.addError(new ParseError("Missing a parameter value.",token));
				tokenHandler.putLastToken(token2);
				ret = true;
			}
			else
			{
				tokenHandler.addError(new ParseError
					(formatString("The value of the Policy Scope parameter must be {0}, {1} or {2}.",
					VALUE_DATA_TRAFFIC, VALUE_RSVP, VALUE_BOTH), token));
				ret = false;
			}
		}
		else
		{
			// DataTraffic, general and URI all map to GENERAL_CONNECTION_POLICY_TYPE. For example,
			// a DataTraffic scope alone leaves typeInfo as {3, 0, 5}, and adding an inbound
			// general scope makes it {3, 0, 3}.
			if(token2.token.equalsIgnoreCase(VALUE_DATA_TRAFFIC) || token2.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE_GENERAL)
				|| token2.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE_URI))
			{
				cosInfo[0] = COS.GENERAL_CONNECTION_POLICY_TYPE;
				if(token2.token.equalsIgnoreCase(VALUE_DATA_TRAFFIC))
				{
					cosInfo[1] = DATA_TRAFFIC;
				}
				else
				{
					if(token2.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE_GENERAL))
					{
						cosInfo[2] = GENERAL_CONNECTION_POLICY_TYPE; 
					}
					else
					{
						if(token2.token.equalsIgnoreCase(COSInbound.FILE_PARM_INBOUND_SCOPE_URI))
						{
							cosInfo[2] = URI_POLICY_TYPE; 
						}
					}
				}
			}
			else
			{
				// Only RSVP or Both can reach this branch, so this is where those two primary
				// types are set.
				if(token2.token.equalsIgnoreCase(VALUE_DATA_TRAFFIC))
					cosInfo[0] = DATA_TRAFFIC;
				else
				{
					if(token2.token.equalsIgnoreCase(VALUE_RSVP))
						cosInfo[0] = RSVP;
					else
						cosInfo[0] = BOTH;
				}
			}
			// If the parameter key and value are not on the same line, subsequent parsing may result in confusion.
			if(token.lineNum != token2.lineNum)
				tokenHandler.addError(new ParseWarning
					("The parameter keyword and its associated value must be on the same line.", 
					token2));
			
			ret = true;

	    return ret;
		}
		return ret;
	}
 



    /***************************************************************************
     * <p>ParsePriority.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    boolean parsePriority(FileParser tokenHandler) throws QoSException
	{
		boolean ret = true;
		Token token = null, token2 = null;

		token = tokenHandler.currentToken();
		token2 = tokenHandler.getNextToken();

		// A keyword in the value position means the value is missing. The keyword is pushed back
		// so the next pass reads it.
		if(isValidParameterKey(token2.token))
		{
			tokenHandler.addError(new ParseError("Missing a parameter value.",token));
			tokenHandler.putLastToken(token2);
			ret = true;
		}
		else
		{
			// The rest of the line is dropped before the error is reported, so the value tokens
			// cannot be read as keywords. Both branches return true.
			tokenHandler.discardLineRemainder();
			tokenHandler.addError(new ParseError
				(formatString("On this platform, the {0} keyword is not supported in this statement with the specified parameters. It will be deleted if you continue.", token.token),
				token));
			ret = true;
	    }
		return ret;
	}
	



    /***************************************************************************
     * <p>ParseInterface.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    boolean parseInterface(FileParser tokenHandler) throws QoSException
	{
		boolean ret = true;
		Token token = null, token2 = null;

		token = tokenHandler.currentToken();
		token2 = tokenHandler.getNextToken();

		if(isValidParameterKey(token2.token))
		{
			tokenHandler.addError(new ParseError("Missing a parameter value.",token));
			tokenHandler.putLastToken(token2);	
			ret = true;
		}
		else
			{
			// As in parsePriority, the line remainder is dropped and the keyword is reported as
			// unsupported on this platform.
			tokenHandler.discardLineRemainder();
			tokenHandler.addError(new ParseError
				(formatString("On this platform, the {0} keyword is not supported in this statement with the specified parameters. It will be deleted if you continue.", token.token),
				token));
			ret = true;
	    }

		return ret;
	}

	
	 /***************************************************************************
     * <p>parseDaysOfWeekMask.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    boolean parseDaysOfWeekMask(FileParser tokenHandler) throws QoSException
	{
		boolean ret = true;
		Token token = null, token2 = null;

		token = tokenHandler.currentToken();
		token2 = tokenHandler.getNextToken();

		try
		{
			// The warning is issued every time, before the value is even looked at.
			tokenHandler.addError(new ParseWarning
					(formatString("On this platform, the {0} keyword is not supported within a ServiceCategories statement. It is supported only within a ServicePolicyRules statement.", 
					token.token), token));

			Schedule sched = getSchedule();
			// Creates a schedule on demand, so the mask can be stored even when none exists yet.
			if(sched == null)
			{
				sched = new Schedule(tokenHandler.getToolkit());
				setSchedule(sched);
			}

		    sched.setDays(token2.token);
			sched.validate(Schedule.DAYS);
	
			// If the parameter key and value are not on the same line, subsequent parsing may result in confusion.
			if(token2.lineNum != token.lineNum)
				tokenHandler.addError(new ParseWarning
					("The parameter keyword and its associated value must be on the same line.", 
					token));
	    }
		catch (NumberFormatException e){
			// A NumberFormatException from setting or checking the days is read as a missing value
			// if the token is a keyword. Otherwise it is a bad mask, and false is returned.
			if(isValidParameterKey(token2.token))
			{
				tokenHandler.addError(new ParseError("Missing a parameter value.",token));
				tokenHandler.putLastToken(token2);
				ret = true;
			}
			else
			{
				tokenHandler.addError(new ParseError
					("The value of the DaysOfWeekMask keyword must consist of seven contiguous 1's and 0's.",
					token));
				ret = false;
			}
		}
		return ret;
	} 



    /***************************************************************************
     * <p>parseTimeOfDayRanges.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    boolean parseTimeOfDayRanges(FileParser tokenHandler) throws QoSException
	{
		boolean ret = true;
		Token token = null, token2 = null;

		token = tokenHandler.currentToken();
		token2 = tokenHandler.getNextToken();

		tokenHandler.addError(new ParseWarning
			(formatString("On this platform, the {0} keyword is not supported within a ServiceCategories statement. It is supported only within a ServicePolicyRules statement.", 
			token.token), token));

		// Read the whole line.
		StringBuffer rangeBuffer = new StringBuffer(token2.token);
        // Every token on the value's line is joined without spaces, so a range split into three
        // tokens becomes one string.
        // Only tokens on the same line are read, so a close brace on the next line stays unread.
		while(tokenHandler.isNextTokenOnSameLine()){
			token2 = tokenHandler.getNextToken();
			rangeBuffer.append(token2.token);
		}
		String timeStringRemainder = rangeBuffer.toString();

        String[] newTimeString = new String[1]; 
		newTimeString[0] = null;

		TimeOfDayRange range = null;
		Schedule sched = getSchedule();


		// One comma-separated range is consumed per pass. Parsing stops when nothing is left or
		// when a range fails its number check.
		while(timeStringRemainder != null && timeStringRemainder.length() != 0 && ret == true)
		{ 
			range = parseTimeRange(tokenHandler, timeStringRemainder, newTimeString);
			timeStringRemainder = newTimeString[0];
			if(range == null)
			{
				// Not a valid time range, so report the message returned in the remainder.
    			tokenHandler.addError(new ParseWarning(timeStringRemainder,token));
    			timeStringRemainder = null;
			}
			else{
				try { 
					sched.addTimeRange(range);
					sched.validate(Schedule.TIME_RANGES);
					ret = true;
				}
				catch (NumberFormatException e){

					// A remainder equal to a keyword name is reported as a missing value and the
					// last token read is pushed back. Anything else is a malformed range.
					if(timeStringRemainder != null && isValidParameterKey(timeStringRemainder))
					{
						tokenHandler.addError(new ParseError("Missing a parameter value.",token));
						tokenHandler.putLastToken(token2);
						ret = true;
					}
					else
					{
						tokenHandler.addError(new ParseError
						("The value of the TimeOfDayRanges parameter must be one or more valid time ranges, with the format of hh:mm-hh:mm, separated by a comma.",
						token));
						ret = false;
					}	
				}	
			}

		}	
		return ret;
	} 

	TimeOfDayRange parseTimeRange(FileParser tokenHandler, String timeString, String[] remainder) throws QoSException
	{
		TimeOfDayRange range = null;
		remainder[0] = null;

		// Only the first comma splits the string. For example, "a,b,c" parses "a" and leaves
		// "b,c", and input with no comma leaves the remainder null.
		int commaIndex = timeString.indexOf(",");
		if(commaIndex >= 0){
			remainder[0] = timeString.substring(commaIndex + 1);
  			timeString = timeString.substring(0, commaIndex);
		}


		int separatorIndex = timeString.indexOf(TimeOfDayRange.TIME_SEPARATOR);
		TimeOfDay startTime = null;
		TimeOfDay endTime = null;

		// Both times are split at the first TIME_SEPARATOR. Without a separator, null is returned,
		// the remainder holds the error message instead of unparsed text, and any text after the
		// comma is dropped.
		if(separatorIndex >= 0){
			startTime = new TimeOfDay(timeString.substring(0, separatorIndex), false, toolkit.getCciContext());
			endTime = new TimeOfDay(timeString.substring(separatorIndex + 1), false, toolkit.getCciContext());

			range = new TimeOfDayRange(toolkit.getCciContext());
			range.setStart(startTime);
			range.setEnd(endTime);
		}
		else{
			remainder[0] = 
				(formatString("A separator ({0}) was expected between the beginning and ending times of the time range.", 
				TimeOfDayRange.TIME_SEPARATOR));
		}
		return range;
	}

    /***************************************************************************
	 * 
     * <p>parseParmSupportedInOtherStatement.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    static boolean parseParmSupportedInOtherStatement(FileParser tokenHandler) throws QoSException
	{
		Token token = null, token2 = null;

		boolean ret = false;

		token = tokenHandler.currentToken();
		token2 = tokenHandler.getNextToken();

		// Skips the value tokens up to the next recognised keyword, which is pushed back so it is
		// read next.
		while(!isValidParameterKey(token2.token))
			token2 = tokenHandler.getNextToken();
		tokenHandler.putLastToken(token2);

		// A keyword found on the same line means two keyword-value pairs shared one line. Both
		// branches return false.
		if(token.lineNum == token2.lineNum)
		{
			tokenHandler.addError(new ParseError
				("Not more than one keyword-value pair may appear per line.",
				token2));
			ret = false;
		}
		else
		{
			tokenHandler.addError(new ParseWarning
				(formatString("On this platform, the {0} keyword is not supported within a ServiceCategories statement. It is supported only within a ServicePolicyRules statement.", 
				"GUYTODO"), token));
			ret = false;
		}
		return ret;
	}



    /***************************************************************************
     * <p>parse an unsupported parm.

	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    boolean parseUnsupportedParm(FileParser tokenHandler) throws QoSException
	{

		Token token = null, token2 = null;

		boolean ret = false;

		token = tokenHandler.currentToken();
		// The warning names the keyword before its value tokens are skipped.
		tokenHandler.addError(new ParseWarning
			(formatString("On this platform, the {0} keyword is not supported in this statement with the specified parameters. It will be deleted if you continue.", 
						token.token), token));

		
		token2 = tokenHandler.getNextToken();
		

		while(!isValidParameterKey(token2.token))
		{
			token2 = tokenHandler.getNextToken();
		}
		
		tokenHandler.putLastToken(token2);
		

		// A recognised keyword on the same line is reported as a second pair on that line. Either
		// way false is returned.
		if(token.lineNum == token2.lineNum)
		{
			tokenHandler.addError(new ParseError
					("Not more than one keyword-value pair may appear per line.",
					token2));
				ret = false;
		}
		else
		{
			ret = false;
		}
		
	    return ret;
	}



    /***************************************************************************
	 * <p>ExpectParameterValueOnSameLine.  Report an error if the next
	 * token and value are not on the same line as the keyword.
	 *
	 * @param tokenHandler The tokenHandler containing the stream.
     **************************************************************************/
    public boolean expectParameterValueOnSameLine(FileParser tokenHandler) throws QoSException
	{

	        Token token = null;

			token = tokenHandler.currentToken();
		
			// This only peeks at the next token; the current token stays current in both cases.
			if(!tokenHandler.isNextTokenOnSameLine())
			{
				tokenHandler.addError(new ParseError
					("The parameter keyword and its associated value must be on the same line.",
					token));
				
				return false;
			}
				return true;
	}



    /***************************************************************************
	 * <p>isValidParameterKey.
	 *
	 * @param token token to be checked
     **************************************************************************/
    public static boolean isValidParameterKey(String token)
	{
		// The names are compared without regard to case, and the token must not be null. Callers
		// use this check to spot a missing value, so a value spelled like one of these keywords is
		// treated as a keyword.
		if(token.equalsIgnoreCase(PARM_POLICY_SCOPE)    || token.equalsIgnoreCase(PARM_PRIORITY)	   ||
			token.equalsIgnoreCase(PARM_INTERFACE)	    || token.equalsIgnoreCase("DayOfWeekMask")||
	    	token.equalsIgnoreCase("DaysOfWeekMask")||
			token.equalsIgnoreCase("TimeOfDayRange"))
		{
			return true;
		}
		else
		{	
			return false;
		}
	}



}
