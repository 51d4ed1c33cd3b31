/*
 * Applet entry points that print a base64-encoded document on a local printer chosen by name, list
 * the printers installed on the machine, and report the machine's host name. print logs its inputs
 * and builds a request attribute set from the optional string options. It looks up the print
 * service and then picks one of two paths by docType: PDFs are rendered through PDFBox into a
 * PrinterJob, and every other type is sent as raw bytes with a DocFlavor chosen from the type.
 * Each lookup and print step runs inside AccessController.doPrivileged, and the class keeps no
 * state between calls.
 */
package hk.dalmevo.fmk.applet;

import hk.dalmevo.fmk.applet.print.DocTypeConstant;
import hk.dalmevo.fmk.applet.print.PrintDocAttributeConstant;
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
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.Sides;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

public class FmkApplet extends Applet {
    private static final long serialVersionUID = 1L;

    /**
     * Seven placeholders, filled in the same order as print's parameters, so the log line shows
     * exactly what the caller passed.
     */
    private static final String INPUT_PARAM = "docType:%s, printerName:%s, copies:%s, mediaTray:%s, " +
            "orientationRequested:%s, pageRanges:%s, sides:%s";

    /**
     * Passes null for tray, orientation, page ranges and sides. equalsIgnoreCase(null) is false
     * and the page-range check rejects null, so only the Copies attribute ends up in the request,
     * with printCount as the copy count.
     */
    public void print(String docType, final String printerName, final String base64Doc, int printCount) {
        print(docType, printerName, base64Doc, printCount, null, null, null, null);
    }

