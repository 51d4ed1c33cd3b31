package hk.dalmevo.fmk.view;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

/**
 * Session scoped, so the current function, screen and header last across requests in one session
 * and are shared by every window of that session.
 */
@ManagedBean(name = "viewInfoBean")
@SessionScoped
public class ViewInfoBean implements Serializable {

	/** The current function id. */
	private String currentFunctionId;
	
	/** The current screen id. */
	private String currentScreenId;
	
	/** The current header label. */
	private String currentHeaderLabel;

	/**
	 * Gets the current function id.
	 *
	 * @return the current function id
	 */
	public String getCurrentFunctionId() {
		return currentFunctionId;
	}

	/**
	 * Sets the current function id.
	 *
	 * @param currentFunctionId the new current function id
	 */
	public void setCurrentFunctionId(String currentFunctionId) {
		this.currentFunctionId = currentFunctionId;
	}

	/**
	 * Gets the current screen id.
	 *
	 * @return the current screen id
	 */
	public String getCurrentScreenId() {
		return currentScreenId;
	}

	/**
	 * Sets the current screen id.
	 *
	 * @param currentScreenId the new current screen id
	 */
	public void setCurrentScreenId(String currentScreenId) {
		this.currentScreenId = currentScreenId;
	}

	/**
	 * Gets the current header label.
	 *
	 * @return the current header label
	 */
	public String getCurrentHeaderLabel() {
		return currentHeaderLabel;
	}

	/**
	 * Sets the current header label.
	 *
	 * @param currentHeaderLabel the new current header label
	 */
	public void setCurrentHeaderLabel(String currentHeaderLabel) {
		this.currentHeaderLabel = currentHeaderLabel;
	}

}
