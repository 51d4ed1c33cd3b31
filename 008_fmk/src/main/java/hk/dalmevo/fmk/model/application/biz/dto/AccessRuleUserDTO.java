package hk.dalmevo.fmk.model.application.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Data transfer object for access rules verification for an user.
 * 
 */
public class AccessRuleUserDTO extends AbstractDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * List of application group attached to the user.
	 */
	private List<UserGroupDTO> userGroups;

	/**
	 * List of user appointment attached to the user.
	 */
	private List<UserAppointmentDTO> userAppt;

	/**
	 * User type
	 */
	private String userType;

	/**
	 * Workstation name
	 */
	private String workstationName;

	/**
	 * Application list which user can access.
	 */
	private String applicationList;

	/**
	 * Applicable if it is a INTU. True if the user is judicial user
	 */
	private Boolean jjo;

	/**
	 * Applicable if it is a INTU or EXTU. It stores the user's job title.
	 */
	private String jobTitle;

	/**
	 * Applicable if it is a INTU or EXTU. It contains its parent organisation name.
	 */
	private String organisationName;

	/**
	 * The list returned is the same instance that was set, with no copy made, so changes made
	 * through it show in this DTO.
	 */
	public List<UserGroupDTO> getUserGroups() {
		return userGroups;
	}

	public void setUserGroups(List<UserGroupDTO> userGroups) {
		this.userGroups = userGroups;
	}

	public List<UserAppointmentDTO> getUserAppt() {
		return userAppt;
	}

	public void setUserAppt(List<UserAppointmentDTO> userAppt) {
		this.userAppt = userAppt;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getWorkstationName() {
		return workstationName;
	}

	public void setWorkstationName(String workstationName) {
		this.workstationName = workstationName;
	}

	public String getApplicationList() {
		return applicationList;
	}

	public void setApplicationList(String applicationList) {
		this.applicationList = applicationList;
	}

	/**
	 * This is a Boolean, so it can be null when the user type matched no branch.
	 */
	public Boolean getJjo() {
		return jjo;
	}

	public void setJjo(Boolean jjo) {
		this.jjo = jjo;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getOrganisationName() {
		return organisationName;
	}

	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}
}
