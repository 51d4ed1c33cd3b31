package hk.dalmevo.fmk.web.application.bean;

import java.io.Serializable;
import java.util.Locale;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

/**
 * The locale the user's pages are shown in; LocaleSettingPhaseListener applies it to each view.
 * It starts as the application's default locale (faces-config.xml).
 */
@ManagedBean(name = "languageBean")
@SessionScoped
public class LanguageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private Locale locale = FacesContext.getCurrentInstance().getApplication().getDefaultLocale();

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Chooses the locale of the user's pages by its code (en, zh_TW, zh_CN) and stays on the page.
	 * The Chinese ones are the Locale constants, which the project's messages are picked by (==).
	 */
	public String changeLocale(String localeCode) {
		String[] codes = localeCode.split("_");
		locale = codes.length > 1 ? new Locale(codes[0], codes[1]) : new Locale(codes[0]);
		for (Locale constant : new Locale[] { Locale.TRADITIONAL_CHINESE, Locale.SIMPLIFIED_CHINESE }) {
			if (constant.equals(locale)) {
				locale = constant;
			}
		}
		return null;
	}
}
