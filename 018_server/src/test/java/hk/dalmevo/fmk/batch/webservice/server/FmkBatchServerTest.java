/*
 * Finds a free local port, publishes the endpoint there with FmkBatchServerHost.start, calls
 * startBatch through a CXF JAX-WS client proxy, and stops the server in a finally block. The
 * checks then read state that the call left in this same JVM.
 */
package hk.dalmevo.fmk.batch.webservice.server;

import hk.dalmevo.fmk.batch.core.BatchContext;
import hk.dalmevo.fmk.batch.core.RecordingApplication;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.eclipse.jetty.server.Server;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.explore.JobExplorer;

/**
 * FmkBatchServer's endpoint as FmkBatchServerHost publishes it: a SOAP startBatch call runs the
 * command line's job in the server's process.
 */
public class FmkBatchServerTest {

    @Test
    public void startBatchRunsTheJobInTheServer() throws Exception {
        int port;
        // Binding port 0 lets the OS choose a free port, and the try block closes the socket so
        // that Jetty can bind that port next.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        String address = "http://127.0.0.1:" + port + "/services/FmkBatchServer";
        Server server = FmkBatchServerHost.start(address);
        try {
            JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
            factory.setServiceClass(FmkBatchServer.class);
            factory.setAddress(address);
            FmkBatchServer client = (FmkBatchServer) factory.create();
            // The job name and the application class come before the application's own arguments,
            // so RecordingApplication receives only "over SOAP".
            client.startBatch(Arrays.asList("testJob", RecordingApplication.class.getName(), "over SOAP"));
        } finally {
            server.stop();
        }

        // The params field is static, and the job ran in this process, so it can still be read
        // after the server has stopped.
        Assert.assertArrayEquals(new String[] {"over SOAP"}, RecordingApplication.getParams());
        JobExplorer explorer = BatchContext.getJobExplorer();
        Assert.assertEquals(BatchStatus.COMPLETED,
                explorer.getJobExecutions(explorer.getJobInstances("testJob", 0, 1).get(0)).get(0).getStatus());
    }
}
