package hk.dalmevo.fmk.common.security.user;

/**
 * Judiciary Group Constants. This contains all the keys of the Judiciary Group Properties.
 */
public interface JudiciaryGroupConstant {

		/**
		 * Judiciary Group Property: GROUP_CODE. <br/>
		 * The codes of the user group which used to categorize users. e.g. Conduct system / UAM Admin.
		 */
		public static final String GROUP_CODE = "GROUP_CODE";
		/**
		 * Judiciary Group Property: COURT_LVL_CODE. <br/>
		 * The courtLevelCode that can be accessible by current user.
		 */
		public static final String COURT_LVL_CODE = "COURT_LVL_CODE";
		/**
		 * Judiciary Group Property: COURT_CODE. <br/>
		 * The codes of the courts which that can be accessible by current user.
		 */
		public static final String COURT_CODE = "COURT_CODE";
		/**
		 * Judiciary Group Property: PROJECT_CODE. <br/>
		 */
		public static final String PROJECT_CODE = "PROJECT_CODE";
		/**
		 * Judiciary Group Property: SECTION_CODE. <br/>
		 * The codes of the sections in the project which that can be accessible by current user.
		 */
		public static final String SECTION_CODE = "SECTION_CODE";
		/**
		 * Judiciary Group Property: GROUP_ID. <br/>
		 * The groupId of the user group.
		 */
		public static final String GROUP_ID = "GROUP_ID";
		/**
		 * Judiciary Group Property: DESCRIPTION. <br/>
		 * Description
		 */
		public static final String DESCRIPTION = "DESCRIPTION";

		

}
