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
		LoginHelper.processQueryParameter(request);

		// A proxy id is only stored in the session; with no proxy id, the uid is the principal only when a sign-in put that user on the session
		HttpSession session = request.getSession();
		String proxyId = request.getParameter("pid");
		String uid = request.getParameter("uid");
		if (proxyId != null) {
			session.setAttribute("proxyId", proxyId);
		} else if (uid != null && uid.equals(session.getAttribute("JudiciaryUser"))) {
			return uid;
		}
		return null;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		request.setCharacterEncoding("UTF-8");
		super.doFilter(request, response, chain);
	}
}
