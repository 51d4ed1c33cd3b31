/*
 * Runs once at web application start-up. It reads the projectCode init parameter and stores it,
 * with the security channel bean, in the AppResourceUtil singleton. It then looks up the portal
 * facade through JNDI and has it initialise portal parameters. A missing or empty project code
 * stops start-up with an ApplicationException, and shutdown does nothing.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Initialises application resources and portal parameters when the
 * web application starts.
 */
public class ApplicationInitService implements ServletContextListener {

	/**
	 * Gets the portal facade.
	 *
	 * @return the portal facade
	 */
	private PortalFacade getPortalFacade() {
		try {
			Context ctx = new InitialContext();
			// The java:app namespace resolves the bean within the same enterprise application.
			return (PortalFacade) ctx.lookup("java:app/fmk-ejb/PortalFacadeBean");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the lookup throws; the stack trace is printed and null is returned.
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
	 */
	@Override
	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		String projectCode = context.getInitParameter("projectCode");
		if(!CommonUtil.isNullOrEmpty(projectCode)) {
			AppResourceUtil.getInstance().setProjectCode(projectCode);
			// The bean name is spelled "authenicationChannel", so it must match that spelling in
			// the context configuration.
			AppResourceUtil.getInstance().setSecurityChannel(ApplicationWebContextProvider.getBean("authenicationChannel", String.class));
			// Called only after the project code and security channel are stored in
			// AppResourceUtil.
			getPortalFacade().initPortalParameter();
		} else {
			// contextInitialized declares no checked exceptions, so ApplicationException is
			// unchecked and propagates to the container during start-up.
			throw new ApplicationException("APP-001: Project code is not found in web.xml");
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
	 */
	@Override
	public void contextDestroyed(ServletContextEvent sce) {
	}
}
