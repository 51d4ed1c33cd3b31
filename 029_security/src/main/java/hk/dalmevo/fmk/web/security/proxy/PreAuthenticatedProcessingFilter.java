/*
 * Spring Security pre-authentication filter that takes the user id from the uid request parameter
 * and uses a fixed credentials string. Before reading it, fid, para and state are copied into the
 * session by LoginHelper. A pid parameter takes precedence: it is stored as proxyId and no
 * principal is returned.
 */
package hk.dalmevo.fmk.web.security.proxy;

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

	@Override
	protected Object getPreAuthenticatedCredentials(HttpServletRequest request) {
		return "N/A";
	}

	@Override
	protected Object getPreAuthenticatedPrincipal(HttpServletRequest request) {
		// Runs before the pid check, so the session values are stored even when no principal
		// results.
		LoginHelper.processQueryParameter(request);

		// A proxy id is only stored in the session; the uid is used as principal when no proxy id is given
		HttpSession session = request.getSession();
		String proxyId = request.getParameter("pid");
		String uid = request.getParameter("uid");
		if (proxyId != null) {
			session.setAttribute("proxyId", proxyId);
		} else if (uid != null) {
			return uid;
		}
		// Returning null makes the parent filter attempt no authentication and pass the request
		// down the chain.
		return null;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// Must run before any parameter is read; otherwise non-ASCII uid or pid values are decoded
		// with the container default.
		request.setCharacterEncoding("UTF-8");
		super.doFilter(request, response, chain);
	}
}
