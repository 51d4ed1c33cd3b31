/*
 * Carries a menu request message that names a judiciaryUser and one or more project codes. The
 * codes live in a single array, and getProjectCode and setProjectCode act as a one-code view over
 * that same array.
 */
package hk.dalmevo.fmk.model.menu.webservice.dto;

import java.io.Serializable;

public final class GetMenuRequestMsgDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String judiciaryUser;
	private String[] projectCodeList;
	
	public String getJudiciaryUser() {
		return judiciaryUser;
	}
	public void setJudiciaryUser(String judiciaryUser) {
		this.judiciaryUser = judiciaryUser;
	}
	public String[] getProjectCodeList() {
		return projectCodeList;
	}
	public void setProjectCodeList(String[] projectCodeList) {
		this.projectCodeList = projectCodeList;
	}
	
	/**
	 * Returns the first code, or null when the array is null or empty; for example {"A","B"} gives
	 * "A".
	 */
	public String getProjectCode() {
		return (projectCodeList != null && projectCodeList.length > 0) ? projectCodeList[0] : null;
	}
	
	// Single-code setter; replaces the list with one entry
	public void setProjectCode(String projectCode) {
		// Passing null still stores a one-element array, and getProjectCode then returns that
		// null.
		this.projectCodeList = new String[]{projectCode};;
	}
	
}
