/*
 * Applet that takes Base64-encoded document content from its caller, decodes it and prints it on a
 * local printer picked by name, and also reports the local printer names and the host name. print
 * chooses a path by docType: PDF is loaded with PDFBox and rendered through a PrinterJob, while
 * barcode, slip, receipt, JPEG and PNG bytes go straight to a javax.print job with a matching
 * DocFlavor. Each path, and both lookups, runs inside AccessController.doPrivileged, so the
 * applet's own permissions apply even when a less-privileged caller starts the call. Each print
 * path uses getPrintService to turn the name into a PrintService.
 */
package hk.dalmevo.fmk.applet;

import hk.dalmevo.fmk.applet.print.DocTypeConstant;
import hk.dalmevo.fmk.applet.util.Base64Util;

import java.applet.Applet;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Locale;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.PrinterName;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

/**
 * 
 * FmkApplet is an Applet implementation used to design and interface used in
 * the Applet.
 *
 */
public class FmkApplet extends Applet {
	private static final long serialVersionUID = 1L;

	/**
	 * <p>This method is used to print out the document by {@link FmkApplet}</p>
	 * 
	 * @param docType
	 * @param printerName
	 * @param base64Doc
	 * @param printCount
	 */
	public void print(String docType, final String printerName, final String base64Doc, final int printCount) {

		System.out.println(String.format("docType:%s, printerName:%s, printCount:%s", docType, printerName, printCount));

		// A docType that matches no case falls out of the switch, and nothing is printed. A null
		// docType throws NullPointerException, because a switch on a String dereferences it.
		switch (docType) {
		case DocTypeConstant.PDF:
			// The privileged block lets decoding, the printer lookup and printing use the applet's
			// permissions rather than those of the calling code.
			AccessController.doPrivileged(new PrivilegedAction<Object>() {
				@Override
				public Object run() {
					PDDocument doc = null;
					try {
						doc = PDDocument.load(Base64Util.decode(base64Doc));
						PrintService ps = getPrintService(printerName);
						PrinterJob job = PrinterJob.getPrinterJob();
						job.setPrintService(ps);
						PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
						printRequestAttributeSet.add(new Copies(printCount));
						// PDFPageable renders pages from the open PDDocument while print runs, so
						// the document can be closed only after print returns; the finally block
						// does this.
						job.setPageable(new PDFPageable(doc));
						job.print(printRequestAttributeSet);
					} catch (IOException | PrinterException e) {
						e.printStackTrace();
					} finally {
						// doc is still null when decoding or loading fails, so there is nothing to
						// close.
						if (doc != null) {
							try {
								doc.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					return null;
				}
			});
			break;
		case DocTypeConstant.BARCODE:
		case DocTypeConstant.SLIP:
		case DocTypeConstant.RECEIPT:
			AccessController.doPrivileged(new PrivilegedAction<Object>() {
				@Override
				public Object run() {
					try {
						// AUTOSENSE leaves the print service to work out the data format from the
						// bytes, which suits raw printer data for the barcode, slip and receipt
						// types.
						Doc doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
						PrintService ps = getPrintService(printerName);
						// getPrintService returns null when no printer has the given name, so the
						// job is abandoned with a console message.
						if (ps == null) {
							System.out.println("No print service found for printer: " + printerName);
							return null;
						}
						PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
						// The Copies constructor throws IllegalArgumentException when printCount
						// is below 1. This block catches only PrintException, so that exception
						// reaches the caller.
						printRequestAttributeSet.add(new Copies(printCount));
						ps.createPrintJob().print(doc, printRequestAttributeSet);
					} catch (PrintException e) {
						e.printStackTrace();
					}
					return null;
				}
			});
			break;
		case DocTypeConstant.JPEG:
			AccessController.doPrivileged(new PrivilegedAction<Object>() {
				@Override
				public Object run() {
					try {
						// A service that does not support the JPEG flavor fails the print with a
						// PrintException, which is logged.
						Doc doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.JPEG, null);
						PrintService ps = getPrintService(printerName);
						if (ps == null) {
							System.out.println("No print service found for printer: " + printerName);
							return null;
						}
						PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
						printRequestAttributeSet.add(new Copies(printCount));
						ps.createPrintJob().print(doc, printRequestAttributeSet);
					} catch (PrintException e) {
						e.printStackTrace();
					}
					return null;
				}
			});
			break;
		case DocTypeConstant.PNG:
			AccessController.doPrivileged(new PrivilegedAction<Object>() {
				@Override
				public Object run() {
					try {
						// This PNG path is the same as the JPEG path except for its flavor.
						Doc doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.PNG, null);
						PrintService ps = getPrintService(printerName);
						if (ps == null) {
							System.out.println("No print service found for printer: " + printerName);
							return null;
						}
						PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
						printRequestAttributeSet.add(new Copies(printCount));
						ps.createPrintJob().print(doc, printRequestAttributeSet);
					} catch (PrintException e) {
						e.printStackTrace();
					}
					return null;
				}
			});
			break;

		}
	}

	/**
	 * <p>This method is to get {@link PrintService}</p>
	 * @param printerName
	 * @return PrintService
	 */
	private PrintService getPrintService(String printerName) {
		// A null flavor means the lookup matches services only by printer name, whatever formats
		// they support.
		DocFlavor docFlavor = null;
		AttributeSet attrSet = new HashPrintServiceAttributeSet();
		PrintService ps = null;
		attrSet.add(new PrinterName(printerName, Locale.getDefault()));
		// With several matching services, the first one is used; with none, null is returned.
		PrintService[] service = PrintServiceLookup.lookupPrintServices(docFlavor, attrSet);
		if (service.length > 0) {
			ps = service[0];
		}
		return ps;
	}

	/**
	 * <p>This method is to get the printer name on the user's PC.</p>
	 * 
	 * @return String[] arrays of the printer name
	 */
	public String[] getPrintNames() {
		String[] printNames = null;

		PrintService[] services = AccessController.doPrivileged(new PrivilegedAction<PrintService[]>() {
			@Override
			public PrintService[] run() {
				// Passing null for both the flavor and the attributes lists every print service on
				// the machine.
				return PrintServiceLookup.lookupPrintServices(null, null);
			}
		});

		// With no printers installed, null is returned rather than an empty array.
		if (services != null && services.length > 0) {
			printNames = new String[services.length];
			for (int i = 0; i < services.length; i++) {
				printNames[i] = services[i].getAttribute(PrinterName.class).getValue();
			}
		}
		return printNames;
	}

	/**
	 * <p> This method is to get the name of the machine on user's PC.</p>
	 * 
	 * @return name - String, To indicate the name of the machine on user's PC. 
	 * Return null if can't match the name on user PC.
	 */
	public String getLocalName() {
		String hostName = null;
		hostName = AccessController.doPrivileged(new PrivilegedAction<String>() {
			@Override
			public String run() {
				String hostName = null;
				try {
					// If the local host name cannot be resolved, the trace is logged and null is
					// returned.
					hostName = InetAddress.getLocalHost().getHostName();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
				return hostName;
			}
		});
		return hostName;
	}
}
