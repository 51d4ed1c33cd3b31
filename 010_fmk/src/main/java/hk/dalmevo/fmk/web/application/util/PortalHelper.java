/*
 * Static helpers that queue client-side PortalHelper script calls through PrimeFaces
 * RequestContext, so the browser opens or closes tabs when the current request's response arrives.
 */
package hk.dalmevo.fmk.web.application.util;

import org.primefaces.context.RequestContext;

public class PortalHelper {

    public static void closeTab() {

        RequestContext requestContext = RequestContext.getCurrentInstance();
        requestContext.execute("PortalHelper.closeTab();");
    }

    public static void openTab() {
        RequestContext requestContext = RequestContext.getCurrentInstance();
        requestContext.execute("PortalHelper.openTab();");
    }
    
    public static void openPrjTab(String prjCd) {
        RequestContext requestContext = RequestContext.getCurrentInstance();
        // prjCd becomes a double-quoted JavaScript argument, so "AB" yields
        // PortalHelper.openPrjTab("AB");.
        requestContext.execute("PortalHelper.openPrjTab(\"" + prjCd + "\");");
    }
}
