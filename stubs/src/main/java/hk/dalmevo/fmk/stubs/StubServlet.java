package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.ejb.alrs.AuditLogRoutingService;
import hk.dalmevo.fmk.ejb.batch.BatchDispatcherService;
import hk.dalmevo.fmk.ejb.cfs.AdminSupFileService;
import hk.dalmevo.fmk.ejb.cfs.CentralizedFileService;
import hk.dalmevo.fmk.ejb.cfs.EcfGetDocService;
import hk.dalmevo.fmk.ejb.cfs.EcfSaveDocService;
import hk.dalmevo.fmk.ejb.encoding.EncodingService;
import hk.dalmevo.fmk.ejb.fmkmenu.MenuService;
import hk.dalmevo.fmk.ejb.fmkmenu.SecurityService;
import hk.dalmevo.fmk.ejb.fmksecsrv.FmkSecurityService;
import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;
import hk.dalmevo.fmk.ejb.fmkutilsrv.FmkUtilService;
import hk.dalmevo.fmk.ejb.log.FmkLogService;
import hk.dalmevo.fmk.ejb.log.InstantLogService;
import hk.dalmevo.fmk.ejb.notifsrv.NotifListServer;
import hk.dalmevo.fmk.ejb.notifsrv.NotifServer;
import hk.dalmevo.fmk.ejb.notifsrv.ToDoServer;
import hk.dalmevo.fmk.ejb.portal.PortalServer;
import hk.dalmevo.fmk.ejb.report.ReportServer;
import hk.dalmevo.fmk.model.security.biz.webservice.ExternalUserAttributeDetailService;
import hk.dalmevo.fmk.model.security.biz.webservice.PortalService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserAttributeDetailService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserPortalService;
import hk.dalmevo.fmk.model.security.biz.webservice.UserProxyService;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.servlet.ServletConfig;
import javax.xml.namespace.QName;

import org.apache.cxf.BusFactory;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.apache.wss4j.common.WSS4JConstants;
import org.apache.wss4j.common.ext.WSPasswordCallback;

/**
 * Stand-in for the central framework services (another program): publishes one SOAP endpoint per
 * service interface of the framework under /services/, each checking the UsernameToken and the
 * wsheader the framework sends, and runs the central event log's queue.
 */
public class StubServlet extends CXFNonSpringServlet {

	private static final long serialVersionUID = 1L;

	private final EventLogStub eventLog = new EventLogStub();

	@Override
	protected void loadBus(ServletConfig servletConfig) {
		super.loadBus(servletConfig);
		BusFactory.setDefaultBus(getBus());
		publish("/ProjectConfigService", ProjectConfigService.class, new ProjectConfigStub(), false);
		publish("/AuditConfigService", AuditConfigService.class, new AuditConfigStub(), false);
		SecurityStub security = new SecurityStub();
		publish("/SecurityService", SecurityService.class, security, true);
		publish("/MenuService", MenuService.class, new MenuStub(security), true);
		NotifListStub notifList = new NotifListStub();
		ToDoStub toDo = new ToDoStub();
		publish("/NotifServer", NotifServer.class, new NotifStub(notifList, toDo), true);
		publish("/NotifListServer", NotifListServer.class, notifList, true);
		publish("/ToDoServer", ToDoServer.class, toDo, true);
		publish("/ReportServer", ReportServer.class, new ReportStub(), true);
		publish("/CentralizedFileService", CentralizedFileService.class, new CfsStub(), true);
		publish("/AdminSupFileService", AdminSupFileService.class, new AdminSupFileStub(), true);
		EcfSaveDocStub ecfSave = new EcfSaveDocStub();
		publish("/EcfSaveDocService", EcfSaveDocService.class, ecfSave, true);
		publish("/EcfGetDocService", EcfGetDocService.class, new EcfGetDocStub(ecfSave), true);
		publish("/AuditLogRoutingService", AuditLogRoutingService.class, new AlrsStub(), true);
		publish("/BatchDispatcherService", BatchDispatcherService.class, new BatchDispatcherStub(), true);
		EncodingStub encoding = new EncodingStub();
		publish("/EncodingService", EncodingService.class, encoding, true);
		publish("/FmkUtilService", FmkUtilService.class, new FmkUtilStub(encoding), true);
		publish("/FmkSecurityService", FmkSecurityService.class, new FmkSecurityStub(), true);
		publish("/PortalService", PortalServer.class, new PortalStub(), true);
		publish("/InstantLogService", InstantLogService.class, new InstantLogStub(), true);
		publish("/FmkLogService", FmkLogService.class, new FmkLogStub(), true);
		publish("/PortalPreferenceService", PortalService.class, new PortalPreferenceStub(), true);
		publish("/UserPortalService", UserPortalService.class, new UserPortalStub(), true);
		publish("/UserProxyService", UserProxyService.class, new UserProxyStub(), true);
		publishUam("/UserAttributeDetailService", UserAttributeDetailService.class, new UamStub());
		publishUam("/ExternalUserAttributeDetailService", ExternalUserAttributeDetailService.class, new ExternalUamStub());
		try {
			eventLog.start();
		} catch (Exception e) {
			throw new IllegalStateException("The event log queue cannot start", e);
		}
	}

