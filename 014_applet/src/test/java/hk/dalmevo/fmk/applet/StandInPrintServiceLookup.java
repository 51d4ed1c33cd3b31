/*
 * Supplies javax.print with two printers, OFFICE and COUNTER, that record each job they receive.
 * Their print calls store the doc flavor, a copy of the request attributes, and either the raw
 * byte array or each page of a Pageable drawn into an image. getPrintServices(flavor, attributes)
 * filters the two by supported flavor and by any PrintServiceAttribute asked for. The job lists
 * are static and never cleared here, so callers must empty them between uses.
 */
package hk.dalmevo.fmk.applet;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Stand-in for the printers of the user's PC (a printer is a device): javax.print finds it through
 * fmk-ejb/src/test/resources/META-INF/services/javax.print.PrintServiceLookup. Each printer keeps the jobs
 * it is sent; it takes raw bytes, PNG and JPEG, and the pages of a PrinterJob, which it renders.
 */
public class StandInPrintServiceLookup extends PrintServiceLookup {

	/**
	 * Static, so the instances javax.print finds are the same objects the tests read jobs from.
	 */
	static final Printer OFFICE = new Printer("Office Laser");
	static final Printer COUNTER = new Printer("Counter Receipt");

	/** One job as the printer got it. */
	static class Job {
		/**
		 * bytes is set only for byte[] print data, and pages only for Pageable data.
		 */
		DocFlavor flavor;
		byte[] bytes;
		List<BufferedImage> pages = new ArrayList<>();
		/** Copies, MediaTray, OrientationRequested, PageRanges, Sides, JobName, ... as sent. */
		PrintRequestAttributeSet attributes;
	}

	/** A printer that keeps what it is sent. */
	static class Printer implements PrintService {
		/**
		 * The flavors isDocFlavorSupported accepts, and thus the flavors by which the lookup keeps
		 * or drops each printer.
		 */
		private static final DocFlavor[] FLAVORS = { DocFlavor.SERVICE_FORMATTED.PAGEABLE,
				DocFlavor.SERVICE_FORMATTED.PRINTABLE, DocFlavor.BYTE_ARRAY.AUTOSENSE, DocFlavor.BYTE_ARRAY.PNG,
				DocFlavor.BYTE_ARRAY.JPEG };
		/**
		 * Jobs are appended in the order print is called, and only after their data was read
		 * successfully.
		 */
		final List<Job> jobs = new ArrayList<>();
		private final PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet();

		Printer(String name) {
			// The name is the only service attribute. getName and the lookup's attribute match
			// both read it.
			attributes.add(new PrinterName(name, null));
		}

		public String getName() {
			return getAttribute(PrinterName.class).getValue();
		}

		public DocPrintJob createPrintJob() {
			final PrintService service = this;
			return new DocPrintJob() {
				public PrintService getPrintService() {
					return service;
				}

				public PrintJobAttributeSet getAttributes() {
					return new HashPrintJobAttributeSet();
				}

				public void addPrintJobListener(PrintJobListener listener) {
				}

				public void removePrintJobListener(PrintJobListener listener) {
				}

				public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
				}

				public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
				}

				// The request attributes are copied, so later changes to the caller's set do not
				// alter the recorded job. Any data that is not a byte[] is cast to Pageable, and
				// each of its pages is rendered in index order.
				public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
					Job job = new Job();
					job.flavor = doc.getDocFlavor();
					job.attributes = new HashPrintRequestAttributeSet(attributes);
					try {
						Object data = doc.getPrintData();
						if (data instanceof byte[]) {
							job.bytes = (byte[]) data;
						} else {
							Pageable pageable = (Pageable) data;
							for (int i = 0; i < pageable.getNumberOfPages(); i++) {
								job.pages.add(render(pageable.getPrintable(i), pageable.getPageFormat(i), i));
							}
						}
					} catch (IOException | PrinterException e) {
						// IOException from getPrintData and PrinterException from rendering are
						// both rethrown as PrintException. No job is added in that case.
						throw new PrintException(e);
					}
					jobs.add(job);
				}
			};
		}

		private static BufferedImage render(Printable printable, PageFormat format, int index)
				throws PrinterException {
			// Pixels match PageFormat units (1/72 inch), truncated, so a width of 595.3 gives 595
			// columns.
			BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = page.createGraphics();
			// A new TYPE_INT_RGB image starts black. Without this white fill, unprinted areas
			// would read 0x000000 and the test's white check would fail.
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, page.getWidth(), page.getHeight());
			printable.print(g, format, index);
			g.dispose();
			return page;
		}

		public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
		}

		public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
		}

		public PrintServiceAttributeSet getAttributes() {
			// Returns a copy, so callers cannot add to the printer's own set.
			return new HashPrintServiceAttributeSet(attributes);
		}

		public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
			return category.cast(attributes.get(category));
		}

		public DocFlavor[] getSupportedDocFlavors() {
			// Cloned so callers cannot modify the shared array.
			return FLAVORS.clone();
		}

		public boolean isDocFlavorSupported(DocFlavor flavor) {
			return Arrays.asList(FLAVORS).contains(flavor);
		}

		/**
		 * Reports no categories, yet accepts every category and value. A null from
		 * getUnsupportedAttributes means none is unsupported.
		 */
		public Class<?>[] getSupportedAttributeCategories() {
			return new Class<?>[0];
		}

		public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
			return true;
		}

		public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
			return null;
		}

		public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
				AttributeSet attributes) {
			return null;
		}

		public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
			return true;
		}

		public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
			return null;
		}

		public ServiceUIFactory getServiceUIFactory() {
			return null;
		}

		@Override
		public String toString() {
			return "stand-in printer " + getName();
		}
	}

	@Override
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		List<PrintService> found = new ArrayList<>();
		for (PrintService service : getPrintServices()) {
			// A null flavor matches both printers.
			boolean matches = flavor == null || service.isDocFlavorSupported(flavor);
			for (Attribute wanted : attributes == null ? new Attribute[0] : attributes.toArray()) {
				// Only PrintServiceAttributes filter. Each is compared with the service's value of
				// the same class, so PrinterName "Counter Receipt" keeps only COUNTER. Other
				// attribute kinds are ignored.
				matches &= !(wanted instanceof PrintServiceAttribute)
						|| wanted.equals(service.getAttribute(((PrintServiceAttribute) wanted).getClass()));
			}
			if (matches) {
				found.add(service);
			}
		}
		return found.toArray(new PrintService[0]);
	}

	@Override
	public PrintService[] getPrintServices() {
		// A new array each call, holding the same two instances, OFFICE first.
		return new PrintService[] { OFFICE, COUNTER };
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService() {
		// Reports no default printer.
		return null;
	}
}
