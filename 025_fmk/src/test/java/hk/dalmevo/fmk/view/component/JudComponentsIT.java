package hk.dalmevo.fmk.view.component;

import static hk.dalmevo.fmk.stubs.Browser.examplePage;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The example page renders with the framework's components (j:), and those with behaviour act: the
 * calendar's locale, the input mask, the key filter, the data table with its CSV export, the tab
 * view, the dialog opened from a link; the composite buttons and the template's dialogs.
 */
public class JudComponentsIT {

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void theComponentsRenderAndCarryTheirBehaviour() throws Exception {
		String page = examplePage().body;
		Assert.assertTrue(page, page.contains("PrimeFaces.cw(\"Calendar\",\"widget_componentsForm_tabs_date\""));
		Assert.assertTrue(page, page.contains("locale:\"en_HK\""));
		Assert.assertTrue(page, page.contains("PrimeFaces.cw(\"InputMask\",\"widget_componentsForm_tabs_phone\",{id:\"componentsForm:tabs:phone\",mask:\"9999 9999\""));
		Assert.assertTrue(page, page.contains("keyfilter"));
		Assert.assertTrue(page, page.contains("PrimeFaces.cw(\"TabView\",\"widget_componentsForm_tabs\""));
		Assert.assertTrue(page, page.contains("PrimeFaces.cw(\"DataTable\",\"widget_componentsForm_tabs_notices\""));
		// j:outputText cuts the long text and shows it whole in its tooltip; j:outputLabel
		Assert.assertTrue(page, page.contains(">The system is upgrad...</span>"));
		Assert.assertTrue(page, page.contains("The system is upgraded on Sunday mornings.<br />"));
		Assert.assertTrue(page, page.contains(">Date</label>"));
		Assert.assertTrue(page, page.contains("PrimeFaces.cw(\"Dialog\",\"exampleDialog\""));
		Assert.assertTrue(page, page.contains("onclick=\"PF('exampleDialog').show(); return false;"));
		Assert.assertTrue(page, page.contains("PrimeFaces.cw(\"PickList\""));
		// the composite buttons: j:commandButton's button that asks first, j:commandAdvancedButton's that scrolls
		// to the top when done; the template's j: dialogs
		Assert.assertTrue(page, page.contains("id=\"exampleForm:save:ask\""));
		Assert.assertTrue(page, page.contains("id=\"exampleForm:warnOnTop:button\""));
		Assert.assertTrue(page, page.contains("onco:function(xhr,status,args){scrollToTop();}"));
		for (String dialog : new String[] { "confirmationDialog", "informationDialog", "warningDialog", "warningOptionDialog",
				"errorDialog", "notificationDialog", "secondAuthenticationDialog", "messageDialog" }) {
			Assert.assertTrue(dialog, page.contains("PrimeFaces.cw(\"Dialog\",\"" + dialog + "\""));
		}
	}

	@Test
	public void theDataTableExportsItsRows() throws Exception {
		Browser browser = examplePage();
		browser.submit("componentsForm", "componentsForm", "componentsForm:tabs:exportNotices", "Export (CSV)");
		Assert.assertEquals(200, browser.status);
		// PrimeFaces names the header Content-disposition
		Assert.assertTrue(String.valueOf(browser.headers), String.valueOf(browser.headers).contains("Content-disposition=[attachment;filename=notices.csv]"));
		Assert.assertTrue(browser.body, browser.body.contains("\"The system is upgraded on Sunday mornings.\""));
		Assert.assertTrue(browser.body, browser.body.contains("\"The registry counter closes at 4 pm.\",\"Wed Jan 01 00:00:00 UTC 2020\""));
		Assert.assertFalse(browser.body, browser.body.contains("Expired notice"));
	}

	@Test
	public void theFileDownloadSendsTheControllersFile() throws Exception {
		Browser browser = examplePage();
		browser.submit("componentsForm", "componentsForm", "componentsForm:downloadFile", "componentsForm:downloadFile");
		Assert.assertEquals("The registry counter closes at 4 pm.", browser.body);
		Assert.assertTrue(String.valueOf(browser.headers), String.valueOf(browser.headers).contains("filename=\"example.txt\""));
	}
}
