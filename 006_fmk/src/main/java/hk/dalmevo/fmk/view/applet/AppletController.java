/*
 * Builds a print job for an applet client. The job's type selects a printer name from application
 * configuration, and the request's payload, print count and type are copied onto the result
 * unchanged.
 */
package hk.dalmevo.fmk.view.applet;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.applet.biz.dto.PrintJobRequestDTO;
import hk.dalmevo.fmk.model.applet.biz.dto.PrintJobResultDTO;
import hk.dalmevo.fmk.view.AbstractController;

import org.granite.tide.annotations.TideEnabled;

@TideEnabled
public class AppletController extends AbstractController {

    public PrintJobResultDTO getPrintJob(PrintJobRequestDTO printJobRequestDTO) {
        PrintJobResultDTO printJob = new PrintJobResultDTO();

        String printerNameInAppConfig = getAppConfigPrinterNameString(printJobRequestDTO.getType());
        // The type becomes a configuration key, and the printer name is whatever the configuration
        // holds for that key.
        String printerName = AppResourceUtil.getInstance().getAppConfigData().getValue(printerNameInAppConfig);

        printJob.setPrinterName(printerName);
        printJob.setBase64EncodeString(printJobRequestDTO.getPayload());
        printJob.setPrintCount(printJobRequestDTO.getPrintCount());
        printJob.setType(printJobRequestDTO.getType());

        return printJob;
    }

    private String getAppConfigPrinterNameString(String type) {
        final String prefix = "WEB.APPLET";
        final String suffix = "PRINTERNAME";
        final String delimiter = ".";

        // For type "LABEL" this yields "WEB.APPLET.LABEL.PRINTERNAME"; a null type appends the
        // text "null".
        String printerName = new StringBuilder(prefix).append(delimiter).append(type).append(delimiter).append(suffix).toString();
        return printerName;
    }

}
