package hk.dalmevo.fmk.notifsrv.constant;

/**
 * Placeholder text written where notification content is null.
 */
public interface MiscConstant {

	/**
	 * Indicator display as NULL content in notification
	 */
	final String NULL_CONTENT = "%NULL%";
	
}
