/*
 * Holds one session's application menu tree and the id of the menu last chosen, and serves them to
 * pages. Headers are returned directly, items are looked up by header label, and the current
 * header label is found by matching the stored menu id against each header's menu id.
 * processNavigation records the chosen menu id before redirecting, so a later
 * getApplicationMenuHeaderLabel call reflects that choice. The menu itself comes in through
 * setApplicationMenu.
 */
package hk.dalmevo.fmk.view.application.menu;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.function.ApplicationFunctionHandler;
import hk.dalmevo.fmk.view.application.function.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "applicationMenuMgmtBean")
@SessionScoped
public class ApplicationMenuMgmtBean implements Serializable {
	private ApplicationMenu applicationMenu;

	private String selectedMenuId = "";

	/**
	 * Returns the menu's live header list, or null while no menu has been set.
	 */
	public List<ApplicationMenuHeader> getApplicationMenuHeaders() {
		if (applicationMenu != null) {
			return applicationMenu.getApplicationMenuHeaders();
		}
		return null;
	}

	/**
	 * Needs applicationMenu to be set. Labels are matched ignoring case and the first matching
	 * header wins; a null or empty label, or no match, yields a new empty list.
	 */
	public List<ApplicationMenuItem> getApplicationMenuItem(String headerLabel) {
		List<ApplicationMenuHeader> headers = applicationMenu
				.getApplicationMenuHeaders();
		for (ApplicationMenuHeader header : headers) {
			if (!CommonUtil.isNullOrEmpty(headerLabel)
					&& headerLabel.equalsIgnoreCase(header.getLabel())) {
				return header.getApplicationMenuItems();
			}
		}
		return new ArrayList<ApplicationMenuItem>();
	}

	/**
	 * The redirect target depends only on funcId, which is resolved to a Function whose default
	 * screen id is used.
	 */
	public void processNavigation(String funcId, String menuId, String screenId) {
		selectedMenuId = menuId;

		Function appFunction = ApplicationFunctionHandler.getInstance()
				.getApplicationFunctionByFunctionId(funcId);
		FacesUtil.redirectByScreenId(appFunction.getDefaultScreenId());
	}

	/**
	 * Ids are compared as integers, so a selectedMenuId of "03" matches a header whose menuId is
	 * "3", and an empty selectedMenuId becomes 0. A non-numeric id makes Integer.parseInt throw
	 * NumberFormatException. Returns "" when no menu is set or nothing matches.
	 */
	public String getApplicationMenuHeaderLabel() {
		int menuId = 0;
		if (!CommonUtil.isNullOrEmpty(selectedMenuId)) {
			menuId = Integer.parseInt(selectedMenuId);
		}

		if (applicationMenu != null
				&& !CommonUtil.isNull(applicationMenu
						.getApplicationMenuHeaders())) {

			List<ApplicationMenuHeader> appMenuHeaders = applicationMenu
					.getApplicationMenuHeaders();
			for (ApplicationMenuHeader applicationMenuHeader : appMenuHeaders) {
				int appMenuId = Integer.parseInt(applicationMenuHeader
						.getMenuId());
				if (menuId == appMenuId) {
					return applicationMenuHeader.getLabel();
				}
			}
		}

		return "";
	}

	/**
	 * Redirects to the address configured under WEB.WELCOME.PAGE.SECURED; goToHomeByButton does
	 * exactly the same.
	 */
	public void goToHome() {
		String appHomeURL = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED");
	   	FacesUtil.redirect(appHomeURL, true);
	}

	public void goToHomeByButton() {
		String appHomeURL = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.WELCOME.PAGE.SECURED");
		FacesUtil.redirect(appHomeURL, true);
	}
	
	public ApplicationMenu getApplicationMenu() {
		return applicationMenu;
	}

	public void setApplicationMenu(ApplicationMenu applicationMenu) {
		this.applicationMenu = applicationMenu;
	}

	public String getSelectedMenuId() {
		return selectedMenuId;
	}

	public void setSelectedMenuId(String selectedMenuId) {
		this.selectedMenuId = selectedMenuId;
	}

}
