/*
 * Groups a list of AppFunctionDTO entries under one menu, which has its own names in engName,
 * tradChiName and simpChiName and its own seqNo. Nothing here sorts or checks the list, and the
 * getter returns the same list object that was set, so a change made through either reference is
 * seen by both.
 */
package hk.dalmevo.fmk.model.menu.biz.dto;

import java.util.List;

public final class AppMenuDTO {
	
	private String engName;
	private String tradChiName;
	private String simpChiName;
	private int seqNo;
	/**
	 * Null until setAppFunctions is called; the entries keep whatever order the caller supplied.
	 */
	private List<AppFunctionDTO> appFunctions;
	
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
	public List<AppFunctionDTO> getAppFunctions() {
		return appFunctions;
	}
	public void setAppFunctions(List<AppFunctionDTO> appFunctions) {
		this.appFunctions = appFunctions;
	}
	
	
}
