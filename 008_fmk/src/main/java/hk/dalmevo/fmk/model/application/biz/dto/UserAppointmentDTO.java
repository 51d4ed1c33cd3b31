/*
 * Describes one acting appointment: its title, its type, the acting login name, and a start date
 * and an end date, all held as text behind plain accessors.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * The DTO Class UserAppointment
 * JUD User Details
 */
public final class UserAppointmentDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String actingAppointmentTitle;

    /**
     * Both dates are Strings that are never parsed here. No format is enforced, and nothing checks
     * that startDate comes before endDate. Comparing them as text orders them correctly only if
     * the producer uses a fixed, sortable format such as yyyy-MM-dd.
     */
    private String startDate;

    private String endDate;

    private String actingAppointmentType;

    private String actingAppointmentLoginName;

	public String getActingAppointmentTitle() {
		return actingAppointmentTitle;
	}

	public void setActingAppointmentTitle(String actingAppointmentTitle) {
		this.actingAppointmentTitle = actingAppointmentTitle;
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

   

}
