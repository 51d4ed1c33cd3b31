/*
 * Session-scoped view state for the main page template. init reads the project code and a
 * three-character locale switch from configuration into per-locale visibility flags; until it
 * runs, each flag keeps its initial true. Header label and screen id are read from ViewManager on
 * every call, the menu shows only in the development environment, and the window title comes from
 * configuration.
 */
package hk.dalmevo.fmk.view.application.template;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.view.ViewManager;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "templateMgmtBean")
@SessionScoped
public class TemplateMgmtBean implements Serializable {
	private static final long serialVersionUID = -5600169107355283050L;
	private final static String DEVELOPMENT = "DEVELOPMENT";
	public static final String NAME = "";

	private boolean publicPage = false;
	private boolean showFmkLocaleSelector = true;
	private boolean showFmkLocaleEn = true;
	private boolean showFmkLocaleZhTw = true;
	private boolean showFmkLocaleZhCn = true;
	private String prjCd = null;
	private boolean showChangeFontSize = true;

	/**
	 * Each position of WEB.HEADER.LOCALE.OPTION, with "111" passed as the default, switches one
	 * locale: 0 is English, 1 Traditional Chinese, 2 Simplified Chinese. For "110" the first two
	 * flags become true and the zh_cn flag becomes false.
	 */
	public void init() {
		prjCd = AppResourceUtil.getInstance().getProjectCode();

		String fmkLocaleSelectorOption = AppResourceUtil.getInstance().getAppConfigData().getValue("WEB.HEADER.LOCALE.OPTION", "111");
		// The length check comes before indexing, so options[0] to options[2] are always in range;
		// any length other than three fails init.
		if (fmkLocaleSelectorOption == null || fmkLocaleSelectorOption.length() != 3) {
			throw new RuntimeException("Invalid FMK_LOCALE_SELECTOR_OPTION_KEY configuration, on/off locale with its position: <en><zh_tw><zh_cn>, e.g.: 110");
		}

		char[] options = fmkLocaleSelectorOption.toCharArray();
		for (int i = 0; i < 3; i++) {
			String option = "" + options[i];
			if ("1".equals(option)) {
				if (i == 0) {
					showFmkLocaleEn = true;
				}
				else if (i == 1) {
					showFmkLocaleZhTw = true;
				}
				else if (i == 2) {
					showFmkLocaleZhCn = true;
				}
			}
			else if ("0".equals(option)) {
				if (i == 0) {
					showFmkLocaleEn = false;
				}
				else if (i == 1) {
					showFmkLocaleZhTw = false;
				}
				else if (i == 2) {
					showFmkLocaleZhCn = false;
				}
			}
			else {
				// Any character other than '1' or '0' throws, and flags for earlier positions have
				// already been updated by then.
				throw new RuntimeException("Invalid FMK_LOCALE_SELECTOR_OPTION_KEY configuration, on/off locale with its position: <en><zh_tw><zh_cn>, e.g.: 110");
			}
		}

		SessionUtil.getJudiciaryUser();
	}

	public String getHeaderLabel() {
		return ViewManager.getCurrentHeaderLabel();
	}

	public String getScreenId() {
		return ViewManager.getCurrentScreenId();
	}

	public boolean isContainSessionMgmt() {
		if (publicPage) {
			return false;
		}

		return false;
	}

	/**
	 * equalsIgnoreCase returns false for a null environment, so the menu is hidden unless the
	 * environment is DEVELOPMENT in any letter case.
	 */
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

	/**
	 * "JSF Project" is passed as the default title.
	 */
	public String getWindowTitle() {
		return AppResourceUtil.getInstance().getAppConfigData().getValue("WINDOW.TITLE.NAME", "JSF Project");
	}

	public boolean isShowFmkLocaleSelector() {
		return showFmkLocaleSelector;
	}

	public void setShowFmkLocaleSelector(boolean showFmkLocaleSelector) {
		this.showFmkLocaleSelector = showFmkLocaleSelector;
	}

	public boolean isShowFmkLocaleEn() {
		return showFmkLocaleEn;
	}

	public void setShowFmkLocaleEn(boolean showFmkLocaleEn) {
		this.showFmkLocaleEn = showFmkLocaleEn;
	}

	public boolean isShowFmkLocaleZhTw() {
		return showFmkLocaleZhTw;
	}

	public void setShowFmkLocaleZhTw(boolean showFmkLocaleZhTw) {
		this.showFmkLocaleZhTw = showFmkLocaleZhTw;
	}

	public boolean isShowFmkLocaleZhCn() {
		return showFmkLocaleZhCn;
	}

	public void setShowFmkLocaleZhCn(boolean showFmkLocaleZhCn) {
		this.showFmkLocaleZhCn = showFmkLocaleZhCn;
	}

	public String getPrjCd() {
		return prjCd;
	}

	public void setPrjCd(String prjCd) {
		this.prjCd = prjCd;
	}

	public boolean isShowChangeFontSize() {
		return showChangeFontSize;
	}

	public void setShowChangeFontSize(boolean showChangeFontSize) {
		this.showChangeFontSize = showChangeFontSize;
	}
}
