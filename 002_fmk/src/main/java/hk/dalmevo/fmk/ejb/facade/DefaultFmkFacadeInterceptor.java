/*
 * Wraps each intercepted call: it first runs injectJudiciaryUser with both flags true, then
 * proceeds with the call; any exception has its stack trace printed and is rethrown unchanged.
 */
package hk.dalmevo.fmk.ejb.facade;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

public class DefaultFmkFacadeInterceptor extends
		AbstractFacadeInterceptor
{
	@Resource private SessionContext context;

    @AroundInvoke
	public Object intercept(InvocationContext ctx) throws Throwable 
	{
		Object value = null;
		try
		{
			injectJudiciaryUser(ctx,true,true);
			value = ctx.proceed();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return value;		
	}
}
