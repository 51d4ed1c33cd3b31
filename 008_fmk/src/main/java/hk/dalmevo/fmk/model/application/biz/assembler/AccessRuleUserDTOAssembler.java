/*
 * Builds an AccessRuleUserDTO from a JudiciaryUser by reading values out of the user's keyed
 * property lookups and copying them into setters. Users of type "INTU" or "JJOU" are read from
 * internal properties, including the workstation name, groups with group, court and project codes,
 * and appointments whose start and end dates are turned into strings with the pattern dd/MM/yyyy.
 * Users of type "EXTU" are read from external properties, with jjo forced to false and only the
 * group code copied for each group. A null user, or any other type, produces a DTO with every
 * field left unset.
 */
package hk.dalmevo.fmk.model.application.biz.assembler;

import hk.dalmevo.fmk.common.application.JudiciaryUserAppointment;
import hk.dalmevo.fmk.common.application.JudiciaryWorkstation;
import hk.dalmevo.fmk.common.security.assembler.JudiciaryUserAssembler;
import hk.dalmevo.fmk.common.security.user.ExternalJudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.model.application.biz.dto.AccessRuleUserDTO;
import hk.dalmevo.fmk.model.application.biz.dto.UserAppointmentDTO;
import hk.dalmevo.fmk.model.application.biz.dto.UserGroupDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Assembles AccessRuleUserDTO from JudiciaryUser
 * 
 */
public class AccessRuleUserDTOAssembler {

	/**
	 * @param judiciaryUser
	 * @return accessRuleUserDTO
	 */
	public static AccessRuleUserDTO toAccessRuleUserDTO(JudiciaryUser judiciaryUser) {

		// A new DTO is always returned, even for a null user, so callers must check its fields
		// rather than the result for null.
		AccessRuleUserDTO accessRuleUserDTO = new AccessRuleUserDTO();
		List<UserGroupDTO> userGroups = new ArrayList<UserGroupDTO>();
		List<UserAppointmentDTO> userAppt = new ArrayList<UserAppointmentDTO>();

		if (judiciaryUser != null) {

			// The literal is on the left of equals, so a null user type matches neither branch
			// instead of throwing.
			if ("INTU".equals(judiciaryUser.getUserType())
					|| "JJOU".equals(judiciaryUser.getUserType())) {

				// The JJO property is cast to String before conversion, so a stored value of
				// another type would throw ClassCastException here.
				accessRuleUserDTO.setJjo(CommonUtil.toBoolean((String) judiciaryUser
						.getInternalUserProperty("JJO")));
				accessRuleUserDTO.setJobTitle((String) judiciaryUser
						.getInternalUserProperty("JOB_TITLE_ENGLISH"));
				accessRuleUserDTO.setOrganisationName((String) judiciaryUser
						.getInternalUserProperty("ORGANISATION_NAME"));
				accessRuleUserDTO.setUserType(judiciaryUser.getUserType());
				accessRuleUserDTO.setApplicationList((String) judiciaryUser
						.getInternalUserProperty("APPLICATION_LIST"));

				JudiciaryWorkstation workstation = (JudiciaryWorkstation) judiciaryUser
						.getInternalUserProperty("WORKSTATION");

				// With no WORKSTATION property, workstationName stays null.
				if (null != workstation) {
					accessRuleUserDTO.setWorkstationName((String) workstation
							.getJudiciaryWorkstationProperty("WORKSTATION_NAME"));
				}

				// Unchecked cast; a wrong element type only fails with ClassCastException when the
				// loop below reads the element.
				List<JudiciaryGroup> groups = (List<JudiciaryGroup>) judiciaryUser
						.getInternalUserProperty("USER_GROUPS");

				// A missing group list leaves userGroups empty but still set, so internal users
				// never get a null group list.
				if (groups != null) {

					Iterator<JudiciaryGroup> iGroups = groups.iterator();

					while (iGroups.hasNext()) {
						JudiciaryGroup group = iGroups.next();

						UserGroupDTO userGroup = new UserGroupDTO();

						userGroup.setApplicationGroupCode((String) group
								.getJudiciaryGroupProperty("GROUP_CODE"));
						userGroup.setComprisingCourtCode((String) group
								.getJudiciaryGroupProperty("COURT_CODE"));
						userGroup.setProjectCode((String) group
								.getJudiciaryGroupProperty("PROJECT_CODE"));

						userGroups.add(userGroup);
					}

				}

				accessRuleUserDTO.setUserGroups(userGroups);

				List<JudiciaryUserAppointment> appointments = (List<JudiciaryUserAppointment>) judiciaryUser
						.getInternalUserProperty("APPOINTMENTS");

				if (appointments != null) {

					Iterator<JudiciaryUserAppointment> iAppointments = appointments.iterator();

					while (iAppointments.hasNext()) {

						JudiciaryUserAppointment appointment = iAppointments.next();

						UserAppointmentDTO appt = new UserAppointmentDTO();

						appt.setActingAppointmentLoginName((String) appointment
								.getJudiciaryUserAppointmentProperty("ACTING_APPOINTMENT_LOGIN_NAME"));
						appt.setActingAppointmentTitle((String) appointment
								.getJudiciaryUserAppointmentProperty("ACTING_APPOINTMENT_TITLE"));
						appt.setActingAppointmentType((String) appointment
								.getJudiciaryUserAppointmentProperty("ACTING_APPOINTEMNT_TYPE"));

						// Both dates go through DateUtil.dateToString with the same dd/MM/yyyy
						// pattern, so start and end strings share one format.
						appt.setStartDate(DateUtil.dateToString(
								(Date) appointment
										.getJudiciaryUserAppointmentProperty("START_DATE"),
								"dd/MM/yyyy"));
						appt.setEndDate(DateUtil.dateToString(
								(Date) appointment.getJudiciaryUserAppointmentProperty("END_DATE"),
								"dd/MM/yyyy"));

						// Entries are added through JudiciaryUserAssembler.addJudUserApptToList
						// instead of a direct add, so whatever that helper does decides what
						// userAppt ends up holding.
						JudiciaryUserAssembler.addJudUserApptToList(userAppt, appt);
					}
				}

				// Set even when no appointments were found, giving an empty list rather than null.
				accessRuleUserDTO.setUserAppt(userAppt);
			}
			else if ("EXTU".equals(judiciaryUser.getUserType())) {
				// External users get an explicit false, whereas for a null or unrecognised user
				// jjo stays null.
				accessRuleUserDTO.setJjo(false);
				accessRuleUserDTO.setJobTitle((String) judiciaryUser
						.getExternalUserProperty("JOB_TITLE"));
				accessRuleUserDTO.setOrganisationName((String) judiciaryUser
						.getExternalUserProperty("ORGANISATION_NAME"));
				// Workstation name, application list and appointments are never set on this path
				// and remain null.
				accessRuleUserDTO.setUserType(judiciaryUser.getUserType());
				List<ExternalJudiciaryGroup> groups = (List<ExternalJudiciaryGroup>) judiciaryUser
						.getExternalUserProperty("USER_GROUPS");

				if (groups != null) {
					// Only GROUP_CODE is copied, so external groups always carry null court and
					// project codes.
					for (ExternalJudiciaryGroup group : groups) {
						UserGroupDTO userGroup = new UserGroupDTO();

						userGroup.setApplicationGroupCode((String) group
								.getJudiciaryGroupProperty("GROUP_CODE"));
						userGroups.add(userGroup);
					}
				}

				accessRuleUserDTO.setUserGroups(userGroups);
			}
		}

		return accessRuleUserDTO;
	}
}
