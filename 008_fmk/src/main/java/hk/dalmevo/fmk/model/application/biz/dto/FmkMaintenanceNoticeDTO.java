/*
 * Holds one notice of a project: an id, a project code, a from Date and a to Date, a description
 * in three variants, and an order sequence. The bean checks nothing, so noticeFromDate may lie
 * after noticeToDate, and either Date may be null.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A maintenance notice of a project, in force from one date to another (mirror of the entity FmkMaintenanceNotice).
 */
public class FmkMaintenanceNoticeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a primitive int, so an unset id reads as 0 rather than null. That value cannot be
	 * told apart from a real id of 0.
	 */
	private int noticeId;

	private String projectCode;

	/**
	 * The Date is stored by reference, so a caller that changes it after calling setNoticeFromDate
	 * changes this notice too. The same holds for noticeToDate.
	 */
	private Date noticeFromDate;

	private Date noticeToDate;

	private String noticeDescription;

	private String noticeTraditionalChineseDescription;

	private String noticeSimplifiedChineseDescription;

	/**
	 * orderSeq is also a primitive int that defaults to 0. In an ascending sort, an unset notice
	 * therefore comes ahead of any notice with a positive sequence.
	 */
	private int orderSeq;

	public int getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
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

	public int getOrderSeq() {
		return orderSeq;
	}

	public void setOrderSeq(int orderSeq) {
		this.orderSeq = orderSeq;
	}
}
