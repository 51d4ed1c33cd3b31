/*
 * Serializable description of one function: a numeric id, code, name and description, plus the
 * internal user groups granted it as FmkIntlUserGrpCodeDTO entries, each with its own active flag
 * and effective period.
 */
package hk.dalmevo.fmk.model.security.biz.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A function of the project and the internal user groups granted it.
 */
public class FmkIntlFuncDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive int, so it reads 0 until setFunctionId is called.
	 */
	private int functionId;

	private String functionCode;

	private String functionDesc;

	private String functionName;

	/**
	 * Held by reference and null until set; each entry carries its own flag and dates, so a check
	 * of whether a grant is in force has to look at every entry.
	 */
	private List<FmkIntlUserGrpCodeDTO> userGroups;

	public int getFunctionId() {
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public String getFunctionCode() {
		return functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	public String getFunctionDesc() {
		return functionDesc;
	}

	public void setFunctionDesc(String functionDesc) {
		this.functionDesc = functionDesc;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public List<FmkIntlUserGrpCodeDTO> getUserGroups() {
		return userGroups;
	}

	public void setUserGroups(List<FmkIntlUserGrpCodeDTO> userGroups) {
		this.userGroups = userGroups;
	}
}
