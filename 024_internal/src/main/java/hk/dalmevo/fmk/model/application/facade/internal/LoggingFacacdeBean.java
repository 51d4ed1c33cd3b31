/*
 * Stateless EJB that forwards three kinds of log record. Instant and activity logs go to
 * web-service proxies that WSClientHandler builds from a configured endpoint code. Event logs are
 * serialized to XML and put on a JMS queue. The instant and event paths first stamp the local
 * host's IP into the bean, then run asynchronously with no transaction. Exceptions from sending
 * are caught and only printed, so callers never see a delivery failure.
 */
package hk.dalmevo.fmk.model.application.facade.internal;

import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.util.RandomUtil;
import hk.dalmevo.fmk.ejb.facade.LoggingFacacde;
import hk.dalmevo.fmk.ejb.log.FmkLogService;
import hk.dalmevo.fmk.ejb.log.InstantLogService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.jms.JMSUtil;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Asynchronous;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless(mappedName="ejb/loggingFacade")
public class LoggingFacacdeBean implements LoggingFacacde
{
	public final static String QUEUE_EVENT_LOG = "fmk.q-event-log";
	public final static String QUEUE_EVENT_LOG_DEAD_LETTER = "fmk.dlq-event-log";
	private static final String DEFAULT_CF = "jms/DefaultJMSConnectionFactory";
	

	/**
	 * The caller returns at once, and NOT_SUPPORTED keeps the web-service call outside any caller
	 * transaction.
	 */
	@Asynchronous
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void sendInstantLog(JudiciaryUser judiciaryUser, InstantLogBean instantLogBean) 
	{
		// populate the IP Address of the local host
		String ipAddress = "";
		try {
			InetAddress ip = InetAddress.getLocalHost(); 
			ipAddress = ip.getHostAddress();
		} catch (Exception ex) {
			// If the local host lookup fails, the record is still sent, but with "UNKNOWN" as its
			// IP address.
			ipAddress = "UNKNOWN";
		}
		instantLogBean.setIpAddress(ipAddress);
		
		try
		{
			// create a proxy client
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("INSTANTLOGWS");
			InstantLogService client = (InstantLogService) WSClientHandler.handleMessage(judiciaryUser, InstantLogService.class, endpoint);

			// call the logging service
			client.sendInstantLog(instantLogBean);			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }

	/**
	 * Unlike the other two methods, this one runs synchronously in the caller's thread and does
	 * not set an IP address.
	 */
	public void sendActivityLog(JudiciaryUser judiciaryUser, ActivityLogBean actyLogBean)
	{
		try
		{
			// create a proxy client
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("LOGWS");
			FmkLogService client = null;
			// The config value defaults to "0" when absent, which selects the plain handleMessage
			// proxy; a true value switches to the web-service-security builder with two null
			// arguments.
			if(CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("WS.DISABLE.CERT.AUTH", "0")))
				client = (FmkLogService) WSClientHandler.handleMessageByWebServiceSecurity(judiciaryUser, FmkLogService.class, endpoint, null, null);
			else
				client = (FmkLogService) WSClientHandler.handleMessage(judiciaryUser, FmkLogService.class, endpoint);

			// call the logging service
			client.sendActivityLog(actyLogBean);			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Asynchronous
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void sendEventLog(JudiciaryUser judiciaryUser, EventLogBean eventLogBean)
	{
		String ipAddress = "";
		try {
			InetAddress ip = InetAddress.getLocalHost(); 
			ipAddress = ip.getHostAddress();
		} catch (Exception ex) {
			ipAddress = "UNKNOWN";
		}
		eventLogBean.setIpAddress(ipAddress);
		
		try
		{
			// queue the event log as an XML message
			List<String> msgList = new ArrayList<String>();
			// The list holds exactly one message, the XML form of the bean.
			msgList.add(CommonUtil.toXMLString(eventLogBean));
			// The third argument is formed per call by concatenating a generated ID with a
			// three-argument random value.
			JMSUtil.sendQueueMessages(QUEUE_EVENT_LOG, msgList, DateUtil.generateID()+ RandomUtil.generateRandomNo(3), DEFAULT_CF, judiciaryUser);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
