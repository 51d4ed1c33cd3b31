package hk.dalmevo.fmk.view.example;

import static hk.dalmevo.fmk.stubs.Browser.examplePage;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example page and controller on AbstractController: DefaultWebInterceptor turns the
 * BusinessException into the message dialog with the project's message; the dialogs open with
 * the project's messages; a j:commandButton asks through the message dialog before its action.
 */
public class ExampleControllerIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void aBusinessExceptionComesBackAsTheMessageDialog() throws Exception {
		Browser browser = examplePage();
		String answer = browser.ajax("exampleForm:search", "@all", "fmkDialogForm:messageDialog", "exampleForm", "exampleForm",
				"exampleForm:recordNo", "42", "exampleForm:search", "exampleForm:search");
		Assert.assertTrue(answer, answer.contains("<update id=\"fmkDialogForm:messageDialog\">"));
		Assert.assertTrue(answer, answer.contains("Record not found."));
		// the dialog is drawn open
		Assert.assertTrue(answer, answer.contains("visible:true"));
	}

	/** Presses the button, then runs the script the bean asked for and returns the dialog it draws. */
	private static String openDialog(Browser browser, String page, String button, String dialog) throws Exception {
		String answer = browser.ajax("exampleForm:" + button, "exampleForm:" + button, "@none", "exampleForm", "exampleForm",
				"exampleForm:" + button, "exampleForm:" + button);
		String update = "update" + Character.toUpperCase(dialog.charAt(0)) + dialog.substring(1) + "()";
		Assert.assertTrue(answer, answer.contains("<eval><![CDATA[" + update + ";]]></eval>"));
		// the remote command of the template that the script calls
		String command = page.split(update.replace("()", "") + " = function\\(\\) \\{PrimeFaces.ab\\(\\{s:\"", 2)[1].split("\"", 2)[0];
		String dialogAnswer = browser.ajax(command, command, "fmkDialogForm:" + dialog, "fmkDialogForm", "fmkDialogForm", command, command);
		Assert.assertTrue(dialogAnswer, dialogAnswer.contains("<update id=\"fmkDialogForm:" + dialog + "\">"));
		Assert.assertTrue(dialogAnswer, dialogAnswer.contains("visible:true"));
		return dialogAnswer;
	}

	@Test
	public void theDialogsOpenWithTheProjectsMessages() throws Exception {
		Browser browser = examplePage();
		String page = browser.body;
		Assert.assertTrue(openDialog(browser, page, "confirm", "confirmationDialog").contains("Save the record?"));
		Assert.assertTrue(openDialog(browser, page, "inform", "informationDialog").contains("Saved successfully."));
		Assert.assertTrue(openDialog(browser, page, "warn", "warningDialog").contains("The record was changed by another user."));
		Assert.assertTrue(openDialog(browser, page, "fail", "errorDialog").contains("Record not found."));
	}

	@Test
	public void theCommandButtonAsksFirstAndItsYesRunsTheAction() throws Exception {
		Browser browser = examplePage();
		String page = browser.body;
		// j:commandButton: its click (JudCommandButton.onclick), then its button: the message dialog asks
		String click = browser.ajax("exampleForm:save:ask", "exampleForm:save:ask", "@none", "exampleForm", "exampleForm",
				"javax.faces.behavior.event", "click");
		Assert.assertFalse(click, click.contains("<error>"));
		Assert.assertTrue(openDialog(browser, page, "save:ask", "messageDialog").contains("Save the record?"));
		// its Yes runs the button's action (exampleController.inform), which opens the information dialog
		String yes = "fmkDialogForm:messageDialog:yes";
		String answer = browser.ajax(yes, yes, "@none", "fmkDialogForm", "fmkDialogForm", yes, yes);
		Assert.assertTrue(answer, answer.contains("updateInformationDialog();"));
	}

	@Test
	public void theControllerNavigatesByScreenId() throws Exception {
		Browser browser = examplePage();
		browser.submit("exampleForm", "exampleForm", "exampleForm:recordNo", "", "exampleForm:home", "Home by screen id");
		Assert.assertTrue(browser.path, browser.path.startsWith("/pages/restricted/home.jsf?p="));
		Assert.assertTrue(browser.body, browser.body.contains("Welcome, judge01"));
	}
}
