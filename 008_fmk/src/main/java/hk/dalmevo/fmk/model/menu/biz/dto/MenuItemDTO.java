/*
 * Describes one node of a menu tree that is either a menu group, which can hold child items, or a
 * function, which carries projectCode, functionCode, an FmkIntlFuncDTO and a url. The type field
 * picks which of the two it is. equals and hashCode look only at the identifier that belongs to
 * that type, so items can be matched in sets and maps by group id or function id, whatever their
 * names, order or children.
 */
package hk.dalmevo.fmk.model.menu.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;

import java.util.List;

public final class MenuItemDTO extends AbstractDTO {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * These two values are what type is compared against in equals and hashCode; any other value,
	 * including the default null, makes both methods ignore every other field.
	 */
	public static final String TYPE_MENU_GROUP = "TYPE_MENU_GROUP";
	public static final String TYPE_FUNCTION = "TYPE_FUNCTION";
	
	/**
	 * Starts as null, so an item must be given one of the two constants before equality means more
	 * than a class match.
	 */
	private String type = null;
	private String engName;
	private String tradChiName;
	private String simpChiName;
	private int seqNo;
	
	/**
	 * Identity key for menu groups; it is a primitive, so an unset id reads as 0.
	 */
	private int menuGroupId;
	/**
	 * Child nodes of a group; null until set.
	 */
	private List<MenuItemDTO> children;
	private String projectCode;
	private String functionCode;
	private FmkIntlFuncDTO function;
	private String url;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getMenuGroupId() {
		return menuGroupId;
	}
	public void setMenuGroupId(int menuGroupId) {
		this.menuGroupId = menuGroupId;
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
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
	public String getFunctionCode() {
		return functionCode;
	}
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	public int getSeqNo() {
		return seqNo;
	}
	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}
	public List<MenuItemDTO> getChildren() {
		return children;
	}
	public void setChildren(List<MenuItemDTO> children) {
		this.children = children;
	}
	public FmkIntlFuncDTO getFunction() {
		return function;
	}
	public void setFunction(FmkIntlFuncDTO function) {
		this.function = function;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
	/**
	 * Starts from 1 and mixes in only the id that matches the type: a group with menuGroupId 7
	 * gives 31 * 1 + 7 = 38. For a function the id is read from function, so function must be set
	 * first. Items of any other type all hash to 1.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		if (TYPE_MENU_GROUP.equals(type)) {
			result = prime * result + menuGroupId;
		} else if (TYPE_FUNCTION.equals(type)) {
			result = prime * result + function.getFunctionId();
		}
		return result;
	}
	/**
	 * Checks identity, then null, then exact class, and only after that compares the id chosen by
	 * this item's type.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final MenuItemDTO other = (MenuItemDTO) obj;
		// Two groups match when their menuGroupId values match, whatever their names or children.
		// Two functions match when the getFunctionId values of their function objects match, so
		// both items need function set.
		if (TYPE_MENU_GROUP.equals(this.type)) {
			if (this.menuGroupId != other.menuGroupId)
				return false;
		} else if (TYPE_FUNCTION.equals(this.type)) {
			if (this.function.getFunctionId() != other.getFunction().getFunctionId())
				return false;
		}
		return true;
	}
}