    public void print(String docType, final String printerName, final String base64Doc, final int copies, final String mediaTray,
            final String orientationRequested, final String pageRanges, final String sides) {
        System.out.println(String.format(INPUT_PARAM, docType, printerName, copies, mediaTray, orientationRequested,
                pageRanges, sides));

        // Runs the decoding, lookup and printing with this class's own permissions rather than
        // those of the callers on the stack.
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            public Object run() {
                PrintRequestAttributeSet printRequestAttributeSet = handlePrintRequestAttributeSet(copies, mediaTray,
                        orientationRequested, pageRanges, sides);
                // Null when no installed printer carries this exact name. The null check further
                // down covers only the raw-byte path.
                PrintService ps = getPrintService(printerName);
                Doc doc = null;
                // A switch on a String throws NullPointerException when docType is null, before
                // any decoding happens.
                switch (docType) {
                    case DocTypeConstant.PDF:
                        // PDFs are rendered through PDFBox and a PrinterJob instead of a raw DocPrintJob
                        PrinterJob job = PrinterJob.getPrinterJob();
                        try (PDDocument pdDoc = PDDocument.load(Base64Util.decode(base64Doc));) {
                            job.setPrintService(ps);
                            job.setPageable(new PDFPageable(pdDoc));
                            // Uses the same attribute set as the raw path, so copies, tray,
                            // orientation, ranges and sides apply to PDFs too. The PDDocument is
                            // closed by try-with-resources even when printing fails.
                            job.print(printRequestAttributeSet);
                        } catch (IOException | PrinterException e) {
                            // Failures are only logged, so the caller cannot tell that the job
                            // failed.
                            e.printStackTrace();
                        }
                        return null;
                    // Receipts, labels and slips fall through to AUTOSENSE, which leaves the print
                    // service to work out the format from the bytes.
                    case DocTypeConstant.RECEIPT:
                    case DocTypeConstant.LABEL:
                    case DocTypeConstant.SLIP:
                        doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
                        break;
                    case DocTypeConstant.JPEG:
                        doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.JPEG, null);
                        break;
                    case DocTypeConstant.PNG:
                        doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.PNG, null);
                        break;
                    default:
                        // Any unrecognised docType is treated like a receipt, so an unknown type
                        // does not cause an error here.
                        doc = new SimpleDoc(Base64Util.decode(base64Doc), DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
                }
                // The payload has already been decoded by this point; a missing printer is logged
                // and the job dropped without reporting anything to the caller.
                if (ps == null) {
                    System.out.println("No print service found for printer: " + printerName);
                    return null;
                }
                try {
                    // Creates one job per call. A PrintException is printed rather than rethrown.
                    ps.createPrintJob().print(doc, printRequestAttributeSet);
                } catch (PrintException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    private PrintService getPrintService(String printerName) {
        DocFlavor docFlavor = null;
        AttributeSet attrSet = new HashPrintServiceAttributeSet();
        PrintService ps = null;
        attrSet.add(new PrinterName(printerName, Locale.getDefault()));
        // A null flavor drops the format constraint, so the printer name alone decides the match.
        // The first matching service is returned, or null when the array is empty.
        PrintService[] service = PrintServiceLookup.lookupPrintServices(docFlavor, attrSet);
        if (service.length > 0) {
            ps = service[0];
        }
        return ps;
    }

    /**
     * Copies is always added. Each other option is compared case-insensitively with the constants,
     * so a value matching MEDIA_TRAY_TOP in any letter case adds MediaTray.TOP. A null or
     * unrecognised value adds nothing and leaves the printer's default in place.
     */
    private PrintRequestAttributeSet handlePrintRequestAttributeSet(int copies, String mediaTray,
            String orientationRequested, String pageRanges, String sides) {
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        // The Copies constructor throws IllegalArgumentException for values below 1. That
        // exception occurs inside the privileged block and ends the call.
        printRequestAttributeSet.add(new Copies(copies));
        if (PrintDocAttributeConstant.MEDIA_TRAY_TOP.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.TOP);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_MIDDLE.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.MIDDLE);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_BOTTOM.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.BOTTOM);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_ENVELOPE.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.ENVELOPE);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_MANUAL.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.MANUAL);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_LARGE_CAPACITY.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.LARGE_CAPACITY);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_MAIN.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.MAIN);
        } else if (PrintDocAttributeConstant.MEDIA_TRAY_SIDE.equalsIgnoreCase(mediaTray)) {
            printRequestAttributeSet.add(MediaTray.SIDE);
        }
        if (PrintDocAttributeConstant.ORIENTATION_REQUESTED_PORTRAIT.equalsIgnoreCase(orientationRequested)) {
            printRequestAttributeSet.add(OrientationRequested.PORTRAIT);
        } else if (PrintDocAttributeConstant.ORIENTATION_REQUESTED_LANDSCAPE
                .equalsIgnoreCase(orientationRequested)) {
            printRequestAttributeSet.add(OrientationRequested.LANDSCAPE);
        }
        if (pageRanges != null && pageRanges.length() > 0) {
            // PageRanges parses text such as "1-3,5" into pages 1, 2, 3 and 5. Malformed text
            // throws IllegalArgumentException.
            printRequestAttributeSet.add(new PageRanges(pageRanges));
        }
        if (PrintDocAttributeConstant.SIDES_ONE_SIDED.equalsIgnoreCase(sides)) {
            printRequestAttributeSet.add(Sides.ONE_SIDED);
        } else if (PrintDocAttributeConstant.SIDES_TWO_SIDED_LONG_EDGE.equalsIgnoreCase(sides)) {
            printRequestAttributeSet.add(Sides.TWO_SIDED_LONG_EDGE);
        } else if (PrintDocAttributeConstant.SIDES_TWO_SIDED_SHORT_EDGE.equalsIgnoreCase(sides)) {
            printRequestAttributeSet.add(Sides.TWO_SIDED_SHORT_EDGE);
        }
        return printRequestAttributeSet;
    }

    /**
     * Names come back in the order the lookup returns the services. When no printer is installed
     * the result is null, not an empty array.
     */
    public String[] getPrintNames() {
        String[] printNames = null;
        final PrintService[] services = AccessController.doPrivileged(new PrivilegedAction<PrintService[]>() {
            @Override
            public PrintService[] run() {
                // Passing null for both the flavor and the attributes applies no filter, so every
                // installed service is returned.
                return PrintServiceLookup.lookupPrintServices(null, null);
            }
        });
        if (services != null && services.length > 0) {
            printNames = new String[services.length];
            for (int i = 0; i < services.length; i++) {
                printNames[i] = services[i].getAttribute(PrinterName.class).getValue();
            }
        }
        return printNames;
    }

    /**
     * Returns the local host name, or null when resolution fails. The stack trace is printed in
     * that case and no exception reaches the caller.
     */
    public String getLocalName() {
        String hostName = null;
        hostName = AccessController.doPrivileged(new PrivilegedAction<String>() {
            public String run() {
                String hostName = null;
                try {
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
