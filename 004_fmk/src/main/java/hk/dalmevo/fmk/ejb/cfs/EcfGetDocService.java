package hk.dalmevo.fmk.ejb.cfs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.model.cfs.biz.dto.EcfDocumentCopyDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Shares its namespace with EcfSaveDocService, so their operation names must not clash.
 */
@WebService(targetNamespace = "http://ecf.webservice.cfs.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface EcfGetDocService {
    /**
     * Key used to look up this service's endpoint configuration, so it must match the stored
     * configuration entry.
     */
    String WEBSERVICE_CONFIG_CODE = "ECFGETDOCWS";
    
    /**
     * Get a copy of a document
     * 
     * @param ecfDocumentCopyDTO
     * @return the document file
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    @WebResult(name = "file")
    @WebMethod
    FileDTO getDocument(@WebParam(name = "ecfDocumentCopyDTO") EcfDocumentCopyDTO ecfDocumentCopyDTO) throws WebServiceException;
    
}
