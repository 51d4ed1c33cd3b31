package hk.dalmevo.fmk.common.security.user;

/**
 * User Authentication Constants. This contains all the keys of the User Properties.
 * 
 */
public interface SamlUserConstant {
	
	/**
	 * Shares the value "username" with ExternalSamlUserConstant.USER_NAME, so the same attribute
	 * is read for both user kinds.
	 */
	public static final String USER_NAME = "username";
	
	public static final String UID = "uid";
	/**
	 * SAML attribute: workstationname. <br/>
	 */
	public static final String WORKSTATION_NAME = "workstationname";
	/**
	 * SAML attribute: printers. <br/>
	 */
	public static final String PRINTER_NAME_LIST = "printers";
	/**
	 * SAML attribute: monitors. <br/>
	 */
	public static final String MONITOR_SIZE_LIST = "monitors";
}
