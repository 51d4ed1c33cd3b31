/*
 * Holds the string codes for four login channels: basic, SAML, portal and proxy.
 */
package hk.dalmevo.fmk.common.security.constant;

public interface SecurityChannelConstant {
	/**
	 * Holds a different value from AuthenticationTypeConstant.BASIC_LOGIN despite the shared name.
	 */
	public static final String BASIC_LOGIN = "LOGIN";
	public static final String SAML_LOGIN = "SAML";
	public static final String PORTAL_LOGIN = "PORTAL";
	public static final String PROXY_LOGIN = "PROXY";
}
