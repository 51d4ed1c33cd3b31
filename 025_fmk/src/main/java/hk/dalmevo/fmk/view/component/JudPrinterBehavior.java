package hk.dalmevo.fmk.view.component;

import org.primefaces.behavior.printer.PrinterBehavior;

/**
 * The Class JudPrinterBehavior.
 */
public class JudPrinterBehavior extends PrinterBehavior {

}
