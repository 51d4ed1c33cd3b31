/*
 * Implements the security facade as a stateless session bean that keeps no fields of its own. Each
 * method except getPortalUser fetches a SecurityBO and hands the call on to the matching
 * SecurityBO method, returning its result. Two interceptors wrap every call: Spring's autowiring
 * interceptor, which injects Spring beans into the instance, and the framework's default facade
 * interceptor. Container transactions are set per method. Lookups and the request/response message
 * methods run with NOT_SUPPORTED, so any caller transaction is suspended for them. The update
 * methods run with REQUIRED, so they join the caller's transaction or start a new one.
 */
package hk.dalmevo.fmk.model.security.facade.internal;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.security.biz.SecurityBO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkUserDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;

import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;
import javax.persistence.PersistenceContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

/**
 * The persistence unit is declared under the name fmkPU, the same name that getSecurityBO passes
 * to getBean as its second argument.
 */
@Stateless(mappedName = "ejb/securityFacade")
@Interceptors({ SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class })
@PersistenceContext(name = "fmkPU", unitName = "fmkPU")
public class SecurityFacadeBean extends AbstractFmkFacade implements SecurityFacade {
	// Looks the business object up on every call, by the bean name securityBO and the unit name
	// fmkPU, rather than keeping it in a field. How getBean resolves these names is up to
	// AbstractFmkFacade.
	public SecurityBO getSecurityBO() {
		return getBean("securityBO", "fmkPU", SecurityBO.class);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public FmkUserDTO findUser(String loginName) {
		return getSecurityBO().findUser(loginName);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkFuncDTO> findFunctions(List<Integer> roles) {
		return getSecurityBO().findFunctions(roles);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void updateLastLoginDateTime(JudiciaryUser sdiUser, int loginUserID) {
		getSecurityBO().updateLastLoginDateTime(loginUserID);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void updateLastLogoutDateTime(int loginUserID) {
		getSecurityBO().updateLastLogoutDateTime(loginUserID);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void updateLastPasswordChangeDateTime(int loginUserIdID,String Password) {
		// This layer does nothing to the password; it reaches SecurityBO exactly as given.
		getSecurityBO().updateLastPasswordChangeDateTime(loginUserIdID, Password);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkFuncDTO> findFunctionsForSSOUsers(List<String> roles) {
		// Takes role names as strings, unlike findFunctions, which takes numeric role ids.
		return getSecurityBO().findFunctionsForSSOUsers(roles);
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void getLoginRequestMessage(HttpServletRequest httpRequest,
			HttpServletResponse response) {
		// The url-less overload reuses the three-argument business method with a null url, leaving
		// SecurityBO to handle the null case.
		getSecurityBO().getLoginRequestMessage(httpRequest, response, null);
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void getLoginRequestMessage(HttpServletRequest httpRequest,
			HttpServletResponse response, String url) {

		getSecurityBO().getLoginRequestMessage(httpRequest, response, url);
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public SamlUser getSamlUser(String s) {
		return getSecurityBO().getSamlUser(s);
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void sendLogoutRequestMessage(HttpServletRequest httpRequest,
			HttpServletResponse response, String principalName) {

		getSecurityBO().sendLogoutRequestMessage(httpRequest, response, principalName);
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void updateLockFlag(String loginName, Boolean lock) {
		// Under REQUIRED, this write commits or rolls back with any caller transaction. A caller
		// that also updates the fail count in the same transaction therefore gets both changes
		// written or neither.
		getSecurityBO().updateLockFlag(loginName, lock);
	}

	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.model.security.facade.SecurityFacade#updateFailCount(java.lang.String, java.lang.Integer)
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void updateFailCount(String loginName, Integer failCount) {
		getSecurityBO().updateFailCount(loginName, failCount);
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public boolean getLockFlag(String loginName) {
		return getSecurityBO().getLockFlag(loginName);
	}

	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.model.security.facade.SecurityFacade#getFailCount(java.lang.String)
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public Integer getFailCount(String loginName) {
		return getSecurityBO().getFailCount(loginName);
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public JudiciaryUser getPortalUser(String pid, String projectCode) {
		return null;
	}
	
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public JudiciaryUser getJudiciaryUserByPidProjectCode(String pid, String projectCode) {
		// Both pid and projectCode go straight to SecurityBO, and any null handling is left to it.
		return getSecurityBO().getJudiciaryUserByPidProjectCode(pid,projectCode);
	}
	

}
