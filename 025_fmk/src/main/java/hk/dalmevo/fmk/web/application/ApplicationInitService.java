/*
 * Runs once when the web application starts. It reads init parameters from the servlet context and
 * stores them in the AppResourceUtil singleton before anything else uses them. The project code
 * and session timeout are mandatory: a missing or non-numeric value throws ApplicationException
 * and the later steps are skipped. Once the parameters are stored, the application facade loads
 * its parameters and the menu XML is unmarshalled into the ApplicationMenuHandler singleton, so
 * both are ready before the first request.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenu;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuHandler;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class ApplicationInitService implements ServletContextListener {

    /**
     * Loads the menu definition from the classpath. A JAXBException is only printed, so startup
     * continues and the handler keeps whatever menu it held before.
     */
    private void parseAppMenuXML() {
        try {
            InputStream input = this.getClass().getResourceAsStream("/config/applicationMenu.xml");
            JAXBContext jaxbContext = JAXBContext.newInstance(ApplicationMenu.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            ApplicationMenu applicationMenu = (ApplicationMenu) jaxbUnmarshaller.unmarshal(input);
            ApplicationMenuHandler.getInstance().setApplicationMenu(applicationMenu);
        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    public void contextInitialized(ServletContextEvent event) {
        ServletContext context = event.getServletContext();

        // Get Project Code from web.xml. If there is no value, display error
        // message and stop initializing.
        String projectCode = context.getInitParameter("projectCode");
        String sessionTimeoutCounter = context.getInitParameter("sessionTimeoutCounter");

        // Checked before any value is stored, so a missing project code leaves AppResourceUtil
        // untouched.
        if (CommonUtil.isNullOrEmpty(projectCode)) {
            throw new ApplicationException("APP-001: Project code is not found in web.xml");
        }

        // Set project code, environment and the sign-on channel (bean authenicationChannel)
        AppResourceUtil.getInstance().setProjectCode(projectCode);
        AppResourceUtil.getInstance().setEnvironment(context.getInitParameter("environment"));
        AppResourceUtil.getInstance().setSecurityChannel(ApplicationWebContextProvider.getBean("authenicationChannel", String.class));

        // Get Session Timeout parameter (in minutes) from web.xml and store it in milliseconds
        int sessionTimeout = 0;

        if (CommonUtil.isNullOrEmpty(sessionTimeoutCounter)) {
            throw new ApplicationException("APP-007 - Session Timeout Counter is not found in web.xml");
        } else {
            try {
                // Converts minutes to milliseconds; for example "30" gives 30 * 60 * 1000 =
                // 1,800,000.
                sessionTimeout = Integer.parseInt(sessionTimeoutCounter) * 60 * 1000;
                AppResourceUtil.getInstance().setSessionTimeout(sessionTimeout);

            } catch (java.lang.NumberFormatException nfe) {
                // A non-numeric value such as "abc" raises the same APP-007 error as a missing
                // one.
                throw new ApplicationException("APP-007 - Session Timeout Counter is not found in web.xml");
            }
        }

        ApplicationFacade applicationFacade = ApplicationWebContextProvider.getBean("applicationFacade", ApplicationFacade.class);

        // Initial Application Parameters
        applicationFacade.initAppParameter();

        // Parse the application menu and store it in the singleton handler
        parseAppMenuXML();
    }

    /**
     * Nothing is released on shutdown; the singletons keep their values.
     */
    public void contextDestroyed(ServletContextEvent event) {
    }

}
