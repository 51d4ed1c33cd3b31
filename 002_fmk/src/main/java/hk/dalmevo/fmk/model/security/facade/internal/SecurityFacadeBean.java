/*
 * Exposes the security operations as a stateless EJB, passing each call except getPortalUser on to
 * a SecurityBO bean fetched by name through getBean. The facade adds only transaction settings
 * and, for the three account-maintenance calls, the acting user from getJudiciaryUser(). The SAML
 * login and logout messages, the function lookups, user resolution by platform id and the
 * post-login step are marked NOT_SUPPORTED, so they run outside any container transaction. The
 * methods without an attribute get the container's default instead. Spring autowiring is listed
 * first among the interceptors, so it is invoked before the framework's default facade interceptor
 * on each call.
 */
package hk.dalmevo.fmk.model.security.facade.internal;

import hk.dalmevo.fmk.common.security.user.ExternalSamlUser;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttributeResponse;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.ejb.facade.AbstractFmkFacade;
import hk.dalmevo.fmk.ejb.facade.DefaultFmkFacadeInterceptor;
import hk.dalmevo.fmk.model.security.biz.SecurityBO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ChangePasswordResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetIntlUserActingResponseDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.LoginFailedResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ResetLoginFailedCountResponseMsgDTO;

import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.Interceptors;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(mappedName = "ejb/securityFacade")
@Interceptors({ SpringBeanAutowiringInterceptor.class, DefaultFmkFacadeInterceptor.class })
public class SecurityFacadeBean extends AbstractFmkFacade implements SecurityFacade {

	// The bean is looked up by the name "securityBO" on every call rather than kept in a field, so
	// every delegating method depends on that name being registered in the Spring context.
	public SecurityBO getSecurityBO() {
		return getBean("securityBO", SecurityBO.class);
	}

	// NOT_SUPPORTED suspends any transaction the caller holds while the account lookup runs.
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public FmkIntlUserAcDTO findIntlUserAc(final String loginName) {
		return getSecurityBO().findIntlUserAc(loginName);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void getLoginRequestMessage(HttpServletRequest httpRequest,
			HttpServletResponse httpResponse) {
		// Passing null as the relay state makes this the same as calling the three-argument
		// overload without one.
		getSecurityBO().getLoginRequestMessage(httpRequest, httpResponse, null);
	}
	
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void getLoginRequestMessage(HttpServletRequest httpRequest,
			HttpServletResponse httpResponse, String relayState) {
		getSecurityBO().getLoginRequestMessage(httpRequest, httpResponse, relayState);
	}
	
	
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public SamlUser getSamlUser(final String responseMessage) {
		// Internal and external users come from separate methods on the same response message
		// string, so the caller picks the method by the kind of user it expects.
		return getSecurityBO().getSamlUser(responseMessage);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public ExternalSamlUser getExternalSamlUser(final String responseMessage) {
		return getSecurityBO().getExternalSamlUser(responseMessage);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void sendLogoutRequestMessage(HttpServletRequest httpRequest,
			HttpServletResponse httpResponse, final String userId) {
		// The user id is handed to SecurityBO together with the request and response, which it is
		// given for building the logout message.
		getSecurityBO().sendLogoutRequestMessage(httpRequest, httpResponse,
				userId);
	}



	// Functions are resolved for the second-authenticated user only.
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkIntlFuncDTO> findFunctionsForIntlUser(JudiciaryUser currentLoginUser
			, JudiciaryUser secondAuthUser, String systemCode) {
		// currentLoginUser is not passed on; the two-argument overload below uses a different
		// SecurityBO method, findFunctionsForIntlUser, with the current user.
		return getSecurityBO().findFunctionsForUserByLoginName(secondAuthUser, systemCode);
	}



	// Portal users are not resolved by this facade.
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public JudiciaryUser getPortalUser(String loginName, String systemCode) {
		// Callers get null for any login name and system code, so they must handle a missing user.
		return null;
	}


	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public List<FmkIntlFuncDTO> findFunctionsForIntlUser(
			JudiciaryUser currentLoginUser, String systemCode) {
		// Only the current login user is used here, with no second-authenticated user involved.
		return getSecurityBO().findFunctionsForIntlUser(currentLoginUser, systemCode);
	}

    @Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public hk.dalmevo.fmk.common.security.user.JudiciaryUser getJudiciaryUserByPidProjectCode(
            String platformUserId, String projectCode, String userCookiesStr){
        // The cookie string is forwarded unchanged with the platform user id and project code.
        return getSecurityBO().getJudiciaryUserByPidProjectCode(platformUserId, projectCode, userCookiesStr);
    }

	@Override
	public hk.dalmevo.fmk.common.security.user.JudiciaryUser getJudiciaryUserByLoginNameProjectCode(
			String userPlatformId, String projectCode, String userCookiesStr) {
		// This method and all those after it carry no TransactionAttribute, so they run under the
		// container's default for the bean rather than NOT_SUPPORTED.
		return getSecurityBO().getJudiciaryUserByLoginNameProjectCode(userPlatformId, projectCode, userCookiesStr);
	}

	@Override
	public BasicAuthResponseMsgDTO basicAuth(String loginName) {
		return getSecurityBO().basicAuth(loginName);
	}

	@Override
	public List<GetIntlUserActingResponseDTO> getActingApptByLoginName(String loginName) {
		return getSecurityBO().getActingApptByLoginName(loginName);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public PostLoginResponseMsgDTO postLogin(
			hk.dalmevo.fmk.common.security.user.JudiciaryUser judiciaryUser) {
		return getSecurityBO().postLogin(judiciaryUser);
	}

	@Override
	public ChangePasswordResponseMsgDTO changePassword(String loginName,
			String password, String newPassword, String repeatPassword) {
		// The acting user from getJudiciaryUser() is passed ahead of loginName, so the account
		// being changed and the user making the change are given separately.
		return getSecurityBO().changePassword(getJudiciaryUser(), loginName, password, newPassword, repeatPassword);
	}

	@Override
	public LoginFailedResponseMsgDTO loginFailed(String loginName) {
		// Follows the same pattern as changePassword: the acting user first, then the login name
		// whose failure is recorded.
		return getSecurityBO().loginFailed(getJudiciaryUser(), loginName);
	}

	@Override
	public ResetLoginFailedCountResponseMsgDTO resetLoginFailedCount(String loginName,
			String newPassword) {
		// The new password goes to SecurityBO together with the acting user and the login name.
		return getSecurityBO().resetLoginFailedCount(getJudiciaryUser(), loginName, newPassword);
	}

	@Override
	public UserAttributeResponse getAttributeAfterLoginFromUAM(String loginName) {
		return getSecurityBO().getAttributeAfterLoginFromUAM(loginName);
	}

	@Override
	public ExternalUserAttributeResponse getExternalAttributeAfterLoginFromUAM(
			String loginName) {
		return getSecurityBO().getExternalAttributeAfterLoginFromUAM(loginName);
	}

	@Override
	public UserAttributeResponse uamSecondAuthentication(String loginName,
			String password) {
		// The facade method uamSecondAuthentication maps to SecurityBO.uamSecondAuth; the login
		// name and password are passed as given.
		return getSecurityBO().uamSecondAuth(loginName, password);
	}

	@Override
    public hk.dalmevo.fmk.common.security.user.JudiciaryUser getJudiciaryUserByDuid(String duid,
            String projectCode, String userCookiesStr) {
		// Same lookup pattern as the platform-id and login-name variants, keyed by duid.
		return getSecurityBO().getJudiciaryUserByDuid(duid,projectCode, userCookiesStr);
	}

}
