package hk.dalmevo.fmk.common.security.user;

/**
 * User's Application Data in appData map, the constant keys are here.
 */
public interface ApplicationDataConstant {
	/**
	 * Key for Event Log
	 */
	public static final String EVENT_LOG_KEY = "EVENT_LOG_KEY";
	/**
	 * Key to indicate whether the application is about to be launched is FMK Application. <br/>
	 * Applications launched from the FMK home page / custom page is FMK application.
	 */
	public static final String IS_FMK = "IS_FMK";
	/**
	 * Keys are matched exactly, so a caller writing a different case or spelling gets no value
	 * back.
	 */
	public static final String PID = "PID";
}
