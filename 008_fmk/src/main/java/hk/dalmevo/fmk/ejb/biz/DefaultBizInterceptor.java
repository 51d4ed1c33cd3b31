/*
 * Guards calls on business objects before the inherited event-log advice runs. The target's user
 * is read, a call without one fails with an ApplicationException, and a generated ID is added to
 * the user's app data before proceeding through super.logAround.
 */
package hk.dalmevo.fmk.ejb.biz;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.exception.AppRuntimeMsgContentProvider;
import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.AbstractEventLogInterceptor;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The Class DefaultBizInterceptor.
 */
public final class DefaultBizInterceptor extends AbstractEventLogInterceptor {
	
	/* (non-Javadoc)
	 * @see hk.dalmevo.fmk.logging.AbstractEventLogInterceptor#logAround(org.aspectj.lang.ProceedingJoinPoint)
	 */
	@Override
	public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
		// The target must extend AbstractBO; any other target fails this cast with a
		// ClassCastException.
		AbstractBO businessObject = (AbstractBO) joinPoint.getTarget();
		JudiciaryUser user = businessObject.getJudiciaryUser(); 
		if(user == null) {
			throw new ApplicationException(
					AppRuntimeMsgContentProvider.inject("{0}: Object JudiciaryUser is not found! [Application Layer: {1} , Method Name: {2}]",
							Arrays.asList("APP-003","Business Object",joinPoint.getSignature().getName())));
		}
		
		// Each intercepted call gets a newly generated ID under this key before the logged
		// invocation runs.
		user.getAppData().addKey("binessObject", CommonUtil.generateID());
		businessObject.setJudiciaryUser(user);		
		
		return super.logAround(joinPoint);
	}

	
	/**
	 * Left empty, so the event log bean keeps whatever the superclass filled in.
	 */
	@Override
	protected void updateEventLogBean(EventLogBean eventLogBean) {
	}

	
	@Override
	protected JudiciaryUser getJudiciaryUser(ProceedingJoinPoint joinPoint) {
		AbstractBO businessObject = (AbstractBO) joinPoint.getTarget();
		return businessObject.getJudiciaryUser();
	}
	
}
