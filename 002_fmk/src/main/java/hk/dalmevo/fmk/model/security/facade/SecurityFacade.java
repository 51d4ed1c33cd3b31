package hk.dalmevo.fmk.model.security.facade;

import hk.dalmevo.fmk.common.security.user.ExternalSamlUser;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttributeResponse;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ChangePasswordResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetIntlUserActingResponseDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.LoginFailedResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ResetLoginFailedCountResponseMsgDTO;

import java.util.List;

import javax.ejb.Local;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Interface SecurityFacade.
 *
 */
@Local
public interface SecurityFacade {
	
	/****** Start of *** User Authentication methods *********************************************************************************/
	/**
	 * Returns the internal user ac by a given loginName.
	 * 
	 * @param loginName the login name
	 * 
	 * @return FmkIntlUserAcDTO
	 */
	FmkIntlUserAcDTO findIntlUserAc(String loginName);

    /**
     * Handles the login redirection with SAML request.
     * 
     * @param request the HTTP request
     * @param response the HTTP response
     */
    void getLoginRequestMessage(HttpServletRequest request, 
                                HttpServletResponse response);

    /**
     * Same login redirection as the two-argument form, with a return URL supplied by the caller.
     */
    void getLoginRequestMessage(HttpServletRequest request, 
                                HttpServletResponse response, 
                                String returnUrl);
    
	/**
	 * Gets the SAML user from the SAML message.
	 * 
	 * @param samlMessage the SAML message
	 * @return the SAML user
	 */
    SamlUser getSamlUser(String samlMessage);
    
	/**
	 * Gets the external SAML user from the SAML message.
	 * 
	 * @param samlMessage the SAML message
	 * @return the external SAML user
	 */
    ExternalSamlUser getExternalSamlUser(String samlMessage);

    /**
     * Sends the logout request with SAML request.
     * 
     * @param request the HTTP request
     * @param response the HTTP response
     * @param sessionId the session id
     */
    void sendLogoutRequestMessage(HttpServletRequest request, 
                                  HttpServletResponse response,
                                  String sessionId);
    
    /**
     * Search Login user & detail
     * 
     * @param locale
     * @param pid
     * 
     * @return :if return null, the pid may not exist.
     */
    JudiciaryUser getPortalUser(final String locale, String pid);

    /**
     * Gets the judiciary user by pid and project code.
     * 
     * @param pid
     * @param projectCode
     * @param locale
     * 
     * @return :if return null, the pid may not exist.
     */
    JudiciaryUser getJudiciaryUserByPidProjectCode(String pid, String projectCode, String locale);
    
    /**
     * Gets the judiciary user by duid and project code.
     * 
     * @param duid
     * @param projectCode
     * @param locale
     * 
     * @return :if return null, the duid may not exist.
     */
    JudiciaryUser getJudiciaryUserByDuid(String duid, String projectCode, String locale);
    
    /**
     * Find the accessible functions for internal user.
     * 
     * @param actingUser the acting user
     * @param loginUser  the login user
     * @param longName   project of application
     * 
     * @return the <code>FmkIntlFunc</code> list
     */
    List<FmkIntlFuncDTO> findFunctionsForIntlUser(JudiciaryUser actingUser, JudiciaryUser loginUser, String longName);
    
    /**
     * Find the accessible functions for internal user.
     * 
     * @param user       the user
     * @param longName   project of application
     * 
     * @return the <code>FmkIntlFunc</code> list
     */
    List<FmkIntlFuncDTO> findFunctionsForIntlUser(JudiciaryUser user, String longName);
    
    /**
     * Response basic authentication message
     * 
     * @param loginName
     * @return the basic authentication response
     */
    BasicAuthResponseMsgDTO basicAuth(final String loginName);
    
    /**
     * Get acting appointment list
     * 
     * @param loginName
     * 
     * @return :if return empty list, the loginName may not exist
     */
    List<GetIntlUserActingResponseDTO> getActingApptByLoginName(final String loginName);
    
    /**
     * Search Login user & detail/all & eaccess roles
     * 
     * @param loginName
     * @param projectCode
     * @param locale
     * 
     * @return :if return null, the login name may not exist.
     */
    JudiciaryUser getJudiciaryUserByLoginNameProjectCode(String loginName, String projectCode, String locale);
    
    /**
     * Post Login
     * 
     * @param loginUser
     * @return the post login response
     */
    PostLoginResponseMsgDTO postLogin(JudiciaryUser loginUser);
    
    /**
     * Get login user attribute after login from UAM webService. <br>
     * @param userId
     * 
     * @return the user attribute
     */
    UserAttributeResponse getAttributeAfterLoginFromUAM(String userId);

    /**
     * Get login external user attribute after login from UAM webService. <br>
     * @param userId
     * 
     * @return the external user attribute
     */
    ExternalUserAttributeResponse getExternalAttributeAfterLoginFromUAM(String userId);
    
    /**
     * Second UAM authentication for user
     * 
     * @param userId
     * @param password
     * @return the user attribute response
     */
    UserAttributeResponse uamSecondAuthentication(String userId, String password);
    
    /**
     * Change login user password
     * 
     * @param pid
     * @param currentPassword
     * @param newPassword
     * @param confirmPassword
     */
    ChangePasswordResponseMsgDTO changePassword(String pid, String currentPassword, String newPassword, String confirmPassword);
    
    /**
     * Handle a failed login
     * 
     * @param loginName
     */
    LoginFailedResponseMsgDTO loginFailed(final String loginName);
    
    /**
     * Reset login failed count
     * 
     * @param loginName
     * @param projectCode
     */
    ResetLoginFailedCountResponseMsgDTO resetLoginFailedCount(String loginName, String projectCode);
    
    /****** End of *** User Authentication methods *********************************************************************************/
}
