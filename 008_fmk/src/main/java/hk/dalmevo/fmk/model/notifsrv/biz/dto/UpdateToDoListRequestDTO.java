/*
 * Carries the fields a caller supplies to change an existing to-do item, which is identified by
 * its view key. There are no recipient, status or history fields here, only task details, target,
 * input parameters and subject areas. Some names differ from EnquireToDoListResultItemDTO
 * (portalTab against ptalTab, targetComplDate against targetComptlDate), so code that maps between
 * the two classes must pair those fields by hand.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.HashMap;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public final class UpdateToDoListRequestDTO {
	/**
	 * Identifies the item to update; the same value appears as tdltViewKey in the enquiry result.
	 */
	private String toDoListViewKey;
	private Integer prty;
	private String portalTab;
	private XMLGregorianCalendar targetComplDate;
	private String taskName;
	private String taskDesc;
	private String targetProjCd;
	private String targetFid;
	/**
	 * A concrete HashMap is required; null is stored as given.
	 */
	private HashMap<String, String> inputParams;
	/**
	 * Sortable by seqNo with Collections.sort once every element's seqNo is set.
	 */
	private List<ToDoSubjAreaDTO> subjAreas;
	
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
	public String getToDoListViewKey() {
		return toDoListViewKey;
	}
	public void setToDoListViewKey(String toDoListViewKey) {
		this.toDoListViewKey = toDoListViewKey;
	}
	public Integer getPrty() {
		return prty;
	}
	public void setPrty(Integer prty) {
		this.prty = prty;
	}
	public String getPortalTab() {
		return portalTab;
	}
	public void setPortalTab(String portalTab) {
		this.portalTab = portalTab;
	}
	public XMLGregorianCalendar getTargetComplDate() {
		return targetComplDate;
	}
	public void setTargetComplDate(XMLGregorianCalendar targetComplDate) {
		this.targetComplDate = targetComplDate;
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
	public List<ToDoSubjAreaDTO> getSubjAreas() {
		return subjAreas;
	}
	public void setSubjAreas(List<ToDoSubjAreaDTO> subjAreas) {
		this.subjAreas = subjAreas;
	}
}
