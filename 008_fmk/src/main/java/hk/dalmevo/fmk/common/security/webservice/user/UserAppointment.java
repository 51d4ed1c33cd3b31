/*
 * Holds one acting appointment as six Strings: a type, a login name, a title, an acting uid and a
 * start and end date. The dates stay as text, so the bean never parses them and never checks that
 * the start comes before the end.
 */
package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;

/**
 * One acting appointment of a user; dates are text in the pattern yyyy.MM.dd HH:mm:ss.
 */
public class UserAppointment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String actingAppointmentType;

	private String actingAppointmentLoginName;

	private String actingAppointmentTitle;

	private String actingUid;

	/**
	 * A caller that needs a Date must parse this text itself, for example with
	 * DateUtil.stringToDate and the documented pattern. That method throws ParseException on text
	 * that does not match the pattern, and the same applies to endDate.
	 */
	private String startDate;

	private String endDate;

	public String getActingAppointmentType() {
		return actingAppointmentType;
	}

	public void setActingAppointmentType(String actingAppointmentType) {
		this.actingAppointmentType = actingAppointmentType;
	}

	public String getActingAppointmentLoginName() {
		return actingAppointmentLoginName;
	}

	public void setActingAppointmentLoginName(String actingAppointmentLoginName) {
		this.actingAppointmentLoginName = actingAppointmentLoginName;
	}

	public String getActingAppointmentTitle() {
		return actingAppointmentTitle;
	}

	public void setActingAppointmentTitle(String actingAppointmentTitle) {
		this.actingAppointmentTitle = actingAppointmentTitle;
	}

	public String getActingUid() {
		return actingUid;
	}

	public void setActingUid(String actingUid) {
		this.actingUid = actingUid;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
