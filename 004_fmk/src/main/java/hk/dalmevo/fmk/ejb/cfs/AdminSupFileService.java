package hk.dalmevo.fmk.ejb.cfs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.model.cfs.biz.dto.AdminSupFileInfoDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.DocumentMetadataDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * The service is designed for saving the files of admin supp module.
 */
@WebService(targetNamespace = "http://adminsup.webservice.cfs.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface AdminSupFileService {
    
    /**
     * Key used to look up this service's endpoint configuration, so it must match the stored
     * configuration entry.
     */
    String WEBSERVICE_CONFIG_CODE = "ADMINSUPFILEWS";

    /**
     * Save the file.
     * 
     * @param fileInfo the object which contains the information of file,
     *            e.g. filename, binary data, data length.
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    void saveFile(@WebParam(name = "fileInfo") AdminSupFileInfoDTO fileInfo, @WebParam(name = "file") FileDTO file, @WebParam(name = "documentMetadataDTO") DocumentMetadataDTO documentMetadataDTO) throws WebServiceException;

    /**
     * Retrieve file from admin supp shared file system.
     * 
     * @param fileInfo the object which contains the information to retrieve the file.
     * 
     * @return The file information with the binary data.
     * 
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    @WebResult(name = "file")
    @WebMethod
    FileDTO getFile(@WebParam(name = "fileInfo") AdminSupFileInfoDTO fileInfo) throws WebServiceException;
    
}
