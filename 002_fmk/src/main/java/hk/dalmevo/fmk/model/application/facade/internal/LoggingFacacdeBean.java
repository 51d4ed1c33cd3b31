/*
 * Stateless EJB that forwards three kinds of log record to remote services, each found by a
 * web-service config code. Instant logs go to INSTANTLOGWS and activity logs to LOGWS. Event logs
 * go as XML messages through the MQ agent at MQAGENTWS onto the event-log queue. Exceptions inside
 * each send block are caught and printed rather than thrown.
 */
package hk.dalmevo.fmk.model.application.facade.internal;

import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.facade.LoggingFacacde;
import hk.dalmevo.fmk.ejb.log.FmkLogService;
import hk.dalmevo.fmk.ejb.log.InstantLogService;
import hk.dalmevo.fmk.ejb.mqagent.MQAgentService;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.mqagent.webservice.dto.MQAgentSendMessageRequestDTO;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Asynchronous;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless(mappedName = "ejb/loggingFacade")
public class LoggingFacacdeBean implements LoggingFacacde {
	/**
	 * Queue that sendEventLog names in each MQ agent request.
	 */
	public static final String QUEUE_EVENT_LOG = "fmk.q-event-log";

	public static final String QUEUE_EVENT_LOG_DEAD_LETTER = "fmk.dlq-event-log";

	@Asynchronous
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void sendInstantLog(JudiciaryUser judiciaryUser, InstantLogBean instantLogBean) {
		String ipAddress = "";
		try {
			// The address recorded is this server host's, not the client's; if the lookup throws,
			// UNKNOWN is stored instead.
			InetAddress ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();
		} catch (Exception ex) {
			ipAddress = "UNKNOWN";
		}
		// The caller's bean is modified in place before it is sent.
		instantLogBean.setIpAddress(ipAddress);

		try {
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("INSTANTLOGWS");
			InstantLogService client = (InstantLogService) WSClientHandler.handleMessage(judiciaryUser,
					InstantLogService.class, endpoint);
			client.sendInstantLog(instantLogBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs synchronously under the container default transaction and, unlike the other two, sets
	 * no IP address on the bean.
	 */
	public void sendActivityLog(JudiciaryUser judiciaryUser, ActivityLogBean actyLogBean) {
		try {
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("LOGWS");
			FmkLogService client = null;
			// When the WS.DISABLE.CERT.AUTH setting is missing, "0" is passed to toBoolean; a true
			// result selects the web-service security client with two null arguments, otherwise
			// the plain client.
			if (CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("WS.DISABLE.CERT.AUTH", "0"))) {
				client = (FmkLogService) WSClientHandler.handleMessageByWebServiceSecurity(judiciaryUser,
						FmkLogService.class, endpoint, null, null);
			} else {
				client = (FmkLogService) WSClientHandler.handleMessage(judiciaryUser, FmkLogService.class, endpoint);
			}

			client.sendActivityLog(actyLogBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public void sendEventLog(JudiciaryUser judiciaryUser, EventLogBean eventLogBean) {
		String ipAddress = "";
		try {
			InetAddress ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();
		} catch (Exception ex) {
			ipAddress = "UNKNOWN";
		}
		eventLogBean.setIpAddress(ipAddress);

		try {
			String endpoint = WSClientHandler.getEndpointByWSConfigCode("MQAGENTWS");
			MQAgentService client = (MQAgentService) WSClientHandler.handleMessage(judiciaryUser, MQAgentService.class,
					endpoint);
			MQAgentSendMessageRequestDTO requestDTO = new MQAgentSendMessageRequestDTO();
			List<String> msgList = new ArrayList<String>();
			// The bean is sent as a single XML string in a one-element list.
			msgList.add(CommonUtil.toXMLString(eventLogBean));
			requestDTO.setQueueName(QUEUE_EVENT_LOG);
			requestDTO.setMessage(msgList);
			client.sendMessage(requestDTO);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
