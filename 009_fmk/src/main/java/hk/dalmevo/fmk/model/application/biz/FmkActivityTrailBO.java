/*
 * Writes one user activity record per call, but only while the LOGGER.ACTIVITY.ENABLED setting in
 * the application config held by AppResourceUtil is true. The record takes the current time, an
 * hour-level numeric id, the project code, and the session, view action, outcome and login name
 * from the DTO. It is persisted through the injected DAO on the fmkPU persistence unit.
 */
package hk.dalmevo.fmk.model.application.biz;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.biz.AbstractFmkBO;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.dao.FmkActivityTrailDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkActivityTrail;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p/>
 * Business object used to create user activity
 * </p>
 */
public class FmkActivityTrailBO extends AbstractFmkBO {
    // Constants
    public static final String FMK_ACTIVITY_TRAIL_BO = "fmkActivityTrailBO";
    /**
     * The pattern gives a 10-digit number made of year, month, day and hour, so every record
     * written in the same hour gets the same log date id; minutes and seconds are dropped.
     */
    private static final String STR_SIMPLE_DATE_FORMAT = "yyyyMMddHH";

    // Attributes
    @Autowired
    private FmkActivityTrailDAO fmkActivityTrailDAO;


    /**
     * The setting is read on every call rather than kept in a field, so a reloaded config changes
     * whether activity is logged; the string is converted by CommonUtil.toBoolean.
     */
    private boolean isEnabled() {
        return CommonUtil.toBoolean(AppResourceUtil
                .getInstance().getAppConfigData().getValue("LOGGER.ACTIVITY.ENABLED"));
    }

    /**
     * Create activity trail record
     *
     * @param activityTrailDTO activity trail data transfer object
     */
    public void createActivityTrail(FmkActivityTrailDTO activityTrailDTO) {

        // Check activity logger enabled
        boolean isEnabled = this.isEnabled();

        if (isEnabled) {
            // Initialize date for log_dt and log_dt_id
            Date logDt = new Date();
            // A new formatter is made per call because SimpleDateFormat is not thread-safe to
            // share.
            DateFormat df = new SimpleDateFormat(STR_SIMPLE_DATE_FORMAT);
            long logDtId = Long.valueOf(df.format(logDt));

            // Set attributes for fmkActivityTrail
            FmkActivityTrail activityTrail = new FmkActivityTrail();
            activityTrail.setLogDt(logDt);
            activityTrail.setLogDtId(logDtId);
            activityTrail
                    .setProjectCode(AppResourceUtil.getInstance()
                            .getProjectCode());
            activityTrail.setSessionId(activityTrailDTO.getSessionId());
            activityTrail
                    .setViewActionInd(activityTrailDTO.getViewActionInd());
            activityTrail
                    .setViewActionId(activityTrailDTO.getViewActionId());
            activityTrail
                    .setActionOutcome(activityTrailDTO.getActionOutcome());
            activityTrail.setUserLoginName(activityTrailDTO.getUserLoginName());
            activityTrail.setExcludeAuditLog(true);

            // Persist record
            this.fmkActivityTrailDAO.setPersistenceUnit("fmkPU");
            // The unit is set on the DAO just before persisting and is always fmkPU, whatever
            // persistence unit this BO itself was given.
            this.fmkActivityTrailDAO.persist(activityTrail);
        }
    }

}
