/*
 * Declares the RPC-style SOAP contract for user security lookups and login handling. Callers can
 * resolve a user's functions within a project, load an internal user account and resolve acting
 * appointments. They can also list sections and court level type codes. The login operations cover
 * post-login processing, basic authentication, a failed-login call, resetting the failed-login
 * count and changing a password. Every result is named with @WebResult in the service's own
 * namespace.
 */
package hk.dalmevo.fmk.ejb.fmkmenu;

import hk.dalmevo.fmk.model.application.biz.dto.FmkCourtLvlTypeCodeDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlGrpSectDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ChangePasswordResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetActingJudiciaryUserRequestMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetActingJudiciaryUserResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetIntlUserActingResponseDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetMultActingJudiciaryUsersResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.LoginFailedResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginRequestMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ResetLoginFailedCountResponseMsgDTO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface SecurityService {
    /**
     * Configuration keys for related web service endpoints; like all interface fields they are
     * public static final constants.
     */
    String WEBSERVICE_SECURE_SERVICE = "SSWS";
    String WEBSERVICE_ICMS_CONFIG_CODE = "ICMSSECWS";
    String WEBSERVICE_CONFIG_CODE = "SECWS";
    String WEBSERVICE_PORTAL_USER_SERVICE = "PTALUSRWS";
    String WEBSERVICE_PORTAL_SERVICE = "PTALWS";
    String WEBSERVICE_PROXY_USER_SERVICE = "PROXYWS";
    String WEBSERVICE_DUMMY_USER_SERVICE = "DUMMYUSRWS";


    @WebResult(name = "FmkIntlFuncDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    List<FmkIntlFuncDTO> findFunctionsForUser(@WebParam(name = "judiciaryUser") String judiciaryUser, @WebParam(name = "projectCode") String projectCode);

    /**
     * Has the same parameter names and result element as findFunctionsForUser, so callers tell the
     * two apart only by operation name.
     */
    @WebResult(name = "FmkIntlFuncDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    List<FmkIntlFuncDTO> findFunctionsForUserByLoginName(@WebParam(name = "judiciaryUser") String judiciaryUser, @WebParam(name = "projectCode") String projectCode);

    @WebResult(name = "FmkIntlUserAcDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    FmkIntlUserAcDTO findIntlUserAc(@WebParam(name = "loginName") String loginName);

    /**
     * Request and response both travel as DTOs, with the result element named PostLoginResponseDTO
     * rather than after the Java type.
     */
    @WebResult(name = "PostLoginResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    PostLoginResponseMsgDTO postLogin(@WebParam(name = "requestDTO") PostLoginRequestMsgDTO requestDTO);

    /**
     * Takes one user plus a list of acting appointment login names and returns a single response
     * DTO rather than a list, unlike findActingJudiciaryUser, which takes one request DTO.
     */
    @WebResult(name = "GetMultActingJudiciaryUsersResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    GetMultActingJudiciaryUsersResponseMsgDTO findMultActingJudiciaryUsers(@WebParam(name = "judiciaryUser") String judiciaryUser, @WebParam(name = "actingApptLoginNames") List<String> actingApptLoginNames);

    @WebResult(name = "GetActingJudiciaryUserResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    GetActingJudiciaryUserResponseMsgDTO findActingJudiciaryUser(@WebParam(name = "requestDTO") GetActingJudiciaryUserRequestMsgDTO requestDTO);

    @WebResult(name = "FmkIntlGrpSectDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    List<FmkIntlGrpSectDTO> findAllSections();

    /**
     * Takes no parameters, like findAllSections, and returns court level type code DTOs from the
     * application model package rather than the security one.
     */
    @WebResult(name = "FmkCourtLvlTypeCodeDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    List<FmkCourtLvlTypeCodeDTO> findAllCourtLevelTypeCodes();

    /**
     * Returns a list of acting-appointment response DTOs for one login name, whereas
     * findIntlUserAc returns a single account DTO.
     */
    @WebResult(name = "GetIntlUserActingResponseDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    List<GetIntlUserActingResponseDTO> getActingApptByLoginName(@WebParam(name = "loginName") String loginName);

    /**
     * The user travels as CommonUtil.toXMLString of a JudiciaryUser.
     */
    @WebResult(name = "JudiciaryUser", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    String getJudiciaryUserByLoginNameProjectCode(@WebParam(name = "loginName") String loginName, @WebParam(name = "projectCode") String projectCode);

    /**
     * Takes only a login name, with no password parameter.
     */
    @WebResult(name = "BasicAuthResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    BasicAuthResponseMsgDTO basicAuth(@WebParam(name = "loginName") String loginName);

    /**
     * Sends the current password, the new password and a confirmation copy as separate String
     * parts; the result comes back as a ChangePasswordResponseMsgDTO.
     */
    @WebResult(name = "ChangePasswordResponseMsgDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    ChangePasswordResponseMsgDTO changePassword(@WebParam(name = "loginName") String loginName, @WebParam(name = "currentPassword") String currentPassword
            , @WebParam(name = "newPassword") String newPassword, @WebParam(name = "newPasswordConfirm") String newPasswordConfirm);

    @WebResult(name = "LoginFailedResponseMsgDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    LoginFailedResponseMsgDTO loginFailed(@WebParam(name = "loginName") String loginName);

    /**
     * Unlike loginFailed, which takes only a login name, this also takes a password, and its
     * result element name ResetLoginFailedResponseMsgDTO differs from the Java type name.
     */
    @WebResult(name = "ResetLoginFailedResponseMsgDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
    @WebMethod
    ResetLoginFailedCountResponseMsgDTO resetLoginFailedCount(@WebParam(name = "loginName") String loginName, @WebParam(name = "password") String password);
}
