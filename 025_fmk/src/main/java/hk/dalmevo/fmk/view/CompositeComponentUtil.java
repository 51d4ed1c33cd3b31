package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.application.exception.CompositeComponentBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.el.MethodExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * The Class CompositeComponentUtil.
 */
public class CompositeComponentUtil {
	
	/** The Constant AUTHORIZE. */
	public static final String AUTHORIZE = "AUTHORIZE";
	
	
	/** The Constant DISABLE. */
	public static final String DISABLE = "DISABLE";

	
	/** The Constant VISIBLE. */
	public static final String VISIBLE = "VISIBLE";

	/** The Constant JUD_MSG_ID_SUFFIX. */
	public static final String JUD_MSG_ID_SUFFIX = "_judMsg";

	/**
	 * Checks if is valid.
	 *
	 * @param this method is used to check the if component is highlighted and remove from composite component bean
	 * @param componentName the component name
	 * @return true if current component is not highlighted. false if current
	 *         component is highlighted
	 */
	public static boolean isValid(String componentName) {
		// A null or empty name is never highlighted, so it counts as valid.
		if (CommonUtil.isNullOrEmpty(componentName)) {
			return true;
		}

		// Reading a name clears its highlight: the first call after it was added returns false and
		// removes it, so a second call for the same name returns true.
		CompositeComponentBean bean = getCompositeComponentBean();
		List<String> components = bean.getHighlightComponents();
		for (String component : components) {
			// Names match ignoring case, so "Name" matches a highlighted "name".
			if (componentName.equalsIgnoreCase(component)) {
				// Returning right after the removal keeps the loop from going on over a list that
				// was just changed.
				bean.removeHighlightComponent(componentName);
				return false;
			}
		}

		return true;
	}

	/**
	 * Checks if is error message.
	 *
	 * @return true, if is error message
	 * @this method is used to check if the composite component has error message or not
	 */
	public static boolean isErrorMessage() {
		CompositeComponentBean bean = getCompositeComponentBean();
		return bean.isErrorMessage();
	}

	/**
	 * Include error message.
	 */
	public static void includeErrorMessage() {
		CompositeComponentBean bean = getCompositeComponentBean();
		bean.setErrorMessage(true);
	}

	/**
	 * Reset.
	 */
	public static void reset() {
		CompositeComponentBean bean = getCompositeComponentBean();
		bean.reset();
	}

	/**
	 * Adds the component.
	 *
	 * @this method is used to add components in composite component bean
	 * @param componentId the component id
	 */
	public static void addComponent(String componentId) {
		CompositeComponentBean bean = getCompositeComponentBean();
		// A comma-separated id such as "a,b" is registered as two separate components, "a" and
		// "b".
		List<String> components = CommonUtil.split(componentId, ",");
		for (String component : components) {
			bean.addComponent(component);
		}
	}

	/**
	 * Checks if is match.
	 *
	 * @this method is used to match/compare role code
	 * @param userRoles the user roles
	 * @param role the role
	 * @return true, if is match
	 */
	private static boolean isMatch(List<JudiciaryGroup> userRoles, String role) {
		// Fails with a NullPointerException if a group has no GROUP_CODE property; role match
		// ignores case.
		for (JudiciaryGroup userRole : userRoles) {
			if (((String) userRole.getJudiciaryGroupProperty("GROUP_CODE"))
					.equalsIgnoreCase(role)) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Checks if is disable.
	 *
	 * @param this method is used to return true if ui component is disabled otherwise false
	 * @param result the result
	 * @param rendered the rendered flag
	 * @return true, if is disable
	 */
	public static boolean isDisable(Map<String, Boolean> result, boolean rendered) {
		// Disabled only when rendered, not authorized and DISABLE is set; a missing AUTHORIZE or
		// DISABLE key makes the unboxing throw a NullPointerException.
		if (rendered && !result.get(AUTHORIZE) && result.get(DISABLE)) {
			return true;

		}

		return false;
	}

	/**
	 * Checks if is visible.
	 *
	 * @param this method is used to return the rendered flag of the user interface component.
	 * @param result the result
	 * @param rendered the rendered
	 * @return true, if is visible
	 */
	public static boolean isVisible(Map<String, Boolean> result, boolean rendered) {
		// Only the rendered flag decides; the result map is not read.
		return rendered;

	}

	/**
	 * Gets the dialog yes button value by locale.
	 * @this method is used to get locale from Faces utility and return value corresponding to locale.
	 * @return the dialog yes button value by locale
	 */
	public static String getDialogYesButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "Yes";

		// Locales are compared by reference with ==, so only the exact Locale constants match; an
		// equal locale built another way falls back to the English text.
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// 繁體中文
			buttonValue = "\u662f";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			// 簡體中文
			buttonValue = "\u662f";
		}
		return buttonValue;
	}

