/*
 * Declares the SOAP contract for reading portal data by pid: preferences come back as a
 * FrameworkDataArray, and a single session value is looked up by pid, project code and session
 * key.
 */
package hk.dalmevo.fmk.model.portal.biz.webservice;

import hk.dalmevo.fmk.ejb.webservice.bean.FrameworkDataArray;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "PortalService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface PortalService {

	/**
	 * With RPC binding, each named parameter travels as its own message part, and the result
	 * travels as the preferences part.
	 */
	@WebMethod
	@WebResult(name = "preferences", partName = "preferences")
	public FrameworkDataArray getPreference(@WebParam(name = "pid", partName = "pid") String pid);

	@WebMethod
	@WebResult(name = "sessionValue", partName = "sessionValue")
	public String getSession(@WebParam(name = "pid", partName = "pid") String pid,
							 @WebParam(name = "projectCode", partName = "projectCode") String projectCode,
							 @WebParam(name = "sessionKey", partName = "sessionKey") String sessionKey);

}
