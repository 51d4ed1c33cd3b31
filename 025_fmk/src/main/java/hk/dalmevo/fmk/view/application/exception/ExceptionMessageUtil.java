package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.view.FacesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import javax.faces.application.FacesMessage;

/**
 * Utility class for injecting message parameter, retrieve message in different languages with predefined parameters,
 * and <br>
 * create a message summary using FacesMessage Severity and project definded Code.
 */
public class ExceptionMessageUtil {

	/**
	 * Inject provided parameters into message, the sequence of the parameter
	 * will be set as the positioned index.
	 * 
	 * <br/>
	 * <br/>
	 * For example: <br/>
	 * <br/>
	 * message: This message parameter one is {0}, parameter two is {1}, param3 is {2} <br/>
	 * parameter list: [One, Two, Three] <br/>
	 * <br/>
	 * Output: <br/>
	 * <br/>
	 * This message parameter one is One, parameter two is Two, param3 is Three <br/>
	 * 
	 * @param parameters
	 *            The parameter list
	 * @param message
	 *            The message to be injected with parameters
	 * @return The message with the parameters injected
	 */
	public static String injectMessageParameter(List<String> parameters,
			String message) {
		// A null parameter list leaves the message unchanged. A null message with a non-empty list
		// throws NullPointerException at replaceAll.
		if (parameters != null) {
			for (int i = 0; i < parameters.size(); i++) {
				String inputParameter = parameters.get(i);
				// A parameter containing [ and ] is resolved from the
				// resource bundle
				String parameter = parameters.get(i);
				// A parameter containing both '[' and ']' in any order is treated as a resource
				// bundle key, and the value found there replaces the parameter itself.
				if (inputParameter != null && inputParameter.indexOf("[") != -1
						&& inputParameter.indexOf("]") != -1) {
					parameter = FacesUtil
							.getResourceBundleString(inputParameter);
				}
				// Null parameters are skipped, so their {i} placeholders stay in the text.
				if (parameter != null) {
					// Replace all the index variable { # } in the message
					message = message.replaceAll("\\{" + i + "\\}",
							Matcher.quoteReplacement(parameter));
				}
			}
		}

		return message;
	}

	/**
	 * Define the utility method for retrieving the different language version
	 * of the main message, one can alternative the return message by select the
	 * desire locale.
	 */
	public static String getMainMessage(List<String> parameters,
			FmkProjMsgCodeDTO dto) {
		Locale locale = FacesUtil.getCurrentLocale();

		String message = dto.getMainMsgEnglish();

		// Locales are compared with equals, so an equal locale built elsewhere also matches.
		// Any other locale falls back to English.
		if (Locale.TRADITIONAL_CHINESE.equals(locale))
			message = dto.getMainMsgChinese();
		else if (Locale.SIMPLIFIED_CHINESE.equals(locale))
			message = dto.getMainMsgSimpleChinese();

		return injectMessageParameter(parameters, message);
	}

	/**
	 * Define the utility method for retrieving the different language version
	 * of the supplementary message, one can alternative the return message by
	 * select the desire locale.
	 */
	public static String getSuppMessage(List<String> parameters,
			FmkProjMsgCodeDTO dto) {
		Locale locale = FacesUtil.getCurrentLocale();

		String message = dto.getSuppMsgEnglish();

		if (Locale.TRADITIONAL_CHINESE.equals(locale))
			message = dto.getSuppMsgChinese();
		else if (Locale.SIMPLIFIED_CHINESE.equals(locale))
			message = dto.getSuppMsgSimpleChinese();

		return injectMessageParameter(parameters, message);
	}

	/**
	 * Retrieve the alternate language version of the message for the given
	 * message code.<br/>
	 * 
	 * @param messageCode
	 *            The desire Message Code for retrieve the corresponding
	 *            Message.
	 * @return Message
	 */
	public static String getMessage(String messageCode) {
		// An unknown message code gives an empty string rather than null.
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance()
				.getAppBusinessMesssage().getMessage(messageCode);
		if (dto != null) {
			// With null parameters, any {n} placeholders are left in the returned text.
			return getMainMessage(null, dto);
		}
		return "";
	}

	/**
	 * Retrieve the alternate language version of the message for the given
	 * message code, and construct the message using the given parameter.<br/>
	 * <br/>
	 * <b>Remarks: The parameter will be replace start at index 0({0})</b><br/>
	 * 
	 * @param messageCode
	 *            The desire Message Code for retrieve the corresponding
	 *            Message.
	 * @param parameter
	 *            The parameter for the Message placeholder.
	 * @return Message
	 */
	public static String getMessage(String messageCode, String parameter) {
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance()
				.getAppBusinessMesssage().getMessage(messageCode);
		if (dto != null) {
			List<String> parameters = new ArrayList<String>();
			parameters.add(parameter);
			return getMainMessage(parameters, dto);
		}
		return "";
	}

