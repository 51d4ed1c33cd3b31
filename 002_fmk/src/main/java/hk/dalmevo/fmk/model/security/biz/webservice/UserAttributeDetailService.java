package hk.dalmevo.fmk.model.security.biz.webservice;

import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The Interface UserAttributeDetailService.
 */
@WebService(targetNamespace = "http://tempuri.org/")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT)
public interface UserAttributeDetailService {
	
	/** The Constant WEBSERVICE_CONFIG_CODE. */
	public final static String WEBSERVICE_CONFIG_CODE = "UAMWS";

	/** The Constant RESULT_CD_SUCCESS. */
	public final static String RESULT_CD_SUCCESS = "100";
	
	/** The Constant RESULT_CD_ERROR_INCORRECT_USR_NAME_PWD. */
	public final static String RESULT_CD_ERROR_INCORRECT_USR_NAME_PWD = "101";
	
	/** The Constant RESULT_CD_ERROR_USR_ACC_LOCKED. */
	public final static String RESULT_CD_ERROR_USR_ACC_LOCKED = "102";
	
	/** The Constant RESULT_CD_ERROR_WS_AUTH_FAIL. */
	public final static String RESULT_CD_ERROR_WS_AUTH_FAIL = "200";
	
	/** The Constant RESULT_CD_ERROR_DB_CONNECT_FAIL. */
	public final static String RESULT_CD_ERROR_DB_CONNECT_FAIL = "201";
	
	/** The Constant RESULT_CD_ERROR_AD_CONNECT_FAIL. */
	public final static String RESULT_CD_ERROR_AD_CONNECT_FAIL = "202";
	
	/** The Constant RESULT_CD_ERROR_OTHERS. */
	public final static String RESULT_CD_ERROR_OTHERS = "300";
	
	/**
	 * User attribute after login.
	 * 
	 * @param userId the user id
	 * 
	 * @return the user attribute response
	 */
	@WebResult(name = "UserAttributeAfterLoginResult")
	@WebMethod(operationName = "UserAttributeAfterLogin", action = "http://tempuri.org/IService/UserAttributeAfterLogin")
	public UserAttributeResponse userAttributeAfterLogin(
			@WebParam(name = "UserID", targetNamespace = "http://tempuri.org/") String userId);
	
	/**
	 * Second authentication.
	 * 
	 * @param userId the user id
	 * @param password the password
	 * 
	 * @return the user attribute response
	 */
	@WebResult(name = "SecondAuthenticationResult")
	@WebMethod(operationName = "SecondAuthentication", action = "http://tempuri.org/IService/SecondAuthentication")
	public UserAttributeResponse secondAuthentication(
			@WebParam(name = "UserID", targetNamespace = "http://tempuri.org/") String userId,
			@WebParam(name = "Password", targetNamespace = "http://tempuri.org/") String password);
}
