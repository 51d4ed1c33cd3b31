/*
 * Holds one to-do item returned by an enquiry: its keys, priority, task text, recipients, current
 * status, who last processed or completed it and when, a target project and id, free-form input
 * parameters, subject areas and status history. There is no logic here; each setter stores the
 * reference it is given and each getter returns it, so the lists and the map are shared with the
 * caller, not copied. The subject-area and status-history element types implement Comparable, by
 * sequence number and by trigger date, so callers can order those lists with Collections.sort.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.HashMap;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class EnquireToDoListResultItemDTO {
	private String tdltViewKey;
	private String projCd;
	private String appKey;
	/**
	 * Boxed, so null means no priority was set; no range is checked here.
	 */
	private Integer prty;
	private String initBy;
	private XMLGregorianCalendar initDt;
	private String ptalTab;
	private XMLGregorianCalendar targetComptlDate;
	private String taskName;
	private String taskDesc;
	private List<EnquireToDoListRecipDTO> toRecipients;
	private String currStatus;
	private String lastProcBy;
	private XMLGregorianCalendar lastProcDt;
	private String comptlBy;
	private XMLGregorianCalendar comptlDt;
	private String targetProjCd;
	private String targetFid;
	/**
	 * Declared as HashMap rather than Map, so callers must pass that concrete class; null is
	 * stored as given.
	 */
	private HashMap<String, String> inputParams;
	/**
	 * Kept in the caller's order; Collections.sort orders it by ascending seqNo, which needs every
	 * element's seqNo to be set.
	 */
	private List<ToDoSubjAreaDTO> subjAreas;
	/**
	 * Sorting this list puts earlier trigger dates first and places entries without a trigger date
	 * after dated ones.
	 */
	private List<ToDoStatusHistDTO> statusHistory;
	
	public String getLastProcBy() {
		return lastProcBy;
	}
	public void setLastProcBy(String lastProcBy) {
		this.lastProcBy = lastProcBy;
	}
	public XMLGregorianCalendar getLastProcDt() {
		return lastProcDt;
	}
	public void setLastProcDt(XMLGregorianCalendar lastProcDt) {
		this.lastProcDt = lastProcDt;
	}
	public String getComptlBy() {
		return comptlBy;
	}
	public void setComptlBy(String comptlBy) {
		this.comptlBy = comptlBy;
	}
	public XMLGregorianCalendar getComptlDt() {
		return comptlDt;
	}
	public void setComptlDt(XMLGregorianCalendar comptlDt) {
		this.comptlDt = comptlDt;
	}
	public String getTargetProjCd() {
		return targetProjCd;
	}
	public void setTargetProjCd(String targetProjCd) {
		this.targetProjCd = targetProjCd;
	}
	public String getTargetFid() {
		return targetFid;
	}
	public void setTargetFid(String targetFid) {
		this.targetFid = targetFid;
	}
	public HashMap<String, String> getInputParams() {
		return inputParams;
	}
	public void setInputParams(HashMap<String, String> inputParams) {
		this.inputParams = inputParams;
	}
	public String getTdltViewKey() {
		return tdltViewKey;
	}
	public void setTdltViewKey(String tdltViewKey) {
		this.tdltViewKey = tdltViewKey;
	}
	public String getProjCd() {
		return projCd;
	}
	public void setProjCd(String projCd) {
		this.projCd = projCd;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public Integer getPrty() {
		return prty;
	}
	public void setPrty(Integer prty) {
		this.prty = prty;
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
	public String getPtalTab() {
		return ptalTab;
	}
	public void setPtalTab(String ptalTab) {
		this.ptalTab = ptalTab;
	}
	public XMLGregorianCalendar getTargetComptlDate() {
		return targetComptlDate;
	}
	public void setTargetComptlDate(XMLGregorianCalendar targetComptlDate) {
		this.targetComptlDate = targetComptlDate;
	}
	public String getTaskName() {
		return taskName;
	}
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getTaskDesc() {
		return taskDesc;
	}
	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}
	public List<EnquireToDoListRecipDTO> getToRecipients() {
		return toRecipients;
	}
	public void setToRecipients(List<EnquireToDoListRecipDTO> toRecipients) {
		this.toRecipients = toRecipients;
	}
	public String getCurrStatus() {
		return currStatus;
	}
	public void setCurrStatus(String currStatus) {
		this.currStatus = currStatus;
	}
	public List<ToDoSubjAreaDTO> getSubjAreas() {
		return subjAreas;
	}
	public void setSubjAreas(List<ToDoSubjAreaDTO> subjAreas) {
		this.subjAreas = subjAreas;
	}
	public List<ToDoStatusHistDTO> getStatusHistory() {
		return statusHistory;
	}
	/**
	 * The parameter name differs from the field, but the same list reference is stored.
	 */
	public void setStatusHistory(List<ToDoStatusHistDTO> statusHist) {
		this.statusHistory = statusHist;
	}
}
