/*
 * Builds JavaScript calls to a client-side PortalHelper object and hands them to PrimeFaces
 * RequestContext.execute, which runs them in the browser when the current request's response is
 * processed. Each public method wraps every argument in double quotes, passing string arguments
 * through getParameterValue first.
 */
package hk.dalmevo.fmk.web.application.util;

import org.primefaces.context.RequestContext;

/**
 * Portal Helper.
 */
public class PortalHelper {

  public static void closeTab(String projCd) {

    // RequestContext.getCurrentInstance depends on the current faces request, so these methods
    // belong in request-handling code such as action listeners.
    RequestContext requestContext = RequestContext.getCurrentInstance();

    // A null projCd becomes an empty argument, producing PortalHelper.closeTab("").
    requestContext.execute(
        new StringBuilder()
            .append("PortalHelper.closeTab(")
            .append("\"").append(getParameterValue(projCd)).append("\"")
            .append(");")
            .toString()
    );

  }

  public static void closeWindow(String projCd, String fid, String winName) {

    RequestContext requestContext = RequestContext.getCurrentInstance();

    requestContext.execute(
        new StringBuilder()
            .append("PortalHelper.closeWindow(")
            .append("\"").append(getParameterValue(projCd)).append("\"")
            .append(",").append("\"").append(getParameterValue(fid)).append("\"")
            .append(",").append("\"").append(getParameterValue(winName)).append("\"")
            .append(");")
            .toString()
    );

  }
  
  /**
   * The int sizes are also quoted, so the script receives strings, e.g. winWidth 800 arrives as
   * "800"; isFocus is likewise passed as a string, not a boolean.
   */
  public static void eventDataPassingAdv(String eventCd, String presentType, String projCd, String url, String fid, String winName, int winWidth, int winHeight, String isFocus) {
    RequestContext requestContext = RequestContext.getCurrentInstance();
    String cmd = new StringBuilder()
                      .append("PortalHelper.eventDataPassingAdv(")
                      .append("\"").append(getParameterValue(eventCd)).append("\"")
                      .append(", ").append("\"").append(getParameterValue(presentType)).append("\"")
                      .append(", ").append("\"").append(getParameterValue(projCd)).append("\"")
                      .append(", ").append("\"").append(getParameterValue(url)).append("\"")
                      .append(", ").append("\"").append(getParameterValue(fid)).append("\"")
                      .append(", ").append("\"").append(getParameterValue(winName)).append("\"")
                      .append(", ").append("\"").append(winWidth).append("\"")
                      .append(", ").append("\"").append(winHeight).append("\"")
                      .append(", ").append("\"").append(getParameterValue(isFocus)).append("\"")
                      .append(");")
                      .toString();

    requestContext.execute(cmd);
  }   
  
  

  /**
   * Turns a value into text for a double-quoted JavaScript string literal; null gives "".
   */
  private static String getParameterValue(String value) {

    if (value == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
          || c < 0x20 || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();

  }

}
