/*
 * Carries one application function for a menu: the moduleId and functionCode that identify it, its
 * display names in engName, tradChiName and simpChiName, and a seqNo. It is a plain mutable holder
 * with no checks, so each field starts as null or zero until it is set.
 */
package hk.dalmevo.fmk.model.menu.biz.dto;

public final class AppFunctionDTO {	
	
	private String moduleId;
	private String functionCode;
	private String engName;
	private String tradChiName;
	private String simpChiName;
	/**
	 * seqNo is a primitive int, so a function that was never given one reads as 0 rather than
	 * null.
	 */
	private int seqNo;
	
	public String getModuleId() {
		return moduleId;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	public String getFunctionCode() {
		return functionCode;
	}
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	public String getEngName() {
		return engName;
	}
	public void setEngName(String engName) {
		this.engName = engName;
	}
	public String getTradChiName() {
		return tradChiName;
	}
	public void setTradChiName(String tradChiName) {
		this.tradChiName = tradChiName;
	}
	public String getSimpChiName() {
		return simpChiName;
	}
	public void setSimpChiName(String simpChiName) {
		this.simpChiName = simpChiName;
	}
	public int getSeqNo() {
		return seqNo;
	}
	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}


}
