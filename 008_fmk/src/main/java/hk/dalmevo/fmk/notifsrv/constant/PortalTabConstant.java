package hk.dalmevo.fmk.notifsrv.constant;

/**
 * Tab identifiers are upper-case strings and match by exact value.
 */
public interface PortalTabConstant {

	/**
	 * Home Tab
	 */
	final String HOME = "HOME";
	
	/**
	 * ICMS Tab
	 */
	final String ICMS = "ICMS";
	
}
