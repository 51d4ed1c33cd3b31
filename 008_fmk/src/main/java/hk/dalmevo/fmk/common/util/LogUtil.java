/*
 * Groups string codes for logging: four-letter application-state codes and one-letter view/action
 * flags, held as constants in two nested classes with no behaviour.
 */
package hk.dalmevo.fmk.common.util;

public final class LogUtil {
	public static final class LogAppState {
		public static final String TAB_OPEN = "TBOP";
		public static final String BTN_CLICK = "BTCK";
		public static final String OVERLAY_OPEN = "OLOP";
		public static final String POPUP_OPEN = "PUOP";
		public static final String UNAUTHORIZED = "UNAU";
	}
	
	public static final class LogViewActionIndicator {
		public static final String VIEW = "V";
		public static final String ACTION = "A";
	}
	
}
