package hk.dalmevo.fmk.ejb.webservice;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;

/**
 * Judiciary Framework Webservice Client Handler
 * <p>
 * 
 */
public class WSFmkClientHandler extends AbstractWSFmkClientHandler {


   @Override
   public String getProjectCode(){
       return AppResourceUtil.getInstance()
       .getProjectCode();
   }

}//WSFmkClientHandler
