/*
 * Sends a finished EventLogBean to the logging facade found in JNDI, after stamping it with this
 * host's IP address.
 */
package hk.dalmevo.fmk.logging;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.ejb.facade.LoggingFacacde;

import java.net.InetAddress;

import javax.naming.Context;
import javax.naming.InitialContext;

public class EventLoggingHandler {

	public static void sendEventLog(JudiciaryUser judiciaryUser, EventLogBean eventLogBean) {
		
		// Passes no facade, so delivery depends on the JNDI lookup succeeding.
		sendEventLog(judiciaryUser,eventLogBean,null);

	}

	public static void sendEventLog(JudiciaryUser judiciaryUser, EventLogBean eventLogBean, LoggingFacacde facacde) {

		try {
			Context env = new InitialContext();
			try{
				 // A successful lookup replaces the given facade; a failed one leaves it as passed
				 // in.
				 facacde = (LoggingFacacde) env
					.lookup("java:app/fmk-ejb/LoggingFacacdeBean");
			}catch(Exception e){
			}
			String ipAddress = "";
			try{
				ipAddress = "";
				InetAddress ip;
		        
					ip = InetAddress.getLocalHost();
					 ipAddress = ip.getHostAddress();
				 
			}catch(Exception exception){
				//ignore exception, use UNKNOWN as ipAddress
				ipAddress = "UNKNOWN";
			}
			eventLogBean.setIpAddress(ipAddress);
			
			facacde.sendEventLog(judiciaryUser, eventLogBean);
			

		} catch (Exception e) {
			// Any exception raised while sending is printed and not rethrown to the caller.
			e.printStackTrace();
		}
	}
}
