package hk.dalmevo.fmk.web.security.saml;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.web.security.LoginHelper;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;

public class PreAuthenticatedProcessingFilter extends AbstractPreAuthenticatedProcessingFilter {
	
    protected Object getPreAuthenticatedCredentials(HttpServletRequest request) {
        // simply return "N/A" since authentication credentials do not apply
        return "N/A";
    }

    protected Object getPreAuthenticatedPrincipal(HttpServletRequest request) {
    	
        if(!LoginHelper.isLogined()) {
        	// Not logged in yet: use the user stored on the session, if any
        	HttpSession session = request.getSession();
        	
        	//SAML
        	String judiciaryUserStr = (String)session.getAttribute("JudiciaryUser");
            if (!CommonUtil.isNull(judiciaryUserStr)) {
                return judiciaryUserStr;
            }
        	
            // 1. Set handler for after authentication 
        	session.setAttribute("loginHandler", new SamlLoginHandler());
            
        	// 2. Process Query Parameter
            LoginHelper.processQueryParameter(request);
        }
        
		return null;
    }
    
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    	// Read request parameters as UTF-8
        request.setCharacterEncoding("UTF-8");

    	super.doFilter(request, response, chain);
    }
}
