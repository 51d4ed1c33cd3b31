/*
 * When event logging is enabled, this wraps an EJB facade call: it builds an event record, runs
 * the real method, and sends the record through EventLoggingHandler with timings, arguments, and
 * the return value or stack trace. The target must be an AbstractFacade, and its JudiciaryUser
 * supplies the log key, PID, session, transaction and login name. If building the record fails,
 * the call proceeds unlogged. If sending fails after a successful call, the error is printed and
 * the result is still returned.
 */
package hk.dalmevo.fmk.ejb.facade;

import com.thoughtworks.xstream.XStream;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.bean.EventMethodBean;
import hk.dalmevo.fmk.common.bean.EventMethodParamBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.XStreamConverter;
import hk.dalmevo.fmk.logging.EventLoggingHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.interceptor.InvocationContext;

import org.apache.commons.lang.exception.ExceptionUtils;

public class EventLogFacadeInterceptor extends AbstractFacadeInterceptor {

	private XStreamConverter xStreamConverter = XStreamConverter.getInstance();

	protected Object handleEventLog(InvocationContext ctx, boolean isFmk) throws Throwable {
		boolean isEnabled = true;
		if (!AppResourceUtil.getInstance().getProjectCode().equals("MQAGENT")) {
			try {
				// If reading or converting the config value throws, isEnabled keeps its default of
				// true, so logging stays on.
				isEnabled = CommonUtil
						.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.EVENT.ENABLED"));
			} catch (Exception e) {
				// Ignore
			}
		} else {
			isEnabled = false;
		}
		if (!isEnabled)
			return ctx.proceed();

		Object result = null;
		new XStream();
		AbstractFacade facade = (AbstractFacade) ctx.getTarget();
		JudiciaryUser user = facade.getJudiciaryUser();

		// The key is created once per user key map and then reused, so every logged call sharing
		// that map carries the same log key.
		if (user.getAppData().getKeys().get("EVENT_LOG_KEY") == null) {
			user.getAppData().getKeys().put("EVENT_LOG_KEY", UUID.randomUUID().toString());
		}

		EventLogBean eventLogBean = new EventLogBean();
		EventMethodBean eventMethodBean = new EventMethodBean();

		try {
			String methodName = getClassNMethodName(ctx.getMethod(), ctx.getTarget().getClass().getName());
			eventLogBean.setClazz(ctx.getTarget().getClass().getName());
			eventLogBean.setMethod(methodName);
			eventLogBean.setLogKey((String) user.getAppData().getKeys().get("EVENT_LOG_KEY"));
			eventLogBean.setPid((String) user.getAppData().getKeys().get("PID"));
			eventLogBean.setSessionId(user.getAppData().getSessionId());
			eventLogBean.setTransactionId(user.getAppData().getTransactionId());
			eventLogBean.setUserLoginName((String) user.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME"));
			eventLogBean.setProjCd(AppResourceUtil.getInstance().getProjectCode());
			eventLogBean.setLogStartDt(Calendar.getInstance().getTime());
			eventLogBean.setIsFmk("0");
			// isFmk only decides whether the record is flagged "1" or "0".
			if (isFmk) {
				eventLogBean.setIsFmk("1");
			}

			eventMethodBean.setMethod(methodName);

			List<EventMethodParamBean> paramBeanList = new ArrayList<EventMethodParamBean>();
			for (int i = 0; i < ctx.getParameters().length; i++) {
				boolean isPrimitive = false;
				Object arg = ctx.getParameters()[i];
				EventMethodParamBean eventMethodParamBean = new EventMethodParamBean();
				// Parameter names come from reflection on the intercepted method and are read at
				// the same index as the argument array.
				String name = ctx.getMethod().getParameters()[i].getName();
				eventMethodParamBean.setKey(name);
				if (arg != null) {
					// Values of any java.lang class except java.lang.reflect ones, such as String
					// or Integer, are flagged "1", as are classes whose name starts with
					// java.util.Date. Any other object, such as a List or a custom bean, is
					// flagged "0", and every non-null value is stored as XML.
					if (arg.getClass().isPrimitive()
							|| (arg.getClass().getName().startsWith("java.lang.") && !arg.getClass().getName().startsWith("java.lang.reflect"))
							|| (arg.getClass().getName().startsWith("java.util.Date"))) {
						isPrimitive = true;
					}
					eventMethodParamBean.setValue(xStreamConverter.toXML(arg));
					eventMethodParamBean.setIsPrimitive(isPrimitive ? "1" : "0");
				} else {
					// A null argument has no class to inspect, so it is stored as a null value
					// flagged "1".
					eventMethodParamBean.setValue(null);
					eventMethodParamBean.setIsPrimitive("1");
				}
				paramBeanList.add(eventMethodParamBean);

			}

			eventMethodBean.setParamBeanList(paramBeanList);
			eventLogBean.setMethodBean(eventMethodBean);
		} catch (Exception e) {
			// Any failure while preparing the record skips logging for this call but still runs
			// the method.
			e.printStackTrace();
			return ctx.proceed();
		}

		try {
			result = ctx.proceed();
		} catch (Throwable t) {
			// The record gets an end time and stack trace and is sent, then the original throwable
			// is rethrown unchanged.
			eventLogBean.setLogEndDt(Calendar.getInstance().getTime());
			eventMethodBean.setError(ExceptionUtils.getStackTrace(t));

			// Send sendEventLog
			EventLoggingHandler.sendEventLog(user, eventLogBean);
			throw t;
		}

		// Errors while serialising the return value or sending the record are printed only.
		try {
			eventLogBean.setLogEndDt(Calendar.getInstance().getTime());

			if (result != null) {
				eventMethodBean.setReturnValue(xStreamConverter.toXML(result));
			}

			// Send sendEventLog
			EventLoggingHandler.sendEventLog(user, eventLogBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds a label from the simple class name with its first letter lower-cased. For example,
	 * hk.dalmevo.app.CaseFacade with method findCase gives "#{caseFacade.findCase}". The text
	 * after the last dot must not be empty.
	 */
	private String getClassNMethodName(Method method, String classPathNName) {
		StringBuffer sb = new StringBuffer();
		List<String> classNames = CommonUtil.split(classPathNName, ".");
		String className = classNames.get(classNames.size() - 1);
		sb.append("#{");
		sb.append(className.toLowerCase().charAt(0));
		sb.append(className.substring(1, className.length()));
		sb.append(".");
		sb.append(method.getName());
		sb.append("}");
		return sb.toString();
	}
}
