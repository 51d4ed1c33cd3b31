/*
 * Holds one rule: its id, a screen id, a component path, a project code, a visible flag and the
 * list of detail rows that belong to it. The detail list is held as a reference to the caller's
 * list, so the rule and its details travel together as one object.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The DTO for FMK Rule Data Object.
 */
public final class FmkRuleDTO implements Serializable {

	/**
	 * Auto-gen - Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	private int fmkRuleId;

	private String screenId;

	private String compPath;

	private String projectCode;

	/**
	 * A Boolean, so visible can be true, false or null when not set.
	 */
	private Boolean visible;

	/** The FMK Rule Details */
	private List<FmkRuleDtlDTO> fmkRuleDtls;

	public int getFmkRuleId() {
		return fmkRuleId;
	}

	public void setFmkRuleId(int fmkRuleId) {
		this.fmkRuleId = fmkRuleId;
	}

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getCompPath() {
		return compPath;
	}

	public void setCompPath(String compPath) {
		this.compPath = compPath;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean _visible) {
		this.visible = _visible;
	}

	public List<FmkRuleDtlDTO> getFmkRuleDtls() {
		return fmkRuleDtls;
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to that list also appear through
	 * getFmkRuleDtls.
	 */
	public void setFmkRuleDtls(List<FmkRuleDtlDTO> fmkRuleDtls) {
		this.fmkRuleDtls = fmkRuleDtls;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

}
