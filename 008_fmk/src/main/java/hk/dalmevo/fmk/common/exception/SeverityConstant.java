/*
 * One-letter severity codes, each the first letter of its constant's name.
 */
package hk.dalmevo.fmk.common.exception;

public interface SeverityConstant {

	String ALERT = "A";
	String INFO = "I";
	String FATAL = "F";
	String WARNING = "W";
	String ERROR = "E";
	String NOTIFICATION = "N";
	String CONFIRMATION = "C";
}
