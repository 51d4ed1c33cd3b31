package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;

import javax.ejb.Local;

/**
 * Local EJB view used to send instant, activity and event logs on behalf of a user.
 */
@Local
public interface LoggingFacacde {
	
	 /**
     * Method to send instant log
     * @param InstantLogBean: data object
     */
    public void sendInstantLog(JudiciaryUser judiciaryUser,InstantLogBean instantLogBean);

    /**
     * Methods to send activity log
     * @param ActivityLogBean: data object
     */
    public void sendActivityLog(JudiciaryUser judiciaryUser,ActivityLogBean activityLogBean);

    /**
     * Methods to send event log
     * @param EventLogBean: data object
     */
    public void sendEventLog(JudiciaryUser judiciaryUser,EventLogBean eventLogBean);
}
