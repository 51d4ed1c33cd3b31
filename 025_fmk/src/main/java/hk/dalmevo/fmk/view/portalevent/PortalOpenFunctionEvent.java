package hk.dalmevo.fmk.view.portalevent;

/**
 * To initialize the popup window or open tab configuration for a function
 * which has such behavior
 */

public interface PortalOpenFunctionEvent {

    /**
     * Return the configuration for opening the function in a popup window
     */
    OpenableConfiguration initPopUpWindow();

    /**
     * Return the configuration for opening the function in a tab
     */
    OpenableConfiguration initTab();

}
