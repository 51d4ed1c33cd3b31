package hk.dalmevo.fmk.notifsrv.constant;

/**
 * The two completion statuses differ by the last letter: S for marked by system, U for marked by
 * user.
 */
public interface ToDoStatusConstant {

	/**
	 * "NEW" status in To Do item
	 */
	String NEW = "NEW";
	
	/**
	 * "PROCESS" status in To Do item
	 */
	String PROCESS = "PROCESS";
	
	/**
	 * "COMPLETES" status in To Do item
	 */
	String COMPLETE_MARK_BY_SYS = "COMPLETES";
	
	/**
	 * "COMPLETEU" status in To Do item
	 */
	String COMPLETE_MARK_BY_USER = "COMPLETEU";
	
	/**
	 * "WITHDRAW" status in To Do item
	 */
	final String WITHDRAW = "WITHDRAW";
	
}
