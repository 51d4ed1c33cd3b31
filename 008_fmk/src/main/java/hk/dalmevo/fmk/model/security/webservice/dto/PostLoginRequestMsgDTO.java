package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

/**
 * Serializable carrier for a post-login check request; all fields start at Java defaults, so the
 * group match check is off and the strings are null until set.
 */
public final class PostLoginRequestMsgDTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field keeps the "is" prefix, so the bean accessors are isGroupMatchCheckEnabled and
	 * setGroupMatchCheckEnabled.
	 */
	private boolean isGroupMatchCheckEnabled; 
	
	private String channel;
	
	private String judiciaryUser;
	
	private String projectCode;
	
	/**
	 * @return the isGroupMatchCheckEnabled
	 */
	public boolean isGroupMatchCheckEnabled() {
		return this.isGroupMatchCheckEnabled;
	}

	/**
	 * @param isGroupMatchCheckEnabled the isGroupMatchCheckEnabled to set
	 */
	public void setGroupMatchCheckEnabled(boolean isGroupMatchCheckEnabled) {
		this.isGroupMatchCheckEnabled = isGroupMatchCheckEnabled;
	}

	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * @param channel the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	/**
	 * @return the judiciaryUser
	 */
	public String getJudiciaryUser() {
		return judiciaryUser;
	}

	/**
	 * @param judiciaryUser the judiciaryUser to set
	 */
	public void setJudiciaryUser(String judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}
	
	/**
	 * @return the projectCode
	 */
	public String getProjectCode() {
		return projectCode;
	}

	/**
	 * @param projectCode the projectCode to set
	 */
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
	
}
