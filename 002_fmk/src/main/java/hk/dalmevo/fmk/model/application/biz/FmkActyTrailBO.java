package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActyTrailDTO;
import hk.dalmevo.fmk.model.application.dao.FmkActyTrailDAO;
import hk.dalmevo.fmk.model.application.dao.FmkProjCodeDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkActyTrail;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Business object for activity trail entries.
 */
public final class FmkActyTrailBO extends AbstractFmkBO
{ 
    /**
     * The application context will return the object with this name.
     */
    public static final String FMK_ACTY_TRAIL_BO = "fmkActyTrailBO";

    @Autowired
    private FmkActyTrailDAO fmkActyTrailDAO;

    @Autowired
    private FmkProjCodeDAO fmkProjCodeDAO;
    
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
    	// When enabled, the view or action is written to CFMK_ACTY_TRAIL under the project of the
    	// application; log_dt_id is the hour of logDt (yyyyMMddHH), as the audit trail keeps it. The
    	// row carries no user: the audit settings leave the table out of the audit trail.
    	if (isEnabled())
    	{
    		FmkActyTrail activityTrail = DataTypeUtil.copyProperties(activityTrailDTO, FmkActyTrail.class);
    		Date logDt = new Date();
    		activityTrail.setLogDt(logDt);
    		activityTrail.setLogDtId(Long.valueOf(DateUtil.dateToString(logDt, "yyyyMMddHH")));
    		activityTrail.setProject(fmkProjCodeDAO.findByProjectCode(AppResourceUtil.getInstance().getProjectCode()));
    		fmkActyTrailDAO.persist(activityTrail);
    	}
    }
}
