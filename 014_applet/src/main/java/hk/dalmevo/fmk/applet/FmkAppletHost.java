package hk.dalmevo.fmk.applet;

import hk.dalmevo.fmk.applet.util.Base64Util;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/**
 * 
 * FmkAppletHost is the example host of {@link FmkApplet}: it plays the part a browser played for the page.
 * It puts the applet in a {@link Frame}, gives it its {@link AppletStub}, calls init() and start(), and
 * then calls the methods the page's JavaScript calls: getLocalName(), getPrintNames() and, given a
 * document, print(...).
 * 
 * <pre>
 * FmkAppletHost [docType printerName file [copies [mediaTray orientationRequested pageRanges sides]]]
 * </pre>
 *
 */
public class FmkAppletHost implements AppletStub {

    private static final String USAGE = "Usage: FmkAppletHost [docType printerName file [copies "
            + "[mediaTray orientationRequested pageRanges sides]]]";

    private final URL base;

    public FmkAppletHost(URL base) {
        this.base = base;
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return base;
    }

    public URL getCodeBase() {
        return base;
    }

    /**
     * <p>FmkApplet reads no parameter of the page.</p>
     */
    public String getParameter(String name) {
        return null;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 0 && args.length != 3 && args.length != 4 && args.length != 8) {
            System.err.println(USAGE);
            System.exit(1);
        }
        FmkApplet applet = new FmkApplet();
        applet.setStub(new FmkAppletHost(new File(".").toURI().toURL()));
        Frame frame = new Frame("FmkApplet");
        frame.add(applet);
        frame.setSize(320, 120);
        frame.setVisible(true);
        applet.init();
        applet.start();

        try {
            System.out.println("host: " + applet.getLocalName());
            String[] printNames = applet.getPrintNames();
            System.out.println("printers: " + (printNames == null ? "none" : String.join(", ", printNames)));
            if (args.length > 0) {
                String base64Doc = Base64Util.encodeToString(Files.readAllBytes(new File(args[2]).toPath()));
                int copies = args.length > 3 ? Integer.parseInt(args[3]) : 1;
                if (args.length == 8) {
                    applet.print(args[0], args[1], base64Doc, copies, args[4], args[5], args[6], args[7]);
                } else {
                    applet.print(args[0], args[1], base64Doc, copies);
                }
            }
        } finally {
            applet.stop();
            applet.destroy();
            frame.dispose();
        }
    }
}
