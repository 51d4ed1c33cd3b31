package hk.dalmevo.fmk.view.application.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * One menu entry under a header. Its functionId, menuId and screenId are the kind of values passed
 * to ApplicationMenuMgmtBean.processNavigation.
 */
public class ApplicationMenuItem implements Serializable {

	private static final long serialVersionUID = -1L;
	
	private List<ApplicationPage> applicationPages;
	protected String label;
	protected String functionId;
	protected String actionUrl;
	protected String menuId;
	protected String screenId;
	
	/**
	 * Creates the list on first use, so a page can be added before the list is ever read.
	 */
	public void addApplicationPage(ApplicationPage page) {
		if (applicationPages == null) {
			applicationPages = new ArrayList<ApplicationPage>();
		}
	    applicationPages.add(page);
	}

	/**
	 * Returns the live list, so changes to it are seen inside this item, and it is never null.
	 */
	@XmlElement
	public List<ApplicationPage> getApplicationPages() {
		if (applicationPages == null) {
			applicationPages = new ArrayList<ApplicationPage>();
		}
		return this.applicationPages;
	}
	
	/**
	 * Gets the value of the label property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the value of the label property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLabel(String value) {
		this.label = value;
	}

	/**
	 * Gets the value of the functionId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFunctionId() {
		return functionId;
	}

	/**
	 * Sets the value of the functionId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFunctionId(String value) {
		this.functionId = value;
	}

	/**
	 * Gets the value of the actionUrl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActionUrl() {
		return actionUrl;
	}

	/**
	 * Sets the value of the actionUrl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActionUrl(String value) {
		this.actionUrl = value;
	}

	/**
	 * Gets the value of the menuId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMenuId() {
		return menuId;
	}

	/**
	 * Sets the value of the menuId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMenuId(String value) {
		this.menuId = value;
	}

	/**
	 * Gets the value of the screenId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScreenId() {
		return screenId;
	}

	/**
	 * Sets the value of the screenId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScreenId(String value) {
		this.screenId = value;
	}

}
