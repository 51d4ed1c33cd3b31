package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/**
 * Stand-in for the central event log: the queue fmk.q-event-log the framework sends its event
 * logs to (LoggingFacacdeBean through JMSUtil), on an ActiveMQ broker at tcp://127.0.0.1:61616
 * (the programs reach it through the ActiveMQ resource adapter, config/postdeploy.txt), and its
 * consumer, which keeps each event log (an EventLogBean as XMLEncoder XML) and writes a line of it,
 * "kept event log LOGKEY: METHOD for USER", to the log.
 */
public class EventLogStub implements MessageListener {

	private static final Logger LOG = Logger.getLogger("hk.dalmevo.fmk.stubs");

	private final BrokerService broker = new BrokerService();

	private final List<EventLogBean> entries = new ArrayList<EventLogBean>();

	private Connection connection;

	void start() throws Exception {
		broker.setBrokerName("central");
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setDataDirectoryFile(new File(System.getProperty("java.io.tmpdir"), "fmk-central-broker"));
		broker.addConnector("tcp://127.0.0.1:61616");
		broker.start();
		connection = new ActiveMQConnectionFactory("vm://central?create=false").createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		session.createConsumer(session.createQueue("fmk.q-event-log")).setMessageListener(this);
		connection.start();
	}

	void stop() throws Exception {
		connection.close();
		broker.stop();
	}

	@Override
	public synchronized void onMessage(Message message) {
		try {
			EventLogBean event = (EventLogBean) CommonUtil.toXMLObject(((TextMessage) message).getText());
			entries.add(event);
			LOG.info("kept event log " + event.getLogKey() + ": " + event.getMethod() + " for " + event.getUserLoginName());
		} catch (JMSException e) {
			throw new IllegalStateException(e);
		}
	}
}
