/*
 * Two fixed upper-case environment names, kept as shared String constants.
 */
package hk.dalmevo.fmk.common.resource;

public interface AppEnvironmentConstant {
	public static final String DEVELOPMENT = "DEVELOPMENT";
	public static final String PRODUCTION = "PRODUCTION";
}
