/*
 * Holds fixed application error texts and fills numbered {i} placeholders in a message template
 * from a parameter list.
 */
package hk.dalmevo.fmk.common.exception;

import java.util.List;
import java.util.regex.Matcher;

public final class AppRuntimeMsgContentProvider {

	public static final String PROJECT_CODE_NOT_FOUND = "APP-001: Project code is not found in web.xml";
	public static final String JUDICIARY_USER_NOT_FOUND = "{0}: Object JudiciaryUser is not found! [Application Layer: {1} , Method Name: {2}]";
	public static final String JUDICIARY_USER_NOT_FOUND_DAO = "APP-004: Object JudiciaryUser is not found! [Application Layer: Data Access Object]";
	public static final String BUSINESS_OBJECT_INTERCEPTOR_NOT_FOUND = "APP-005: Configuration problem - 'aop:interceptor' is not well defined in context-ejb.xml [defaultBizAOP]";
	public static final String DATA_ACCESS_OBJECT_INTERCEPTOR_NOT_FOUND = "APP-006: Configuration problem - 'aop:interceptor' is not well defined in context-ejb.xml [defaultDaoAOP]";
	public static final String PROJECT_NOT_FOUND = "APP-007: Project is not found in database";

	/**
	 * Replaces every {i} in the message with the parameter at index i, working through the list in
	 * order. A null list returns the message unchanged, and a null entry leaves its placeholder in
	 * place. Example: JUDICIARY_USER_NOT_FOUND with ["X", "Facade", "save"] gives "X: Object
	 * JudiciaryUser is not found! [Application Layer: Facade , Method Name: save]".
	 */
	public static String inject(String message, List<String> parameters) {

		if (parameters != null) {

			for (int i = 0; i < parameters.size(); i++) {

				String parameter = parameters.get(i);
				if (parameter != null) {
					// The braces are escaped because they are regex metacharacters in replaceAll.
					// quoteReplacement stops a $ or backslash in the parameter from being read as
					// a group reference.
					message = message.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(parameter));
				}
			}
		}
		return message;
	}
}
