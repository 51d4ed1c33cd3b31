package hk.dalmevo.fmk.common.security.user;

/**
 * User Authentication Constants. This contains all the keys of the User Properties.
 * 
 */
public interface ExternalSamlUserConstant {
	
	public static final String USER_NAME = "username";
	
	/**
	 * SAML attribute names are lower case, while the matching user property keys are upper case,
	 * such as UID here against ExternalUserPropertiesConstant.UID.
	 */
	public static final String UID = "uid";

	public static final String ORGANISATION_CODE ="organisationcode";
	public static final String ACCOUNT_TYPE ="accounttype";
	public static final String USER_TYPE ="usertype";


}
