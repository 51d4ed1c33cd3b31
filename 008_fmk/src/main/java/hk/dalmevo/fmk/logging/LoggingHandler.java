/*
 * Builds activity log records and sends them to a logging facade found by JNDI. sendActivityLog
 * checks a config switch, lets parseActivityLogBean stamp time, user, project, workstation and
 * host data into the bean, then passes bean and user to the facade. sendUnauthorizedActivityLog
 * builds a bean from a servlet request and takes the same path with no user.
 */
package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.application.JudiciaryWorkstation;
import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.ejb.facade.LoggingFacacde;

import java.net.InetAddress;
import java.util.Date;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class LoggingHandler {

	/**
	 * The debug output in parseActivityLogBean appears only when LOGGER.DEBUG.ENABLED and the
	 * DEBUG level are both on for this logger.
	 */
	private static FmkLogger logger = new FmkLogger(LoggingHandler.class);

	public static void sendActivityLog(JudiciaryUser judiciaryUser, ActivityLogBean activityLogBean) {
		// A missing key yields the default "0" for CommonUtil.toBoolean; nothing is stamped or
		// sent unless it returns true.
		if (!CommonUtil.toBoolean( AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.ACTIVITY.ENABLED", "0"))) {
			return;
		}
		
		// The bean is changed in place; the returned user replaces the argument, so a null or
		// empty user goes out as a placeholder system user.
		judiciaryUser = parseActivityLogBean(judiciaryUser, activityLogBean);

		try {

			Context env = new InitialContext();
			// Looked up anew on every call; a NamingException is printed and swallowed, so the
			// caller never learns the record was lost.
			LoggingFacacde facade = (LoggingFacacde) env.lookup("java:app/fmk-ejb/" + "LoggingFacacdeBean");
			facade.sendActivityLog(judiciaryUser, activityLogBean);
		} catch (NamingException e) {
			e.printStackTrace();
		}
	}

	private static JudiciaryUser parseActivityLogBean(JudiciaryUser judiciaryUser, ActivityLogBean activityLogBean) {

		Date curDate = new Date();
		activityLogBean.setLogDate(curDate);
		// Hour-level key: the date formatted as yyyyMMddHH and parsed to a Long gives a ten-digit
		// number ending in the hour, such as ...14 for a log at 14:05.
		activityLogBean.setLogDateId(Long.valueOf(DateUtil.dateToString(curDate, "yyyyMMddHH")));

		if (!CommonUtil.isNullOrEmpty(judiciaryUser)) {
			Object userLoginName = judiciaryUser.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME");
			activityLogBean.setUserLoginName(userLoginName != null ? userLoginName.toString() : null);

			Object orgName = judiciaryUser.getPropertyByUserType("ORGANISATION_NAME", "ORGANISATION_NAME");
			activityLogBean.setOrganisationName(orgName != null ? orgName.toString() : null);

			Object uid = judiciaryUser.getPropertyByUserType("UID", "UID");
			activityLogBean.setUserId(uid != null ? uid.toString() : null);

			Object wsObj = judiciaryUser.getInternalUserProperty("WORKSTATION");
			if (wsObj != null) {
				// Assumes the WORKSTATION property holds a JudiciaryWorkstation; any other type
				// throws ClassCastException.
				JudiciaryWorkstation ws = (JudiciaryWorkstation) wsObj;
				Object wsName = ws.getJudiciaryWorkstationProperty("WORKSTATION_NAME");
				activityLogBean.setWorkstationName(wsName != null ? wsName.toString() : null);

			}
		} else {

			// Only LOGIN_NAME is set on the placeholder; the bean's login name, organisation, user
			// id and workstation stay as the caller left them.
			judiciaryUser = new JudiciaryUser();
			judiciaryUser.setInternalUserProperty("LOGIN_NAME", "System");
		}

		activityLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());

		String ipAddress = "";
		try {
			InetAddress ip;
			// Records the address of the host running this code, not of the remote client; any
			// failure stores "UNKNOWN" instead of aborting the log.
			ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();
		} catch (Exception ex) {
			ipAddress = "UNKNOWN";
		}
		activityLogBean.setIpAddress(ipAddress);

		//////////// for debug ////////////////
		logger.debug("Activity Log Start ###########################################");
		logger.debug("applicationCode:" + activityLogBean.getApplicationCode());
		logger.debug("projectCode:" + activityLogBean.getProjectCode());
		logger.debug("logDate:" + activityLogBean.getLogDate());
		logger.debug("logDateId:" + activityLogBean.getLogDateId());
		logger.debug("userLoginName:" + activityLogBean.getUserLoginName());
		logger.debug("sessionId:" + activityLogBean.getSessionId());
		logger.debug("action:" + activityLogBean.getAction());
		logger.debug("screenId:" + activityLogBean.getScreenId());
		logger.debug("ipAddress:" + activityLogBean.getIpAddress());
		logger.debug("funcId:" + activityLogBean.getFuncId());
		logger.debug("organisationName:" + activityLogBean.getOrganisationName());
		logger.debug("componentPath:" + activityLogBean.getComponentPath());
		logger.debug("userId:" + activityLogBean.getUserId());
		logger.debug("appState:" + activityLogBean.getAppState());
		logger.debug("workstationName:" + activityLogBean.getWorkstationName());
		logger.debug("pid:" + activityLogBean.getPid());
		logger.debug("Activity Log End #############################################");

		return judiciaryUser;
	}

	public static void sendUnauthorizedActivityLog(HttpServletRequest request, String pid, String errmsg) {

		// getSession() creates a session when none exists, so the bean gets a session id even on a
		// first request.
		HttpSession session = request.getSession();
		JudiciaryUser user = null;
		ActivityLogBean activityLogBean = new ActivityLogBean();
		activityLogBean.setPid(pid);
		activityLogBean.setSessionId(session.getId());
		activityLogBean.setAppState("UNAU");
		activityLogBean.setAction("V");
		activityLogBean.setComponentPath(errmsg);

		// With a null user the record goes out under the placeholder system user, and errmsg
		// travels in componentPath.
		sendActivityLog(user, activityLogBean);
	}

}
