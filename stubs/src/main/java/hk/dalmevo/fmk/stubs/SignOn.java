package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.webservice.user.LoginUser;
import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in support for the sign-in services (SAML identity provider, portal, proxy): the users
 * who sign in to them (seed/users.tsv, the security service's), the portal and proxy ids each
 * hands out for a signed-in user, the applications each sends its users back to
 * (seed/sign-on.tsv), and the sign-in page they show.
 */
final class SignOn {

	static final Logger LOG = Logger.getLogger("hk.dalmevo.fmk.stubs");

	/** Portal ids (pid) and proxy ids (puid) handed out, each to the login name of its user. */
	private static final Map<String, String> IDS = new HashMap<String, String>();

	private SignOn() {
	}

	/** The login name of the user, when the password is his; else null. */
	static String signIn(String loginName, String password) {
		for (Map<String, String> user : Seed.rows("users")) {
			if (user.get("loginName").equalsIgnoreCase(loginName == null ? "" : loginName.trim())) {
				return user.get("password").equals(password) ? user.get("loginName") : null;
			}
		}
		return null;
	}

	/** A new id for the signed-in user. */
	static String link(String loginName) {
		String id = UUID.randomUUID().toString().replace("-", "");
		synchronized (IDS) {
			IDS.put(id, loginName);
		}
		return id;
	}

	/** The login name the id was handed out for, or null. */
	static String loginName(String id) {
		synchronized (IDS) {
			return id == null ? null : IDS.get(id);
		}
	}

	/** The user of the id as the portal and proxy user services answer him (none for an unknown id). */
	static LoginUser loginUser(String id) {
		String loginName = loginName(id);
		LOG.info("user of id " + id + ": " + loginName);
		LoginUser loginUser = new LoginUser();
		if (loginName != null) {
			JudiciaryUser user = new JudiciaryUser();
			user.setInternalUserProperty("LOGIN_NAME", loginName);
			for (Map<String, String> row : Seed.rowsFor("users", "loginName", loginName)) {
				user.setInternalUserProperty("ENGLISH_GIVEN_NAME", row.get("givenName"));
			}
			user.setAppData(new ApplicationData());
			loginUser.setUserType(JudiciaryUser.class.getSimpleName());
			loginUser.setUserXml(CommonUtil.toXMLString(user));
		}
		return loginUser;
	}

	/** The address of the project's application that the channel's service sends users back to, or null. */
	static String application(String projectCode, String channel) {
		List<Map<String, String>> rows = Seed.rowsFor("sign-on", "projectCode", projectCode);
		for (Map<String, String> row : rows) {
			if (row.get("channel").equals(channel)) {
				return row.get("url");
			}
		}
		return null;
	}

	/** The sign-in page: user name and password, posted back to the action with the hidden fields. */
	static void page(HttpServletResponse response, String title, String action, String message, String... hidden) throws IOException {
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><title>").append(escape(title)).append("</title></head><body>\n<h1>")
				.append(escape(title)).append("</h1>\n");
		if (message != null) {
			html.append("<p id=\"message\">").append(escape(message)).append("</p>\n");
		}
		html.append("<form id=\"signIn\" method=\"post\" action=\"").append(escape(action)).append("\">\n");
		for (int i = 0; i < hidden.length; i += 2) {
			html.append("<input type=\"hidden\" name=\"").append(hidden[i]).append("\" value=\"").append(escape(hidden[i + 1])).append("\"/>\n");
		}
		html.append("<label>User <input type=\"text\" name=\"username\"/></label>\n")
				.append("<label>Password <input type=\"password\" name=\"password\"/></label>\n")
				.append("<input type=\"submit\" value=\"Sign in\"/>\n</form>\n</body></html>\n");
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write(html.toString());
	}

	static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
