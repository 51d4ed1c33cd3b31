package hk.dalmevo.fmk.common.security.user;

/**
 * Judiciary Group Constants. This contains all the keys of the Judiciary Group Properties.
 */
public interface ExternalJudiciaryGroupConstant {
		/**
		 * Judiciary Group Property: GROUP_CODE. <br/>
		 * The codes of the user group which used to categorize users. e.g. Conduct system / UAM Admin.
		 */
		public static final String GROUP_CODE = "GROUP_CODE";
		/**
		 * Judiciary Group Property: ROLE_CODE. <br/>
		 * The Role Code of role which used to assign specific privilege. e.g. Read+ Write+
		 */
		public static final String ROLE_CODE = "ROLE_CODE";
		/**
		 * Judiciary Group Property: PROJECT_CODE. <br/>
		 */
		public static final String PROJECT_CODE = "PROJECT_CODE";
}
