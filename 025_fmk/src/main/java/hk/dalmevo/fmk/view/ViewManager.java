package hk.dalmevo.fmk.view;

/**
 * @function Class is used to retrieve managed bean of view info bean
 *
 */
public class ViewManager {

	/**
	 * Gets the view info bean.
	 *
	 * @return the view info bean
	 */
	private static ViewInfoBean getViewInfoBean() {
		return FacesUtil.getManagedBean("viewInfoBean",
				ViewInfoBean.class);
	}

	/**
	 * Update current view info.
	 *set values corresponding to managed bean
	 * @param functionId the function id
	 * @param screenId the screen id
	 * @param headerLabel the header label
	 */
	public static void updateCurrentViewInfo(String functionId,
			String screenId, String headerLabel) {

		// Each setter looks the bean up again; all resolve to the same session instance.
		getViewInfoBean().setCurrentFunctionId(functionId);
		getViewInfoBean().setCurrentScreenId(screenId);
		getViewInfoBean().setCurrentHeaderLabel(headerLabel);
	}

	/**
	 * Gets the current function id.
	 *getter current function id from view info bean class
	 * @return the current function id
	 */
	public static String getCurrentFunctionId() {
		// Null until updateCurrentViewInfo has run in this session.
		return getViewInfoBean().getCurrentFunctionId();
	}

	/**
	 * Gets the current screen id.
	 *getter current screen id from view info bean class
	 * @return the current screen id
	 */
	public static String getCurrentScreenId() {
		return getViewInfoBean().getCurrentScreenId();
	}

	/**
	 * Gets the current header label.
	 *getter current header label from view info bean class
	 * @return the current header label
	 */
	public static String getCurrentHeaderLabel() {
		return getViewInfoBean().getCurrentHeaderLabel();
	}

}
