/*
 * Portal variant of the session-based pre-authentication filter. A user string found under the
 * session attribute JudiciaryUser becomes the principal. When there is none, a PortalLoginHandler
 * is placed in the session under loginHandler and the request parameters are saved. Null is then
 * returned, so the base filter does not authenticate this request.
 */
package hk.dalmevo.fmk.web.security.portal;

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

/**
 * PreAuthenticatedProcessingFilter class to filter application login process
 */

public class PreAuthenticatedProcessingFilter extends AbstractPreAuthenticatedProcessingFilter
{
	@Override
    protected Object getPreAuthenticatedCredentials(HttpServletRequest request)
    {
        return "N/A";
    }

    @Override
    protected Object getPreAuthenticatedPrincipal(HttpServletRequest request)
    {
        if (! LoginHelper.isLogined()){
            HttpSession session = request.getSession();
            String judiciaryUserStr = (String)session.getAttribute("JudiciaryUser");
            if (! CommonUtil.isNull(judiciaryUserStr)){
                return judiciaryUserStr;
            }else{
            	// A new handler is stored on each such request, replacing any earlier one.
            	session.setAttribute("loginHandler", new PortalLoginHandler());
                LoginHelper.processQueryParameter(request);
            }
        }
        return null;
    }
    
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
    	// Set before the base filter runs, because parameters are read during principal extraction
    	// and must be decoded as UTF-8.
    	request.setCharacterEncoding("UTF-8");
    	super.doFilter(request, response, chain);
    }
}
