package hk.dalmevo.fmk.stubs;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the portal (PORTAL.URL): a user signs in to it (GET shows the page, POST checks the
 * password) and it opens the project's application (seed/sign-on.tsv) at
 * /login?pid=...&amp;logkey=..., the pid linked to him; the portal user service
 * ({@link UserPortalStub}) names the pid's user to the application.
 */
@WebServlet("/portal")
public class PortalSignInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Portal sign-in";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		SignOn.page(response, TITLE, request.getContextPath() + "/portal", null, "project", project(request));
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String application = SignOn.application(project(request), "PORTAL");
		String loginName = SignOn.signIn(request.getParameter("username"), request.getParameter("password"));
		if (application == null || loginName == null) {
			SignOn.page(response, TITLE, request.getContextPath() + "/portal",
					application == null ? "No such application" : "Wrong user name or password", "project", project(request));
			return;
		}
		String pid = SignOn.link(loginName);
		String logKey = UUID.randomUUID().toString();
		SignOn.LOG.info("portal: " + loginName + " signed in, pid " + pid);
		response.sendRedirect(application + "?pid=" + URLEncoder.encode(pid, "UTF-8") + "&logkey=" + logKey);
	}

	private static String project(HttpServletRequest request) {
		return request.getParameter("project") == null ? "FMK" : request.getParameter("project");
	}
}