	/**
	 * Retrieve the alternate language version of the message for the given
	 * message code, and construct the message using the given parameter.<br/>
	 * <br/>
	 * <b>Remarks: The parameter index(int) will be the order of the
	 * List({List.get(index)})</b><br/>
	 * 
	 * @param messageCode
	 *            The desire Message Code for retrieve the corresponding
	 *            Message.
	 * @param parameters
	 *            The parameter for the Message placeholder.
	 * @return Message
	 */
	public static String getMessage(String messageCode, List<String> parameters) {
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance()
				.getAppBusinessMesssage().getMessage(messageCode);
		if (dto != null) {
			return getMainMessage(parameters, dto);
		}
		return "";
	}

	/**
	 * "N" (notify) maps to the same severity as warning. Null or unknown codes map to error.
	 */
	public static FacesMessage.Severity getFacesSeverity(String severity) {
		if (severity != null) {
			// Error
			if (severity.equals("E"))
				return FacesMessage.SEVERITY_ERROR;
			// Fatal
			if (severity.equals("F"))
				return FacesMessage.SEVERITY_FATAL;
			// Information
			if (severity.equals("I"))
				return FacesMessage.SEVERITY_INFO;
			// Warning
			if (severity.equals("W"))
				return FacesMessage.SEVERITY_WARN;
			// Notify
			if (severity.equals("N"))
				return FacesMessage.SEVERITY_WARN;
		} 
		// Default Return Error
		return FacesMessage.SEVERITY_ERROR;
	}

	/**
	 * Builds a prefix such as "[Error]  - [E001]  :  " in English. The severity label ends with a
	 * space, so two spaces come before the dash. An unknown severity code adds no label, and a
	 * locale other than the three matched adds no label either, even for a null severity.
	 */
	public static String getFacesMessageTitle(String severity, String messageCode) {
		StringBuffer sb = new StringBuffer();
		Locale locale = FacesUtil.getCurrentLocale();

		if (Locale.ENGLISH.equals(locale)) {
			if (severity != null) {
				// Error
				if (severity.equals("E"))
					sb.append("[Error] ");
				// Fatal
				else if (severity.equals("F"))
					sb.append("[Fatal] ");
				// Information
				else if (severity.equals("I"))
					sb.append("[Information] ");
				// Warning
				else if (severity.equals("W"))
					sb.append("[Warning] ");
				// Notify
				else if (severity.equals("N"))
					sb.append("[Notification] ");

			} else {
				// Default Error
				sb.append("[Error] ");
			}
		} else if(Locale.TRADITIONAL_CHINESE.equals(locale)) {
			// new String(s.getBytes()) encodes and decodes with the platform default charset, so
			// the result matches the literal only if that charset can represent these characters.
			if (severity != null) {
				// Error
				if (severity.equals("E"))
					sb.append(new String("[錯誤] ".getBytes()));
				// Fatal
				else if (severity.equals("F"))
					sb.append(new String("[嚴重錯誤] ".getBytes()));
				// Information
				else if (severity.equals("I"))
					sb.append(new String("[資料] ".getBytes()));
				// Warning
				else if (severity.equals("W"))
					sb.append(new String("[警告] ".getBytes()));
				// Notify
				else if (severity.equals("N"))
					sb.append(new String("[通知] ".getBytes()));
				
			} else {
				// Default Error
				sb.append(new String("[錯誤] ".getBytes()));
			}
		} else if(Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			if (severity != null) {
				// Error
				if (severity.equals("E"))
					sb.append(new String("[错误] ".getBytes()));
				// Fatal
				else if (severity.equals("F"))
					sb.append(new String("[严重错误] ".getBytes()));
				// Information
				else if (severity.equals("I"))
					sb.append(new String("[资料] ".getBytes()));
				// Warning
				else if (severity.equals("W"))
					sb.append(new String("[警告] ".getBytes()));
				// Notify
				else if (severity.equals("N"))
					sb.append(new String("[通知] ".getBytes()));
				
			} else {
				// Default Error
				sb.append(new String("[错误] ".getBytes()));
			}
		}

		sb.append(" - ");
		sb.append("[");
		// A null messageCode is appended as the text "null".
		sb.append(messageCode);
		sb.append("]  :  ");

		return sb.toString();
	}
}
