/*
 * Serves the SOAP batch operation by building a new application object on each call and starting
 * it with the request's argument list, converted to a command-line style string array.
 */
package hk.dalmevo.fmk.batch.webservice.server.internal;

import hk.dalmevo.fmk.batch.core.DefaultRunnableApplication;
import hk.dalmevo.fmk.batch.webservice.server.FmkBatchServer;

import java.util.List;

import javax.jws.WebService;

/**
 * {@link FmkBatchServer} implementation
 */
@WebService(endpointInterface = "hk.dalmevo.fmk.batch.webservice.server.FmkBatchServer")
public class FmkBatchServerImpl implements FmkBatchServer {

    /**
     * {@inheritDoc}
     */
    @Override
    public void startBatch(List<String> args) {
        DefaultRunnableApplication app = new DefaultRunnableApplication();
        // Passing an empty array lets toArray allocate a String array sized to the list; a null
        // list would throw NullPointerException here before anything starts.
        app.start(args.toArray(new String[]{}));
    }

}
