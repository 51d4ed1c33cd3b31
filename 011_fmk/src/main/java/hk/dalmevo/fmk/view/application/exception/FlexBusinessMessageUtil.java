/*
 * Helpers for building client messages: the two text methods delegate to BusinessMessageUtil with
 * null as the third argument, and the severity method maps a one-letter code to a JSF FacesMessage
 * severity.
 */
package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.util.BusinessMessageUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.List;

import javax.faces.application.FacesMessage;

public class FlexBusinessMessageUtil {

    public static String getMainMessage(List<String> parameters, FmkProjMsgCodeDTO dto) {
        return BusinessMessageUtil.getMainMessage(parameters, dto, null);
    }

    public static String getSuppMessage(List<String> parameters, FmkProjMsgCodeDTO dto) {
        return BusinessMessageUtil.getSuppMessage(parameters, dto, null);
    }

    /**
     * N maps to warning just like W, and any other code falls back to error; severity must be
     * non-null because equals is called on it.
     */
    public static FacesMessage.Severity getFacesSeverity(String severity) {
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
        } else
            return FacesMessage.SEVERITY_ERROR;
    }

    public static String getFacesMessageTitle(String severity, String messageCode) {
        return "";
    }
}
