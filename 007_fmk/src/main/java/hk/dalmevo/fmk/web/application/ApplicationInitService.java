/*
 * Startup listener that loads application-wide settings into the AppResourceUtil singleton when
 * the web context starts. It reads projectCode and environment from the context parameters and
 * requires a project code. It then records the security channel, has the application EJB
 * initialise its parameters, and stores the runtime and build-time framework library versions that
 * the login servlet later reports.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.resource.FmkLibCheckUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ApplicationInitService implements ServletContextListener{
	
	private ApplicationFacade getApplicationFacade(){
		try {
			Context context = new InitialContext();
			return (ApplicationFacade)context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private PortalFacade getPortalFacade(){
		try {
			Context context = new InitialContext();
			return (PortalFacade)context.lookup("java:app/fmk-ejb/PortalFacadeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}	

	@Override
	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		String projectCode = context.getInitParameter("projectCode");
		String environment = context.getInitParameter("environment");
		
		// A missing or empty environment parameter falls back to "PRODUCTION".
		if(CommonUtil.isNullOrEmpty(environment)){
			environment = "PRODUCTION";
		}
		
		AppResourceUtil.getInstance().setEnvironment(environment);
		
		
		if(!CommonUtil.isNullOrEmpty(projectCode)){
			AppResourceUtil.getInstance().setProjectCode(projectCode);
			AppResourceUtil.getInstance().setSecurityChannel(ApplicationWebContextProvider.getBean("authenicationChannel", String.class));
			// The facade comes from a JNDI lookup in the java:app namespace, so the fmk-ejb module
			// must be deployed within the same application.
			this.getApplicationFacade().initAppParameter();
			
			// get library information
			try {
				AppResourceUtil.getInstance().setFmkRuntimeLibs(FmkLibCheckUtil.getRuntimeLibs());
				FmkLibCheckUtil.printFmkLibVers(AppResourceUtil.getInstance().getFmkRuntimeLibs(), "Framework libs - runtime");
				AppResourceUtil.getInstance().setFmkBuildTimeLibs(FmkLibCheckUtil.getBuildTimeLibs(context.getContextPath()));
				FmkLibCheckUtil.printFmkLibVers(AppResourceUtil.getInstance().getFmkBuildTimeLibs(), "Framework libs - build time");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
            // Reached when projectCode is missing or empty; by then only the environment has been
            // stored.
            throw new ApplicationException("APP-001: Project code is not found in web.xml");
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}
	
}
