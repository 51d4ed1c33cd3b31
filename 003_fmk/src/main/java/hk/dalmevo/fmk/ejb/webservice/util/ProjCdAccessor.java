/*
 * Gives callers one shared accessor, created on the first call to getInstance, that reads the
 * project code from the application resource settings.
 */
package hk.dalmevo.fmk.ejb.webservice.util;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;

public class ProjCdAccessor {
  private static ProjCdAccessor projCdAccessor;
  
  public static ProjCdAccessor getInstance() {
    if (CommonUtil.isNull(projCdAccessor))
      projCdAccessor = new ProjCdAccessor();
    return projCdAccessor;
  } 
  
  public String getProjCd() {
    return AppResourceUtil.getInstance().getProjectCode();
  }
}
