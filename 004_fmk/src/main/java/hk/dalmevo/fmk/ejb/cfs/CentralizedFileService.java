package hk.dalmevo.fmk.ejb.cfs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.model.cfs.biz.dto.CfsFileInfoDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.MiscFileDTO;

import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * No name attribute is given, so the port type name defaults to the interface name. Renaming the
 * interface therefore changes the contract.
 */
@WebService(targetNamespace = "http://filing.webservice.cfs.dalmevo.hk/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface CentralizedFileService {
    /**
     * Key used to look up this service's endpoint configuration, so it must match the stored
     * configuration entry.
     */
    String WEBSERVICE_CONFIG_CODE = "CFSWS";
    
    /**
     * Save the file.
     *
     * @param fileInfo the object which contains the information of file,
     *            e.g. filename, binary data, data length.
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    void saveFile(@WebParam(name = "fileInfo") CfsFileInfoDTO fileInfo, @WebParam(name = "file") FileDTO file) throws WebServiceException;

    /**
     * Retrieve a file.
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
    FileDTO getFile(@WebParam(name = "fileInfo") CfsFileInfoDTO fileInfo) throws WebServiceException;

    /**
     * Retrieves list of files by document metadata.
     *
     * @param fileInfo the object which contains the information to retrieve the files.
     *
     * @return The list of matching files.
     *
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    @WebResult(name = "files")
    @WebMethod
    List<MiscFileDTO> getFilesByMetadata(@WebParam(name = "fileInfo") CfsFileInfoDTO fileInfo) throws WebServiceException;

    /**
     * Delete a file.
     *
     * @param fileInfo the object which contains the information to delete the file.
     *
     * @throws WebServiceException The exceptions thrown by this WebService.
     *             Caution: If the program is calling other methods and they can
     *             throw WebServiceException, do not silently catch the exception.
     */
    void deleteFile(@WebParam(name = "fileInfo") CfsFileInfoDTO fileInfo) throws WebServiceException;

    /**
     * Delete a set of files by document metadata.
     *
     * @param fileInfo the object which contains the information that is used
     *                 to match filing doc
     * @return The ids of the files which were deleted
     * @throws WebServiceException The exceptions thrown by this WebService.
     */
    @WebResult(name = "fileIds")
    @WebMethod
    Set<String> deleteFilesByMetadata(@WebParam(name = "fileInfo") CfsFileInfoDTO fileInfo) throws WebServiceException;
}
