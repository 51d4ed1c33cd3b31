package hk.dalmevo.fmk.common.security.util;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.util.List;

public final class RelayStateUtil {
  public static final String APP_CODE = "AppCode";
  public static final String LOG_KEY = "LogKey";

  /**
   * Get Relay State Value.
   *
   * @param relayState comma separated list of key=value pairs
   * @param key the key to look up, case insensitive
   * @return the value
   */
  public static String getValue(final String relayState, final String key) {
    if (!CommonUtil.isNullOrEmpty(relayState)) {
      List<String> items = CommonUtil.split(relayState, ",");
      if ((!CommonUtil.isNull(items)) && items.size() > 0) {
        for (String item : items) {
          List<String> content = CommonUtil.split(item, "=");
          if (key != null && content != null && key.equalsIgnoreCase(content.get(0))) {

            return content.get(1);
          }
        }
      }
    }
    return null;
  }
}
