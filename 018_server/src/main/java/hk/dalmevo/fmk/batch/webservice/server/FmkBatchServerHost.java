package hk.dalmevo.fmk.batch.webservice.server;

import hk.dalmevo.fmk.batch.webservice.server.internal.FmkBatchServerImpl;

import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The host of {@link FmkBatchServer}'s endpoint: an HTTP server (Jetty with CXF's servlet) on the
 * address given, whose startBatch calls run {@code DefaultRunnableApplication} in this process.
 * 
 * <pre>
 * FmkBatchServerHost http://127.0.0.1:8090/services/FmkBatchServer
 * </pre>
 */
public final class FmkBatchServerHost {

    private static final String USAGE = "Usage: FmkBatchServerHost address (e.g. http://127.0.0.1:8090/services/FmkBatchServer)";

    private FmkBatchServerHost() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println(USAGE);
            System.exit(1);
        }
        start(args[0]);
        System.out.println("FmkBatchServer: " + args[0] + "?wsdl");
    }

    /**
     * Publishes {@link FmkBatchServerImpl}: Jetty listens on the address's host and port, and CXF's
     * servlet serves its path.
     *
     * @param address the endpoint's address
     * @return the running server (stop() ends it)
     * @throws Exception if the server does not start
     */
    public static Server start(String address) throws Exception {
        URL url = new URL(address);
        Bus bus = BusFactory.newInstance().createBus();
        CXFNonSpringServlet servlet = new CXFNonSpringServlet();
        servlet.setBus(bus);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(servlet), "/*");
        Server server = new Server(new InetSocketAddress(url.getHost(), url.getPort()));
        server.setHandler(context);
        server.start();

        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setBus(bus);
        factory.setServiceClass(FmkBatchServer.class);
        factory.setServiceBean(new FmkBatchServerImpl());
        factory.setAddress(url.getPath());
        factory.create();
        return server;
    }
}
