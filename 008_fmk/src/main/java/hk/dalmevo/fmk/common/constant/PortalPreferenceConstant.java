/*
 * Key naming the resolution entry among portal preferences.
 */
package hk.dalmevo.fmk.common.constant;

public interface PortalPreferenceConstant {
	String RESOLUTION = "RESOLUTION";
}
