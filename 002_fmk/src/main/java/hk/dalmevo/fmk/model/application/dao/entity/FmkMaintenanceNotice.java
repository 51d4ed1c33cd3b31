/*
 * Holds one maintenance notice: a project code, a from and to date, a description in three
 * language variants, an ordering number and audit details. Unlike the other entities beside it,
 * the project is kept as a plain code string rather than an FmkProjCode reference. Values pass
 * through the accessors unchanged, and equality and hashing use noticeId only.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.util.Date;

/** 
 * @Description : Entity Bean - FmkMaintenanceNotice.java
 *
 */
public class FmkMaintenanceNotice extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int noticeId;
	
	/**
	 * A raw code string; nothing here checks it against any project record.
	 */
	private String projectCode;
	
	private Date noticeFromDate;
	
	/**
	 * No check ties this to noticeFromDate, so a to date earlier than the from date is stored as
	 * given.
	 */
	private Date noticeToDate;
	
	private String noticeDescription;

	private String noticeTraditionalChineseDescription;

	private String noticeSimplifiedChineseDescription;
	
	/**
	 * A primitive int, so an unset sequence reads as 0 rather than null.
	 */
	private int orderSeq;

	private FmkAuditEntity auditEntity;

	public int getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public Date getNoticeFromDate() {
		return noticeFromDate;
	}

	public void setNoticeFromDate(Date noticeFromDate) {
		this.noticeFromDate = noticeFromDate;
	}

	public Date getNoticeToDate() {
		return noticeToDate;
	}

	public void setNoticeToDate(Date noticeToDate) {
		this.noticeToDate = noticeToDate;
	}

	public String getNoticeDescription() {
		return noticeDescription;
	}

	public void setNoticeDescription(String noticeDescription) {
		this.noticeDescription = noticeDescription;
	}

	public String getNoticeTraditionalChineseDescription() {
		return noticeTraditionalChineseDescription;
	}

	public void setNoticeTraditionalChineseDescription(String noticeTraditionalChineseDescription) {
		this.noticeTraditionalChineseDescription = noticeTraditionalChineseDescription;
	}

	public String getNoticeSimplifiedChineseDescription() {
		return noticeSimplifiedChineseDescription;
	}

	public void setNoticeSimplifiedChineseDescription(String noticeSimplifiedChineseDescription) {
		this.noticeSimplifiedChineseDescription = noticeSimplifiedChineseDescription;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public int getOrderSeq() {
		return orderSeq;
	}

	public void setOrderSeq(int orderSeq) {
		this.orderSeq = orderSeq;
	}

    public FmkAuditEntity getAuditEntity() {
        return auditEntity;
    }

    public void setAuditEntity(FmkAuditEntity auditEntity) {
        this.auditEntity = auditEntity;
    }

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For noticeId 7 the hash is 31 + 7 = 38; only noticeId counts, matching equals.
		result = prime * result + noticeId;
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
		// An exact class comparison, so a subclass instance never equals this class even with the
		// same noticeId.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkMaintenanceNotice other = (FmkMaintenanceNotice) obj;
		if (noticeId != other.noticeId) {
			return false;
		}
		return true;
	}
	
	

}
