package hk.dalmevo.fmk.web.application.bean;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Choosing zh_TW or en through LanguageBean (the template's language buttons) changes the bundle
 * texts of the user's pages (LocaleSettingPhaseListener) and the project's messages.
 */
public class LanguageBeanIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void theChosenLocaleChangesTheBundleTexts() throws Exception {
		Browser browser = new Browser().signIn("judge01", "Judge#2026");
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
		browser.submit("fmkTemplateForm", "fmkTemplateForm", "fmkTemplateForm:fmkLocaleZhTW", "zh_TW");
		Assert.assertTrue(browser.body, browser.body.contains("\u6b61\u8fce, judge01"));
		// the next page of the session keeps the locale
		browser.get("/pages/restricted/example.jsf");
		Assert.assertTrue(browser.body, browser.body.contains("\u793a\u4f8b:\u5c0d\u8a71\u6846\u53ca\u8a0a\u606f"));
		browser.submit("fmkTemplateForm", "fmkTemplateForm", "fmkTemplateForm:fmkLocaleEn", "English");
		Assert.assertTrue(browser.body, browser.body.contains("Example: dialogs and messages"));
	}

	@Test
	public void theChosenLocaleChangesTheProjectsMessages() throws Exception {
		Browser browser = Browser.examplePage();
		Assert.assertTrue(search(browser, "fmkLocaleZhTW", "zh_TW").contains("\u627e\u4e0d\u5230\u8a18\u9304\u3002"));
		Assert.assertTrue(search(browser, "fmkLocaleEn", "English").contains("Record not found."));
	}

	/** Chooses the language, then presses Search (a BusinessException with FMK-0001) and returns the answer. */
	private static String search(Browser browser, String button, String label) throws Exception {
		browser.submit("fmkTemplateForm", "fmkTemplateForm", "fmkTemplateForm:" + button, label);
		return browser.ajax("exampleForm:search", "@all", "fmkDialogForm:messageDialog", "exampleForm", "exampleForm",
				"exampleForm:recordNo", "42", "exampleForm:search", "exampleForm:search");
	}
}
