package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * Judiciary Printer Constants.
 * 
 * Class Attributes:
 *     - PRINTER_NAME: 
 *     - PRINTER_TYPE: 
 * </pre>
 * 
 */
public interface JudiciaryPrinterConstant {
    /**
     * Keys into the JudiciaryPrinter property map.
     */
    String PRINTER_NAME = "PRINTER_NAME";

    String PRINTER_TYPE = "PRINTER_TYPE";
}
