/*
 * Turns a business message code into localized text with numbered placeholders filled in. Each
 * getMessage overload looks the code up through the AppResourceUtil singleton and then calls
 * getMainMessage. getMainMessage and getSuppMessage pick the English, traditional Chinese or
 * simplified Chinese text for the locale, and hand it to injectMessageParameter. That method
 * replaces "{i}" with the i-th parameter.
 */
package hk.dalmevo.fmk.common.util;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Business Message help class to get the business message by its business code.
 *
 */
public class BusinessMessageUtil {

  /**
   * Substitutes by index with a regex, so ["A","B"] on "{0} to {1}" gives "A to B".
   * quoteReplacement keeps "$" or "\" in a value literal. A null list returns the message
   * unchanged. A null element, or a placeholder with no matching index, stays as written.
   */
  public static String injectMessageParameter(List<String> parameters, String message) {
    if (parameters != null) {
      for (int i = 0; i < parameters.size(); i++) {
        String inputParameter = parameters.get(i);
        String parameter = parameters.get(i);
        if (inputParameter != null && inputParameter.indexOf("[") != -1 && inputParameter.indexOf("]") != -1) { //NOSONAR
        }
        if (parameter != null) {
          // message must be non-null here or replaceAll throws; the getters below return early on
          // empty text.
          message = message.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(parameter));
        }
      }
    }

    return message;

  }

  public static String getMainMessage(List<String> parameters, FmkProjMsgCodeDTO dto, Locale locale) {
    // English is the default. Locales are matched with equals, so only exact zh_TW or zh_CN pick
    // Chinese; zh_HK, for example, falls back to English.
    String message = dto.getMainMsgEnglish();
    if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
      message = dto.getMainMsgChinese();
    } else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
      message = dto.getMainMsgSimpleChinese();
    }

    if (CommonUtil.isNullOrEmpty(message)) {
      return "";
    }
    
    return injectMessageParameter(parameters, message);
  }

  /**
   * Same locale choice as getMainMessage, but for the supplementary text; the getMessage overloads
   * here do not call it.
   */
  public static String getSuppMessage(List<String> parameters, FmkProjMsgCodeDTO dto, Locale locale) {
    String message = dto.getSuppMsgEnglish();
    if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
      message = dto.getSuppMsgChinese();
    } else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
      message = dto.getSuppMsgSimpleChinese();
    }

    if (CommonUtil.isNullOrEmpty(message)) {
      return "";
    }
    
    return injectMessageParameter(parameters, message);
  }

  /**
   * @param messageCode
   * @param locale
   * @return String
   */
  public static String getMessage(String messageCode, Locale locale) {
    // An unknown code gives "" rather than null.
    FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage()
        .getMessage(messageCode);
    if (dto != null) {
    	// Passing null leaves every placeholder in the text unreplaced.
    	return BusinessMessageUtil.getMainMessage(null, dto, locale);
    }

    return "";
  }

  /**
   * @param messageCode
   * @param parameter
   * @param locale
   * @return String
   */
  public static String getMessage(String messageCode, String parameter, Locale locale) {
    FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage()
        .getMessage(messageCode);
    if (dto != null) {
      // The single value fills only "{0}".
      List<String> parameters = new ArrayList<String>();
      parameters.add(parameter);
      return BusinessMessageUtil.getMainMessage(parameters, dto, locale);
    }

    return "";
  }

  /**
   *
   * @param messageCode
   * @param parameters
   * @param locale
   * @return String
   */
  public static String getMessage(String messageCode, List<String> parameters, Locale locale) {
    FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage()
        .getMessage(messageCode);
    if (dto != null) {
      return BusinessMessageUtil.getMainMessage(parameters, dto, locale);
    }

    return "";
  }

}
