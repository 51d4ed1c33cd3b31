package hk.dalmevo.fmk.batch.webservice.server;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Web service to start a batch
 */
@WebService
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface FmkBatchServer {

    /**
     * Start a batch
     *
     * @param args Command line arguments
     */
    @WebMethod
    void startBatch(@WebParam(name = "args") List<String> args);

}
