/*
 * Serves as the base for AspectJ around advice that records a method call as an event log entry:
 * user context, arguments as XML, start and end times, and the return value or stack trace. The
 * finished record goes to sendEventLog. Subclasses must supply the JudiciaryUser for a join point
 * and may adjust the fully built record in updateEventLogBean before the method runs. isEnabled,
 * sendEventLog and the naming methods can be overridden. Preparation failures fall back to an
 * unlogged proceed, and failures after a successful call are printed and swallowed.
 */
package hk.dalmevo.fmk.logging;

import com.thoughtworks.xstream.XStream;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.bean.EventMethodBean;
import hk.dalmevo.fmk.common.bean.EventMethodParamBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.XStreamConverter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public abstract class AbstractEventLogInterceptor {
	
	private XStreamConverter xStreamConverter = XStreamConverter.getInstance();
	
	/**
	 * Returns the join point's result, or rethrows what it threw, whether or not logging itself
	 * succeeds.
	 */
	public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
		if (!isEnabled())
			return joinPoint.proceed();
		Object result = null;
		new XStream();
		JudiciaryUser user = getJudiciaryUser(joinPoint);
		
		// The key is created once per user key map and reused afterwards, so calls sharing that
		// map carry the same log key.
		if (user.getAppData().getKeys().get("EVENT_LOG_KEY") == null) {
			user.getAppData().getKeys().put("EVENT_LOG_KEY", UUID.randomUUID().toString());
		}
		
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		EventLogBean eventLogBean = new EventLogBean();
		EventMethodBean eventMethodBean = new EventMethodBean();
		try {
			eventLogBean.setClazz(getClassName(joinPoint));
			eventLogBean.setMethod(getClassNMethodName(joinPoint));
			eventLogBean.setLogKey((String) user.getAppData().getKeys().get("EVENT_LOG_KEY"));
			eventLogBean.setPid((String) user.getAppData().getKeys().get("PID"));
			eventLogBean.setSessionId(user.getAppData().getSessionId());
			eventLogBean.setTransactionId(user.getAppData().getTransactionId());
			eventLogBean.setUserLoginName((String) user.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME"));
			eventLogBean.setLogStartDt(Calendar.getInstance().getTime());
			// StringUtils.equals accepts null, so a missing IS_FMK key gives "0"; only the exact
			// string "1" gives "1".
			eventLogBean.setIsFmk(StringUtils.equals((String) user.getAppData().getKeys().get("IS_FMK"), "1")?"1":"0");
			eventLogBean.setProjCd(AppResourceUtil.getInstance().getProjectCode());
			
			eventMethodBean.setMethod(getClassNMethodName(joinPoint));

			List <EventMethodParamBean> paramBeanList=new ArrayList <EventMethodParamBean> (); 
			for (int i = 0; i < joinPoint.getArgs().length; i++) {
				Object arg = joinPoint.getArgs()[i];
				boolean isPrimitive=false;
				EventMethodParamBean eventMethodParamBean = new EventMethodParamBean();

				
				// Names are taken from the signature's Method at the same index as the argument,
				// so args and parameters must line up one to one.
				String name = signature.getMethod().getParameters()[i].getName();
				eventMethodParamBean.setKey(name);
				if(arg!=null){
					// Objects of java.lang classes other than java.lang.reflect, and classes named
					// from java.util.Date, count as primitive ("1"). Other objects count as "0",
					// and null is stored as null with "1".
					if(arg.getClass().isPrimitive() || (arg.getClass().getName().startsWith("java.lang.") && !arg.getClass().getName().startsWith("java.lang.reflect" )) || (arg.getClass().getName().startsWith("java.util.Date"))){
						isPrimitive=true;
					}
					eventMethodParamBean.setValue(xStreamConverter.toXML(arg));
					eventMethodParamBean.setIsPrimitive(isPrimitive?"1":"0");
				}else{
					eventMethodParamBean.setValue(null);
					eventMethodParamBean.setIsPrimitive("1");
				}
				paramBeanList.add(eventMethodParamBean);
				
			}
			
			eventMethodBean.setParamBeanList(paramBeanList);
			eventLogBean.setMethodBean(eventMethodBean);

			
			
			// Runs after every field is filled and before the target method. Anything it throws
			// lands in the catch below, so the call then proceeds without logging.
			updateEventLogBean(eventLogBean);


		} catch (Exception e) {
			e.printStackTrace();
			return joinPoint.proceed();
		}

		try {
			result = joinPoint.proceed();
		} catch (Throwable t) {
			// The record is completed with end time and stack trace and sent before the throwable
			// is rethrown unchanged.
			eventLogBean.setLogEndDt(Calendar.getInstance().getTime());
			eventMethodBean.setError(ExceptionUtils.getStackTrace(t));

			// Send sendEventLog

			sendEventLog(user, eventLogBean);
			throw t;
		}

		try {
			// Failures while serialising the result or sending are printed and swallowed, so the
			// caller still gets the result.
			eventLogBean.setLogEndDt(Calendar.getInstance().getTime());
			
			if(result!=null){
				eventMethodBean.setReturnValue(xStreamConverter.toXML(result));
			}

			// Send sendEventLog

			sendEventLog(user, eventLogBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}
	
	/**
	 * Uses the runtime class of the target object, which can be a subclass of the class declaring
	 * the method.
	 */
	protected String getClassName(ProceedingJoinPoint joinPoint){
		return joinPoint.getTarget().getClass().getName();
	}
	

	/**
	 * For example, target hk.dalmevo.app.CaseFacade with method findCase gives
	 * "#{caseFacade.findCase}". It goes through getMethodName, so overriding that changes the
	 * label too.
	 */
	protected String getClassNMethodName(ProceedingJoinPoint joinPoint) {
		StringBuffer sb = new StringBuffer();
		String methodName = getMethodName(joinPoint);
		String classPathNName = joinPoint.getTarget().getClass().getName();
		List <String> classNames = CommonUtil.split(classPathNName,".");
		String className = classNames.get(classNames.size()-1);
		sb.append("#{");
		sb.append(className.toLowerCase().charAt(0));
		sb.append(className.substring(1,className.length()));
		sb.append(".");
		sb.append(methodName);
		sb.append("}");
		return sb.toString();
	}
	
	protected String getMethodName(ProceedingJoinPoint joinPoint) {
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		return method.getName();

	}
	
	/**
	 * The default simply delegates to the static EventLoggingHandler; subclasses can redirect
	 * where records go.
	 */
	protected void sendEventLog(JudiciaryUser user, EventLogBean eventLogBean) {

		EventLoggingHandler.sendEventLog(user, eventLogBean);

	}
	
	/**
	 * Project code MQAGENT always disables logging. Otherwise LOGGER.EVENT.ENABLED decides, and if
	 * reading or converting it throws, logging stays enabled.
	 */
	protected boolean isEnabled(){
		boolean isEnabled=true;
		if(!AppResourceUtil.getInstance().getProjectCode().equals("MQAGENT")){
		
			try{
				isEnabled= CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOGGER.EVENT.ENABLED"));
			}catch(Exception e){
				//Ignore
			}
		}else{
			isEnabled=false;
		}
		return isEnabled;
	}
	
	/**
	 * Providing extension to update the data object
	 * 
	 * @param eventLogBean
	 */
	protected abstract void updateEventLogBean(EventLogBean eventLogBean);
	
	/**
	 * Get JudiciaryUser object from the JointPoint
	 * @param joinPoint
	 * @return
	 */
	protected abstract JudiciaryUser getJudiciaryUser(ProceedingJoinPoint joinPoint);

}
