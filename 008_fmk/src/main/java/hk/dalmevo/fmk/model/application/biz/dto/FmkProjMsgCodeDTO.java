/*
 * Holds one project message entry, keyed by messageCode, with a main and a supplementary message
 * for each of English, Chinese and simplified Chinese, plus a severity code. Every field is a
 * plain string with a getter and setter, and no field is checked or derived from another.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

/**
 * This DTO stores the information from the project_message code table.
 * 
 */
public final class FmkProjMsgCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageCode;

	/**
	 * Each language has a main and a supplementary text; a caller picking one language must read
	 * its own pair, since no fallback between languages exists here.
	 */
	private String mainMsgEnglish;

	private String suppMsgEnglish;

	private String mainMsgChinese;

	private String suppMsgChinese;

	private String mainMsgSimpleChinese;

	private String suppMsgSimpleChinese;

	/**
	 * Stored as given; this class does not check it against any list of severities.
	 */
	private String severityCode;

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public String getMainMsgEnglish() {
		return mainMsgEnglish;
	}

	public void setMainMsgEnglish(String mainMsgEnglish) {
		this.mainMsgEnglish = mainMsgEnglish;
	}

	public String getSuppMsgEnglish() {
		return suppMsgEnglish;
	}

	public void setSuppMsgEnglish(String suppMsgEnglish) {
		this.suppMsgEnglish = suppMsgEnglish;
	}

	public String getMainMsgChinese() {
		return mainMsgChinese;
	}

	public void setMainMsgChinese(String mainMsgChinese) {
		this.mainMsgChinese = mainMsgChinese;
	}

	public String getSuppMsgChinese() {
		return suppMsgChinese;
	}

	public void setSuppMsgChinese(String suppMsgChinese) {
		this.suppMsgChinese = suppMsgChinese;
	}

	public String getMainMsgSimpleChinese() {
		return mainMsgSimpleChinese;
	}

	public void setMainMsgSimpleChinese(String mainMsgSimpleChinese) {
		this.mainMsgSimpleChinese = mainMsgSimpleChinese;
	}

	public String getSuppMsgSimpleChinese() {
		return suppMsgSimpleChinese;
	}

	public void setSuppMsgSimpleChinese(String suppMsgSimpleChinese) {
		this.suppMsgSimpleChinese = suppMsgSimpleChinese;
	}

	public String getSeverityCode() {
		return severityCode;
	}

	public void setSeverityCode(String severityCode) {
		this.severityCode = severityCode;
	}

}
