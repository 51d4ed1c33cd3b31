package hk.dalmevo.fmk.model.security.biz.webservice;

import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttributeResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The Interface ExternalUserAttributeDetailService.
 */
@WebService(targetNamespace = "http://tempuri.org/")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT)
public interface ExternalUserAttributeDetailService {
	
	/**
	 * Uses the same configuration code and result codes as UserAttributeDetailService, so both
	 * services are set up from one configuration entry. The codes arrive as strings: "100" means
	 * success, 1xx codes relate to the user's credentials or account, 2xx codes to service or
	 * connection failures, and "300" covers any other error.
	 */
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
	 * External user attribute after login.
	 * 
	 * @param userId the user id
	 * 
	 * @return the external user attribute response
	 */
	@WebResult(name = "ExternalUserAttributeAfterLoginResult")
	@WebMethod(operationName = "ExternalUserAttributeAfterLogin", action = "http://tempuri.org/IService/ExternalUserAttributeAfterLogin")
	public ExternalUserAttributeResponse externalUserAttributeAfterLogin(
			@WebParam(name = "UserID", targetNamespace = "http://tempuri.org/") String userId);
}
