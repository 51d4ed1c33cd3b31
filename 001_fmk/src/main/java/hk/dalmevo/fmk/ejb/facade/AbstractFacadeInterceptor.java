/*
 * Finds the JudiciaryUser passed as an argument to an intercepted call, attaches it to the target
 * facade and stamps it with tracing identifiers. Subclass interceptors call injectJudiciaryUser
 * from their own interception logic, and the target must be an AbstractFacade. The user is set on
 * the facade first because the transaction id is then written through the facade's getter; a
 * "facade" key is added to the same app data afterwards.
 */
package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.exception.AppRuntimeMsgContentProvider;
import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.util.RandomUtil;

import java.util.Arrays;

import javax.interceptor.InvocationContext;

public abstract class AbstractFacadeInterceptor {

	/**
	 * Inject Judiciary User Object value into the instance which class is extends AbstractFacade
	 * @param context
	 * @param allowEmptyUser
	 */
	protected void injectJudiciaryUser(InvocationContext context, boolean allowEmptyUser) {
		JudiciaryUser user = null;
		Object[] params = context.getParameters();
		// Only the first JudiciaryUser argument is used and any later ones are ignored; null
		// arguments fail the instanceof test and are skipped.
		for (int i = 0 ; i < params.length ; i++) {
			Object param = params[i];
			if (param instanceof JudiciaryUser) {
				user = (JudiciaryUser)param;
				break;
			}
		}
		if (user == null) {
			// When allowEmptyUser is true and no user is found, the method returns without
			// changing the facade.
			if (!allowEmptyUser) {
				throw new ApplicationException(AppRuntimeMsgContentProvider.inject("{0}: Object JudiciaryUser is not found! [Application Layer: {1} , Method Name: {2}]", Arrays.asList(new String[]{"APP-002", "FACADE", context.getMethod().getName()})));
			}
		} else {
			// A target that is not an AbstractFacade makes this cast throw ClassCastException.
			AbstractFacade ad = (AbstractFacade) context.getTarget();
			ad.setJudiciaryUser(user);
			//generate the facade transaction id for log tracing.
			ad.getJudiciaryUser().getAppData().setTransactionId(
					new StringBuilder()
								.append(DateUtil.generateID())
								.append(RandomUtil.generateRandomNo(3))
								.toString());
			user.getAppData().addKey("facade", CommonUtil.generateID());
		}
	}
	
}
