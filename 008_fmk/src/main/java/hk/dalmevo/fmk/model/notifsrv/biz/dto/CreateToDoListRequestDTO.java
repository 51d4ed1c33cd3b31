/*
 * Collects the input for creating a to-do item: projCd, appKey, prty, initBy, ptalTab, a target
 * completion date, taskName and taskDesc, recipients, subject areas, targetProjCd and targetFid,
 * string input parameters and an alert flag. Unlike the notification request, it has one recipient
 * list and a single task text instead of three content fields. It only stores values and neither
 * checks nor copies what it is given.
 */
package hk.dalmevo.fmk.model.notifsrv.biz.dto;

import java.util.HashMap;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public final class CreateToDoListRequestDTO {
	
	private String projCd;
	private String appKey;
	private Integer prty;
	private String initBy;
	private String ptalTab;
	/**
	 * An XMLGregorianCalendar, the javax.xml date type, so the value can carry a timezone or leave
	 * some fields undefined.
	 */
	private XMLGregorianCalendar targetComptlDate;
	private String taskName;
	private String taskDesc;
	private List<CreateToDoListRecipDTO> toRecipients;
	private List<ToDoSubjAreaDTO> subjAreas;
	private String targetProjCd;
	private String targetFid;
	/**
	 * Declared as a HashMap rather than a Map, so callers must pass a HashMap; getInputParams
	 * returns that same map object.
	 */
	private HashMap<String, String> inputParams;
	/**
	 * A primitive, so an unset flag reads as false.
	 */
	private boolean alertFlag;
	
	
	
	/**
	 * targetProjCd and targetFid are stored apart from projCd, and nothing here requires them to
	 * be set together.
	 */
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
	public List<CreateToDoListRecipDTO> getToRecipients() {
		return toRecipients;
	}
	public void setToRecipients(List<CreateToDoListRecipDTO> toRecipients) {
		this.toRecipients = toRecipients;
	}
	public List<ToDoSubjAreaDTO> getSubjAreas() {
		return subjAreas;
	}
	public void setSubjAreas(List<ToDoSubjAreaDTO> subjAreas) {
		this.subjAreas = subjAreas;
	}
	public boolean isAlertFlag() {
		return alertFlag;
	}
	public void setAlertFlag(boolean alertFlag) {
		this.alertFlag = alertFlag;
	}
	
	
	
	
	

}
