package hk.dalmevo.fmk.notifsrv.constant;

/**
 * Results are strings, not codes, and match by exact value.
 */
public interface ResultCodeConstant {

	/**
	 * Indicate a successful result
	 */
	final String SUCCESSFUL = "SUCCESSFUL";
	
	/**
	 * Indicate a failed result
	 */
	final String FAILED = "FAILED";
	
}
