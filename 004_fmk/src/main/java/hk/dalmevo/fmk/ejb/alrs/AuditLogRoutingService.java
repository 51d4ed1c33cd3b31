/*
 * Declares an RPC-style SOAP contract for audit trail routing. Fetching and resending a trail both
 * take an AlrsRequestDTO and return an AlrsResultDTO, while reconciliation uses its own request
 * and result types.
 */
package hk.dalmevo.fmk.ejb.alrs;

import hk.dalmevo.fmk.model.alrs.biz.dto.ALRSReconRequestDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.ALRSReconResultDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.AlrsRequestDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.AlrsResultDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://server.webservice.alrs.dalmevo.hk/", name = "AuditLogRoutingService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface AuditLogRoutingService {
    /**
     * Key naming this service's web service configuration; as an interface field it is implicitly
     * public, static and final.
     */
    String WEBSERVICE_CONFIG_CODE = "ALRSWS";
    
    @WebResult(name = "AlrsResultDTO")
    @WebMethod  
    AlrsResultDTO getAuditTrail(@WebParam(name = "alrsRequestDTO") AlrsRequestDTO requestDTO);
    
    @WebResult(name = "AlrsResultDTO")
    @WebMethod  
    AlrsResultDTO resendAuditTrail(@WebParam(name = "alrsRequestDTO") AlrsRequestDTO requestDTO);
    
    /**
     * The wire result name AlrsReconResultDTO differs in case from the Java return type
     * ALRSReconResultDTO.
     */
    @WebResult(name = "AlrsReconResultDTO")
    @WebMethod  
    ALRSReconResultDTO reconAuditTrail(@WebParam(name = "alrsReconRequestDTO") ALRSReconRequestDTO requestDTO);
}