	@Override
	public void destroy() {
		try {
			eventLog.stop();
		} catch (Exception e) {
			throw new IllegalStateException("The event log queue cannot stop", e);
		}
		super.destroy();
	}

	/** Publish a stand-in of the user account management service, which takes the UAMWS certificate's digest. */
	private void publishUam(String address, Class<?> service, Object implementation) {
		JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
		factory.setBus(getBus());
		factory.setServiceClass(service);
		factory.setServiceBean(implementation);
		factory.setAddress(address);
		factory.getInInterceptors().add(new UamTokenCheck());
		factory.getInInterceptors().add(new CallLog());
		factory.create();
	}

	/**
	 * Publish a stand-in; with encryptedToken the caller proves itself by the certificate token,
	 * else by a UsernameToken (digest) of a user of seed/wsusers.tsv, or by that user's id and
	 * password in the wsheader.
	 */
	private void publish(String address, Class<?> service, Object implementation, boolean encryptedToken) {
		JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
		factory.setBus(getBus());
		factory.setServiceClass(service);
		factory.setServiceBean(implementation);
		factory.setAddress(address);
		if (!encryptedToken) {
			Map<String, Object> props = new HashMap<String, Object>();
			props.put("action", "UsernameToken Timestamp");
			props.put("passwordType", "PasswordDigest");
			props.put("passwordCallbackRef", new CallbackHandler() {
				@Override
				public void handle(Callback[] callbacks) {
					for (Callback callback : callbacks) {
						WSPasswordCallback password = (WSPasswordCallback) callback;
						for (Map<String, String> user : Seed.rowsFor("wsusers", "userId", password.getIdentifier())) {
							password.setPassword(user.get("password"));
						}
					}
				}
			});
			factory.getInInterceptors().add(new WSS4JInInterceptor(props) {
				@Override
				public void handleMessage(SoapMessage message) throws Fault {
					// a call without a UsernameToken is left to the wsheader's user and password (HeaderCheck)
					if (message.hasHeader(new QName(WSS4JConstants.WSSE_NS, WSS4JConstants.WSSE_LN))) {
						// WSS4J runs only when the security header is present. The plain
						// WSS4JInInterceptor, configured with these actions, faults a message that
						// has no security header. This override is what lets calls that carry only
						// the wsheader through.
						super.handleMessage(message);
					}
				}
			});
		}
		factory.getInInterceptors().add(new HeaderCheck(encryptedToken));
		factory.getInInterceptors().add(new CallLog());
		factory.create();
	}
}
