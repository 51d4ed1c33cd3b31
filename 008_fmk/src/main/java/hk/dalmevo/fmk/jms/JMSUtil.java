package hk.dalmevo.fmk.jms;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

/**
 * Sends text messages to a JMS queue.
 */
public final class JMSUtil {

	private JMSUtil() {
	}

	/**
	 * Send each message to the queue, all with the same correlation id.
	 *
	 * @param queueName name of the queue
	 * @param messages the message texts
	 * @param messageId correlation id of the messages
	 * @param connectionFactoryJndi JNDI name of the connection factory
	 * @param user the user the messages are sent for (its login name goes with each message)
	 * @throws Exception when the factory cannot be found or a message cannot be sent
	 */
	public static void sendQueueMessages(String queueName, List<String> messages, String messageId,
			String connectionFactoryJndi, JudiciaryUser user) throws Exception {
		ConnectionFactory connectionFactory = (ConnectionFactory) new InitialContext().lookup(connectionFactoryJndi);
		Connection connection = connectionFactory.createConnection();
		try {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(session.createQueue(queueName));
			for (String text : messages) {
				TextMessage message = session.createTextMessage(text);
				message.setJMSCorrelationID(messageId);
				if (user != null) {
					message.setStringProperty("loginName", (String) user.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME"));
				}
				producer.send(message);
			}
		} finally {
			connection.close();
		}
	}
}
