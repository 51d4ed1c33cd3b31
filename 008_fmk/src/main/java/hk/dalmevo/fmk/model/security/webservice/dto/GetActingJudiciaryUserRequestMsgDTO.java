/*
 * Serializable request carrying two strings, a judiciaryUser value and an actingApptLoginName.
 * Both start null and are set independently, with no checks here.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;

public final class GetActingJudiciaryUserRequestMsgDTO implements Serializable
{

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The reply class's invalid-parameter message refers to this value as judiciary user XML.
	 */
	private String judiciaryUser;
	private String actingApptLoginName;

	public String getJudiciaryUser() {
		return judiciaryUser;
	}

	public void setJudiciaryUser(String judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}

	public String getActingApptLoginName() {
		return actingApptLoginName;
	}

	public void setActingApptLoginName(String actingApptLoginName) {
		this.actingApptLoginName = actingApptLoginName;
	}
	
	

}
