package hk.dalmevo.fmk.common.security.user;

/**
 * User Authentication Constants. This contains all the keys of the User Properties.
 * 
 */
public interface InternalUserPropertiesConstant {
	//Default constants
	public static final String INTERNAL_ORGANISATION = "Judiciary";

	/**
	 * JJO User Property: JJO. <br/>
	 */
	public static final String JJO = "JJO";
	
	/**
	 * Internal User Property: APPLICATION_LIST. <br/>
	 * The list of applications that an Internal user is allowed to access.
	 */
	public static final String APPLICATION_LIST = "APPLICATION_LIST";
	/**
	 * Internal User Property: ROMA_STAFF_ID. <br/>
	 * The Staff ID of an Internal User. e.g. I00000P
	 */
	public static final String ROMA_STAFF_ID = "ROMA_STAFF_ID";
	/**
	 * Internal User Property: JPMU_CODE. <br/>
	 */
	public static final String JPMU_CODE = "JPMU_CODE";
	/**
	 * Internal User Property: UAM_APPLICATION_LIST. <br/>
	 */
	public static final String UAM_APPLICATION_LIST = "UAM_APPLICATION_LIST";
	/**
	 * Internal User Property: APPOINTMENTS. <br/>
	 */
	public static final String APPOINTMENTS = "APPOINTMENTS";
	/**
	 * Internal User Property: LOGIN_NAME. <br/>
	 * Login name
	 */
	public static final String LOGIN_NAME = "LOGIN_NAME";
	/**
	 * Internal User Property: CLIENT_PROJECT_CODE. <br/>
	 * The client project code which used to identify the user's project. e.g. ECL / UAM /
	 * CONDUCT
	 */
	public static final String CLIENT_PROJECT_CODE = "CLIENT_PROJECT_CODE";
	/**
	 * Internal User Property: TITLE. <br/>
	 * The title of the internal user.
	 */
	public static final String TITLE = "TITLE";
	/**
	 * Internal User Property: ENGLISH_GIVEN_NAME. <br/>
	 * The English Given Name of the internal user.
	 */
	public static final String ENGLISH_GIVEN_NAME = "ENGLISH_GIVEN_NAME";
	/**
	 * Internal User Property: CHINESE_GIVEN_NAME. <br/>
	 * The Chinese Given Name of the internal user.
	 */
	public static final String CHINESE_GIVEN_NAME = "CHINESE_GIVEN_NAME";
	/**
	 * Internal User Property: ENGLISH_SURNAME. <br/>
	 * The English Surname of the internal user.
	 */
	public static final String ENGLISH_SURNAME = "ENGLISH_SURNAME";
	/**
	 * Internal User Property: CHINESE_SURNAME. <br/>
	 * The Chinese Surname of the internal user.
	 */
	public static final String CHINESE_SURNAME = "CHINESE_SURNAME";
	/**
	 * Internal User Property: JOB_TITLE_ENGLISH. <br/>
	 * The English job title of the internal user.
	 */
	public static final String JOB_TITLE_ENGLISH = "JOB_TITLE_ENGLISH";
	/**
	 * Internal User Property: JOB_TITLE_CHINESE. <br/>
	 * The Chinese job title of the internal user.
	 */
	public static final String JOB_TITLE_CHINESE = "JOB_TITLE_CHINESE";
	/**
	 * Internal User Property: EMAIL. <br/>
	 * Email.
	 */
	public static final String EMAIL = "EMAIL";
	/**
	 * Internal User Property: CONTACTS. <br/>
	 * The list of contacts of the internal user.
	 */
	public static final String CONTACTS = "CONTACTS";
	/**
	 * Internal User Property: USER_GROUPS. <br/>
	 * The user groups of the internal user.
	 */
	public static final String USER_GROUPS = "USER_GROUPS";
	/**
	 * Internal User Property: FUNCTIONS. <br/>
	 * The functions of the internal user.
	 */
	public static final String FUNCTIONS = "FUNCTIONS";
	/**
	 * Internal User Property: WORKSTATION. <br/>
	 * The workstation information of the internal user.
	 */
	public static final String WORKSTATION = "WORKSTATION";

	/**
	 * Internal User Property: ORGANISATION_NAME. <br/>
	 * The organisation to which an Internal User belongs. e.g. Judiciary
	 */
	public static final String ORGANISATION_NAME = "ORGANISATION_NAME";
	/**
	 * Internal User Property: uid. <br/>
	 */
	public static final String UID = "UID";

	
	/**
	 * Internal User Property: CURR_USER_SELECTION_TYPE. <br/>
	 */
	public static final String CURR_USER_SELECTION_TYPE = "CURR_USER_SELECTION_TYPE";
	/**
	 * Internal User Property: CURR_USER_SELECTION_VALUE. <br/>
	 */
	public static final String CURR_USER_SELECTION_VALUE = "CURR_USER_SELECTION_VALUE";
	
	/**
	 * Same value as the external VALUE_COMPS_COURT, so selection values compare equal across
	 * internal and external users.
	 */
	public static final String VALUE_COMPS_COURT  = "COMPS_COURT";
	/**
	 * Internal User Property: CURR_USER_SELECTION_VALUE = COURT_LVL. <br/>
	 */
	public static final String VALUE_COURT_LVL = "COURT_LVL";
	/**
	 * Internal User Property: CURR_USER_SELECTION_VALUE = USER_GRP. <br/>
	 * The user group which used to categorized users. e.g.Internal / Register User / ADS / ECL / OTHER
	 */
	public static final String VALUE_USER_GRP = "USER_GRP";

 
}
