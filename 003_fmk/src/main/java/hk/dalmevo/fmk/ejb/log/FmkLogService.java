package hk.dalmevo.fmk.ejb.log;

import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.model.log.biz.dto.FindAllActivityLogUserResponseMsgDTO;
import hk.dalmevo.fmk.model.log.biz.dto.SearchAuditActivityLogRequestDTO;
import hk.dalmevo.fmk.model.log.biz.dto.SearchAuditActivityLogResponseMsgDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * SOAP contract for the activity log service, in RPC style. The target namespace and the parameter
 * and result names make up the wire contract, so renaming any of them breaks existing clients even
 * if the Java compiles. Callers look up the endpoint address by WEBSERVICE_CONFIG_CODE rather than
 * hard-coding it.
 */
@WebService(targetNamespace = "http://log.webservice.fmklog.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface FmkLogService {

	// Configuration name for WebService EndPoint
	public static final String WEBSERVICE_CONFIG_CODE = "LOGWS";

	/**
	 * Service to receive the activity log
	 * 
	 * @param activityLogBean
	 *            Activity log message object
	 */
	@WebMethod
	public void sendActivityLog(@WebParam(name = "activityLogBean") final ActivityLogBean activityLogBean);

	/**
	 * Service to perform the audit log searching for the search response
	 * 
	 * @param searchAuditActivityLogDTO
	 *            Audit log search criteria
	 * @return Response that including List of log detail
	 */
	@WebMethod
	@WebResult(name = "SearchAuditActivityLogResponseMsgDTO", targetNamespace = "http://log.webservice.fmklog.dalmevo.hk/")
	public SearchAuditActivityLogResponseMsgDTO searchAuditActivityLog(@WebParam(
		name = "searchAuditActivityLogDTO") final SearchAuditActivityLogRequestDTO searchAuditActivityLogDTO);

	/**
	 * Find all users related to the activity log with respect to the project
	 * and the application
	 * 
	 * @param projectCode
	 *            Project Code
	 * @param applicationCode
	 *            Application Code
	 * @return Response containing the activity log users
	 */
	@WebMethod
	@WebResult(name = "FindAllActivityLogUserResponseMsgDTO", targetNamespace = "http://log.webservice.fmklog.dalmevo.hk/")
	public FindAllActivityLogUserResponseMsgDTO findAllActivityLogUsers(
			@WebParam(name = "projectCode") final String projectCode,
			@WebParam(name = "applicationCode") final String applicationCode);

}
