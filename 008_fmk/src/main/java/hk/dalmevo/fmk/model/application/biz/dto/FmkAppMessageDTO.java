/*
 * Carries one message as a serializable bean: a code, a severity code, a main and a supplementary
 * text in English, traditional Chinese and simplified Chinese, and a feedback flag. The getters
 * and setters only store and return values. Nothing here picks a language or checks the codes.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

public class FmkAppMessageDTO implements Serializable {

	private static final long	serialVersionUID		= 1L;

	private String				messageCode;

	private String				severityCode;

	/**
	 * Each language has its own main and supplementary pair, six strings in all. Any of them stays
	 * null until set, so code choosing one language should allow for a missing text.
	 */
	private String				mainMsgEnglish;

	private String				suppMsgEnglish;

	private String				mainMsgChinese;

	private String				suppMsgChinese;

	private String				mainMsgSimpleChinese;

	private String				suppMsgSimpleChinese;

	/**
	 * Being a primitive, feedback starts false rather than null, and the bean exposes it through
	 * isFeedback instead of a get method.
	 */
	private boolean				feedback;

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public String getSeverityCode() {
		return severityCode;
	}

	public void setSeverityCode(String severityCode) {
		this.severityCode = severityCode;
	}

	public boolean isFeedback() {
		return feedback;
	}

	public void setFeedback(boolean feedback) {
		this.feedback = feedback;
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

}
