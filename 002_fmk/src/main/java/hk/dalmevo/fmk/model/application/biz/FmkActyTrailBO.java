package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActyTrailDTO;

/**
 * Business object for activity trail entries.
 */
public final class FmkActyTrailBO extends AbstractFmkBO
{ 
    /**
     * The application context will return the object with this name.
     */
    public static final String FMK_ACTY_TRAIL_BO = "fmkActyTrailBO";
    
    /**
     * @return whether activity logging is enabled in the application configuration
     */    
    private boolean isEnabled()
    {
    	// A missing key falls back to "0", so logging stays off unless configured.
    	String loggerenable = AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.ACTIVITY.ENABLED","0"); 
 
    	if (CommonUtil.toBoolean(loggerenable))
    		return true;
    	else
    		return false;
    }
    
    /**
     * @param activityTrailDTO
     */
    public void createActivityTrail(FmkActyTrailDTO activityTrailDTO)
    {
    	// Even when enabled, nothing is recorded here; callers get no error either way.
    	if (isEnabled())
    	{
    		
    	}
    }
}
