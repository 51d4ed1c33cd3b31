/*
 * Unchecked counterpart of JudiciaryException with the same fields and accessors. Both parameter
 * lists are created at field initialisation for every constructor. Only the no-argument
 * constructor creates the messages list; the text-message constructor leaves it null.
 */
package hk.dalmevo.fmk.common.exception;

import java.util.ArrayList;
import java.util.List;

public class JudiciaryRuntimeException extends RuntimeException {

	protected String messageCode;
	protected List<String> mainMsgParameterList = new ArrayList<>();
	protected List<String> suppMsgParameterList = new ArrayList<>();
	protected List<BusinessMessage> messages;

	/**
	 * Subclasses such as BusinessException and UnhandleException call this implicitly and then add
	 * to messages, so they depend on the list created here.
	 */
	public JudiciaryRuntimeException() {

		messages = new ArrayList<>();
	}

	public JudiciaryRuntimeException(String message) {

		super(message);
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public List<String> getMainMsgParameterList() {
		return mainMsgParameterList;
	}

	public void setMainMsgParameterList(List<String> mainMsgParameterList) {
		this.mainMsgParameterList = mainMsgParameterList;
	}

	public void addMainMsgParameter(String parameter) {
		this.mainMsgParameterList.add(parameter);
	}

	public List<String> getSuppMsgParameterList() {
		return suppMsgParameterList;
	}

	public void setSuppMsgParameterList(List<String> suppMsgParameterList) {
		this.suppMsgParameterList = suppMsgParameterList;
	}

	public void addSuppMsgParameterList(String parameter) {
		this.suppMsgParameterList.add(parameter);
	}

	public List<BusinessMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<BusinessMessage> messages) {
		this.messages = messages;
	}

	/**
	 * Adds to whichever list is current, including one passed in through setMessages.
	 */
	public void addBusinessMessage(BusinessMessage message) {

		this.messages.add(message);
	}
}
