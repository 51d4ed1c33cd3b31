/*
 * Sends instant log entries through the logging EJB found by JNDI, following the same rules as the
 * login servlet's own sender. Nothing is sent without a request log key or while
 * LOG.INSTANTLOG.ENABLED is off, and anonymous events get a generated System user.
 */
package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.facade.LoggingFacacde;
import hk.dalmevo.fmk.web.security.LoginHelper;

import java.util.Date;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

public class RemoteLogUtil {
	
	/**
	 * Prints the stack trace and returns null when the lookup fails.
	 */
	private static LoggingFacacde getLoggingFacacde(){
		try {
			Context context = new InitialContext();
			return (LoggingFacacde)context.lookup("java:app/fmk-ejb/LoggingFacacdeBean");
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The bean is filled before the checks, even though it is used only when the message is
	 * actually sent.
	 */
	public static void sendInstantMessage(HttpServletRequest request, String title, String messageContent, String loginStatus , JudiciaryUser judiciaryUser){
		InstantLogBean instantLogBean = new InstantLogBean();
		
		instantLogBean.setTitle(title);
		instantLogBean.setLogDateTime(new Date());
		instantLogBean.setMessageContent(messageContent);
		instantLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
		instantLogBean.setLoginStatus(loginStatus);
		instantLogBean.setLogKey(LoginHelper.getLogKey(request));
		
		
		// check the message can be send instanly
		if (CommonUtil.isNullOrEmpty(LoginHelper.getLogKey(request)) || 
				!CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0"))){
			return;
		}
		
		JudiciaryUser user = judiciaryUser;
		
		// Only the exact status "Anonymous" triggers the System user; any other status passes
		// judiciaryUser through unchanged, null included.
		if("Anonymous".equals(loginStatus)){
			user = new JudiciaryUser();
			user.setInternalUserProperty("LOGIN_NAME", "System");
			
			ApplicationData appData = new ApplicationData();
			appData.setLogKey(LoginHelper.getLogKey(request));
			user.setAppData(appData);
		}
		
		// Each send creates a new InitialContext and repeats the lookup.
		getLoggingFacacde().sendInstantLog(user, instantLogBean);
		
	}

}
