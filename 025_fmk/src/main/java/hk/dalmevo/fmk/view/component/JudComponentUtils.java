package hk.dalmevo.fmk.view.component;

import org.primefaces.util.ComponentUtils;

/**
 * Extension of the PrimeFaces ComponentUtils.
 *
 */
public class JudComponentUtils extends ComponentUtils {
	
}
