/*
 * Declares the local EJB business interface for security work. It covers finding a user by login
 * name and building login and logout request messages on a servlet request and response. It also
 * records login, logout and password-change times by user id, and reads and writes lock flags and
 * failure counts by login name. Functions can be found either by numeric role ids or by string
 * role names for single sign-on users.
 */
package hk.dalmevo.fmk.model.security.facade;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.model.security.biz.dto.FmkFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;

import java.util.List;

import javax.ejb.Local;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Local
public interface SecurityFacade {
	
	FmkUserDTO findUser(String loginName);
	
	/**
	 * This overload takes no url; the bean implementation passes null as the url in its place.
	 */
	public void getLoginRequestMessage(
			HttpServletRequest httpRequest,
			HttpServletResponse response);
	
	public void getLoginRequestMessage(
			HttpServletRequest httpRequest,
			HttpServletResponse response,
			String url);
	
	public void updateLastLoginDateTime(JudiciaryUser sdiUser, int loginUserID);
	
	public void updateLastLogoutDateTime(int loginUser);
	
	public void updateLastPasswordChangeDateTime(int loginUser, String password);
	
	public void updateLockFlag(String loginName, Boolean lock);

	public void updateFailCount(String loginName, Integer failCount);
	
	public List<FmkFuncDTO> findFunctions(List<Integer> roles);
	
	public List<FmkFuncDTO> findFunctionsForSSOUsers(List<String> roles);

	public SamlUser getSamlUser(String s);
	
	public void sendLogoutRequestMessage(HttpServletRequest httpRequest, HttpServletResponse response, String principalName);
	
	
	public boolean getLockFlag(String loginName);

	public Integer getFailCount(String loginName);
	
	public JudiciaryUser getPortalUser(String pid, String projectCode);
	
	public JudiciaryUser getJudiciaryUserByPidProjectCode(String pid, String projectCode);
	

}
