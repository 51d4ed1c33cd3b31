/*
 * Builds a JAX-WS client for the portal service, with the WSDL address computed once at class
 * loading from the PORTAL.URL setting. Each instance uses that location and SERVICE, and
 * getPortalServiceImplPort returns a PortalService proxy for the port name.
 */
package hk.dalmevo.fmk.model.portal.biz.webservice;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

@WebServiceClient(name = "PortalServiceImplService")
public class PortalServiceImplService extends Service {

	/***
	 * Portal WSDL URL, built from the configured PORTAL.URL
	 ****/
	public final static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName("http://internal.webservice.portal.dalmevo.hk/",
			"PortalServiceImplService");

	public final static QName PortalServiceImplPort = new QName("http://internal.webservice.portal.dalmevo.hk/",
			"PortalServiceImplPort");

	static {
		URL url = null;
		try {
			// The path is appended straight to the setting, so PORTAL.URL must end with a slash
			// for the two to join correctly.
			url = new URL(AppResourceUtil.getInstance().getAppConfigData().getValue("PORTAL.URL")
					+ "services/PortalServiceImplPort?wsdl");
		} catch (MalformedURLException e) {
			Logger.getLogger(PortalServiceImplService.class.getName())
					.log(Level.INFO, "Can not initialize the default wsdl from {0}",
					"http://localhost:8080/portal-web/services/PortalServiceImplPort?wsdl");
		}
		// Stays null when the URL is malformed; the assignment sits after the try so the final
		// field is set exactly once in both cases.
		WSDL_LOCATION = url;
	}

	public PortalServiceImplService() {
		super(WSDL_LOCATION, SERVICE);
	}

	/**
	 * @return returns PortalService
	 */
	@WebEndpoint(name = "PortalServiceImplPort")
	public PortalService getPortalServiceImplPort() {
		return super.getPort(PortalServiceImplPort, PortalService.class);
	}

}
