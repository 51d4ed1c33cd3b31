/*
 * Runs once when the web application starts: it reads the projectCode context parameter and stores
 * it in the shared AppResourceUtil singleton, then looks up the application EJB facade over JNDI
 * and asks it to initialise web service parameters. A missing or empty code aborts startup with an
 * ApplicationException.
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

public class ApplicationInitService implements ServletContextListener{

	private ApplicationFacade getApplicationFacade() {
		try {
			Context ctx = new InitialContext();
			// Portable global JNDI name in the application namespace; a lookup failure is printed
			// and turns into a null return.
			return (ApplicationFacade) ctx.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
	}
	
	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		ServletContext ctx =  servletContextEvent.getServletContext();
		String projectCode = ctx.getInitParameter("projectCode");
		if(!CommonUtil.isNullOrEmpty(projectCode)) {
			AppResourceUtil.getInstance().setProjectCode(projectCode);	
			this.getApplicationFacade().initWebserviceParameter();
		}else {
			throw new ApplicationException("APP-001: Project code is not found in web.xml");
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent servletContextEvent) {
		
	}

}
