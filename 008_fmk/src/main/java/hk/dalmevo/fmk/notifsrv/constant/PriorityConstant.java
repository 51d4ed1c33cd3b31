package hk.dalmevo.fmk.notifsrv.constant;

/**
 * A lower number is a higher priority; 99 marks no priority and sorts after the rest.
 */
public interface PriorityConstant {

	/**
	 * First priority value
	 */
	final Integer FIRST_PRIORITY  = 1;
	
	/**
	 * Second priority value
	 */
	final Integer SECOND_PRIORITY = 2;
	
	/**
	 * Third priority value
	 */
	final Integer THIRD_PRIORITY  = 3;
	
	/**
	 * No priority value
	 */
	final Integer NO_PRIORITY = 99;
	
}
