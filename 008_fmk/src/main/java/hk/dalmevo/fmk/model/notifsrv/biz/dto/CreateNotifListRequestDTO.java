/*
 * Collects the input for creating a notification list entry: projCode, appKey, priority, initBy,
 * portalTab, content in three fields, separate to and cc recipient lists, subject areas and an
 * alert flag. It only stores values, with no checks, and its getters return the same list objects
 * that were set.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

public final class CreateNotifListRequestDTO {
	
	private String projCode;
	private String appKey;
	/**
	 * An Integer, so priority can be absent as null, unlike alertFlag, which is a primitive.
	 */
	private Integer priority;
	private String initBy;
	private String portalTab;
	/**
	 * content, contentTc and contentSc are independent fields; none of them falls back to another
	 * when null.
	 */
	private String content;
	private String contentTc;
	private String contentSc;
	/**
	 * The to and cc recipients are kept in separate lists of the same CreateNotifListRecipDTO
	 * type, and each entry carries its own seqNo.
	 */
	private List<CreateNotifListRecipDTO> toRecipients;
	private List<CreateNotifListRecipDTO> ccRecipients;
	private List<NotifListSubjAreaDTO> subjAreas;
	/**
	 * A primitive boolean, so an unset flag reads as false.
	 */
	private boolean alertFlag;
	
	public String getProjCode() {
		return projCode;
	}
	public void setProjCode(String projCode) {
		this.projCode = projCode;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public Integer getPriority() {
		return priority;
	}
	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	public String getInitBy() {
		return initBy;
	}
	public void setInitBy(String initBy) {
		this.initBy = initBy;
	}
	public String getPortalTab() {
		return portalTab;
	}
	public void setPortalTab(String portalTab) {
		this.portalTab = portalTab;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContentTc() {
		return contentTc;
	}
	public void setContentTc(String contentTc) {
		this.contentTc = contentTc;
	}
	public String getContentSc() {
		return contentSc;
	}
	public void setContentSc(String contentSc) {
		this.contentSc = contentSc;
	}
	public List<CreateNotifListRecipDTO> getToRecipients() {
		return toRecipients;
	}
	public void setToRecipients(List<CreateNotifListRecipDTO> toRecipients) {
		this.toRecipients = toRecipients;
	}
	public List<NotifListSubjAreaDTO> getSubjAreas() {
		return subjAreas;
	}
	public void setSubjAreas(List<NotifListSubjAreaDTO> subjAreas) {
		this.subjAreas = subjAreas;
	}
	public List<CreateNotifListRecipDTO> getCcRecipients() {
		return ccRecipients;
	}
	public void setCcRecipients(List<CreateNotifListRecipDTO> ccRecipients) {
		this.ccRecipients = ccRecipients;
	}
	public boolean isAlertFlag() {
		return alertFlag;
	}
	public void setAlertFlag(boolean alertFlag) {
		this.alertFlag = alertFlag;
	}

	
	

}
