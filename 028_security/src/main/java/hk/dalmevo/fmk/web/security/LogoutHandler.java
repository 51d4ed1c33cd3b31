/*
 * Ends a Spring Security login and sends the user to the unauthorized page with a message.
 * processLogout clears the security context through SecurityContextLogoutHandler when an
 * authentication exists. logout calls it, replaces the session, stores the message and redirects
 * by JSF navigation or by a servlet redirect, depending on the configured program language. It
 * then sends an unauthorized-activity log with the pid.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.logging.LoggingHandler;

import java.io.IOException;

import javax.faces.application.NavigationHandler;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;

public class LogoutHandler
{

    public static void processLogout(HttpServletRequest request, HttpServletResponse response)
    {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // With no authentication there is nothing to clear, so the call is skipped.
        if (auth != null){    
            new SecurityContextLogoutHandler().logout(request, response, auth);      
        }
    }

    public static void logout(HttpServletRequest request, HttpServletResponse response, String errmsg){
        try {
            processLogout(request, response);
            // Invalidating and then calling getSession yields a fresh session, so errmsg is stored
            // apart from the attributes of the old login.
            request.getSession().invalidate();
            HttpSession session = request.getSession();
            session.setAttribute("errmsg",errmsg);
            if (AppResourceUtil.getInstance().getProgramLanguage().equals("JSF")){
                FacesContext fc = FacesContext.getCurrentInstance();
                NavigationHandler nh = fc.getApplication().getNavigationHandler();
                nh.handleNavigation(fc,null,"/pages/common/unauthorized.jsp?faces-redirect=true");
            }else{
                response.sendRedirect(request.getContextPath() + "/pages/common/unauthorized.jsp");
            }
        	LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errmsg);

        } catch (Exception e) {
            // If any step above throws, this repeats the message, redirect and log without
            // invalidating again; only an IOException is caught here, so other exceptions reach
            // the caller.
            try{
                HttpSession session = request.getSession();
                session.setAttribute("errmsg",errmsg);
                if (AppResourceUtil.getInstance().getProgramLanguage().equals("JSF")){
                    FacesContext fc = FacesContext.getCurrentInstance();
                    NavigationHandler nh = fc.getApplication().getNavigationHandler();
                    nh.handleNavigation(fc,null,"/pages/common/unauthorized.jsp?faces-redirect=true");
                }else{
                    response.sendRedirect(request.getContextPath() + "/pages/common/unauthorized.jsp");
                }
                LoggingHandler.sendUnauthorizedActivityLog(request, LoginHelper.getPortalId(request), errmsg);

            }catch (IOException e1){
                e1.printStackTrace();
            }
        }
    }
}
