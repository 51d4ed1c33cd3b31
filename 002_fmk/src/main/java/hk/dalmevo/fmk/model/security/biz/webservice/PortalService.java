package hk.dalmevo.fmk.model.security.biz.webservice;

import hk.dalmevo.fmk.common.portal.PortalPortletSession;
import hk.dalmevo.fmk.common.portal.PortalPreference;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * portal web service interface.
 */
@WebService(targetNamespace = "http://ws-portal.example/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface PortalService {
	
	/**
	 * Gets the session value.
	 * 
	 * @param pid the pid
	 * @param prjCd the prj cd
	 * @param sKey the s key
	 * @return the session
	 */
	@WebResult(name = "SessionValue", targetNamespace = "http://ws-portal.example/")
	@WebMethod
	public String getSession(@WebParam(name = "pid") String pid, 
			 				 @WebParam(name = "projectCode") String prjCd, 
			 				 @WebParam(name = "sessionKey") String sKey);
	
	/**
	 * Gets the preference.
	 * 
	 * @param pid the pid
	 * @return the preference
	 */
	@WebResult(name = "PortalPreference", targetNamespace = "http://ws-proxy.example/")
	@WebMethod
	public PortalPreference getPreference(@WebParam(name = "pid") String pid);
	
	/**
	 * Gets the project session.
	 * 
	 * @param pid the pid
	 * @param prjCd the prj cd
	 * @return the project session
	 */
	@WebResult(name = "PortalPortletSession", targetNamespace = "http://ws-proxy.example/")
	@WebMethod
	public PortalPortletSession getProjectSession(@WebParam(name = "pid") String pid, 
												  @WebParam(name = "prjCd") String prjCd);
	
	/**
	 * Adds the project session.
	 * 
	 * @param pid the pid
	 * @param prjCd the prj cd
	 * @param sKey the s key
	 * @param sVal the s val
	 * @return true, if successful
	 */
	@WebResult(name = "AddPortalPortletSession", targetNamespace = "http://ws-proxy.example/")
	@WebMethod
	public boolean addProjectSession(@WebParam(name = "pid") String pid, 
									 @WebParam(name = "prjCd") String prjCd,
									 @WebParam(name = "sKey") String sKey,
									 @WebParam(name = "sVal") String sVal);
}
