/*
 * Declares the SOAP contract, in RPC style, for fetching the framework user identified by a pid
 * within a given project code.
 */
package hk.dalmevo.fmk.model.security.biz.webservice;

import hk.dalmevo.fmk.ejb.webservice.bean.FrameworkUser;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "UserService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface UserService {

    /**
     * Each parameter travels as its own named part, and the result comes back as the frameworkUser
     * part.
     */
    @WebMethod
    @WebResult(name = "frameworkUser", partName = "frameworkUser")
    public FrameworkUser getFrameworkUser(@WebParam(name = "pid", partName = "pid") java.lang.String pid,
                                          @WebParam(name = "projectCode", partName = "projectCode") java.lang.String projectCode);

}
