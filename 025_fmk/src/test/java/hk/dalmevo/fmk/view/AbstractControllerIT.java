package hk.dalmevo.fmk.view;

import static hk.dalmevo.fmk.stubs.Browser.examplePage;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Download and print on the example page: AbstractController.fileDownload sends the bytes with their
 * content type and name; filePrint hands the page the PrintHelper call with the alias, the copies and
 * the Base64 file.
 */
public class AbstractControllerIT {

	private static final String FILE = "The registry counter closes at 4 pm.";

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void fileDownloadSendsTheBytesWithTheirTypeAndName() throws Exception {
		Browser browser = examplePage();
		browser.submit("exampleForm", "exampleForm", "exampleForm:recordNo", "", "exampleForm:download", "Download a file");
		Assert.assertEquals(200, browser.status);
		Assert.assertEquals(FILE, browser.body);
		Assert.assertEquals("text/plain", browser.headers.get("Content-Type").get(0).split(";")[0]);
		Assert.assertEquals("attachment; filename=\"example%20notice.txt\"", browser.headers.get("Content-Disposition").get(0));
	}

	@Test
	public void filePrintHandsThePageWhatPrintHelperNeeds() throws Exception {
		Browser browser = examplePage();
		String answer = browser.ajax("exampleForm:print", "exampleForm:print", "@none", "exampleForm", "exampleForm", "exampleForm:print",
				"exampleForm:print");
		String base64 = Base64.getEncoder().encodeToString(FILE.getBytes(StandardCharsets.UTF_8));
		Assert.assertTrue(answer, answer.contains("PrintHelper.portalPrint('PDF','1','" + base64 + "')"));
		// the queue is emptied: the next print sends the one file again, not two
		answer = browser.ajax("exampleForm:print", "exampleForm:print", "@none", "exampleForm", "exampleForm", "exampleForm:print",
				"exampleForm:print");
		Assert.assertEquals(answer, 1, answer.split("PrintHelper.portalPrint").length - 1);
	}
}
