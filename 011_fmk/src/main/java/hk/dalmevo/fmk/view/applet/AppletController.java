/*
 * Builds a print job for the applet client. It derives a config key from the request type and
 * reads the printer name stored under that key in the application config. It then doubles the
 * name's backslashes and copies the payload, print count and type from the request into the
 * result.
 */
package hk.dalmevo.fmk.view.applet;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.applet.biz.dto.PrintJobRequestDTO;
import hk.dalmevo.fmk.model.applet.biz.dto.PrintJobResultDTO;
import hk.dalmevo.fmk.view.AbstractController;

import org.granite.tide.annotations.TideEnabled;

@TideEnabled
public class AppletController extends AbstractController {
    private final static String SRC_BACKSLASH = "\\\\";
    /**
     * The source pattern matches one backslash, and as a replaceAll replacement this string yields
     * two literal backslashes per match, so a\b becomes a\\b.
     */
    private final static String TARGET_BACKSLASH = "\\\\\\\\";

    public PrintJobResultDTO getPrintJob(PrintJobRequestDTO printJobRequestDTO) {
        PrintJobResultDTO printJob = new PrintJobResultDTO();

        String printerNameInAppConfig = getAppConfigPrinterNameString(printJobRequestDTO.getType());
        // The config value must be present, because replaceAll is called on it directly.
        String printerName = AppResourceUtil.getInstance().getAppConfigData().getValue(printerNameInAppConfig);
        // Double every backslash in the printer name
        printerName = printerName.replaceAll(SRC_BACKSLASH, TARGET_BACKSLASH);

        printJob.setPrinterName(printerName);
        printJob.setBase64EncodeString(printJobRequestDTO.getPayload());
        printJob.setPrintCount(printJobRequestDTO.getPrintCount());
        printJob.setType(printJobRequestDTO.getType());

        return printJob;
    }

    private String getAppConfigPrinterNameString(String type) {
        String prefix = "WEB.APPLET";
        String suffix = "PRINTERNAME";
        String delimiter = ".";

        // For type PDF the key is WEB.APPLET.PDF.PRINTERNAME; a null type puts the text null in
        // the middle.
        String printerName = prefix + delimiter + type + delimiter + suffix;

        return printerName;
    }

}
