/*
 * Converts between user representations. toJudiciaryWebUser builds a web user from a user DTO, and
 * toJudiciaryUser turns a web user plus a session id into a JudiciaryUser that carries that id in
 * new ApplicationData.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;

public class JudiciaryUserAssembler {

	public static JudiciaryUser toJudiciaryUser(JudiciaryWebUser judiciaryWebUser, String sessionId){
		// If either input is missing, the method returns null rather than a user with no session.
		if(judiciaryWebUser==null || CommonUtil.isNullOrEmpty(sessionId)){
			return null;
		}
		JudiciaryUser user = (JudiciaryUser) DataTypeUtil.copyProperties(judiciaryWebUser, JudiciaryUser.class);
		ApplicationData appData = new ApplicationData();
		appData.setSessionId(sessionId);
		user.setAppData(appData);
		return user;
	}
	
	public static JudiciaryWebUser toJudiciaryWebUser(FmkUserDTO userDTO){
		JudiciaryWebUser user = (JudiciaryWebUser) DataTypeUtil.copyProperties(userDTO, JudiciaryWebUser.class);
		// The username is taken from the DTO's login name after the property copy.
		user.setUsername(userDTO.getLoginName());
		return user;
	}
}
