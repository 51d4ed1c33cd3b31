/*
 * Serializable value object for one user-facing message. It holds the message code, the parameters
 * for the main and supplementary texts, the resolved texts, a severity, the component the message
 * refers to, and optional row and column positions. Each constructor sets only the code plus a
 * chosen subset of fields. Every other field stays null until a setter fills it, so readers must
 * allow for nulls.
 */
package hk.dalmevo.fmk.common.exception;

import java.io.Serializable;
import java.util.List;

public final class BusinessMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Independent of BusinessException's own messageBoxId; nothing here copies one to the other.
	 */
	private String messageBoxId;
	private String messageCode;
	private String componentId;
	/**
	 * Ordered parameter values for the main text, stored by reference and not copied.
	 */
	private List<String> mainMsgParameters;
	private List<String> suppMsgParameters;
	/**
	 * The resolved texts are never computed here; they hold only what a setter puts in.
	 */
	private String mainMsg;
	private String suppMsg;
	/**
	 * Boxed, so an unset column reads as null rather than zero.
	 */
	private Integer errorColumn;
	private List<Integer> errorRows;
	/**
	 * Any string is accepted; no check ties this field to the SeverityConstant codes.
	 */
	private String severityCode;
	private Integer rowNo;
	public BusinessMessage() {
		//do nothing
	}

	public BusinessMessage(String messageCode) {
		this.messageCode = messageCode;
	}

	public BusinessMessage(String messageCode, String componentId) {
		this.messageCode = messageCode;
		this.componentId = componentId;
	}

	/**
	 * The int errorColumn is autoboxed, so this constructor always sets a non-null column.
	 */
	public BusinessMessage(String messageCode, String componentId, int errorColumn, List<Integer> errorRows) {
		this.messageCode = messageCode;
		this.errorColumn = errorColumn;
		this.componentId = componentId;
		this.errorRows = errorRows;
	}


	/**
	 * Leaves componentId null; the next overload also sets the component.
	 */
	public BusinessMessage(String messageCode, List<String> mainMsgParameters, List<String> suppMsgParameters) {
		this.messageCode = messageCode;
		this.mainMsgParameters = mainMsgParameters;
		this.suppMsgParameters = suppMsgParameters;
	}

	public BusinessMessage(String messageCode, List<String> mainMsgParameters, List<String> suppMsgParameters, String componentId) {
		this.messageCode = messageCode;
		this.mainMsgParameters = mainMsgParameters;
		this.suppMsgParameters = suppMsgParameters;
		this.componentId = componentId;
	}
	
	/**
	 * Adds a single row number, which is separate from the errorRows list set by the
	 * column-and-rows constructor.
	 */
	public BusinessMessage(String messageCode, List<String> mainMsgParameters, List<String> suppMsgParameters, String componentId, Integer rowNo) {
		this.messageCode = messageCode;
		this.mainMsgParameters = mainMsgParameters;
		this.suppMsgParameters = suppMsgParameters;
		this.componentId = componentId;
		this.rowNo = rowNo;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public List<String> getMainMsgParameters() {
		return mainMsgParameters;
	}

	public void setMainMsgParameters(List<String> mainMsgParameters) {
		this.mainMsgParameters = mainMsgParameters;
	}

	public List<String> getSuppMsgParameters() {
		return suppMsgParameters;
	}

	public void setSuppMsgParameters(List<String> suppMsgParameters) {
		this.suppMsgParameters = suppMsgParameters;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getMainMsg() {
		return mainMsg;
	}

	public void setMainMsg(String mainMsg) {
		this.mainMsg = mainMsg;
	}

	public String getSuppMsg() {
		return suppMsg;
	}

	public void setSuppMsg(String suppMsg) {
		this.suppMsg = suppMsg;
	}

	public Integer getErrorColumn() {
		return this.errorColumn;
	}

	public void setErrorColumn(Integer errorColumn) {
		this.errorColumn = errorColumn;
	}

	public List<Integer> getErrorRows() {
		return errorRows;
	}

	public void setErrorRows(List<Integer> errorRows) {
		this.errorRows = errorRows;
	}

	public String getSeverityCode() {
		return severityCode;
	}

	public void setSeverityCode(String severityCode) {
		this.severityCode = severityCode;
	}

	public String getMessageBoxId() {
		return messageBoxId;
	}

	public void setMessageBoxId(String messageBoxId) {
		this.messageBoxId = messageBoxId;
	}

	public Integer getRowNo() {
		return rowNo;
	}

	public void setRowNo(Integer rowNo) {
		this.rowNo = rowNo;
	}
	
}
