/*
 * JAXB-mapped page entry of a function, read from the label, screenId, actionUrl and directAccess
 * attributes. ApplicationFunctionHandler fills functionId and defaultPage while it indexes the
 * pages. It also keys each page by screen id and by converted action URL.
 */
package hk.dalmevo.fmk.view.application.function;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * <p>
 * To describe a menu page navigation information which related from menu
 * navigation file
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Page implements Serializable {

	private static final long serialVersionUID = -1l;

	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "screenId", required = true)
	protected String screenId;
	@XmlAttribute(name = "actionUrl", required = true)
	protected String actionUrl;

	/**
	 * Kept as text; allowDirectAccess turns it into a boolean.
	 */
	@XmlAttribute(name = "directAccess")
	protected String directAccess;

	/**
	 * Set to the owning function's id when the page is indexed.
	 */
	private String functionId;

	/**
	 * Set to true only when screenId matches the function's defaultScreenId; it is false
	 * otherwise.
	 */
	private boolean defaultPage;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public boolean isDefaultPage() {
		return defaultPage;
	}

	public void setDefaultPage(boolean defaultPage) {
		this.defaultPage = defaultPage;
	}

	public String getDirectAccess() {
		return directAccess;
	}

	public void setDirectAccess(String directAccess) {
		this.directAccess = directAccess;
	}

	public boolean allowDirectAccess(){
		// Only "true", in any case, gives true: "TRUE" gives true, while null, empty or "yes" give
		// false.
		if("true".equalsIgnoreCase(directAccess)){
			return true;
		}
		return false;
	}

}
