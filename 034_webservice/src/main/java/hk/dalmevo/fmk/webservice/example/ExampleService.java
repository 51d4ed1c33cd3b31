package hk.dalmevo.fmk.webservice.example;

import hk.dalmevo.fmk.common.exception.WebServiceException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * The example service of a project built on the web-service AbstractController
 * (WEB-INF/cxf-servlet.xml publishes it at /services/Example and /services/ut/Example).
 */
@WebService(targetNamespace = "http://example.webservice.fmk.dalmevo.hk/")
public interface ExampleService {

	/**
	 * The caller the wsheader names: login name, project code and user type.
	 */
	@WebMethod
	@WebResult(name = "caller")
	String whoAmI();

	/**
	 * The English text of one of the caller's project messages, read through ApplicationFacade.
	 * An error is answered as the fault ErrorHandlerInterceptor makes of it.
	 */
	@WebMethod
	@WebResult(name = "message")
	String findMessage(@WebParam(name = "messageCode") String messageCode) throws WebServiceException;
}
