/*
 * Defines a JAX-WS SOAP contract for starting a batch job, with one blocking call and two
 * asynchronous client forms bound to the same operation. Callers pass project and job identifiers,
 * a batch application project code, a start date and a list of string parameters. The result comes
 * back directly, through a polled Response, or through an AsyncHandler callback.
 */
package hk.dalmevo.fmk.ejb.batch;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.model.batch.biz.dto.BatchDispatcherResultDTO;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.AsyncHandler;
import javax.xml.ws.Response;

/**
 * These name and namespace values fix the service's published identity. With RPC style, each
 * argument is sent as a message part named by its WebParam, so renaming one changes the wire
 * contract.
 */
@WebService(targetNamespace = "http://batch.ejb.fmk.dalmevo.hk/", name = "BatchDispatcherService")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface BatchDispatcherService {
    
    /**
     * The two async methods below share this operation name, so their parameter names and order
     * must stay in step with this one.
     */
    @WebMethod
    BatchDispatcherResultDTO startBatchJob( @WebParam(name = "rundeckProjectCode") String rundeckProjectCode, @WebParam(name = "rundeckJobName") String rundeckJobName, @WebParam(name = "batchAppProjectCode") String batchAppProjectCode, @WebParam(name = "rundeckStartDate") Date rundeckStartDate, @WebParam(name = "parameters") List<String> parameters ) throws WebServiceException;
    
    /**
     * Bound to the same "startBatchJob" operation. Note it returns Response of the same result
     * DTO type as the synchronous form.
     */
    @WebMethod(operationName="startBatchJob")
    Response<BatchDispatcherResultDTO> startBatchJobAsync( @WebParam(name = "rundeckProjectCode") String rundeckProjectCode, @WebParam(name = "rundeckJobName") String rundeckJobName, @WebParam(name = "batchAppProjectCode") String batchAppProjectCode, @WebParam(name = "rundeckStartDate") Date rundeckStartDate, @WebParam(name = "parameters") List<String> parameters ) throws WebServiceException;
    
    /**
     * Callback variant of startBatchJob, also typed to the result DTO. The handler is the last argument.
     */
    @WebMethod(operationName="startBatchJob")
    Future<?> startBatchJobAsync( @WebParam(name = "rundeckProjectCode") String rundeckProjectCode, @WebParam(name = "rundeckJobName") String rundeckJobName, @WebParam(name = "batchAppProjectCode") String batchAppProjectCode, @WebParam(name = "rundeckStartDate") Date rundeckStartDate, @WebParam(name = "parameters") List<String> parameters, @WebParam(name = "asyncHandler") AsyncHandler<BatchDispatcherResultDTO> asyncHandler ) throws WebServiceException;
    
}
