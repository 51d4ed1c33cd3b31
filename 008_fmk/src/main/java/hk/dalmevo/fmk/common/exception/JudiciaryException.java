/*
 * Checked base exception holding a message code, main and supplementary parameter lists, and a
 * list of BusinessMessage entries. The no-argument constructor creates all three lists empty, so
 * the add methods work at once. Passing null to a list setter makes the matching add method throw
 * NullPointerException.
 */
package hk.dalmevo.fmk.common.exception;

import java.util.ArrayList;
import java.util.List;

public class JudiciaryException extends Exception {

	protected String messageCode;
	protected List<String> mainMsgParameterList;
	protected List<String> suppMsgParameterList;
	protected List<BusinessMessage> messages;

	public JudiciaryException() {

		mainMsgParameterList = new ArrayList<>();
		suppMsgParameterList = new ArrayList<>();
		messages = new ArrayList<>();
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

	/**
	 * Appends to the end, so the order of calls fixes each parameter's position in the list.
	 */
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

	public void addBusinessMessage(BusinessMessage message) {

		this.messages.add(message);
	}
}
