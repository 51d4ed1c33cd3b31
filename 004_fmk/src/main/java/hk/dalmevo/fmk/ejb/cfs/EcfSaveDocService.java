package hk.dalmevo.fmk.ejb.cfs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.model.cfs.biz.dto.DocumentMetadataDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://ecf.webservice.cfs.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface EcfSaveDocService {
    /**
     * Key used to look up this service's endpoint configuration, so it must match the stored
     * configuration entry.
     */
    String WEBSERVICE_CONFIG_CODE = "ECFSAVEDOCWS";

    /**
     * Save document to CFS
     * 
     * @param icmsDocId
     * @param fileDTO
     * @param documentMetadataDTO
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    @WebMethod
    void saveDocument(@WebParam(name = "icmsDocId") int icmsDocId, @WebParam(name = "fileDTO") FileDTO fileDTO, @WebParam(name = "documentMetadataDTO") DocumentMetadataDTO documentMetadataDTO) throws WebServiceException;
    
}
