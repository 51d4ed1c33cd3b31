package hk.dalmevo.fmk.model.security.biz.webservice;

import hk.dalmevo.fmk.common.security.webservice.user.LoginUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * user portal web service interface.
 */
@WebService(targetNamespace = "http://ws-portal.example/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface UserPortalService {
	
	/**
	 * Gets the login user.
	 * 
	 * @param pid the pid
	 * @return the login user
	 */
	@WebResult(name = "LoginUser", targetNamespace = "http://ws-portal.example/")
	@WebMethod
	public LoginUser getLoginUser(@WebParam(name = "pid") String pid);
	
	/**
	 * Gets the login user by duid.
	 * 
	 * @param duid the duid
	 * @param projectCode the prj cd
	 * @return the login user by duid 
	 */
	@WebResult(name = "LoginUser", targetNamespace = "http://ws-portal.example/")
	@WebMethod
	public LoginUser getLoginUserByDuid(@WebParam(name = "duid") String duid, @WebParam(name="projectCode") String projectCode);

}
