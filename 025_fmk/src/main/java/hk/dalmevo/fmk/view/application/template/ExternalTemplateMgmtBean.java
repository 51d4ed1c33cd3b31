/*
 * Session-scoped view state for the external page template. Header label and screen id come from
 * ViewManager, the menu shows only in the development environment, and the two init methods mark
 * the page as public or not.
 */
package hk.dalmevo.fmk.view.application.template;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.view.ViewManager;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "externalTemplateMgmtBean")
@SessionScoped
public class ExternalTemplateMgmtBean implements Serializable {
	private static final long serialVersionUID = -5600169107355283050L;
	private final static String DEVELOPMENT = "DEVELOPMENT";

	private boolean publicPage = false;

	public String getHeaderLabel() {
		return ViewManager.getCurrentHeaderLabel();
	}

	public String getScreenId() {
		return ViewManager.getCurrentScreenId();
	}

	/**
	 * Both branches return false, so the publicPage flag set by the init methods does not change
	 * the result.
	 */
	public boolean isContainSessionMgmt() {
		if (publicPage) {
			return false;
		}
		return false;
	}

	public boolean isShowMenu() {
		String environment = AppResourceUtil.getInstance().getEnvironment();
		if (DEVELOPMENT.equalsIgnoreCase(environment)) {
			return true;
		}
		return false;
	}

	public void initExternalTemplate() {
		publicPage = false;
	}

	public void initPublicExternalTemplate() {
		publicPage = true;
	}
}
