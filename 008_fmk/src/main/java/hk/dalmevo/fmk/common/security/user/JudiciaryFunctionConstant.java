package hk.dalmevo.fmk.common.security.user;

/**
 * Keys for JudiciaryFunction property maps.
 */
public interface JudiciaryFunctionConstant {
	/**
	 * Judiciary Function Property: FUNC_ID. <br/>
	 */
	public static final String FUNC_ID = "FUNC_ID";
	/**
	 * Judiciary Function Property: CODE. <br/>
	 */
	public static final String CODE = "CODE";
	/**
	 * Judiciary Function Property: ENGLISH_DESCRIPTION. <br/>
	 */
	public static final String ENGLISH_DESCRIPTION = "ENGLISH_DESCRIPTION";
	/**
	 * Judiciary Function Property: TRADITIONAL_CHINESE_DESCRIPTION. <br/>
	 */
	public static final String TRADITIONAL_CHINESE_DESCRIPTION = "TRADITIONAL_CHINESE_DESCRIPTION";
	/**
	 * Judiciary Function Property: SIMPLIFIED_CHINESE_DESCRIPTION. <br/>
	 */
	public static final String SIMPLIFIED_CHINESE_DESCRIPTION = "SIMPLIFIED_CHINESE_DESCRIPTION";
	/**
	 * Judiciary Function Property: ACTIVE. <br/>
	 */
	public static final String ACTIVE = "ACTIVE";
	/**
	 * Judiciary Function Property: INTL_USER_GROUPS. <br/>
	 */
	public static final String INTL_USER_GROUPS = "INTL_USER_GROUPS";
}
