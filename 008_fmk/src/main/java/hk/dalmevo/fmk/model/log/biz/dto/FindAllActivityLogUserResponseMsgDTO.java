/*
 * Serializable response holding a list of user login names; the list is stored and returned as
 * given, so it is null until setUserLoginNames is called.
 */
package hk.dalmevo.fmk.model.log.biz.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The users the activity log service holds logs of.
 */
public class FindAllActivityLogUserResponseMsgDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> userLoginNames;

	public List<String> getUserLoginNames() {
		return userLoginNames;
	}

	public void setUserLoginNames(List<String> userLoginNames) {
		this.userLoginNames = userLoginNames;
	}
}
