/*
 * Callback that sets up a tab from the ClientWindow it is given.
 */
package hk.dalmevo.fmk.view.portalevent;

import hk.dalmevo.fmk.view.portalevent.bean.ClientWindow;

public interface PortalInitTabEvent {

    void initTab(ClientWindow clientWin);
}
