/*
 * Holds one row of the audit trail: the changed table and column, the old and new values, when, by
 * whom and from where, plus ten search keys. It only carries data; no method here fills or checks
 * it. Date, operation code and project are plain values, so a row stands on its own without links
 * to other entities.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.util.Date;

/**
 * Entity Bean - FmkAuditTrail
 * 
 * One row of the framework audit trail.
 */
public class FmkAuditTrail extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The only value read by equals and hashCode; it stays 0 until it is set.
	 */
	private int auditTrailId;

	/**
	 * Held as a plain code string, as the trail is written through the persistence
	 * unit of the audited entity.
	 */
	private String projectCode;

	/**
	 * The table name of the entity that changed.
	 */
	private String entityChanged;

	/**
	 * The column changed; null on the summary row of a change.
	 */
	private String attributeChanged;

	/**
	 * The old and new values are held as text whatever the column's type, so typed values are
	 * turned into strings before they are stored here.
	 */
	private String oldValue;

	private String newValue;

	/**
	 * The whole change as XML; set on the summary row only.
	 */
	private String changeContent;

	/**
	 * This is the same moment as logDtId, but the two are set separately and nothing here keeps
	 * them in agreement.
	 */
	private Date logDt;

	/**
	 * The log date as a number of the form yyyyMMddHH.
	 */
	private long logDtId;

	/**
	 * Who made the change and from which screen and session; each is stored as given.
	 */
	private String userLoginName;

	private String screenId;

	private String sessionId;

	/**
	 * I for insert, U for update, D for delete.
	 */
	private String operation;

	/**
	 * Free text, stored as given; no format is checked.
	 */
	private String transactionId;

	/**
	 * searchKey1 to searchKey10 match the keyColumn values of FmkAuditTrailSearchCode, e.g.
	 * search_key_1, which map an entity attribute to each key. A key that is never set stays null.
	 */
	private String searchKey1;

	private String searchKey2;

	private String searchKey3;

	private String searchKey4;

	private String searchKey5;

	private String searchKey6;

	private String searchKey7;

	private String searchKey8;

	private String searchKey9;

	private String searchKey10;

	public int getAuditTrailId() {
		return auditTrailId;
	}

	public void setAuditTrailId(int auditTrailId) {
		this.auditTrailId = auditTrailId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getEntityChanged() {
		return entityChanged;
	}

	public void setEntityChanged(String entityChanged) {
		this.entityChanged = entityChanged;
	}

	public String getAttributeChanged() {
		return attributeChanged;
	}

	public void setAttributeChanged(String attributeChanged) {
		this.attributeChanged = attributeChanged;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getChangeContent() {
		return changeContent;
	}

	public void setChangeContent(String changeContent) {
		this.changeContent = changeContent;
	}

	public Date getLogDt() {
		return logDt;
	}

	public void setLogDt(Date logDt) {
		this.logDt = logDt;
	}

	public long getLogDtId() {
		return logDtId;
	}

	public void setLogDtId(long logDtId) {
		this.logDtId = logDtId;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getSearchKey1() {
		return searchKey1;
	}

	public void setSearchKey1(String searchKey1) {
		this.searchKey1 = searchKey1;
	}

	public String getSearchKey2() {
		return searchKey2;
	}

	public void setSearchKey2(String searchKey2) {
		this.searchKey2 = searchKey2;
	}

	public String getSearchKey3() {
		return searchKey3;
	}

	public void setSearchKey3(String searchKey3) {
		this.searchKey3 = searchKey3;
	}

	public String getSearchKey4() {
		return searchKey4;
	}

	public void setSearchKey4(String searchKey4) {
		this.searchKey4 = searchKey4;
	}

	public String getSearchKey5() {
		return searchKey5;
	}

	public void setSearchKey5(String searchKey5) {
		this.searchKey5 = searchKey5;
	}

	public String getSearchKey6() {
		return searchKey6;
	}

	public void setSearchKey6(String searchKey6) {
		this.searchKey6 = searchKey6;
	}

	public String getSearchKey7() {
		return searchKey7;
	}

	public void setSearchKey7(String searchKey7) {
		this.searchKey7 = searchKey7;
	}

	public String getSearchKey8() {
		return searchKey8;
	}

	public void setSearchKey8(String searchKey8) {
		this.searchKey8 = searchKey8;
	}

	public String getSearchKey9() {
		return searchKey9;
	}

	public void setSearchKey9(String searchKey9) {
		this.searchKey9 = searchKey9;
	}

	public String getSearchKey10() {
		return searchKey10;
	}

	public void setSearchKey10(String searchKey10) {
		this.searchKey10 = searchKey10;
	}

	/**
	 * With prime 31 and start 1, the result is 31 + auditTrailId; e.g. id 7 gives 38. For very
	 * large ids the int sum wraps, which still gives the same hash for equal ids.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is auditTrailId alone, as in the other entities; unsaved rows still at id 0 are
		// all equal to each other.
		result = prime * result + auditTrailId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass is used rather than instanceof, so an instance of a subclass never equals an
		// FmkAuditTrail, even when the ids match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkAuditTrail other = (FmkAuditTrail) obj;
		if (auditTrailId != other.auditTrailId) {
			return false;
		}
		return true;
	}

}
