package hk.dalmevo.fmk.common.security.user;

/**
 * User Authentication Constants. This contains all the keys of the User Properties for external users.
 * 
 */
public interface ExternalUserPropertiesConstant {
	//Default constants
	public static final String DEFAULT_EXTERNAL_ORGANISATION= "External";
	/**
	 * Default name used when an external user has no login name of their own.
	 */
	public static final String DEFAULT_EXTERNAL_LOGIN_NAME= "Guest";
	
	//User Properties 
	/**
	 * External User Property: LOGIN_NAME. <br/>
	 */
	public static final String LOGIN_NAME = "LOGIN_NAME";
	/**
	 * External User Property: uid. <br/>
	 */
	public static final String UID = "UID";
	/**
	 * External User Property: accounttype. <br/>
	 */
	public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";	
	/**
	 * External User Property: TITLE. <br/>
	 */
	public static final String TITLE = "TITLE";
	/**
	 * External User Property: ENGLISH_SURNAME. <br/>
	 */
	public static final String ENGLISH_SURNAME = "ENGLISH_SURNAME";
	/**
	 * External User Property: ENGLISH_GIVEN_NAME. <br/>
	 */
	public static final String ENGLISH_GIVEN_NAME = "ENGLISH_GIVEN_NAME";
	/**
	 * External User Property: CHINESE_SURNAME. <br/>
	 */
	public static final String CHINESE_SURNAME = "CHINESE_SURNAME";
	/**
	 * External User Property: CHINESE_GIVEN_NAME. <br/>
	 */
	public static final String CHINESE_GIVEN_NAME = "CHINESE_GIVEN_NAME";
	
	/**
	 * External User Property: ID_DOC_TYPE
	 */
	public static final String ID_DOC_TYPE = "ID_DOC_TYPE";
	/**
	 * External User Property: ID_DOC_TYPE_OTHER
	 */
	public static final String ID_DOC_TYPE_OTHER = "ID_DOC_TYPE_OTHER";
	/**
	 * External User Property: ID_DOC_TYPE_OTHER_CHI
	 */
	public static final String ID_DOC_TYPE_OTHER_CHI = "ID_DOC_TYPE_OTHER_CHI";
	/**
	 * External User Property: ID_DOC_NUMBER
	 */
	public static final String ID_DOC_NUMBER = "ID_DOC_NUMBER";
	
	/**
	 * External User Property: TELEPHONE_NUMBER. <br/>
	 * The telephone number of the external user.
	 */
	public static final String TELEPHONE_NUMBER = "TELEPHONE_NUMBER";
	/**
	 * External User Property: MOBILE_NUMBER. <br/>
	 */
	public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
	/**
	 * External User Property: FAX_NUMBER. <br/>
	 *  The fax number of the external user.
	 */
	public static final String FAX_NUMBER = "FAX_NUMBER";
	/**
	 * External User Property: EMAIL_ADDRESS. <br/>
	 */
	public static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";

	/**
	 * External User Property: ORGANISATION_CODE. <br/>
	 */
	public static final String ORGANISATION_CODE = "ORGANISATION_CODE";
	/**
	 * External User Property: ORGANISATION_NAME. <br/>
	 */
	public static final String ORGANISATION_NAME = "ORGANISATION_NAME";	
	/**
	 * External User Property: ORGANISATION_NAME_CHI. <br/>
	 */
	public static final String ORGANISATION_NAME_CHI = "ORGANISATION_NAME_CHI";	
	/**
	 * External User Property: JOB_TITLE. <br/>
	 */
	public static final String JOB_TITLE = "JOB_TITLE";
	/**
	 * External User Property: JOB_TITLE_CHI. <br/>
	 */
	public static final String JOB_TITLE_CHI = "JOB_TITLE_CHI";
	/**
	 * External User Property: ORGANISATION_ADDRESS. <br/>
	 */
	public static final String ORGANISATION_ADDRESS = "ORGANISATION_ADDRESS";

	/**
	 * External User Property: CLIENT_PROJECT_CODE. <br/>
	 * The client project code which used to identify the user's project. e.g. ECL / UAM /
	 * CONDUCT
	 */
	public static final String CLIENT_PROJECT_CODE = "CLIENT_PROJECT_CODE";

	/**
	 * External User Property: FUNCTIONS. <br/>
	 */
	public static final String FUNCTIONS = "FUNCTIONS";
	/**
	 * External User Property: USER_GROUPS. <br/>
	 */
	public static final String USER_GROUPS = "USER_GROUPS";
	/**
	 * External User Property: CURR_USER_SELECTION_TYPE <br/>
	 */
	public static final String CURR_USER_SELECTION_TYPE = "CURR_USER_SELECTION_TYPE";
	/**
	 * External User Property: CURR_USER_SELECTION_VALUE <br/>
	 */
	public static final String CURR_USER_SELECTION_VALUE = "CURR_USER_SELECTION_VALUE";

	/**
	 * External User Property: CURR_USER_SELECTION_VALUE = COMPS_COURT. <br/>
	 */
	public static final String VALUE_COMPS_COURT  = "COMPS_COURT";
	/**
	 * External User Property: CURR_USER_SELECTION_VALUE = COURT_LVL. <br/>
	 */
	public static final String VALUE_COURT_LVL = "COURT_LVL";
	/**
	 * External User Property: CURR_USER_SELECTION_VALUE = USER_GRP. <br/>
	 * The user group which used to categorized users. e.g.Internal / Register User / ADS / ECL / OTHER
	 */
	public static final String VALUE_USER_GRP = "USER_GRP";
	
	
}
