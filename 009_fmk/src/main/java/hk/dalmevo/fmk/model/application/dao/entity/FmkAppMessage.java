/*
 * Holds one static system message: a project code and message code, a severity code, main and
 * supplementary text in English, Chinese and simplified Chinese, a feedback flag and audit data.
 * Identity rests on messageCode alone. The feedback flag is stored as a Short but read and written
 * as a Boolean through DataTypeUtil.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Application message is used to store static system message.
 */
public class FmkAppMessage extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private String projectCode;

	private String messageCode;

	private String severityCode;

	private String mainMsgEnglish;

	private String mainMsgChinese;

	private String mainMsgSimpleChinese;

	private String suppMsgEnglish;

	private String suppMsgChinese;

	private String suppMsgSimpleChinese;

	/**
	 * Kept as a Short, but the accessors below expose it as a Boolean.
	 */
	private Short feedback;

	private FmkAuditEntity auditEntity;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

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

	public String getMainMsgEnglish() {
		return mainMsgEnglish;
	}

	public void setMainMsgEnglish(String mainMsgEnglish) {
		this.mainMsgEnglish = mainMsgEnglish;
	}

	public String getMainMsgChinese() {
		return mainMsgChinese;
	}

	public void setMainMsgChinese(String mainMsgChinese) {
		this.mainMsgChinese = mainMsgChinese;
	}

	public String getMainMsgSimpleChinese() {
		return mainMsgSimpleChinese;
	}

	public void setMainMsgSimpleChinese(String mainMsgSimpleChinese) {
		this.mainMsgSimpleChinese = mainMsgSimpleChinese;
	}

	public String getSuppMsgEnglish() {
		return suppMsgEnglish;
	}

	public void setSuppMsgEnglish(String suppMsgEnglish) {
		this.suppMsgEnglish = suppMsgEnglish;
	}

	public String getSuppMsgChinese() {
		return suppMsgChinese;
	}

	public void setSuppMsgChinese(String suppMsgChinese) {
		this.suppMsgChinese = suppMsgChinese;
	}

	public String getSuppMsgSimpleChinese() {
		return suppMsgSimpleChinese;
	}

	public void setSuppMsgSimpleChinese(String suppMsgSimpleChinese) {
		this.suppMsgSimpleChinese = suppMsgSimpleChinese;
	}

	/**
	 * Converts the stored Short through DataTypeUtil on each read, so the property type callers
	 * see is Boolean, not Short.
	 */
	public Boolean getFeedback() {
		return DataTypeUtil.shortObjectToBooleanObject(feedback);
	}

	public void setFeedback(Boolean feedback) {
		this.feedback = DataTypeUtil.booleanObjectToShortObject(feedback);
	}

	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	/**
	 * Uses messageCode only, matching equals, so projectCode and the text fields do not affect it.
	 * A null code hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((messageCode == null) ? 0 : messageCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares with getClass rather than instanceof, so a subclass instance never equals a
		// plain FmkAppMessage.
		if (getClass() != obj.getClass())
			return false;
		FmkAppMessage other = (FmkAppMessage) obj;
		// Two messages with null codes count as equal. Messages with the same code but different
		// project codes are also equal.
		if (messageCode == null) {
			if (other.messageCode != null)
				return false;
		} else if (!messageCode.equals(other.messageCode))
			return false;
		return true;
	}

}
