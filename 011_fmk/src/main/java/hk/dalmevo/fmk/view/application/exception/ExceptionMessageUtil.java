package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.regex.Matcher;

import javax.faces.application.FacesMessage;

public class ExceptionMessageUtil {

    /**
     * inject message parameters to biz exception message
     * 
     * @param parameters
     * @param message
     * 
     * @return String
     * 
     */
    public static String injectMessageParameter(List<String> parameters, String message) {
        // With a null list the message comes back unchanged; a null message with a non-empty list
        // fails on replaceAll.
        if (parameters != null) {
            for (int i = 0; i < parameters.size(); i++) {
                String inputParameter = parameters.get(i);
                // Placeholders are numbered from zero by list position: with ["A", "B"], "{0} then
                // {1}" becomes "A then B".
                String parameter = parameters.get(i);
                if (inputParameter != null && inputParameter.indexOf("[") != -1 && inputParameter.indexOf("]") != -1) {
                }
                // A null entry leaves its placeholder, such as "{1}", unreplaced in the returned
                // text.
                if (parameter != null) {
                    // quote the replacement so that $ and \ in the parameter are taken literally
                    message = message.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(parameter));
                }
            }
        }

        return message;
    }

    /**
     * get showed main message of show exception
     * 
     * @param dto
     * @param parameters
     * 
     * @return String
     * 
     */
    public static String getMainMessage(List<String> parameters, FmkProjMsgCodeDTO dto) {
        // Only the English text is used; a null or empty text yields "" without touching the
        // parameters.
        String message = dto.getMainMsgEnglish();
        if (CommonUtil.isNullOrEmpty(message)) {
            return "";
        }
        return injectMessageParameter(parameters, message);
    }

    /**
     * get showed supplement message of show exception
     * 
     * @param dto
     * @param parameters
     * 
     * @return String
     * 
     */
    public static String getSuppMessage(List<String> parameters, FmkProjMsgCodeDTO dto) {
        String message = dto.getSuppMsgEnglish();
        if (CommonUtil.isNullOrEmpty(message)) {
            return "";
        }

        return injectMessageParameter(parameters, message);
    }

    /**
     * get showed faces severity of showed exception
     * 
     * @param severity
     * 
     * @return Severity
     * 
     */
    public static FacesMessage.Severity getFacesSeverity(String severity) {
        // The severity code must not be null, since equals is called on it; matching is
        // case-sensitive, and any unknown code falls back to error.
        if (severity.equals("E")) {
            return FacesMessage.SEVERITY_ERROR;
        } else if (severity.equals("F")) {
            return FacesMessage.SEVERITY_FATAL;
        } else if (severity.equals("I")) {
            return FacesMessage.SEVERITY_INFO;
        } else if (severity.equals("W")) {
            return FacesMessage.SEVERITY_WARN;
        } else if (severity.equals("N")) {
            return FacesMessage.SEVERITY_WARN;
        } else {
            return FacesMessage.SEVERITY_ERROR;
        }

    }

    /**
     * get faces message title of showed exception
     * 
     * @param severity
     * @param messageCode
     * 
     * @return String
     * 
     */
    public static String getFacesMessageTitle(String severity, String messageCode) {
        return "";
    }

    /**
     * get string format of exception
     * 
     * @param ex
     * 
     * @return String
     * 
     */
    public static String getStringFromStackTrace(Throwable ex) {
        // A null throwable gives "" rather than failing.
        if (ex == null) return "";
        final StringWriter str = new StringWriter();
        final PrintWriter writer = new PrintWriter(str);
        try {
            // The trace is written into memory, so nothing goes to the console.
            ex.printStackTrace(writer);
            return str.getBuffer().toString();
        } finally {
            // Closing a StringWriter does not discard its buffer, and the text has already been
            // taken before this runs.
            try {
                str.close();
                writer.close();
            } catch (IOException e) {
            }
        }
    }
}
