/*
 * Wraps each call on a DAO: before the call it stamps the DAO user's app data with a fresh
 * "dataAccessObject" id, which AbstractJpaDAO.validation requires when no persistence unit is set,
 * then either proceeds directly or hands the call to the base event-log advice.
 */
package hk.dalmevo.fmk.ejb.dao;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.AbstractEventLogInterceptor;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * <p>Description : AOP interceptor around DAO calls; marks the user's data access object id and logs the call as an event.</p>
 */
public final class DefaultDaoInterceptor extends AbstractEventLogInterceptor {

    @Override
    public Object logAround( final ProceedingJoinPoint joinPoint ) throws Throwable {
    	// The advised target must be an AbstractJpaDAO, or this cast throws ClassCastException.
    	AbstractJpaDAO dao = (AbstractJpaDAO)joinPoint.getTarget();
    	JudiciaryUser user = dao.getJudiciaryUser();
    	if( user != null ) {
    		user.getAppData().addKey("dataAccessObject", CommonUtil.generateID());
    		dao.setJudiciaryUser(user);
    	}
    	
    		// Calls on the event-log DAO class and on the user getter and setter proceed without
    		// being logged.
    		if( StringUtils.equals(this.getClassName(joinPoint), "hk.dalmevo.fmklog.model.log.dao.EventLogDAO") ) return joinPoint.proceed();
    	
    		if( StringUtils.equals(this.getMethodName(joinPoint), "setJudiciaryUser") || StringUtils.equals(this.getMethodName(joinPoint), "getJudiciaryUser")){
    			return joinPoint.proceed();
    		}
    		
    	return super.logAround(joinPoint);
    }

	@Override
	protected void updateEventLogBean(EventLogBean eventLogBean) {
	}
	
	/**
	 * Supplies the user for the event log from the same DAO whose app data was stamped in
	 * logAround.
	 */
	@Override
	protected JudiciaryUser getJudiciaryUser( final ProceedingJoinPoint joinPoint ) {

		AbstractJpaDAO dao = (AbstractJpaDAO)joinPoint.getTarget();
		return dao.getJudiciaryUser();
	}
}
