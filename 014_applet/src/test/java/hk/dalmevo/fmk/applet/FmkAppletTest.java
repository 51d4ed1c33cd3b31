/*
 * Runs FmkApplet's print and getPrintNames the way the page's script calls them, then inspects the
 * jobs recorded on the OFFICE and COUNTER printers of StandInPrintServiceLookup. Each recorded Job
 * holds its flavor, its raw bytes or rendered pages, and its attribute set, and the tests compare
 * these with the arguments they passed. The job lists are static and are shared by every test, so
 * they are cleared before each one.
 */
package hk.dalmevo.fmk.applet;

import static hk.dalmevo.fmk.applet.StandInPrintServiceLookup.COUNTER;
import static hk.dalmevo.fmk.applet.StandInPrintServiceLookup.OFFICE;

import hk.dalmevo.fmk.applet.StandInPrintServiceLookup.Job;
import hk.dalmevo.fmk.applet.util.Base64Util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.attribute.Attribute;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.Sides;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * FmkApplet's jobs, called as the page's JavaScript calls them, reaching the printers of
 * {@link StandInPrintServiceLookup}. The applet needs a display.
 */
public class FmkAppletTest {

	private final FmkApplet applet = new FmkApplet();

	@Before
	public void clearJobs() {
		// OFFICE and COUNTER are static and keep their jobs across tests, so clearing them lets
		// index-based checks such as jobs.get(0) refer only to this test's jobs.
		OFFICE.jobs.clear();
		COUNTER.jobs.clear();
	}

	@Test
	public void printsPdfThroughPdfBox() throws Exception {
		// The eight-argument form takes the tray, orientation, page ranges and sides as strings,
		// which the assertion below expects as MediaTray.TOP, LANDSCAPE, PageRanges("1") and
		// TWO_SIDED_LONG_EDGE.
		applet.print("PDF", "Office Laser", onePagePdf(), 2, "top", "landscape", "1", "two-sided-long-edge");
		Assert.assertEquals(1, OFFICE.jobs.size());
		Job job = OFFICE.jobs.get(0);
		// A PDF reaches the printer as a Pageable rather than as raw bytes, so the job holds one
		// rendered image per page instead of the PDF.
		Assert.assertEquals(DocFlavor.SERVICE_FORMATTED.PAGEABLE, job.flavor);
		Assert.assertEquals(1, job.pages.size());
		BufferedImage page = job.pages.get(0);
		// Image y runs down from the top while the rectangle was drawn from the bottom left, hence
		// height - 250; at one pixel per point, x 200 and 250 up fall inside 100–300 by 100–400.
		// The 0xffffff mask drops alpha.
		Assert.assertEquals(0x000000, page.getRGB(200, page.getHeight() - 250) & 0xffffff); // in the rectangle
		Assert.assertEquals(0xffffff, page.getRGB(50, 50) & 0xffffff);
		assertAttributes(job, new Copies(2), MediaTray.TOP, OrientationRequested.LANDSCAPE, new PageRanges("1"),
				Sides.TWO_SIDED_LONG_EDGE);
		// A job goes only to the named printer.
		Assert.assertTrue(COUNTER.jobs.isEmpty());
	}

	@Test
	public void printsReceiptLabelAndSlipRaw() {
		// All four types, DOC included, are expected to go to the receipt printer as raw AUTOSENSE
		// bytes with three copies.
		for (String docType : new String[] { "RECEIPT", "LABEL", "SLIP", "DOC" }) {
			applet.print(docType, "Counter Receipt", Base64Util.encodeToString(docType + " no. 42\n"), 3);
		}
		// The empty page range produces no PageRanges attribute, as the assertion for job 4 shows,
		// and the upper-case "MANUAL" still maps to MediaTray.MANUAL.
		applet.print("SLIP", "Counter Receipt", Base64Util.encodeToString("slip"), 1, "MANUAL", "portrait", "",
				"one-sided");
		Assert.assertEquals(5, COUNTER.jobs.size());
		for (int i = 0; i < 4; i++) {
			Assert.assertEquals(DocFlavor.BYTE_ARRAY.AUTOSENSE, COUNTER.jobs.get(i).flavor);
			assertAttributes(COUNTER.jobs.get(i), new Copies(3));
		}
		// Job 1 comes from LABEL, and its bytes reach the printer exactly as they were before
		// base64 encoding.
		Assert.assertEquals("LABEL no. 42\n", new String(COUNTER.jobs.get(1).bytes, StandardCharsets.UTF_8));
		assertAttributes(COUNTER.jobs.get(4), new Copies(1), MediaTray.MANUAL, OrientationRequested.PORTRAIT,
				Sides.ONE_SIDED);
		Assert.assertTrue(OFFICE.jobs.isEmpty());
	}

	@Test
	public void printsPngAndJpegImages() throws Exception {
		byte[] png = image("png");
		byte[] jpeg = image("jpg");
		applet.print("PNG", "Office Laser", Base64Util.encodeToString(png), 1, "large-capacity", "portrait", "1-2",
				"two-sided-short-edge");
		// The four-argument form sets only Copies.
		applet.print("JPEG", "Office Laser", Base64Util.encodeToString(jpeg), 4);
		Assert.assertEquals(2, OFFICE.jobs.size());
		Assert.assertEquals(DocFlavor.BYTE_ARRAY.PNG, OFFICE.jobs.get(0).flavor);
		// Image bytes are forwarded unchanged rather than re-encoded.
		Assert.assertArrayEquals(png, OFFICE.jobs.get(0).bytes);
		assertAttributes(OFFICE.jobs.get(0), new Copies(1), MediaTray.LARGE_CAPACITY, OrientationRequested.PORTRAIT,
				new PageRanges("1-2"), Sides.TWO_SIDED_SHORT_EDGE);
		Assert.assertEquals(DocFlavor.BYTE_ARRAY.JPEG, OFFICE.jobs.get(1).flavor);
		Assert.assertArrayEquals(jpeg, OFFICE.jobs.get(1).bytes);
		assertAttributes(OFFICE.jobs.get(1), new Copies(4));
	}

	@Test
	public void leavesOutAttributeValuesItDoesNotKnow() {
		// Unknown tray, orientation and sides values and a null page range are dropped without
		// failing the print, so Copies is the only attribute left.
		applet.print("RECEIPT", "Counter Receipt", Base64Util.encodeToString("r"), 1, "drawer-9", "upside-down",
				null, "both");
		assertAttributes(COUNTER.jobs.get(0), new Copies(1));
	}

	@Test
	public void listsPrinters() {
		// containsAll leaves room for other printers on the machine.
		Assert.assertTrue(Arrays.asList(applet.getPrintNames()).containsAll(
				Arrays.asList("Office Laser", "Counter Receipt")));
	}

	/**
	 * Comparing as sets ignores order, but a missing or extra attribute still fails the test.
	 */
	private static void assertAttributes(Job job, Attribute... expected) {
		Assert.assertEquals(new HashSet<>(Arrays.asList(expected)),
				new HashSet<>(Arrays.asList(job.attributes.toArray())));
	}

	/** An A4 page with a black rectangle from (100, 100) to (300, 400), in points from the bottom left. */
	private static String onePagePdf() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
				// addRect takes x, y, width and height, so 100, 100, 200, 300 spans (100, 100) to
				// (300, 400).
				content.addRect(100, 100, 200, 300);
				content.fill();
			}
			doc.save(out);
		}
		return Base64Util.encodeToString(out.toByteArray());
	}

	private static byte[] image(String format) throws IOException {
		// A 4×3 image with one red pixel, so the PNG and JPEG encodings are not blank.
		BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, 0xff0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}
}
