/*
 * Codes for the kinds of user; JUDICIARY_USER has the same value as
 * SessionConstant.JUDICIARY_USER.
 */
package hk.dalmevo.fmk.common.constant;

public interface UserTypeConstant {

	String JUDICIARY_USER = "JudiciaryUser";
	String PORTAL_USER = "PortalUser";
	String SAML_USER= "SamlUser";
}
