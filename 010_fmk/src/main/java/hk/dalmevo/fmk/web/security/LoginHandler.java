package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;

import java.io.IOException;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The Class LoginHandler handles the login request. <br>
 * The application url for trigger this servlet is http://<context path>/login. <br>
 * 
 * If the user is not logged in yet, the login handler kept in the session processes the login.
 */
@WebServlet("/login")
public class LoginHandler extends HttpServlet {
    /**
     * A new logger is created for each servlet instance and is used only for the success debug
     * line.
     */
    private FmkLogger logger = new FmkLogger(LoginHandler.class);

    /**
     * The serial version uid.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Url forwarded to when the project session holds a redirect url.
     */
    private static final String REDIRECT_LOGIN_HANDLER_URL = "/pages/restricted/redirectEntry";

    /**
     * This is the default forward target, used whenever no usable redirect key is found.
     */
    private static final String LOGIN_HANDLER_URL = "/pages/restricted/postLogin";

    /**
     * Gets the application facade.
     * 
     * @return the application facade
     */
    private ApplicationFacade getApplicationFacade() {
        try {
            Context context = new InitialContext();
            // A failed lookup returns null; the caller below relies on its own catch to absorb the
            // resulting NullPointerException.
            return (ApplicationFacade) context.lookup("java:app/fmk-ejb/ApplicationFacadeBean");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Handle GET methods.
     * 
     * @param request
     *            the http servlet request
     * @param response
     *            the http servlet response
     * @throws ServletException
     *             the servlet exception
     * @throws IOException
     *             the IO exception
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST are handled the same way, so the login URL can be followed from a plain
        // link.
        this.doPost(request, response);
    }

    /**
     * Handle POST methods.
     * 
     * @param request
     *            the http servlet request
     * @param response
     *            the http servlet response
     * @throws ServletException
     *             the servlet exception
     * @throws IOException
     *             the IO exception
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Get the session from the request.
        HttpSession session = request.getSession();
        // Login status is read from LoginHelper, not from the session fetched above.
        if (LoginHelper.isLogined()) {
            logger.debug("Login Success");
            // overwrite the programLanguage
            AppResourceUtil.getInstance().setProgramLanguage("JSF");
            String redirectUrl = null;
            Map<String, String> projectSession = null;
            try {
                String pid = LoginHelper.getPortalId(request);
                String projectCode = AppResourceUtil.getInstance().getProjectCode();
                JudiciaryUser judiciaryUser = (JudiciaryUser) session.getAttribute("JudiciaryUser");
                // Any failure here, including a missing user or facade, leaves projectSession null
                // and falls back to the default forward.
                projectSession = getApplicationFacade().getPortletSession(judiciaryUser, pid, projectCode);
            }
            catch (Exception e) {
                // implicit ignore all error
            }
            // "RC" holds a config key, not a URL; the key is resolved through the application
            // config data.
            if (projectSession != null && projectSession.get("RC") != null && !projectSession.get("RC").isEmpty()) {
                String redirectUrlKey = projectSession.get("RC");
                redirectUrl = AppResourceUtil.getInstance().getAppConfigData().getValue(redirectUrlKey);
                if (redirectUrl != null && !redirectUrl.isEmpty()) {
                    // The resolved URL is only checked for being non-empty; the forward always
                    // goes to the fixed redirect entry page.
                    RequestDispatcher dispatcher = request.getRequestDispatcher(REDIRECT_LOGIN_HANDLER_URL);
                    dispatcher.forward(request, response);
                }
                else {
                    RequestDispatcher dispatcher = request.getRequestDispatcher(LOGIN_HANDLER_URL);
                    dispatcher.forward(request, response);
                }
            }
            else {
                RequestDispatcher dispatcher = request.getRequestDispatcher(LOGIN_HANDLER_URL);
                dispatcher.forward(request, response);
            }

        }
        else {
            // not logged in yet
            AbstractLoginHandler loginHandler = (AbstractLoginHandler) session.getAttribute("loginHandler");
            // A session with no "loginHandler" attribute throws a NullPointerException here.
            loginHandler.processLogin(request, response);
        }

    }
}
