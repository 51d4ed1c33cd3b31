/*
 * Runs at web application startup to seed the shared AppResourceUtil singleton. It reads
 * projectCode and environment from the servlet init parameters and stores them along with the
 * security channel bean. It then asks the EJB application facade to initialise its parameters, and
 * records and prints the runtime and build-time framework library versions. A missing project code
 * stops startup with an ApplicationException.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.resource.FmkLibCheckUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ApplicationInitService implements ServletContextListener {

	public void contextDestroyed(ServletContextEvent event) {
		// Nothing to do
	}

	/**
	 * On any lookup failure the stack trace is printed and null is returned.
	 */
	private ApplicationFacade getApplicationFacade() {
		try {
			Context context = new InitialContext();
			return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		String projectCode = context.getInitParameter("projectCode");
		String environment = context.getInitParameter("environment");
		// An absent or empty environment parameter defaults to PRODUCTION.
		if(CommonUtil.isNullOrEmpty(environment)) {
			environment = "PRODUCTION";
		}
		AppResourceUtil.getInstance().setEnvironment(environment);

		if (!CommonUtil.isNullOrEmpty(projectCode)) {
			AppResourceUtil.getInstance().setProjectCode(projectCode);
            AppResourceUtil.getInstance().setSecurityChannel(ApplicationWebContextProvider.getBean("authenicationChannel", String.class));
			// Runs only after the project code and security channel have been stored in the
			// singleton.
			getApplicationFacade().initAppParameter();

			// Library version checks are best effort: a failure is printed and startup continues.
			try {
				AppResourceUtil.getInstance().setFmkRuntimeLibs(FmkLibCheckUtil.getRuntimeLibs());
				FmkLibCheckUtil.printFmkLibVers(AppResourceUtil.getInstance().getFmkRuntimeLibs(), "Framework libs - runtime");
				AppResourceUtil.getInstance().setFmkBuildTimeLibs(FmkLibCheckUtil.getBuildTimeLibs(context.getContextPath()));
				FmkLibCheckUtil.printFmkLibVers(AppResourceUtil.getInstance().getFmkBuildTimeLibs(), "Framework libs - build time");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			throw new ApplicationException("APP-001: Project code is not found in web.xml");
		}
	}

}
