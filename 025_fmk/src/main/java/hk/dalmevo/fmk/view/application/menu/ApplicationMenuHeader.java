package hk.dalmevo.fmk.view.application.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * One top-level menu group. menuId must hold a decimal integer, because ApplicationMenuMgmtBean
 * parses it to match the selected menu.
 */
public class ApplicationMenuHeader implements Serializable {

	private static final long serialVersionUID = -1L;

	private List<ApplicationMenuItem> applicationMenuItems;
	private String label;
	private String menuId;

	/**
	 * Gets the value of the applicationMenuItems property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the applicationMenuItems property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getApplicationMenuItems().add(newItem);
	 * </pre>
	 */
	@XmlElement
	public List<ApplicationMenuItem> getApplicationMenuItems() {
		if (applicationMenuItems == null) {
			applicationMenuItems = new ArrayList<ApplicationMenuItem>();
		}
		return this.applicationMenuItems;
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

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String value) {
		this.menuId = value;
	}

	/**
	 * Creates the list on first use in the same way as the getter. Items keep insertion order, and
	 * duplicates or nulls are not filtered.
	 */
	public void addApplicationMenuItem(ApplicationMenuItem item) {
		if (applicationMenuItems == null) {
			applicationMenuItems = new ArrayList<ApplicationMenuItem>();
		}
		applicationMenuItems.add(item);
	}

}
