package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * Judiciary Printer Type Constants.
 * 
 * Class Attributes:
 *     - PRINTER_TYPE:
 *     - DEFAULT_PRINTER:
 * </pre>
 * 
 */
public interface JudiciaryPrinterTypeConstant {
    /**
     * This PRINTER_TYPE has the same text as the one in JudiciaryPrinterConstant; it is a key into
     * the printer type map, not into the printer map.
     */
    String PRINTER_TYPE = "PRINTER_TYPE";
    
    String DEFAULT_PRINTER = "DEFAULT_PRINTER";
}
