/*
 * Backs the QoS policy property sheet by editing a copy of an outbound policy through the UI
 * framework's getter and setter data-bean protocol, and writes that copy back to the real policy
 * only on save. launchPropertySheet runs load to derive page values from the copy and from the
 * configuration's temporary lists. It then builds a modal task manager over three data beans: this
 * one, a common-pages bean, and a DiffServ or IntServ bean chosen by policy scope. While the sheet
 * is open, the framework calls the setters, which update the copy and turn validation failures
 * into IllegalUserDataException. verifyChanges checks rules that span pages, and save stores
 * clients and address, merges the temporary lists, copies the clone into the original and may show
 * an overlap dialog. The return value of launchPropertySheet reports whether save ran.
 */
package com.ibm.as400.opnav.qos;

import com.ibm.as400.opnav.OpNavUserTaskManager;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.util.api.PlatformException;
import com.ibm.as400.util.api.TCPIPInterfaceListWrap;
import com.ibm.as400.util.api.UINeutralDataBean;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.EventTask;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements the common-page interfaces because the common and scope-specific beans are built with
 * this instance and call back into it, and implements the task listener interfaces for events from
 * the sheet.
 */
public class UIPolicyPropertySheetManager extends
		UINeutralDataBean implements UIQoSPropertySheetManager,
										UIPolicyCommonPropertyPagesDataBeanInterface,
										UIPolicyCommonPropertyPagesHandlerInterface,
										TaskActionListener,
										TaskNotifyCompleteListener
{
	protected UIQoSToolKit m_toolKit = null;
	protected Configuration m_Configuration;
	/**
	 * Holds the three beans handed to the task manager, in order: this instance, the common-pages
	 * bean, and the scope-specific bean. isServiceClassGuaranteed and isCosShaping cast index 2,
	 * so each works only for the matching policy type.
	 */
	protected DataBean[] m_aDataBeans;
	/**
	 * Counter behind getUniquifier. It only grows, so each suffix it hands out within one sheet is
	 * distinct; for example, the first three calls give 1, 2 and 3.
	 */
	protected int m_iUniquifier = 0;

	/**
	 * Working copy that all setters change. m_Policy, the policy passed in, receives the clone's
	 * values in save through copyInto.
	 */
	protected PolicyOutbound m_PolicyClone;
	protected PolicyOutbound m_Policy;
	/**
	 * Set only by save; launchPropertySheet maps it to its 0 or 2 return value.
	 */
	private boolean m_bSaved = false;

	// Temporary lists used while configuring a policy
	private PolicyList m_PolicyListDiff = null;
	/**
	 * The five policy lists are read only by setName, which rejects a name already used in any of
	 * them, so load must fill them first.
	 */
	private PolicyList m_PolicyListInt = null;
	private PolicyList m_PolicyListConnectionRate = null;
	private PolicyList m_PolicyListURI = null;
	private PolicyList m_PolicyListInbound = null;
	/**
	 * The DiffServ class-of-service and PHB lists are fetched lazily by their getters, and save
	 * merges them only if they were fetched.
	 */
	private COSDiffServList m_DiffServCOSList = null;
	private DiffServPHBList m_PHBList = null;


	// High level Policy Properties
	protected String m_sName;
	protected String m_sDescription;
	/**
	 * Recorded by setState, but getState answers from the clone's enabled flag instead.
	 */
	protected String m_sPolicyState = STATE_ENABLED;
	private static final String STATE_ENABLED = "IDD_POLICY_GENERAL.IDNA_Policy_General_StateEnabled_RADIO";
	private static final String STATE_DISABLED = "IDD_POLICY_GENERAL.IDNA_Policy_General_StateDisabled_RADIO";

	// Policy Properties from Schedule page
	private String SCHEDULE_ALL = "IDD_POLICY_SCHEDULE.IDNA_Policy_Schedule_AlwaysActive_RADIOBUTTON";
	private String SCHEDULE_SELECTED = "IDD_POLICY_SCHEDULE.IDNA_Policy_Schedule_SelectedSchedule_RADIOBUTTON";
	/**
	 * Single-element radio selection. Element 0 holds the chosen button's full element name, and
	 * the setter compares only that element.
	 */
	protected String[] m_sActiveTimeTypeRadioSelection = {SCHEDULE_ALL};
	protected ScheduleList m_ScheduleList;
	/**
	 * Remembers the last non-null schedule name, so that choosing the selected-schedule radio can
	 * restore it even if setScheduleName was since called with null.
	 */
	private String m_sLastSchedule;
	private String m_sSelectedScheduleName = "";

	// Policy Properties from Client page
	private static final String CLIENTIPADDRESSTYPE_ANY = "IDD_POLICY_CLIENTSITE.IDNA_Policy_Clients_AnyAddress_RADIOBUTTON";
	private static final String CLIENTIPADDRESSTYPE_SELECTED = "IDD_POLICY_CLIENTSITE.IDNA_Policy_Clients_SelectedRange_RADIOBUTTON";
	protected String[] m_sClientIPAddressTypeRadioSelection = {CLIENTIPADDRESSTYPE_ANY};
	protected ClientList m_ClientList;
	/**
	 * Parallel arrays with one row per client in m_ClientList order: a checkbox whose title is
	 * "true" or "false", the client name, and its address range text. Row i of each array refers
	 * to the same client.
	 */
	private ItemDescriptor[] m_vdClientCheckboxList;
	private ItemDescriptor[] m_vdClientNameList;
	private ItemDescriptor[] m_vdClientAddressList;

	// Policy Properties from Application page
	private static final String PORTTYPE_ANY = "IDD_POLICY_APPLICATIONS.IDNA_Policy_Apps_AnyPort_RADIOBUTTON";
	private static final String PORTTYPE_SELECTED = "IDD_POLICY_APPLICATIONS.IDNA_Policy_Apps_SelectedPortRange_RADIOBUTTON";
	private static final String PORTTYPE_SERVER_TYPE = "IDD_POLICY_APPLICATIONS.IDNA_RADIO_Policy_Apps_ServerType";
	protected String[] m_sPortTypeRadioSelection       = {PORTTYPE_ANY};
	protected static final String PROTOCOLTYPE_ALL = "IDD_POLICY_APPLICATIONS.IDNA_Policy_Apps_AllProtocols_RADIOBUTTON";
	protected static final String PROTOCOLTYPE_SPECIFIC = "IDD_POLICY_APPLICATIONS.IDNA_Policy_Apps_SpecificProtocol_RADIOBUTTON";
	protected String[] m_sProtocolTypeRadioSelection   = {PROTOCOLTYPE_ALL};
	protected ApplicationList m_AppList;
	private String m_sSelectedAppName;
	private String m_sSelectedProtocol;
	/**
	 * Two choices whose names are the protocol codes 65536 and 65537 and whose titles are the
	 * localized TCP and UDP labels. m_sSelectedProtocol holds a title, not a code.
	 */
	protected ValueDescriptor[] m_vdSelectedProtocol;
	
	// Policy Properties from Filter page
	// IP Address Range object
	private InterfaceAddressRange m_IPAddress;
	/**
	 * Element 0 is a bare element id such as IDNA_RADIO_Policy_Interface_All, unlike the other
	 * radio fields, which carry the page prefix. load, verifyChanges and the range radio setter
	 * all compare against these bare ids.
	 */
	private String[] m_sIPAddressRangeRadioSelection = {""};
	private String m_sMaskLength = "";
	/**
	 * Dotted mask shown for the mask length. getMask replaces it whenever a mask length is set.
	 */
	private String m_sMask = "24";
	private ValueDescriptor[] m_vdMaskLength = null;
	private String m_sIPAddressRangeStart = "";
	private String m_sIPAddressRangeEnd = "";
	private String m_sSingleIPAddress = "";
	private String m_sIPAddressForMask = "";
	/**
	 * Null until load finds at least one non-loopback interface. While it is null, getCapabilities
	 * disables the single-address choice.
	 */
	private ValueDescriptor[] m_vdSingleIPAddress = null;
	
	// SendMsg Priorities
	private String SENDMSG_PRIORITY_ALL = 
			"IDD_POLICY_SENDMSG_Filter.IDNA_RADIO_POLICY_SENDMSG_Priority_All";
	private String SENDMSG_PRIORITY_SPECIFIC = 
			"IDD_POLICY_SENDMSG_Filter.IDNA_RADIO_POLICY_SENDMSG_Priority_Specific";
	private String[] m_sSendmsgPriorityRadioSelection = {SENDMSG_PRIORITY_ALL};
	private String m_sSendmsgPriority = null;
	private ValueDescriptor[] m_vdSendmsgPriority = null;
	
	// SendMsg App Tokens
	private String SENDMSG_APPTOKEN_ANY = 
			"IDD_POLICY_SENDMSG_Filter.IDNA_RADIO_POLICY_SENDMSG_AppToken_Any";
	private String SENDMSG_APPTOKEN_SELECTED = 
			"IDD_POLICY_SENDMSG_Filter.IDNA_RADIO_POLICY_SENDMSG_AppToken_Selected";
	private String[] m_sSendmsgTokenRadioSelection = {SENDMSG_APPTOKEN_ANY};	
	private String m_sSendmsgToken = null;
	/**
	 * Token choices built by load and extended by addURI. getSendmsgTokenList copies it into a
	 * fresh array on each call, so added URIs appear.
	 */
	private Vector  m_vSendmsgToken;
	private ValueDescriptor[] m_vdSendmsgToken;
	private String m_sSendmsgURIValue = "";
	
	// Owner task manager; also used for the overlap dialog.
	private UserTaskManager m_OwnerUTM = null;
	protected URIList m_URIList;

	// used for common policy pages
	private UIPolicyCommonPropertyPagesDataBean m_dbCommon;
	
	// used to store any additional info coming from subpanels
	private String m_sURISelectionRadioSelection[];
    /**
     * Values reported by subpages. load resets them to empty strings, and this class only stores
     * and returns them.
     */
    private String m_sDiffservPHBValue;
    private String m_sDiffsrvCodepointValue;
    private String m_sAvgRtValue;
    private String m_sPeakRtValue;


	
	/**
	 * Both constructors pass the toolkit's system to the superclass and differ only in how the
	 * owner becomes a task manager.
	 */
	public UIPolicyPropertySheetManager(Frame owner, UIQoSToolKit toolKit, PolicyOutbound policy) {
		super(toolKit.getServer().getSystem());
		initialize(toolKit, owner, policy);
	}

	public UIPolicyPropertySheetManager(UserTaskManager owner, UIQoSToolKit toolKit, PolicyOutbound policy) {
		super(toolKit.getServer().getSystem());
		initialize(toolKit, owner, policy);
	}

	/**
	 * Copies the given policy into a fresh instance from createPolicy, so edits stay off the
	 * original until save. The frame is wrapped in an OpNavUserTaskManager, which then parents the
	 * sheet and the overlap dialog.
	 */
	private void initialize (UIQoSToolKit toolKit, Frame owner, PolicyOutbound policy) {

		m_PolicyClone = (PolicyOutbound)policy.createPolicy();
		m_Policy = policy;
		policy.copyInto(m_PolicyClone);
		
		m_toolKit = toolKit;
		m_Configuration = m_toolKit.getConfiguration();

		owner.toString();
		m_OwnerUTM = new OpNavUserTaskManager( owner );

		
		m_aDataBeans = new DataBean[3];
		m_aDataBeans[0] = this;
		m_dbCommon = new UIPolicyCommonPropertyPagesDataBean(this);
		m_aDataBeans[1] = m_dbCommon;
		// scope 3 is a DiffServ policy
		if (COS.GENERAL_CONNECTION_POLICY_TYPE == m_PolicyClone.getPolicyScope())
			m_aDataBeans[2] = new UIPolicyDiffServPagesDataBean(this);
		else
			m_aDataBeans[2] = new UIPolicyIntServPagesDataBean(this);

	}

	/**
	 * Same setup as the frame variant, except that the owner task manager is used as given.
	 */
	private void initialize (UIQoSToolKit toolKit, UserTaskManager owner, PolicyOutbound policy) {
		m_PolicyClone = (PolicyOutbound)policy.createPolicy();
		m_Policy = policy;
		policy.copyInto(m_PolicyClone);
		
		m_toolKit = toolKit;
		m_Configuration = m_toolKit.getConfiguration();

		m_OwnerUTM = owner;
		m_dbCommon = new UIPolicyCommonPropertyPagesDataBean(this);
		
		m_aDataBeans = new DataBean[3];
		m_aDataBeans[0] = this;
		m_aDataBeans[1] = m_dbCommon;
		if (COS.GENERAL_CONNECTION_POLICY_TYPE == m_PolicyClone.getPolicyScope())
			m_aDataBeans[2] = new UIPolicyDiffServPagesDataBean(this);
		else
			m_aDataBeans[2] = new UIPolicyIntServPagesDataBean(this);
	}

	/**
	 * Returns 1 if the task manager can't be built or invoked. Otherwise it returns 0 when save
	 * ran during the modal session and 2 when it did not.
	 */
	public int launchPropertySheet() {
		try {
			String layout;
			if (COS.GENERAL_CONNECTION_POLICY_TYPE == m_PolicyClone.getPolicyScope())
				layout = "IDD_PROPERTYSHEET_POLICY_DIFFSERV";
			else
				layout = "IDD_PROPERTYSHEET_POLICY_INTSERV";
			
			// load fills the fields that the getters return, so it runs before the pages are
			// created over these beans.
			load();
			
			java.util.Properties myRulesProps = new java.util.Properties();
			// Layout rule for the service-model combo on the traffic control page, passed to the
			// task manager together with the layout name.
			myRulesProps.setProperty
			("@IDD_POLICY_TRAFFIC_CONTROL.IDNA_COMBO_POLICY_TRAFFIC_CONTROL_ServiceModel", "GOBUTTON:FALSE;CELL:1,0;CONTROL-TYPE:COMBOBOX;OPTIMUM-LENGTH:35;");
			m_myUTM = new UserTaskManager( "com.ibm.as400.opnav.qos.qos", 
                    myRulesProps,
                    layout,
                    m_aDataBeans,
                    null, 
                    m_OwnerUTM);
 			
			// Registers this object for completion notices from the mask-length combo, and turns
			// on selection notices for the schedule table.
			m_myUTM.addTaskNotifyCompleteListener( this, "IDD_POLICY_INTERFACE.IDNA_COMBO_Policy_Interface_MaskLength" );
            m_myUTM.setNotifyComplete("IDD_POLICY_INTERFACE.IDNA_COMBO_Policy_Interface_MaskLength", true);
            m_myUTM.setNotifySelection("IDD_POLICY_SCHEDULE.IDNA_Policy_Schedule_SelectedSchedule_TABLE", true);
            m_myUTM.setCaptionImageSrc(
            		layout, 
                    "com/ibm/as400/opnav/qos/qs400016.gif");
            // The name edit is enabled only in this case. setName checks that same enabled state
            // and otherwise drops the value.
            if ("" == getName())
            	m_myUTM.setEnabled("IDD_POLICY_GENERAL."+
            			"IDNA_Policy_General_Name_EDIT", true);
            
       		// set the property sheet's caption
    		m_myUTM.setCaptionText(layout, formatTitle() );

			m_myUTM.invoke();  // bring up the modal dialog of the property sheet.
		} catch (TaskManagerException tme) {
			tme.printStackTrace();
			return 1;
		}
		
		// 0 = saved, 2 = canceled
		return m_bSaved ? 0 : 2;
	}
	
	public PolicyOutbound getPolicyClone() {
		return m_PolicyClone;
	}
	
	/**
	 * Counts and names come from the clone's destination clients, not from the full client list;
	 * loadClientTable compares the two.
	 */
	public int getClientCount() {
		return m_PolicyClone.getDestinationClientCount();
	}
	
	public String getClientName(int index) {
		return m_PolicyClone.getDestinationClient(index).getName();
	}
	
	public QoSObject getUpdatedQoSObject() {
		return null;
	}

	public Configuration getConfiguration() {
		return m_Configuration;
	}

	public UIQoSToolKit getToolKit() {
		return m_toolKit;
	}

	public String getName() {
		return m_PolicyClone.getName();
	}

	/**
	 * Acts only while the name edit is enabled; otherwise the value is dropped without error. The
	 * name is set on the clone and validated, then rejected if any of the five temporary policy
	 * lists already holds it, so the clone still carries the rejected name when a check fails. An
	 * IntServ-type class of service is then renamed to match and validated.
	 */
	public void setName(java.lang.String aValue) throws IllegalUserDataException {
		
		if (m_myUTM.isEnabled("IDD_POLICY_GENERAL."+
    			"IDNA_Policy_General_Name_EDIT")) 
		{
			m_PolicyClone.setName(aValue);
			try
			{
				m_PolicyClone.validate(QoSObject.NAME);
			}
			catch (QoSException e)
			{
				throw new IllegalUserDataException(e.getMessage());
			}

			// The lists are null until load runs, so setName depends on load having been called.
			if (null != m_PolicyListInt.get(aValue))
			{
				Object[] args = {aValue};
				throw new IllegalUserDataException(
						MessageFormat.format(
								QoSUtility.getString("ERROR_DUPLICATE_POLICY_NAME"
										, m_toolKit.getCciContext())
										, args));
			}
			if (null != m_PolicyListDiff.get(aValue))
			{
				Object[] args = {aValue};
				throw new IllegalUserDataException(
						MessageFormat.format(
								QoSUtility.getString("ERROR_DUPLICATE_POLICY_NAME"
										, m_toolKit.getCciContext())
										, args));
			}
			if (null != m_PolicyListConnectionRate.get(aValue))
			{
				Object[] args = {aValue};
				throw new IllegalUserDataException(
						MessageFormat.format(
								QoSUtility.getString("ERROR_DUPLICATE_POLICY_NAME"
										, m_toolKit.getCciContext())
										, args));
			}
			if (null != m_PolicyListURI.get(aValue))
			{
				Object[] args = {aValue};
				throw new IllegalUserDataException(
						MessageFormat.format(
								QoSUtility.getString("ERROR_DUPLICATE_POLICY_NAME"
										, m_toolKit.getCciContext())
										, args));
			}
			if (null != m_PolicyListInbound.get(aValue))
			{
				Object[] args = {aValue};
				throw new IllegalUserDataException(
						MessageFormat.format(
								QoSUtility.getString("ERROR_DUPLICATE_POLICY_NAME"
										, m_toolKit.getCciContext())
										, args));
			}
			if (m_PolicyClone.getCOS() instanceof COSIntDiff)
			{
				// The class of service is named after the policy. For example, "Web" gives
				// "Web_IntServWithMarkings".
				m_PolicyClone.getCOS().setName(aValue + "_IntServWithMarkings");
				try
				{
					m_PolicyClone.getCOS().validate(QoSObject.NAME);
				}
				catch (QoSException e)
				{
					throw new IllegalUserDataException(e.getMessage());
				}
			}

			else if (m_PolicyClone.getCOS() instanceof COSIntServ)
			{
				// A plain IntServ class of service gets the shorter suffix; for example, "Web"
				// gives "Web_IntServ".
				m_PolicyClone.getCOS().setName(aValue + "_IntServ");
				try
				{
					m_PolicyClone.getCOS().validate(QoSObject.NAME);
				}
				catch (QoSException e)
				{
					throw new IllegalUserDataException(e.getMessage());
				}
			}       
		}
	}

	public String getDescription() {
		return m_PolicyClone.getDescription();
	}

	public void setDescription(java.lang.String aValue) throws IllegalUserDataException {
		m_PolicyClone.setDescription(aValue);
		try
		{
			m_PolicyClone.validate(QoSObject.DESCRIPTION);
		}
		catch (QoSException e)
		{
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	public String getState() {
		if (m_PolicyClone.isEnabled())
			return STATE_ENABLED;
		else
			return STATE_DISABLED;
	}

	/**
	 * Any value other than the enabled radio id disables the policy, including unexpected ids.
	 */
	public void setState(java.lang.String aValue) throws IllegalUserDataException {
		m_sPolicyState = aValue;
		if (aValue.equals(STATE_ENABLED))
			m_PolicyClone.setEnabled(true);
		else
			m_PolicyClone.setEnabled(false);
	}

	public java.lang.String[] getActiveTimeTypeRadioSelection() {
		return m_sActiveTimeTypeRadioSelection;
	}

	/**
	 * Only element 0 is read. Choosing the selected schedule restores m_sLastSchedule as the
	 * current name and puts the matching schedule from the schedule list on the clone.
	 * verifyChanges later rejects the sheet if the clone's schedule is null.
	 */
	public void setActiveTimeTypeRadioSelection(java.lang.String[] aValue) throws IllegalUserDataException {
		if (aValue[0].equals(SCHEDULE_ALL)) {
			m_sActiveTimeTypeRadioSelection = new String[] {SCHEDULE_ALL};
			m_PolicyClone.setScheduleAllTimesOfWeek();
		} else {
			m_sActiveTimeTypeRadioSelection = new String[] {SCHEDULE_SELECTED};
			m_sSelectedScheduleName = m_sLastSchedule;
			Schedule schedule = (Schedule) getScheduleList().get(getScheduleName());
			m_PolicyClone.setSchedule(schedule);
		}
	}

	public ScheduleList getScheduleList() {
		return m_ScheduleList;
	}

	public String getScheduleName() {
		return m_sSelectedScheduleName;
	}
	
	/**
	 * A null name clears the current selection but keeps m_sLastSchedule. Once the task manager
	 * exists, the schedule radio group is stored again, so setActiveTimeTypeRadioSelection
	 * reapplies the choice with the new name.
	 */
	public void setScheduleName(String name) {
		if (null != name) {
			m_sSelectedScheduleName = name;
			m_sLastSchedule = m_sSelectedScheduleName;
		} else
			m_sSelectedScheduleName = "";
		
		if (null != m_myUTM)
			m_myUTM.storeElement("IDD_POLICY_SCHEDULE.IDNA_Policy_Schedule_SelectedSchedule_RADIOBUTTONGROUP");
	}

	public java.lang.String[] getClientIPAddressSelectionRadioSelection() {
		return m_sClientIPAddressTypeRadioSelection;
	}

	/**
	 * Stored unchanged. save and verifyChanges test element 0 for the any-address id with indexOf,
	 * so any value that contains that id counts as any address.
	 */
	public void setClientIPAddressSelectionRadioSelection(java.lang.String[] aValue) throws IllegalUserDataException {
		m_sClientIPAddressTypeRadioSelection = aValue;
	}

	public ClientList getClientList() {
		return m_ClientList;
	}

	public ItemDescriptor[] getClientCheckboxList() {
		return m_vdClientCheckboxList;
	}
	
	public void setClientCheckboxList(ItemDescriptor[] aValue) throws IllegalUserDataException {
		m_vdClientCheckboxList = aValue;
	}

	public ItemDescriptor[] getClientNameList() {
		return m_vdClientNameList;
	}
	
	public void setClientNameList(ItemDescriptor[] aValue) throws IllegalUserDataException {
		m_vdClientNameList = aValue;
	}

	public ItemDescriptor[] getClientAddressList() {
		return m_vdClientAddressList;
	}
	
	public void setClientAddressList(ItemDescriptor[] aValue) throws IllegalUserDataException {
		m_vdClientAddressList = aValue;
	}

	/**
	 * Rebuilds the three client arrays from the client list. A row is checked when its client's
	 * name matches one of the clone's destination clients, and each item name gets a fresh
	 * uniquifier suffix so names stay distinct, for example "false1" and then "true2". If no row
	 * matched and the list isn't empty, row 0 is checked; for example, clients A, B and C with a
	 * clone holding only client D show A checked.
	 */
	private void loadClientTable() {
		int i = 0;
		boolean selectedClient = false;
		
		int listSize = getClientList().size();
        
        m_vdClientCheckboxList = new com.ibm.ui.framework.ItemDescriptor[listSize];
        m_vdClientNameList = new com.ibm.ui.framework.ItemDescriptor[listSize];
        m_vdClientAddressList = new com.ibm.ui.framework.ItemDescriptor[listSize];
                
        for (Enumeration e = getClientList().elements(); e.hasMoreElements();) {
            Client aClient = (Client)e.nextElement();
            // Set up the checkbox for this client
            m_vdClientCheckboxList[i] = new ItemDescriptor("false" + getUniquifier(),"false");
            // The nested scan compares names, so a destination client is matched by name only.
            for (int j = 0; j < getClientCount(); j++) 
            {
                if (aClient.getName().equals(getClientName(j)))
                {
                	m_vdClientCheckboxList[i].setTitle("true");
                    m_vdClientCheckboxList[i].setName("true" + getUniquifier());
                    selectedClient = true;
                }
            }
         
            m_vdClientNameList[i] = new ItemDescriptor(aClient.getName() + getUniquifier(), aClient.getName());
            m_vdClientAddressList[i] = new ItemDescriptor(aClient.getAddressRangeString() + getUniquifier(),
            		aClient.getAddressRangeString());
            i++;
        }
        // if the policy current selected client is no longer in the list of clients
        // choose the first one if there is one
        if ((0 != listSize) && (false == selectedClient))
        {
        		m_vdClientCheckboxList[0].setTitle("true");
        		m_vdClientCheckboxList[0].setName("true" + getUniquifier());
        }
	}
	
	public java.lang.String[] getPortSelectionRadioSelection() {
		return m_sPortTypeRadioSelection;
	}
	
	public ApplicationList getApplicationList() {
		return m_AppList;
	}

	public String getApplicationName() {
		return m_sSelectedAppName;
	}

	public void setApplicationName(String name) {
		if (null != name)
			m_sSelectedAppName = name;
		else
			m_sSelectedAppName = "";
	}

	/**
	 * Any port clears application matching on the clone. Every other choice, including the
	 * server-type radio, needs the application selected by name and throws if the list holds none
	 * under that name.
	 */
	public void setPortSelectionRadioSelection(java.lang.String[] aValue) throws IllegalUserDataException {
		if (aValue[0].equals(PORTTYPE_ANY)) {
			m_sPortTypeRadioSelection = new String[] {PORTTYPE_ANY};
			m_PolicyClone.setSourceApplicationAllPorts();
		} else {
			m_sPortTypeRadioSelection = aValue;
			Application app = 
				(Application) 
					getApplicationList().get(getApplicationName());
			if (null == app)
				throw new IllegalUserDataException(QoSUtility.getString("ERROR_NO_APPLICATION_SELECTED", m_toolKit.getCciContext() ));
			m_PolicyClone.setSourceApplication(app);
		}
	}

	public java.lang.String[] getProtocolSelectionRadioSelection() {
		return m_sProtocolTypeRadioSelection;
	}

	public void setProtocolSelectionRadioSelection(java.lang.String[] aValue) throws IllegalUserDataException {
		m_sProtocolTypeRadioSelection = aValue;
	}

	public String getSelectedProtocol() {
		return m_sSelectedProtocol;
	}

	public void setSelectedProtocol(java.lang.String aValue) throws IllegalUserDataException {
		m_sSelectedProtocol = aValue;
	}

	public ValueDescriptor[] getSelectedProtocolList() {
		return m_vdSelectedProtocol;
	}

	public String getSendmsgPriority() {
		return m_sSendmsgPriority;
	}

	public String[] getSendmsgPriorityRadioSelection() {
		return m_sSendmsgPriorityRadioSelection;
	}

	/**
	 * Only the all-priorities choice changes the clone here; a specific priority is applied by
	 * setSendmsgPriority.
	 */
	public void setSendmsgPriorityRadioSelection(String[] aValue) throws IllegalUserDataException {
		m_sSendmsgPriorityRadioSelection = aValue;
		if (-1 != m_sSendmsgPriorityRadioSelection[0].indexOf(SENDMSG_PRIORITY_ALL))
			m_PolicyClone.setAllSendMsgPriorities();
	}

	public ValueDescriptor[] getSendmsgPriorityList() {
		return m_vdSendmsgPriority;
	}

	/**
	 * Maps the chosen title to a priority number by its position in m_vdSendmsgPriority: titles at
	 * 0 to 3 give 1 to 4, and anything else gives 5, so the title at index 1 gives 2. load uses
	 * the reverse mapping, with priority minus one as the index, so the list order and these
	 * numbers must stay aligned.
	 */
	public void setSendmsgPriority(String aValue) throws IllegalUserDataException {
		m_sSendmsgPriority = aValue;
		if (m_sSendmsgPriority.equals(m_vdSendmsgPriority[0].getTitle()))
			m_PolicyClone.setSendMsgPriority(1);		
		else if (m_sSendmsgPriority.equals(m_vdSendmsgPriority[1].getTitle()))
			m_PolicyClone.setSendMsgPriority(2);
		else if (m_sSendmsgPriority.equals(m_vdSendmsgPriority[2].getTitle()))
			m_PolicyClone.setSendMsgPriority(3);
		else if (m_sSendmsgPriority.equals(m_vdSendmsgPriority[3].getTitle()))
			m_PolicyClone.setSendMsgPriority(4);
		else
			m_PolicyClone.setSendMsgPriority(5);
	}

	public String[] getSendmsgTokenRadioSelection() {
		return m_sSendmsgTokenRadioSelection;
	}

	/**
	 * Any token sets the clone to accept any URI. Otherwise the token combo is stored so that
	 * setSendmsgToken runs with the combo's current value, and a validation error from that store
	 * is swallowed here.
	 */
	public void setSendmsgTokenRadioSelection(String[] aValue) throws IllegalUserDataException {
		m_sSendmsgTokenRadioSelection = aValue;
		if (-1 != m_sSendmsgTokenRadioSelection[0].indexOf(SENDMSG_APPTOKEN_ANY))
		{
			m_PolicyClone.setAnySendMsgAppTokenURI();
		}
		else
		{
			try
			{
				m_myUTM.storeElement("IDD_POLICY_SENDMSG_Filter.IDNA_COMBO_POLICY_SENDMSG_AppToken_SelectedToken");
			}
			catch (IllegalUserDataException e)
			{
			}
		}
	}


	public String getSendmsgToken() {
		return m_sSendmsgToken;
	}

	/**
	 * Looks up the URI by its displayed name, puts it on the clone and shows its URI text, then
	 * validates just the token field.
	 */
	public void setSendmsgToken(String aValue) throws IllegalUserDataException {
		m_sSendmsgToken = aValue;
		UniversalResourceIdentifier uri = (UniversalResourceIdentifier) getURIList().get(m_sSendmsgToken);
		if (null == uri)
			throw new IllegalUserDataException( UIQoSUtility.get("ERROR_NO_URI_SELECTED", m_toolKit.getCciContext()));
		m_PolicyClone.setSendMsgAppTokenURI(uri);
		m_sSendmsgURIValue = uri.getURI();
		
		try
		{
			m_PolicyClone.validate(Policy.SENDMSG_APPTOKEN);
		}
		catch (QoSException e)
		{
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	public ValueDescriptor[] getSendmsgTokenList() {
		m_vdSendmsgToken = new ValueDescriptor[m_vSendmsgToken.size()];
		m_vSendmsgToken.copyInto(m_vdSendmsgToken);
		return m_vdSendmsgToken;
	}

	public String getSendmsgURIValue() {
		return m_sSendmsgURIValue;
	}

	public void setSendmsgURIValue(String aValue) throws IllegalUserDataException {
		m_sSendmsgURIValue = aValue;
	}

	public URIList getURIList() {
		return m_URIList;
	}

	/**
	 * Commits the sheet. Clients and source address go on the clone, the temporary lists are
	 * merged into the configuration, and only then is the clone copied into the original policy.
	 * The overlap dialog works on the original, so it sees the saved values. m_bSaved is set last.
	 */
	public void save() {
		UIQoSUtility.showWaitCursor();
		// If destination clients are any, use all addresses;
		// otherwise store the selected client list in the policy.
		if (-1 != m_sClientIPAddressTypeRadioSelection[0].indexOf(CLIENTIPADDRESSTYPE_ANY)) {
			m_PolicyClone.setDestinationClientAllAddresses();
		} else {
			// Rebuilds the clone's destination clients from the checked rows.
			updateSelectedClientList();
		}
			
		m_PolicyClone.setSourceIPAddress(m_IPAddress);
		
		// merge the temporary lists back into the configuration
		m_Configuration.mergeList(m_ClientList);
		m_Configuration.mergeList(m_AppList);
		m_Configuration.mergeList(m_ScheduleList);
		// The URI, DiffServ class-of-service and PHB lists are merged only when present. The
		// DiffServ and PHB lists exist only after their getters were called.
		if (null != m_URIList)
			m_Configuration.mergeList(m_URIList);

		if (null != m_DiffServCOSList)
			m_Configuration.mergeList(m_DiffServCOSList);
		if (null != m_PHBList)
			m_Configuration.mergeList(m_PHBList);


		m_PolicyClone.copyInto(m_Policy);
		UIPolicyOverlapDialogPanelManager overlapDialog = 
			new UIPolicyOverlapDialogPanelManager(m_OwnerUTM, m_toolKit, m_Policy, m_myUTM);
		// The dialog opens only when at least one overlapping policy is found.
		if ((null != overlapDialog) && (0 != overlapDialog.getOverlappingPolicies(m_Policy).size()))
		{
			overlapDialog.launchPanel();
		}
		UIQoSUtility.showDefaultCursor();

		m_bSaved = true;
	}

	/**
	 * Applies the protocol choice to the clone and checks rules that span pages. Each failure
	 * throws IllegalUserDataException, and failures on clients and address range first switch the
	 * sheet to the page at fault.
	 */
	public void verifyChanges() throws IllegalUserDataException {
		Integer protocol;
		if (m_sProtocolTypeRadioSelection[0].equals(PROTOCOLTYPE_SPECIFIC))
		{
			ValueDescriptor vd = new ValueDescriptor(m_sSelectedProtocol + getUniquifier(), m_sSelectedProtocol);
			
			// The code comes from isProtocolTCPOnly: TCP gives 65536, and any other specific
			// choice gives 65537, the UDP code.
			if (("null" != vd.getTitle()) && ("" != vd.getTitle())) {
				// 65536 = TCP, 65537 = UDP
				if (isProtocolTCPOnly())
					protocol = new Integer(65536);
				else
					protocol = new Integer(65537);
				m_PolicyClone.setProtocol(protocol);
			}
	
		}
		else
			m_PolicyClone.setProtocol(65538);

		// required to pick up changed values
		setClientIPAddressSelectionRadioSelection(m_myUTM.getSelectedElementNames("IDD_POLICY_CLIENTSITE." +
					"IDNA_Policy_Clients_AddressRange_BUTTONGROUP"));
		// With the selected-clients radio, at least one checkbox must be checked.
		if (	(-1 == m_sClientIPAddressTypeRadioSelection[0]
                      .indexOf(CLIENTIPADDRESSTYPE_ANY))
             && 	(false == isAClientSelected() ))
        {
           	IllegalUserDataException e = new IllegalUserDataException(UIQoSUtility.get("ERROR_NO_CLIENT_SELECTED", m_toolKit.getCciContext()));
           	m_myUTM.setShown("IDD_POLICY_CLIENTSITE", true);
           	throw e;
        }
		// When isV5R2OrHigher is false and clients are selected, more than one checked row is
		// rejected; for example, two checked rows give a count of 2 and raise the error.
		if (	(!m_toolKit.isV5R2OrHigher())
	             && 	
	             (-1 == m_sClientIPAddressTypeRadioSelection[0]
	                 .indexOf(CLIENTIPADDRESSTYPE_ANY)) )
		{
		      	int count = 0;
		       	for (int i = 0;i < m_vdClientCheckboxList.length;i++) {
		       	   if (m_vdClientCheckboxList[i].getTitle().toUpperCase().startsWith("TRUE"))
		       	   	 count += 1;
		       	}
				if (count >1)
		       	{
		       		IllegalUserDataException e = new IllegalUserDataException(UIQoSUtility.get("ERROR_TOO_MANY_CLIENTS", m_toolKit.getCciContext()));
		       	 	m_myUTM.setShown("IDD_POLICY_CLIENTSITE", true);
		       	 	throw e;
				}
					
		}

		// A selected-schedule choice is rejected when the clone's schedule is null.
		if (	(true == m_sActiveTimeTypeRadioSelection[0].equalsIgnoreCase(SCHEDULE_SELECTED))
		&&	(null == m_PolicyClone.getSchedule())	)
		{
			throw new IllegalUserDataException(QoSUtility.getString("ERROR_NO_SCHEDULE_SELECTED", m_toolKit.getCciContext()));
		}
		
// Do validation of IP addresses
       	if (m_sIPAddressRangeRadioSelection[0].equalsIgnoreCase("IDNA_RADIO_Policy_Interface_AddressRange"))
       	{
       		// A range whose start equals its end is rejected here. The range is then validated as
       		// a whole, and a failure selects the range-end field.
       		if (m_sIPAddressRangeStart.equals(m_sIPAddressRangeEnd))
       		{
       			m_myUTM.setSelected("IDD_POLICY_INTERFACE", true);
       			m_myUTM.setSelected("IDD_POLICY_INTERFACE.IDNA_EDIT_Policy_Interface_AddressRangeEnd", true);
       			throw new IllegalUserDataException(UIQoSUtility.get("IDS_INVALID_ADDRESS_RANGE", m_toolKit.getCciContext()));
       		}
           	try
           	{
           		m_IPAddress.validate(InterfaceAddressRange.RANGE, m_toolKit.getCciContext());
           	}
       		catch (QoSException e)
       		{
       			m_myUTM.setSelected("IDD_POLICY_INTERFACE", true);
       			m_myUTM.setSelected("IDD_POLICY_INTERFACE.IDNA_EDIT_Policy_Interface_AddressRangeEnd", true);
       			throw new IllegalUserDataException(e.getMessage());
       		}

       	}
	}

	/**
	 * Marks the single-address radio as not capable when load found no non-loopback interface, so
	 * that choice can't be made without an address list.
	 */
	public Capabilities getCapabilities() {
		Capabilities cap = new Capabilities();

		if (null == m_vdSingleIPAddress)
		{
			EventTask[] task = new EventTask[1];
			task[0] = new EventTask (2);
			task[0].setElements (new String[] {"IDD_POLICY_INTERFACE.IDNA_RADIO_Policy_Interface_SingleAddress","IDD_POLICY_INTERFACE.IDNA_RADIO_Policy_Interface_SingleAddress"});
			cap.setNotCapable( "SingleIPAddress", task );
		}
		
	    return cap;
	}

	/* INTERNATIONALIZED */
	protected String formatTitle()
	{
		String server = null;
		Object [] args = null;
		String value = null;

		try
		{
			server = m_Configuration.getServer().getSystemName();
		}
		catch (Exception e)
		{
			server = "";
		}
		
		if ("" != getName())
		{
			args = new Object[2];
			args[0] = getName();
			args[1] = server;
			value = QoSUtility.getString("IDS_TITLE_PROPERTIES", m_toolKit.getCciContext());
		}
		else
		{
			args = new Object[1];
			args[0] = server;

			value = QoSUtility.getString("IDS_TITLE_POLICY_NEW_BASED_ON", m_toolKit.getCciContext());
		}

    	return MessageFormat.format(value,args);

	}

	public UserTaskManager getMainUTM()
	{
		return (m_OwnerUTM != null) ? m_OwnerUTM : m_myUTM;
	}


	@Override
	public Frame getMainPanel()
	{
		return null;
	}


	
	@Override
	public String getDiffservPHBValue() {
		return m_sDiffservPHBValue;
	}

	@Override
	public String getPeakRtValue() {
		return m_sPeakRtValue;
	}

	@Override
	public String getDiffsrvCodepointValue() {
		return m_sDiffsrvCodepointValue;
	}

	@Override 
	public String getAvgRtValue() {
		return m_sAvgRtValue;
	}


	/**
	 * Derives every page value from the clone and the configuration's temporary lists in a fixed
	 * order. Subpage fields are cleared, the lists are fetched, then the client, protocol,
	 * application, address, schedule, token and priority selections are set up, and the client
	 * table is built last.
	 */
	public void load()
	{
		m_sSendmsgTokenRadioSelection = new String[0];
		m_sSendmsgToken = "";
		m_vdSendmsgToken = new ValueDescriptor[0];
		m_sSendmsgURIValue = "";
		m_sSendmsgPriorityRadioSelection = new String[0];
		m_sSendmsgPriority = "";
		m_vdSendmsgPriority = new ValueDescriptor[0];
		m_sURISelectionRadioSelection = new String[0];
		m_sDiffservPHBValue = "";
		m_sDiffsrvCodepointValue = "";
		m_sAvgRtValue = "";
		m_sPeakRtValue = "";
		
		// used for defining the names for new policies
		m_PolicyListInt = (PolicyList)m_Configuration.getTemporaryList(1);
		m_PolicyListDiff = (PolicyList)m_Configuration.getTemporaryList(2);
		m_PolicyListConnectionRate = (PolicyList)m_Configuration.getTemporaryList(10);
		m_PolicyListURI = (PolicyList)m_Configuration.getTemporaryList(11);
		m_PolicyListInbound = (PolicyList)m_Configuration.getTemporaryList(13);

		// used for client tab
		// if the policy specifies all destinations, then default the list to that
		if (m_PolicyClone.isDestinationClientAllAddresses()) {
			m_dbCommon.setClientIPAddressSelectionRadioSelection (new String[] {CLIENTIPADDRESSTYPE_ANY});
			m_sClientIPAddressTypeRadioSelection = new String[] {CLIENTIPADDRESSTYPE_ANY};
		} else {
			m_dbCommon.setClientIPAddressSelectionRadioSelection (new String[] {CLIENTIPADDRESSTYPE_SELECTED});
			m_sClientIPAddressTypeRadioSelection = new String[] {CLIENTIPADDRESSTYPE_SELECTED};
		}
		// used for destination client check boxes
		m_ClientList = (ClientList)m_Configuration.getTemporaryList(4);
		
		// used for application page
		m_AppList = (ApplicationList)m_Configuration.getTemporaryList(5);
		
		m_ScheduleList = (ScheduleList)m_Configuration.getTemporaryList(6);
		m_URIList = (URIList)m_Configuration.getTemporaryList(12);

		// protocol values: 65536 = TCP, 65537 = UDP, 65538 = all
		m_vdSelectedProtocol = new ValueDescriptor[2];
		m_vdSelectedProtocol[0] = new ValueDescriptor( Integer.toString(65536) ,   QoSUtility.getString("IDS_PROTOCOL_TCP", m_toolKit.getCciContext())  );
		m_vdSelectedProtocol[1] = new ValueDescriptor( Integer.toString(65537) ,   QoSUtility.getString("IDS_PROTOCOL_UDP", m_toolKit.getCciContext())  );
		
		// 65538 stands for all protocols. Any other value counts as specific, with 65537 shown as
		// UDP and everything else as TCP.
		if (65538 == m_PolicyClone.getProtocol())
		{
			m_sProtocolTypeRadioSelection   = new String[] {PROTOCOLTYPE_ALL};
		} else {
			m_sProtocolTypeRadioSelection = new String[] {PROTOCOLTYPE_SPECIFIC};
			if (65537 == m_PolicyClone.getProtocol())
				setSelectedProtocol(m_vdSelectedProtocol[1].getTitle());
			else
				setSelectedProtocol(m_vdSelectedProtocol[0].getTitle());
		}
		
		// Get the current selected Application object
		m_sSelectedAppName = "";
		Application app = m_PolicyClone.getSourceApplication();
		// When specific ports are used, the clone must have a source application, since its name
		// is read here. Server-type applications get their own radio only when isV5R3OrHigher is
		// true.
		if (m_PolicyClone.isSourceApplicationAllPorts())
		{
			m_sPortTypeRadioSelection       = new String[] {PORTTYPE_ANY};
		}
		else
		{
            setApplicationName(app.getName());
   	   		if (m_toolKit.isV5R3OrHigher() && app.isServerType()) {
   	   			m_sPortTypeRadioSelection       = new String[] {PORTTYPE_SERVER_TYPE};
   	   		}
   	   		else {
   	   			m_sPortTypeRadioSelection       = new String[] {PORTTYPE_SELECTED};
   	   		}
   		}
		
		// used for setup of IP Address objects
		
		String singleAddress = "";
		int singleIndex = -1;
		boolean needToSetIt = false;
		m_IPAddress = m_PolicyClone.getSourceIPAddress();
		// A range whose start equals its end is shown as a single address, so it is kept for
		// matching against the interface list.
		if (m_IPAddress.getStartAddress().equalsIgnoreCase(m_IPAddress.getEndAddress()))
		{
			singleAddress = m_IPAddress.getStartAddress();
			needToSetIt = true;
		}

		TCPIPInterfaceListWrap[] newList = null;
		try
		{
			// A failure to read the interfaces is reported in a popup and leaves newList null,
			// which skips the address and mask setup below.
			UIQoSUtility.showWaitCursor();
			newList = m_Configuration.getServer().getTCPIPInterfaceList();
			UIQoSUtility.showDefaultCursor();

		}
		catch (PlatformException le)
		{
	        UIQoSUtility.popupErrorMessage(m_OwnerUTM, le.getLocalizedMessage(), m_toolKit.getCciContext());
		}

		Vector list = new Vector();
		// Everything up to the range radio runs only when the system returned interfaces.
		// Otherwise m_vdSingleIPAddress and m_vdMaskLength stay as they were, and the range radio
		// keeps its initial value.
		if ((null != newList) && (0 != newList.length))
		{
			int j = 0;
			for (int i = 0; i < newList.length; i++) {
				// Loopback interfaces are left out. Each choice uses the bare address as name and
				// a localized address-and-line-type text as title. j counts only kept entries, so
				// singleIndex indexes the filtered list; with interfaces loopback, A and B and a
				// single address B, singleIndex is 1.
				if (!newList[i].isLoopback()) {
					Object[] args = {newList[i].getInternetAddress()
							, UIQoSUtility.returnLineTypeString(newList[i], m_toolKit.getCciContext())};
					String text = MessageFormat.format(QoSUtility.getString("IDS_NAME_AND_VALUE", m_toolKit.getCciContext()), args);

					list.addElement(new ValueDescriptor((String)args[0], text));
					if ((needToSetIt) && (singleAddress.equals(args[0])))
						singleIndex = j;
					j++;
				}
			}
			if (0 != list.size())
			{
				m_vdSingleIPAddress = new ValueDescriptor[list.size()];
				list.copyInto(m_vdSingleIPAddress);
				// The single address defaults to the first interface when the policy's address
				// isn't one of them.
				if (-1 != singleIndex)
					m_sSingleIPAddress = m_vdSingleIPAddress[singleIndex].getTitle();
				else
					m_sSingleIPAddress = m_vdSingleIPAddress[0].getTitle();
			}
			
			// Mask lengths 1 to 31 are offered, and 24 is made the default through setMaskLength.
			m_vdMaskLength = new ValueDescriptor[31];
			Integer maskLen;
			for (int z = 1;z <= 31;z++) {
				maskLen = new Integer(z);
				m_vdMaskLength[z-1] = new ValueDescriptor(maskLen.toString(), maskLen.toString());
				if (24 == maskLen)
				{
					this.setMaskLength(m_vdMaskLength[z-1].getTitle());
				}
			}


           	// All addresses wins, and so does a single address that matches no interface, since
           	// the single-address list couldn't show it. Otherwise equal start and end pick the
           	// single-address radio, and anything else picks the range radio with its bounds filled
           	// in.
           	if (	(true == m_IPAddress.isAddressRangeAllAddresses())
           		   ||  ((true == needToSetIt) && (-1 == singleIndex)))
           	{
               	m_sIPAddressRangeRadioSelection = new String[] {"IDNA_RADIO_Policy_Interface_All"};
			}
			else if (m_IPAddress.getStartAddress().equalsIgnoreCase(m_IPAddress.getEndAddress()))
			{
				m_sIPAddressRangeRadioSelection = new String[] {"IDNA_RADIO_Policy_Interface_SingleAddress"};
			}
			else
			{
				m_sIPAddressRangeRadioSelection = new String[] {"IDNA_RADIO_Policy_Interface_AddressRange"};
				m_sIPAddressRangeStart = m_IPAddress.getStartAddress();
				m_sIPAddressRangeEnd = m_IPAddress.getEndAddress();
			}

		}

		m_sActiveTimeTypeRadioSelection = new String[]{""};
		
		Schedule aSchedule = m_PolicyClone.getSchedule();
		// An always-active schedule keeps the first schedule in the list as the one to restore if
		// the user switches to a selected schedule; an empty list leaves that name empty.
		if (m_PolicyClone.getSchedule().isAllTimesOfWeek()) {
			m_sActiveTimeTypeRadioSelection = new String[]{SCHEDULE_ALL};
			if (m_ScheduleList.size() > 0 )
				m_sLastSchedule = ((Schedule)getScheduleList().elements().nextElement()).getName();
			else
				m_sLastSchedule = "";
		} else {
			// Otherwise the clone's schedule becomes both the current and the remembered
			// selection.
			setScheduleName(aSchedule.getName());
			m_sActiveTimeTypeRadioSelection = new String[] {SCHEDULE_SELECTED};
		}
		
		// used for the SendMsg on Filter Configuration page
		m_vSendmsgToken = new Vector();
		// Every URI in the list becomes a token choice. After the loop, the token name and URI
		// text hold the first entry's values whenever the list isn't empty.
		Enumeration uris = getURIList().elements();
		UniversalResourceIdentifier anURI = m_PolicyClone.getSendMsgAppTokenURI();
		int j = 0;
		ValueDescriptor vd = null;
		String value = "";
		UniversalResourceIdentifier aUri = null;
		while (uris.hasMoreElements())
		{
			aUri = (UniversalResourceIdentifier) uris.nextElement();
			ValueDescriptor uriVd = addURI(aUri, false);
			if (0 == j)
			{
				vd = uriVd;
				value = aUri.getURI();
			}
			if (aUri == anURI)
				m_sSendmsgToken = uriVd.getTitle();
			j++;
		}
		if (null != vd)
		{
			m_sSendmsgToken = vd.getTitle();
			m_sSendmsgURIValue = value;
		}

		// default the token info.
		if (m_PolicyClone.isAnySendMsgAppTokenURI())
			m_sSendmsgTokenRadioSelection = new String[] {SENDMSG_APPTOKEN_ANY};
		else if ((null != m_sSendmsgToken) && (!"".equals(m_sSendmsgToken)))
		{
			// For a specific token, the clone's own URI name and text replace the first-entry
			// defaults.
			m_sSendmsgToken = m_PolicyClone.getSendMsgAppTokenURI().getName();
			m_sSendmsgURIValue = m_PolicyClone.getSendMsgAppTokenURI().getURI();
			m_sSendmsgTokenRadioSelection = new String[] {SENDMSG_APPTOKEN_SELECTED};
		}
		else {
			// This branch reads the first entry, so it needs a non-empty URI list.
			m_sSendmsgToken = vd.getTitle();
			m_sSendmsgURIValue = value;
		}

		// Five priority choices, in the order that setSendmsgPriority maps to 1 through 5. Each
		// name gets a uniquifier suffix, while the title stays the plain localized text.
		m_vdSendmsgPriority = new ValueDescriptor[5];
		m_vdSendmsgPriority[0] = new ValueDescriptor(UIQoSUtility.get("IDS_EXPEDITED", m_toolKit.getCciContext()) + getUniquifier(),
							UIQoSUtility.get("IDS_EXPEDITED", m_toolKit.getCciContext()));
		m_vdSendmsgPriority[1] = new ValueDescriptor(UIQoSUtility.get("IDS_HIGH", m_toolKit.getCciContext()) + getUniquifier(),
							UIQoSUtility.get("IDS_HIGH", m_toolKit.getCciContext()));
		m_vdSendmsgPriority[2] = new ValueDescriptor(UIQoSUtility.get("IDS_MEDIUM", m_toolKit.getCciContext()) + getUniquifier(),
							UIQoSUtility.get("IDS_MEDIUM", m_toolKit.getCciContext()));
		m_vdSendmsgPriority[3] = new ValueDescriptor(UIQoSUtility.get("IDS_LOW", m_toolKit.getCciContext()) + getUniquifier(),
							UIQoSUtility.get("IDS_LOW", m_toolKit.getCciContext()));
		m_vdSendmsgPriority[4] = new ValueDescriptor(UIQoSUtility.get("IDS_BESTEFFORT", m_toolKit.getCciContext()) + getUniquifier(),
							UIQoSUtility.get("IDS_BESTEFFORT", m_toolKit.getCciContext()));
		// All priorities shows the last entry, and a specific priority p selects entry p-1, so
		// priority 3 selects the medium entry.
		if (m_PolicyClone.isAllSendMsgPriorities())
		{
			m_sSendmsgPriority = m_vdSendmsgPriority[4].getTitle();
			m_sSendmsgPriorityRadioSelection = new String[] {SENDMSG_PRIORITY_ALL};
		}
		else
		{
			m_sSendmsgPriority = m_vdSendmsgPriority[m_PolicyClone.getSendMsgPriority()-1].getTitle();
			m_sSendmsgPriorityRadioSelection = new String[] {SENDMSG_PRIORITY_SPECIFIC};
		}

		// The client table is built last, after m_ClientList has been set above.
		loadClientTable();
	}
	
	/**
	 * Fetched once, on first use; until then save has nothing to merge for it.
	 */
	public DiffServPHBList getPHBList() {
		if (null == m_PHBList)
			m_PHBList = (DiffServPHBList)m_Configuration.getTemporaryList(7);
		return m_PHBList;
	}

	/**
	 * Same lazy fetch as getPHBList.
	 */
	public COSDiffServList getDiffServCOSList()
	{
		if (null == m_DiffServCOSList)
			m_DiffServCOSList = (COSDiffServList)m_Configuration.getTemporaryList(14);
		return m_DiffServCOSList;
	}
	
	/**
	 * Brings the named page to the front in this sheet. A definition error is shown in a popup
	 * instead of being thrown.
	 */
	public void showPage(String page)
	{
		try
		{
			this.getUTM().setShown(page, true);
			return;
		}
		catch (TaskDefinitionException tme)
		{
			UIQoSUtility.popupErrorMessage( getUTM(),
					QoSUtility.getString("ERROR_ANERROROCURRED", m_toolKit.getCciContext()),
					tme.getLocalizedMessage(), m_toolKit.getCciContext());
		}
	}




	/**
	 * Stores the application page first so the protocol fields are current. Only a specific TCP
	 * selection returns false; all protocols and UDP both return true.
	 */
	public boolean  isUDP()
	{
		getAppPageData();
		if (		(getProtocolSelectionRadioSelection()[0].equals(UIPolicyPropertySheetManager.PROTOCOLTYPE_SPECIFIC))
				&& (getSelectedProtocol().equals(
						UIQoSUtility.get("IDS_PROTOCOL_TCP", m_toolKit.getCciContext()))))
		{
			return false;
		}
		else
			return true;
	}
	
	// method to make the selected clients what is in the checkboxes
	public void updateSelectedClientList() {
		Client aClient = null;
		
		// The clone's clients are cleared first, so unchecked rows drop out. Checked rows are
		// matched by an exact "true" title, ignoring case, and clients missing from the list are
		// skipped.
		m_PolicyClone.clearDestinationClients();
		for (int i = 0;i < m_vdClientCheckboxList.length;i++) {
		   if ("TRUE".equalsIgnoreCase(m_vdClientCheckboxList[i].getTitle()))
			{
				aClient = (Client)m_ClientList.get(m_vdClientNameList[i].getTitle());
				if (null != aClient)
					m_PolicyClone.addDestinationClient(aClient);
			}
		}			 
	}
	
	/**
	 * Stops at the first row whose title, upper-cased, starts with "TRUE"; an empty table gives
	 * false.
	 */
	public boolean isAClientSelected() {
		boolean found = false;
		int i = 0;
		while ((i < m_vdClientCheckboxList.length) && (false == found)) {
			if (m_vdClientCheckboxList[i].getTitle().toUpperCase().startsWith("TRUE"))
				found = true;
			i += 1;
		}			 
		return found;
	}

	/**
	 * Adds to the temporary client list, which save merges into the configuration.
	 */
	public void addClientToList(Client client)
	{
		m_ClientList.add(client);
	}


	public String getIPRangeStart() {
		return m_sIPAddressRangeStart;
	}

	/**
	 * Each range setter updates both the shown field and m_IPAddress, then validates only that
	 * bound; verifyChanges checks the whole range.
	 */
	public void setIPRangeStart(String aValue) throws IllegalUserDataException {
		m_sIPAddressRangeStart = aValue;
		m_IPAddress.setStartAddress(aValue);
		try
		{
			m_IPAddress.validate(InterfaceAddressRange.START,
					m_toolKit.getCciContext());
		}
		catch(QoSException e)
		{
			throw new IllegalUserDataException(e.getMessage());
		}

	}

	public String getIPRangeEnd() {
		return m_sIPAddressRangeEnd;
	}

	public void setIPRangeEnd(String aValue) throws IllegalUserDataException {
		m_sIPAddressRangeEnd  = aValue;
		m_IPAddress.setEndAddress(aValue);
		try
		{
			m_IPAddress.validate(InterfaceAddressRange.END,
					m_toolKit.getCciContext());
		}
		catch(QoSException e)
		{
			throw new IllegalUserDataException(e.getMessage());
		}
		
	}

	public String getIPAddressForMask() {
		return m_sIPAddressForMask;
	}

	/**
	 * Recomputes the range from this address and the current mask length. m_sMaskLength must parse
	 * as a number, and load sets it to 24 when the interface list is read.
	 */
	public void setIPAddressForMask(String aValue) throws IllegalUserDataException {
		m_sIPAddressForMask = aValue;
		Integer maskLen = new Integer(m_sMaskLength);
		m_IPAddress.setAddressRange(aValue, maskLen.intValue());	
		try
		{
			m_IPAddress.validate(InterfaceAddressRange.RANGE,
					m_toolKit.getCciContext());
		}
		catch(QoSException e)
		{
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	public String getSingleIPAddress() {
		return m_sSingleIPAddress;
	}

	/**
	 * The value is the displayed title. getIPAddressFromValueDescr turns it back into the bare
	 * address, which becomes both ends of the range, and an unknown title gives an empty address.
	 */
	public void setSingleIPAddress(String aValue) throws IllegalUserDataException {
		m_sSingleIPAddress = aValue;
		String address = getIPAddressFromValueDescr(m_sSingleIPAddress);
		m_IPAddress.setStartAddress(address);
		m_IPAddress.setEndAddress(address);
		try
		{
			m_IPAddress.validate(InterfaceAddressRange.RANGE,
					m_toolKit.getCciContext());
		}
		catch(QoSException e)
		{
			throw new IllegalUserDataException(e.getMessage());
		}
	}

	public ValueDescriptor[] getSingleIPAddressList() {
		return m_vdSingleIPAddress;
	}

	public String[] getIPAddressRangeSelectionRadioSelection() {
		return m_sIPAddressRangeRadioSelection;
	}

	/**
	 * Only the all-addresses choice changes m_IPAddress here; the single and range choices take
	 * effect through their own setters.
	 */
	public void setIPAddressRangeSelectionRadioSelection(String[] aValue) throws IllegalUserDataException {
		m_sIPAddressRangeRadioSelection = aValue;
		// Use all addresses if "All" is selected
		if (m_sIPAddressRangeRadioSelection[0].equals ("IDNA_RADIO_Policy_Interface_All")) {
			m_IPAddress.setAllAddresses();
		}
	}

	public String getMaskLength() {
		return m_sMaskLength;
	}

	/**
	 * Stores the length and, once a mask address is present, rebuilds the range from that address
	 * and validates it.
	 */
	public void setMaskLength(String aValue) throws IllegalUserDataException {
		
		m_sMaskLength = aValue;
		if ("" != m_sIPAddressForMask)
		{
			Integer maskLen = new Integer(m_sMaskLength);
			m_IPAddress.setAddressRange(m_sIPAddressForMask, maskLen.intValue());
			try
			{
				m_IPAddress.validate(InterfaceAddressRange.RANGE,
						m_toolKit.getCciContext());
			}
			catch(QoSException e)
			{
				throw new IllegalUserDataException(e.getMessage());
			}
		}
	}

	public ValueDescriptor[] getMaskLengthList() {
		return m_vdMaskLength;
	}
	/**
	 * Converts the current length to a dotted mask with UIQoSUtility. With no length, the last
	 * computed or initial value is returned.
	 */
	public String getMask() {
		if ("" != m_sMaskLength && null != m_sMaskLength)
		{
			m_sMask = UIQoSUtility.getSubnetMaskFor(m_sMaskLength);
		}
		return m_sMask;
	}
	
	/**
	 * Storing the page makes the framework call this bean's setters for that page, so fields read
	 * afterwards are current. A validation error ends the store quietly, and nothing happens
	 * before the sheet exists.
	 */
	public void getAppPageData() {
		if (null == m_myUTM)
			return;
		try
		{
			m_myUTM.storeElement("IDD_POLICY_APPLICATIONS");
		} catch (IllegalUserDataException e)
		{
			return;
		}
	}

	/**
	 * Same as getAppPageData, for the traffic control page.
	 */
	public void getTrafficPageData(){
		if (null == m_myUTM)
			return;
		try
		{
			m_myUTM.storeElement("IDD_POLICY_TRAFFIC_CONTROL");
		} catch (IllegalUserDataException e)
		{
			return;
		}
	}

	
	/**
	 * True only for a specific-protocol choice whose title matches the TCP entry, ignoring case,
	 * checked after refreshing the application page.
	 */
	public boolean isProtocolTCPOnly()
	{
		getAppPageData();		
		if (	(getProtocolSelectionRadioSelection()[0].equals(UIPolicyPropertySheetManager.PROTOCOLTYPE_SPECIFIC))
				&& (m_sSelectedProtocol.equalsIgnoreCase(
						m_vdSelectedProtocol[0].getTitle())))
		{
			return true;
		}
		else
			return false;
	}

	/**
	 * Sets the form selection to specific TCP without touching the clone; verifyChanges applies
	 * it.
	 */
	public void setProtocolTCPOnly()
	{
		setProtocolSelectionRadioSelection(new String[] {UIPolicyPropertySheetManager.PROTOCOLTYPE_SPECIFIC});
		setSelectedProtocol(m_vdSelectedProtocol[0].getTitle());
	}
	
	/**
	 * Stores the traffic page, then asks the scope bean. This is valid only for IntServ policies,
	 * where index 2 holds an IntServ bean.
	 */
	public boolean isServiceClassGuaranteed()
	{
		getTrafficPageData();
		return ((UIPolicyIntServPagesDataBean)m_aDataBeans[2]).isServiceClassGuaranteed();
	}
	public boolean isDiffServPolicy() {
		//IF the type == DIFFSERV
		if (COS.GENERAL_CONNECTION_POLICY_TYPE == m_PolicyClone.getPolicyScope())
			return true;
		else
			return false;
	}

	public boolean isIntServPolicy() {
		return !isDiffServPolicy();
	}

	

	/**
	 * Valid only for DiffServ policies, where index 2 holds the DiffServ bean.
	 */
	public boolean isCosShaping() {
		return ((UIPolicyDiffServPagesDataBean)m_aDataBeans[2]).isCosShaping();
	}
	
	/**
	 * Any selection other than the specific-protocol id counts as all protocols.
	 */
	public boolean isAllProtocolsSelected()
	{
		if (getProtocolSelectionRadioSelection()[0].equals(
			UIPolicyPropertySheetManager.PROTOCOLTYPE_SPECIFIC))
			return false;
		else
			return true;
	}
	
	public boolean isConnectionRatePolicy()
	{
		return false;
	}
	

	/**
	 * The URI name serves as both name and title, so setSendmsgToken can look the URI up from the
	 * title. With select set, the new choice also goes on the clone and is validated.
	 */
	public ValueDescriptor addURI(UniversalResourceIdentifier uri, boolean select) {
		ValueDescriptor vd = new ValueDescriptor(uri.getName(), uri.getName());
		m_vSendmsgToken.addElement(vd);
		if (select)
			setSendmsgToken(vd.getTitle());
		return vd;
	}
	

	/**
	 * Pre-increments, so the first suffix is "1". Callers append it to item names, not titles, to
	 * keep names distinct.
	 */
	@Override
	public String getUniquifier() {
		return Integer.toString(++m_iUniquifier);
	}

	/**
	 * Stores the mask-length combo so setMaskLength recomputes the range, ignoring validation
	 * errors, then refreshes that combo.
	 */
	@Override
	public void actionPerformed(com.ibm.ui.framework.TaskActionEvent event) {
		try {
			m_myUTM.storeElement("IDD_POLICY_INTERFACE.IDNA_COMBO_Policy_Interface_MaskLength");
		} catch (IllegalUserDataException e) { }
		m_myUTM.refreshElement("IDD_POLICY_INTERFACE.IDNA_COMBO_Policy_Interface_MaskLength");
	}

	@Override
	public UserTaskManager getUTM() {
		return m_myUTM;
	}

	@Override
	public void setURISelectionRadioSelection(java.lang.String[] aValue) throws IllegalUserDataException {
		m_sURISelectionRadioSelection = aValue;
	}

	@Override
	public java.lang.String[] getURISelectionRadioSelection() {
		return m_sURISelectionRadioSelection;
	}
	@Override
	public void setDiffservPHBValue(String aValue) throws IllegalUserDataException {
		m_sDiffservPHBValue = aValue;
	}
	@Override
	public void setDiffsrvCodepointValue(String aValue) throws IllegalUserDataException {
		m_sDiffsrvCodepointValue = aValue;
	}
	@Override
	public void setAvgRtValue(String aValue) throws IllegalUserDataException {
		m_sAvgRtValue = aValue;
	}
	@Override
    public void setPeakRtValue(String aValue) throws IllegalUserDataException {
		m_sPeakRtValue = aValue;
	}

	public void taskCompleted(
			com.ibm.ui.framework.TaskNotifyCompleteEvent event) {
	}

	public void handleGetCapabilitesWorkaround(UserTaskManager utm) {
	}

	public void handleGetCapabilitesWorkaround(PanelManager pm) {
	}

	/**
	 * Linear, case-insensitive search of the single-address choices by title that returns the
	 * matching bare address. It needs load to have built the list and returns an empty string when
	 * nothing matches.
	 */
	public String getIPAddressFromValueDescr(String desc)
	{
		int i = 0;
		while (i < m_vdSingleIPAddress.length)
		{
			if (m_vdSingleIPAddress[i].getTitle().equalsIgnoreCase(desc))
				return m_vdSingleIPAddress[i].getName();
			i++;
		}

		return "";
	}
}
