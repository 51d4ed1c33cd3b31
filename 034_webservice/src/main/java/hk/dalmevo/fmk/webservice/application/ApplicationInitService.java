/*
 * Runs once at web application start-up as a servlet context listener. It copies the projectCode
 * init parameter into the shared AppResourceUtil instance, then looks up the application facade
 * EJB through JNDI and calls initWebserviceParameter on it. A missing or empty project code stops
 * start-up with an ApplicationException before the facade is contacted. Shutdown does nothing.
 */
package hk.dalmevo.fmk.webservice.application;

import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public final class ApplicationInitService implements ServletContextListener {

	private ApplicationFacade getApplicationFacade() {
		try {
			Context context = new InitialContext();
			// The java:app namespace resolves only beans deployed in the same application, here
			// under the module name fmk-ejb.
			return (ApplicationFacade) context
					.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		
		//==========================Set Project Code into App Resource
		ServletContext servletContext = servletContextEvent.getServletContext();
		String projectCode = servletContext.getInitParameter("projectCode");
		if ( !CommonUtil.isNullOrEmpty(projectCode) ) {
			AppResourceUtil.getInstance().setProjectCode(projectCode);
		} else {
			throw new ApplicationException( "APP-001: Project code is not found in web.xml");
		}
		
		
		getApplicationFacade().initWebserviceParameter();
	}

	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
	}
}
