/*
 * Rewrites the exception stored on a message in the POST_LOGICAL phase so that the client receives
 * a server fault wrapping a framework exception. The cause of the stored Fault decides the path.
 * For a BusinessException or WebServiceBusinessException, each business message gets its main
 * text, supplementary text and severity from the project message codes, and the result is
 * rewrapped as a WebServiceBusinessException. Any other cause that is not already a
 * WebServiceException is wrapped in one. In each rewritten case a new Fault replaces the message's
 * Exception content. The locale is always English.
 */
package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.exception.WebServiceBusinessException;
import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.common.resource.AppBusinessMesssage;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.BusinessMessageUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.ExceptionUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

public class ErrorHandlerInterceptor extends
		AbstractPhaseInterceptor<Message> {
	

	private static String HEADER_MUST_UNDERSTOOD_FAULT_CODE = "MustUnderstand";
	private static String WSS4J_FAULT_CODE = "SecurityError";
	 
	 public ErrorHandlerInterceptor() {
		super(Phase.POST_LOGICAL);
	}
	

	/* (non-Javadoc)
	 * @see org.apache.cxf.interceptor.Interceptor#handleMessage(org.apache.cxf.message.Message)
	 */
	@Override
	public void handleMessage(Message message) throws Fault {
		
		Exception exception = message.getContent(Exception.class);
		
		// Messages without Exception content pass through untouched.
		if (exception != null) {
			
			Locale locale = Locale.ENGLISH;;
			
			Throwable rootCause = ((Fault) exception).getCause();
			
			System.out.println("ErrorHandlerInterceptor.handleMessage: locale = " + locale);
			System.out.println("ErrorHandlerInterceptor.handleMessage: exception = " + exception);
			System.out.println("ErrorHandlerInterceptor.handleMessage: rootCause = " + rootCause);
			
			// A Fault without a cause keeps its original form.
			if (!CommonUtil.isNull(rootCause)) {
				QName faultCode;
				
				if (rootCause instanceof BusinessException) {
					faultCode = Fault.FAULT_CODE_SERVER;
					
					//get business message info and refill the data instead of just getting the business error message code.
					processMessage(((BusinessException) rootCause).getMessages(), locale);
					
					// Converted only after processMessage, so the new exception carries the
					// resolved texts.
					WebServiceBusinessException wsbe = ExceptionUtil.convertToWebServiceBusinessException((BusinessException) rootCause);
					
					System.out.println("ErrorHandlerInterceptor.handleMessage: wrap BusinessException in WebServiceBusinessException with business message info");
					
					org.apache.cxf.common.i18n.Message faultMsg = new org.apache.cxf.common.i18n.Message(wsbe.getMessage(), (ResourceBundle) null, new Object[0]);
					
					
					Fault f = new Fault(faultMsg, wsbe, faultCode);
					
					message.setContent(Exception.class, f);
					
				} else if (rootCause instanceof WebServiceBusinessException) {
					
					faultCode = Fault.FAULT_CODE_SERVER;
					
					// The conversion to BusinessException exposes its message list for filling;
					// converting back afterwards puts the completed texts into the new fault.
					BusinessException be = ExceptionUtil.convertToBusinessException((WebServiceBusinessException) rootCause);
									
					processMessage(be.getMessages(), locale);
					
					WebServiceBusinessException wsbe = ExceptionUtil.convertToWebServiceBusinessException(be);
					
					System.out.println("ErrorHandlerInterceptor.handleMessage: load business mesage(s) info in WebServiceBusinessException");
					
					org.apache.cxf.common.i18n.Message faultMsg = new org.apache.cxf.common.i18n.Message(wsbe.getMessage(), (ResourceBundle) null, new Object[0]);
					
					
					Fault f = new Fault(faultMsg, wsbe, faultCode);
					
					message.setContent(Exception.class, f);
					
				} else if (!(rootCause instanceof WebServiceException)) {
					WebServiceException wse = new WebServiceException(
							rootCause.getMessage(),
							rootCause);
					
					System.out.println("ErrorHandlerInterceptor.handleMessage: wrap rootCause: " + rootCause + " in WebServiceException");
					
					faultCode = Fault.FAULT_CODE_SERVER;
					
					org.apache.cxf.common.i18n.Message faultMsg = new org.apache.cxf.common.i18n.Message(wse.getMessage(), (ResourceBundle) null, new Object[0]);
					
					Fault f = new Fault(faultMsg, wse, faultCode);
					message.setContent(Exception.class, f);

				}

			}
		}

	}

	/**
	 * Fills in the message texts and severity from the project's message codes.
	 */
	private void processMessage(List<BusinessMessage> businessMessages, Locale locale) {
		
		// A null or empty list has nothing to fill.
		if (CommonUtil.isNullOrEmpty(businessMessages)) {
			return;
		}

		AppBusinessMesssage appBusinessMessage = 
				AppResourceUtil.getInstance().getAppBusinessMesssage();
		
		// Without a loaded message store, every message keeps its current texts and severity.
		if (!CommonUtil.isNull(appBusinessMessage)) {
			FmkProjMsgCodeDTO dto;
			
			for (BusinessMessage businessMessage : businessMessages) {
				dto = appBusinessMessage.getMessage(businessMessage.getMessageCode());
				
				// Codes unknown to the store are skipped, so only those messages keep their
				// existing texts.
				if (dto != null) {
					businessMessage.setMainMsg(
							BusinessMessageUtil.getMainMessage(
							businessMessage.getMainMsgParameters(),
							dto, locale));
					businessMessage.setSuppMsg(
							BusinessMessageUtil.getSuppMessage(
							businessMessage.getSuppMsgParameters(),
							dto, locale));
					businessMessage.setSeverityCode(dto.getSeverityCode());
				}
			}	
		}	
	}
	
	


}