	/**
	 * Gets the dialog no button value by locale.
	 *@this method is used to get locale from Faces utility and return value corresponding to locale.
	 * @return the dialog no button value by locale
	 */
	public static String getDialogNoButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "No"; // default

		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// 繁體中文
			buttonValue = "\u5426";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			// 簡體中文
			buttonValue = "\u5426";
		}
		return buttonValue;
	}

	/**
	 * Invoke button behaviour method.
	 *@this method is used to get values of actionListener attribute and actionListenerME and create fMethodExpression andcall invoke of methodExpression
	 * @param buttonBehavior the button behavior
	 */
	public static void invokeButtonBehaviourMethod(ButtonBehavior buttonBehavior) {
		FacesContext context = FacesContext.getCurrentInstance();
		// A preset method expression wins over the actionListener string; with neither set,
		// nothing is invoked.
		if (buttonBehavior.getActionListenerME() != null) {
			MethodExpression listenME = buttonBehavior.getActionListenerME();
			// Invoked with no arguments, so the target method must take none.
			listenME.invoke(context.getELContext(), new Object[0]);
		} else if (!CommonUtil.isNullOrEmpty(buttonBehavior
				.getActionListener())) {
			MethodExpression listenME = FacesUtil
					.createMethodExpression(buttonBehavior.getActionListener());
			if (listenME != null) {
				listenME.invoke(context.getELContext(), new Object[0]);
			}
		}
	}

	/**
	 * Gets the update list.
	 *@this method is used to find component using component name and return a list of updateCompID
	 * @param updateString the update string
	 * @return the update list
	 */
	private static List<String> getUpdateList(String updateString) {
		List<String> result = new ArrayList<String>();
		if (!CommonUtil.isNullOrEmpty(updateString)) {
			List<String> updates = CommonUtil.split(updateString, ",");
			for (String update : updates) {
				// An entry containing "p:component" is taken as a lookup by name: the text between
				// the first pair of single quotes is the id, e.g. "@(p:component('foo'))" gives
				// "foo".
				if (update.indexOf("p:component") > -1) {
					List<String> temp = CommonUtil.split(update, "\'");
					if (temp != null && temp.size() > 1) {
						String componentId = temp.get(1);
						UIComponent component = FacesUtil
								.findComponentByName(componentId);
						// A name not found in the view is dropped silently.
						if (component != null) {
							// The leading ":" makes the client id absolute from the view root,
							// e.g. "form:foo" becomes ":form:foo".
							result.add(":" + component.getClientId());
						}
					}
				} else {
					// Other entries are kept as they are, prefixed with ":".
					result.add(":" + update);
				}
			}
		}
		return result;
	}

	/**
	 * Gets the btn on complete.
	 *@this method is used to get value of onComplete attribute
	 * @param oncomplete the oncomplete
	 * @return the btn on complete
	 */
	public static String getBtnOnComplete(String oncomplete) {
		StringBuffer sb = new StringBuffer();
		// Null or empty input gives an empty string, never null.
		if (!CommonUtil.isNullOrEmpty(oncomplete)) {
			sb.append(oncomplete);
		}
		return sb.toString();
	}

	/**
	 * Gets the btn on click.
	 *
	 * @param onclick the onclick
	 * @return the btn on click
	 */
	public static String getBtnOnClick(String onclick) {
		StringBuffer sb = new StringBuffer();
		// Null or empty input gives an empty string, never null.
		if (!CommonUtil.isNullOrEmpty(onclick)) {
			sb.append(onclick);
		}
		return sb.toString();
	}

	/**
	 * Gets the dialog ok button value by locale.
	 *
	 * @this method is used to get locale from Faces utility and return value corresponding to locale
	 * @return the dialog ok button value by locale
	 */
	public static String getDialogOkButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "OK"; // default

		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// 繁體中文
			buttonValue = "\u78ba\u5b9a";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			// 簡體中文
			buttonValue = "\u786e\u5b9a";
		}
		return buttonValue;
	}

	/**
	 * Gets the dialog copy to clip board button value by locale.
	 *@this method is used to get locale from Faces utility and return value corresponding to locale.
	 * @return the dialog copy to clip board button value by locale
	 */
	public static String getDialogCopyToClipBoardButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "Copy to Clipboard"; // default

		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// 繁體中文
			buttonValue = "\u8907\u88fd\u5230\u526a\u8cbc\u677f";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			// 簡體中文
			buttonValue = "\u590d\u5236\u5230\u526a\u8d34\u677f";
		}
		return buttonValue;
	}

	/**
	 * Gets the dialog show detail button value by locale.
	 *@this method is used to get locale from Faces utility and return value corresponding to locale
	 * @return the dialog show detail button value by locale
	 */
	public static String getDialogShowDetailButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "Show Detail"; // default

		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// 繁體中文
			buttonValue = "\u8a73\u7d30\u8cc7\u6599";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			// 簡體中文
			buttonValue = "\u8be6\u7ec6\u8d44\u6599";
		}
		return buttonValue;
	}

	/**
	 * Gets the dialog hide detail button value by locale.
	 *@this method is used to get locale from Faces utility and return value corresponding to locale.
	 * @return the dialog hide detail button value by locale
	 */
	public static String getDialogHideDetailButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "> Hide Detail"; // default

		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// 繁體中文
			buttonValue = "> \u9690\u85cf\u8cc7\u6599";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			// 簡體中文
			buttonValue = "> \u9690\u85cf\u8d44\u6599";
		}
		return buttonValue;
	}

	/**
	 * Resolve update ids.
	 *@this method is used to get composite string value and append the string and return StringBuffer value.
	 * @param updateString the update string
	 * @return the string
	 */
	public static String resolveUpdateIds(String updateString) {
		StringBuffer sb = new StringBuffer();
		if (!CommonUtil.isNullOrEmpty(updateString)) {
			List<String> updates = getUpdateList(updateString);
			// Commas go only between entries, so ids "a" and "b" give ":a,:b"; an empty list gives
			// "".
			int count = 0;
			for (String update : updates) {
				if (count != 0) {
					sb.append(",");

				}
				sb.append(update);
				count++;
			}
		}

		return sb.toString();
	}

	/**
	 * Gets the composite component bean.
	 *
	 * @return the composite component bean
	 */
	public static CompositeComponentBean getCompositeComponentBean() {
		// Looked up by EL name each call, so the bean's scope decides how long highlights last.
		return FacesUtil.getManagedBean(
				"compositeComponentBean",
				CompositeComponentBean.class);
	}

}
