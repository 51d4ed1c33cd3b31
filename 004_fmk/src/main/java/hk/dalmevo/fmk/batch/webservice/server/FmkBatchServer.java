/*
 * Declares a SOAP contract that starts a batch from a list of string arguments, offering one
 * blocking call plus JAX-WS polling and callback variants of the same operation.
 */
package hk.dalmevo.fmk.batch.webservice.server;

import hk.dalmevo.fmk.common.exception.WebServiceException;

import java.util.List;
import java.util.concurrent.Future;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.AsyncHandler;
import javax.xml.ws.Response;

@WebService(targetNamespace="http://server.webservice.batch.fmk.dalmevo.hk/", name="FmkBatchServer")
@SOAPBinding(style=SOAPBinding.Style.RPC)
public interface FmkBatchServer {
    
    @WebMethod
    String startBatch( @WebParam(name = "args") List<String> args ) throws WebServiceException;
    
    /**
     * Polling variant: the operationName binds it to the startBatch wire operation, so only the
     * client side differs from the blocking call.
     */
    @WebMethod(operationName="startBatch")
    Response<String> startBatchAsync( @WebParam(name = "args") List<String> args ) throws WebServiceException;
    
    /**
     * Callback variant: the String result is handed to asyncHandler, and the returned Future can
     * also be waited on or cancelled.
     */
    @WebMethod(operationName="startBatch")
    Future<String> startBatchAsync( @WebParam(name = "args") List<String> args, @WebParam(name = "asyncHandler") AsyncHandler<String> asyncHandler ) throws WebServiceException;
    
}
