package hk.dalmevo.fmk.view.component;

import static hk.dalmevo.fmk.stubs.Browser.examplePage;

import hk.dalmevo.fmk.stubs.Browser;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.nio.charset.StandardCharsets;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * j:fileUpload on the example page (PDF files, 1 MB): a PDF goes to the controller as a
 * JudiciaryUploadedFile and is listed; a file whose content is not a PDF (Tika) gets the bundle's
 * message whatever its name; the size limit and its message go to the page's upload widget.
 */
public class JudFileUploadIT {

	private static final String UPLOAD = "uploadForm:upload:upload_fileUpload";

	private static final byte[] PDF = ("%PDF-1.4\n1 0 obj\n<< /Type /Catalog >>\nendobj\ntrailer\n<< /Root 1 0 R >>\n%%EOF\n")
			.getBytes(StandardCharsets.US_ASCII);

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
	}

	@Test
	public void anAllowedFileGoesToTheController() throws Exception {
		Browser browser = examplePage();
		String answer = browser.upload(UPLOAD, "uploadForm", "uploadForm:upload:upload_upFiles uploadForm:upload:upload_fileUpload_error",
				"hearing notice.pdf", "application/pdf", PDF);
		Assert.assertTrue(answer, answer.contains("<update id=\"uploadForm:upload:upload_upFiles\">"));
		Assert.assertTrue(answer, answer.contains("hearing notice.pdf"));
		Assert.assertFalse(answer, answer.contains("This type of file is not allowed."));
		// the controller keeps it: the page shows it again
		browser.get("/pages/restricted/example.jsf");
		Assert.assertTrue(browser.body, browser.body.contains("hearing notice.pdf"));
	}

	@Test
	public void aFileOfAnotherTypeGetsTheBundlesMessage() throws Exception {
		Browser browser = examplePage();
		String answer = browser.upload(UPLOAD, "uploadForm", "uploadForm:upload:upload_upFiles uploadForm:upload:upload_fileUpload_error",
				"not a pdf.pdf", "application/pdf", "Plain text, not a PDF.".getBytes(StandardCharsets.US_ASCII));
		Assert.assertTrue(answer, answer.contains("This type of file is not allowed."));
		Assert.assertFalse(answer, answer.contains("not a pdf.pdf"));
	}

	@Test
	public void theSizeLimitAndItsMessageGoToTheWidget() throws Exception {
		String page = examplePage().body;
		Assert.assertTrue(page, page.contains("maxFileSize:1048576"));
		Assert.assertTrue(page, page.contains("The file is too large: at most 1"));
		Assert.assertTrue(page, page.contains("allowTypes:/(\\.|\\/)(pdf)$/"));
	}
}
