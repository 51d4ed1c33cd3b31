/*
 * Holds the string codes for three login types: restricted, basic and one-time.
 */
package hk.dalmevo.fmk.common.security.constant;

public interface AuthenticationTypeConstant {
	public static final String RESTRICTED_LOGIN = "restricted";
	public static final String BASIC_LOGIN = "basicLogin";
	public static final String ONE_TIME_LOGIN = "oneTime";
}
