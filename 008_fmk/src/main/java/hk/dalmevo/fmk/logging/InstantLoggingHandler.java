/*
 * Forwards an instant log bean and the user to a logging facade looked up by JNDI name on each
 * call; a failed lookup prints its stack trace and the log is dropped without rethrowing.
 */
package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.ejb.facade.LoggingFacacde;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class InstantLoggingHandler {

	public static void sendInstantLog(JudiciaryUser judiciaryUser, InstantLogBean instantLogBean) {
		try {
			Context env = new InitialContext();
			LoggingFacacde facade = (LoggingFacacde) env.lookup("java:app/fmk-ejb/" + "LoggingFacacdeBean");
			facade.sendInstantLog(judiciaryUser, instantLogBean);
		} catch (NamingException e) {
			e.printStackTrace();
		}
	}
}
