/*
 * Declares an RPC-style SOAP contract for reading audit trail configuration, keyed by project code
 * and, for some operations, narrowed further by entity name. Each operation returns a list, either
 * of DTOs or of plain strings. The interface's namespace string is the same one declared by
 * ProjectConfigService.
 */
package hk.dalmevo.fmk.ejb.fmksrv;

import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailSearchCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailCfgDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAuditTrailSpecialCodeDTO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
@SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC)
public interface AuditConfigService {

	/**
	 * Takes project code and entity name as two separate string parts.
	 * findSearchAttributesByProjectCode below returns the same DTO type under the same result name
	 * but filters by project code alone.
	 */
	@WebMethod
	@WebResult(name = "AuditTrailSearchCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<AuditTrailSearchCodeDTO> findSearchAttributesByProjectCodeAndEntity(
			@WebParam(name = "projectCode") String projectCode, @WebParam(name = "entityName") String entityName);

	// find special keyword and return on DTO
	@WebMethod
	@WebResult(name = "FmkAuditTrailSpecialCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkAuditTrailSpecialCodeDTO> findFmkSpecialAttributesByProjectCode(
			@WebParam(name = "projectCode") String projectCode);

	/**
	 * Unlike the special-attribute lookup above, which returns DTOs, this one returns plain
	 * strings, under the result name AuditTrailSpecialCodeDTOStrings.
	 */
	@WebMethod
	@WebResult(name = "AuditTrailSpecialCodeDTOStrings", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<String> findSpecialAttributesByProjectCodeAndEntityName(
			@WebParam(name = "projectCode") String projectCode, @WebParam(name = "entityName") String entityName);

	@WebMethod
	@WebResult(name = "AuditTrailSearchCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<AuditTrailSearchCodeDTO> findSearchAttributesByProjectCode(
			@WebParam(name = "projectCode") String projectCode);

	@WebMethod
	@WebResult(name = "FmkAuditTrailCfgDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkAuditTrailCfgDTO> findCfgByProjectCode(@WebParam(name = "projectCode") String projectCode);

}
