package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.ejb.fmkmenu.MenuService;
import hk.dalmevo.fmk.ejb.fmkmenu.SecurityService;
import hk.dalmevo.fmk.ejb.fmksrv.AuditConfigService;
import hk.dalmevo.fmk.ejb.fmksrv.ProjectConfigService;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.servlet.ServletConfig;

import org.apache.cxf.BusFactory;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.servlet.CXFNonSpringServlet;
import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.apache.wss4j.common.ext.WSPasswordCallback;

/**
 * Stand-in for the central framework services (another program): publishes one SOAP endpoint per
 * service interface of the framework under /services/, each checking the UsernameToken and the
 * wsheader the framework sends.
 */
public class StubServlet extends CXFNonSpringServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void loadBus(ServletConfig servletConfig) {
		super.loadBus(servletConfig);
		BusFactory.setDefaultBus(getBus());
		publish("/ProjectConfigService", ProjectConfigService.class, new ProjectConfigStub(), false);
		publish("/AuditConfigService", AuditConfigService.class, new AuditConfigStub(), false);
		SecurityStub security = new SecurityStub();
		publish("/SecurityService", SecurityService.class, security, true);
		publish("/MenuService", MenuService.class, new MenuStub(security), true);
	}

	/**
	 * Publish a stand-in; with encryptedToken the caller proves itself by the certificate token,
	 * else by a UsernameToken (digest) of a user of seed/wsusers.tsv.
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
			factory.getInInterceptors().add(new WSS4JInInterceptor(props));
		}
		factory.getInInterceptors().add(new HeaderCheck(encryptedToken));
		factory.getInInterceptors().add(new CallLog());
		factory.create();
	}
}
