/*
 * Copies the optional fid, para and state request parameters into the HTTP session, creating one
 * if needed, so later requests can read them.
 */
package hk.dalmevo.fmk.web.security;

import hk.dalmevo.fmk.common.util.CommonUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginHelper {
	public static void processQueryParameter(HttpServletRequest request) {
		HttpSession session = request.getSession();
		String funcId = request.getParameter("fid");
		// Null or empty values are skipped, so a value stored by an earlier request is kept when a
		// request omits the parameter.
		if (!CommonUtil.isNullOrEmpty(funcId)) {
			session.setAttribute("fid", funcId);
		}
		String para = request.getParameter("para");
		if (!CommonUtil.isNullOrEmpty(para)) {
			session.setAttribute("para", para);
		}
		String state = request.getParameter("state");
		if (!CommonUtil.isNullOrEmpty(state)) {
			session.setAttribute("state", state);
		}
	}
}
