/*
 * Declares an RPC-style SOAP contract whose operations take login names, project codes, passwords
 * or request message objects. They return function, account, section and court level DTOs, either
 * singly or in lists, or return dedicated response message objects. Each parameter and result
 * travels under the name set in its annotation, not its Java name. Every result annotation repeats
 * the interface's namespace string.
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
@SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC)
public interface SecurityService {
	/**
	 * These five codes are plain string constants on the interface. None of the annotations here
	 * refer to them, so their values matter only to code that reads them.
	 */
	public static final String WEBSERVICE_ICMS_CONFIG_CODE = "ICMSSECWS";
	public static final String WEBSERVICE_CONFIG_CODE = "SECWS";
	public static final String WEBSERVICE_PORTAL_USER_SERVICE = "PTALUSRWS";
	public static final String WEBSERVICE_PORTAL_SERVICE = "PTALWS";
	public static final String WEBSERVICE_PROXY_USER_SERVICE = "PROXYWS";

	@WebMethod
	public @WebResult(name = "FmkIntlFuncDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") List<FmkIntlFuncDTO> findFunctionsForUser(
			@WebParam(name = "judiciaryUser") String userName, @WebParam(name = "projectCode") String projectCode);

	/**
	 * Takes a login name where the previous operation takes a user name, yet its result part
	 * carries the same name, FmkIntlFuncDTOs, so clients must tell the two apart by operation
	 * name.
	 */
	@WebMethod
	public @WebResult(name = "FmkIntlFuncDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") List<FmkIntlFuncDTO> findFunctionsForUserByLoginName(
			@WebParam(name = "judiciaryUser") String loginName, @WebParam(name = "projectCode") String projectCode);

	@WebMethod
	public @WebResult(name = "FmkIntlUserAcDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") FmkIntlUserAcDTO findIntlUserAc(
			@WebParam(name = "loginName") String loginName);

	/**
	 * The whole request travels as one part named requestDTO, and the result part is named
	 * PostLoginResponseDTO rather than after the Java return type.
	 */
	@WebMethod
	public @WebResult(name = "PostLoginResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") PostLoginResponseMsgDTO postLogin(
			@WebParam(name = "requestDTO") PostLoginRequestMsgDTO requestDTO);
	
	@WebMethod
	public @WebResult(name = "GetMultActingJudiciaryUsersResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") GetMultActingJudiciaryUsersResponseMsgDTO findMultActingJudiciaryUsers(
			@WebParam(name = "judiciaryUser") String judiciaryUser,     // Existing User ID
			@WebParam(name = "actingApptLoginNames") List<String> actingAppointmentLoginNames); // list of acting appointment login name

	/**
	 * Unlike the operation above, which takes a user and a list as separate parts, this one wraps
	 * its input in a single request message object.
	 */
	@WebMethod
	public @WebResult(name = "GetActingJudiciaryUserResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") GetActingJudiciaryUserResponseMsgDTO findActingJudiciaryUser(
			@WebParam(name = "requestDTO") GetActingJudiciaryUserRequestMsgDTO requestDTO);
	
	/**
	 * Has no parameters, so the request message carries only the operation element with no parts.
	 */
	@WebMethod
	public @WebResult(name = "FmkIntlGrpSectDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") List<FmkIntlGrpSectDTO> findAllSections();

	@WebMethod
	public @WebResult(name = "FmkCourtLvlTypeCodeDTOs", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/") List<FmkCourtLvlTypeCodeDTO> findAllCourtLevelTypeCodes();
	
	@WebMethod
	@WebResult(name = "BasicAuthResponseDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
	public BasicAuthResponseMsgDTO basicAuth(@WebParam(name = "loginName") String loginName);

	/**
	 * All four values arrive as separate string parts. The interface has no body, so any
	 * comparison of newPassword with newPasswordConfirm happens only in the implementing class.
	 */
	@WebMethod
	@WebResult(name = "ChangePasswordResponseMsgDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
	public ChangePasswordResponseMsgDTO changePassword(@WebParam(name = "loginName") String loginName,
			@WebParam(name = "currentPassword") String currentPassword,
			@WebParam(name = "newPassword") String newPassword,
			@WebParam(name = "newPasswordConfirm") String newPasswordConfirm);

	@WebMethod
	@WebResult(name = "LoginFailedResponseMsgDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
	public LoginFailedResponseMsgDTO loginFailed(@WebParam(name = "loginName") String loginName);

	/**
	 * The result part is named ResetLoginFailedResponseMsgDTO, which differs from the Java type
	 * name ResetLoginFailedCountResponseMsgDTO. Clients bind to the annotation's name, so changing
	 * either one independently alters the wire contract.
	 */
	@WebMethod
	@WebResult(name = "ResetLoginFailedResponseMsgDTO", targetNamespace = "http://security.webservice.fmkmnu.dalmevo.hk/")
	public ResetLoginFailedCountResponseMsgDTO resetLoginFailedCount(@WebParam(name = "loginName") String loginName,
			@WebParam(name = "password") String password);

}
