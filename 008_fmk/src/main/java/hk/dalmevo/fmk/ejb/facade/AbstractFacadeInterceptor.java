package hk.dalmevo.fmk.ejb.facade;

import hk.dalmevo.fmk.common.exception.AppRuntimeMsgContentProvider;
import hk.dalmevo.fmk.common.exception.ApplicationException;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.common.util.RandomUtil;

import java.util.Arrays;

import javax.interceptor.InvocationContext;

/**
 * THe AbstractFacadeInterceptor class is extended by all other facde interceptors in the EJB layer
 * to specify the behaviour.
 * 
 */
public abstract class AbstractFacadeInterceptor {

	/**
	 * The injectJudiciaryUser method is invoked whenever any methods within a
	 * facde class of the EJB layer is called. This method is here to extract
	 * the JudiciaryUser from the parameter inside the method body and initiate
	 * a JudiciaryUser instance into the facade.
	 * 
	 * @param ctx
	 *            the context of the invoked method
	 */
	protected void injectJudiciaryUser(InvocationContext ctx, boolean allowEmptyUser, boolean isFmk) {
		// Only the first JudiciaryUser argument is used; later ones are ignored.
		JudiciaryUser user = null;

		// Loop through every parameters to assign the JudiciaryUser instance to
		// AbstractFacade. A method without parameters may give null here.
		Object[] params = ctx.getParameters();
		for (int i = 0; params != null && i < params.length; i++) {
			Object param = params[i];
			if (param instanceof JudiciaryUser) {
				user = (JudiciaryUser) param;
				break;
			}
		}

		if (user == null) {
			// With allowEmptyUser false, a call carrying no JudiciaryUser fails with APP-002
			// before the target method runs.
			if (!allowEmptyUser) {
				throw new ApplicationException(AppRuntimeMsgContentProvider.inject("{0}: Object JudiciaryUser is not found! [Application Layer: {1} , Method Name: {2}]",
						Arrays.asList(new String[]{"APP-002", "FACADE", ctx.getMethod().getName()})));
			}
		} else {
			// The target must extend AbstractFacade, or this cast fails.
			AbstractFacade facade = (AbstractFacade) ctx.getTarget();
			facade.setJudiciaryUser(user);
			// Each intercepted call gets a new transaction id: a generated id followed by a
			// three-digit random number.
			facade.getJudiciaryUser().getAppData()
					.setTransactionId(DateUtil.generateID() + RandomUtil.generateRandomNo(3));
			facade.getJudiciaryUser().getAppData().addKey("IS_FMK",isFmk?"1":"0");
			// The same user object is changed here and through the facade, so these keys are seen
			// by the caller as well.
			user.getAppData().addKey("facade", CommonUtil.generateID());
		}
	}
}
