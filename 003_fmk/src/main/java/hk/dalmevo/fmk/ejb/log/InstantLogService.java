package hk.dalmevo.fmk.ejb.log;

import hk.dalmevo.fmk.common.bean.InstantLogBean;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * SOAP contract for instant logging, in RPC style. Its endpoint is resolved from the INSTANTLOGWS
 * configuration code, and its namespace must match the one the server publishes.
 */
@WebService(targetNamespace = "http://log.webservice.instantlog.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface InstantLogService {

	// Configuration name for WebService EndPoint
	public static final String WEBSERVICE_CONFIG_CODE = "INSTANTLOGWS";

	/**
	 * Service to receive the instant log
	 * 
	 * @param instantLogBean
	 *            Instant log message object
	 */
	@WebMethod
	public void sendInstantLog(@WebParam(name = "instantLogBean") final InstantLogBean instantLogBean);

}
