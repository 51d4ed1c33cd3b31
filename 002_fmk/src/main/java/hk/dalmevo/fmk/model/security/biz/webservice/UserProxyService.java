package hk.dalmevo.fmk.model.security.biz.webservice;

import hk.dalmevo.fmk.common.security.webservice.user.LoginUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * user proxy web service interface.
 */
@WebService(targetNamespace = "http://ws-proxy.example/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface UserProxyService {

	/**
	 * Gets the login user.
	 * 
	 * @param pid the pid
	 * @return the login user
	 */
	@WebResult(name = "LoginUser", targetNamespace = "http://ws-proxy.example/")
	@WebMethod
	public LoginUser getLoginUser(@WebParam(name = "pid") String pid);
}
