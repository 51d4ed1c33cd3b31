package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CryptoUtil;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the proxy (PROXY.URL): ProxyLoginHandler sends the browser to request?p=..., p the
 * CryptoUtil-encrypted "projectcode=...[,logkey=...][,pid=...]". The proxy decrypts it, has the
 * user sign in and sends him back to the project's application (seed/sign-on.tsv) at
 * /login?puid=..., the puid linked to him; the proxy user service ({@link UserProxyStub}) names
 * the puid's user to the application.
 */
@WebServlet("/proxy/request")
public class ProxySignInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Proxy sign-in";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String application = application(request.getParameter("p"));
		if (application == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The request names no application of the proxy");
			return;
		}
		SignOn.page(response, TITLE, request.getContextPath() + "/proxy/request", null, "p", request.getParameter("p"));
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String application = application(request.getParameter("p"));
		if (application == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "The request names no application of the proxy");
			return;
		}
		String loginName = SignOn.signIn(request.getParameter("username"), request.getParameter("password"));
		if (loginName == null) {
			SignOn.page(response, TITLE, request.getContextPath() + "/proxy/request", "Wrong user name or password", "p", request.getParameter("p"));
			return;
		}
		String puid = SignOn.link(loginName);
		SignOn.LOG.info("proxy: " + loginName + " signed in, puid " + puid);
		response.sendRedirect(application + "?puid=" + URLEncoder.encode(puid, "UTF-8"));
	}

	/** The application of the project p names (p decrypted), or null. */
	private static String application(String p) {
		if (p == null) {
			return null;
		}
		String projectCode = null;
		try {
			for (String pair : CryptoUtil.decrypt(p).split(",")) {
				if (pair.startsWith("projectcode=")) {
					projectCode = pair.substring("projectcode=".length());
				}
			}
		} catch (Exception e) {
			return null;
		}
		return projectCode == null ? null : SignOn.application(projectCode, "PROXY");
	}
}
