package hk.dalmevo.fmk.view.application.menu;

import java.io.Serializable;

/**
 * A page reachable from a menu item, identified only by its action URL.
 */
public class ApplicationPage implements Serializable {

	private static final long serialVersionUID = -1L;
	
	protected String actionUrl;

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

}
