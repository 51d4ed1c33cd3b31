/*
 * Declares an RPC-style SOAP contract for reading project configuration: certificates, holiday
 * codes, configuration codes, messages, web service settings and rules. Most operations select by
 * project code, and two of them have a variant that also takes a site code. Holidays can be
 * fetched whole or filtered by a list of years. Each operation returns a list of DTOs, and
 * parameters travel under the names set in @WebParam.
 */
package hk.dalmevo.fmk.ejb.fmksrv;

import hk.dalmevo.fmk.model.application.biz.dto.FmkCertDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjCfgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkRuleDTO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkWebserviceCfgDTO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
@SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC)
public interface ProjectConfigService {

	@WebMethod
	@WebResult(name = "CertDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkCertDTO> findCertByProjectCode(@WebParam(name = "projectCode") String projectCode);

	/**
	 * Takes no filter. Both holiday operations share the result part name HolidayCodeDTOs.
	 */
	@WebMethod
	@WebResult(name = "HolidayCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkHolidayCodeDTO> findHoliday();

	/**
	 * The years arrive as a single int array part, and the contract itself places no bound on the
	 * array's length or values.
	 */
	@WebMethod
	@WebResult(name = "HolidayCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkHolidayCodeDTO> findHolidayByYearList(@WebParam(name = "yearList") int[] yearList);

	@WebMethod
	@WebResult(name = "ProjCfgCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCode(@WebParam(name = "projectCode") String projectCode);

	/**
	 * Adds siteCode as a second string part, and keeps the same ProjCfgCodeDTOs result name as the
	 * project-only lookup above.
	 */
	@WebMethod
	@WebResult(name = "ProjCfgCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkProjCfgCodeDTO> findProjCfgCodeByProjectCodeAndSiteCode(@WebParam(name = "projectCode") String projectCode, @WebParam(name = "siteCode") String siteCode);

	@WebMethod
	@WebResult(name = "ProjMsgCodeDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkProjMsgCodeDTO> findMessageByProjectCode(@WebParam(name = "projectCode") String projectCode);

	@WebMethod
	@WebResult(name = "WebserviceCfgDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkWebserviceCfgDTO> findWSCfgByProjectCode(@WebParam(name = "projectCode") String projectCode);

	/**
	 * Mirrors the project-only lookup above with an extra siteCode part and the same
	 * WebserviceCfgDTOs result name.
	 */
	@WebMethod
	@WebResult(name = "WebserviceCfgDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkWebserviceCfgDTO> findWSCfgByProjectCodeAndSiteCode(@WebParam(name = "projectCode") String projectCode, @WebParam(name = "siteCode") String siteCode);

	@WebMethod
	@WebResult(name = "FmkRuleDTOs", targetNamespace = "http://applictaion.webservice.fmksrv.dalmevo.hk/")
	public List<FmkRuleDTO> findRuleByProjectCode(@WebParam(name = "projectCode") String projectCode);

}
