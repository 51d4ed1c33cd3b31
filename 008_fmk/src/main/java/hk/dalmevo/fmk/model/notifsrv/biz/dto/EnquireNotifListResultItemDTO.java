/*
 * Describes one notification list item returned by an enquiry. It repeats the fields of the create
 * request and adds notifListViewKey and the time initDt. Its recipients use
 * EnquireNotifListRecipDTO, so they can be sorted by seqNo. No sorting happens here, and the
 * recipient lists keep the order they were set in.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public final class EnquireNotifListResultItemDTO {
	
	/**
	 * A key for this item that is stored separately from appKey.
	 */
	private String notifListViewKey;
	private String projCode;
	private String appKey;
	private Integer priority;
	private String initBy;
	/**
	 * An XMLGregorianCalendar, so the time keeps XML date semantics, such as an optional timezone.
	 */
	private XMLGregorianCalendar initDt;
	private String portalTab;
	private String content;
	private String contentTc;
	private String contentSc;
	/**
	 * Separate to and cc lists of the same type; Collections.sort on either list orders it by
	 * ascending seqNo through EnquireNotifListRecipDTO.compareTo.
	 */
	private List<EnquireNotifListRecipDTO> toRecipients;
	private List<EnquireNotifListRecipDTO> ccRecipients;
	/**
	 * Subject areas use NotifListSubjAreaDTO, the same type the create request holds.
	 */
	private List<NotifListSubjAreaDTO> subjAreas;
	
	
	
	public String getNotifListViewKey() {
		return notifListViewKey;
	}
	public void setNotifListViewKey(String notifListViewKey) {
		this.notifListViewKey = notifListViewKey;
	}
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
	public XMLGregorianCalendar getInitDt() {
		return initDt;
	}
	public void setInitDt(XMLGregorianCalendar initDt) {
		this.initDt = initDt;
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
	public List<EnquireNotifListRecipDTO> getToRecipients() {
		return toRecipients;
	}
	public void setToRecipients(List<EnquireNotifListRecipDTO> toRecipients) {
		this.toRecipients = toRecipients;
	}
	public List<EnquireNotifListRecipDTO> getCcRecipients() {
		return ccRecipients;
	}
	public void setCcRecipients(List<EnquireNotifListRecipDTO> ccRecipients) {
		this.ccRecipients = ccRecipients;
	}
	public List<NotifListSubjAreaDTO> getSubjAreas() {
		return subjAreas;
	}
	public void setSubjAreas(List<NotifListSubjAreaDTO> subjAreas) {
		this.subjAreas = subjAreas;
	}
	
	
	
	
}
