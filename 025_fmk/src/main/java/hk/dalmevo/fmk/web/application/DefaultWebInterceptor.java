/*
 * Wraps controller methods as around advice so that every call gets a fresh uid and its own
 * EL-style name, and so that any exception becomes user-facing messages instead of propagating. On
 * success it may hide the dialog whose action or action listener matches the intercepted method.
 * On failure it resolves each message code through AppResourceUtil and routes it either to inline
 * Faces error messages or to the shared MessageDialogBean, which the page refreshes through a
 * client-side script call.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.exception.ButtonBehavior;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.exception.UIBehavior;
import hk.dalmevo.fmk.common.exception.UnhandleException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkAppMessageDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.ExceptionMessageUtil;
import hk.dalmevo.fmk.view.application.exception.MessageDialogBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJBException;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.primefaces.context.RequestContext;

public class DefaultWebInterceptor {
	private ApplicationFacade applicationFacade;

	/**
	 * Returns the method's result on success and null after any Throwable, which is never
	 * rethrown; the caller sees a null outcome when something failed.
	 */
	public Object logAround(ProceedingJoinPoint joinPoint) {

		Object value = null;
		try {

			AbstractController controller = (AbstractController) joinPoint.getTarget();
			controller.setUid(CommonUtil.generateID());

			String classNMethodName = getClassNMethodName(joinPoint);
			controller.setClassNMethodName(classNMethodName);

			// Composite component state is reset only on an initial request, before the method
			// runs; the catch block resets it on every failure.
			if (!FacesContext.getCurrentInstance().isPostback()) {
				CompositeComponentUtil.reset();
			}
			value = joinPoint.proceed();

			// hide the dialog immediately if required
			MessageDialogBean bean = getMessageDialogBean();
			UIBehavior behavior = bean.getBehavior();
			// Matches by comparing the #{bean.method} name against the dialog's expressions with
			// their argument lists stripped, ignoring case.
			if (behavior != null && (classNMethodName.equalsIgnoreCase(removeMethodParameter(bean.getActionES()))
					|| classNMethodName.equalsIgnoreCase(removeMethodParameter(bean.getActionListenerES())))) {
				String dialogId = behavior.getDialogId();
				boolean autoClose = behavior.isAutoClose();

				if (!CommonUtil.isNullOrEmpty(dialogId) && autoClose) {
					// This PrimeFaces widget call hides the dialog on the client when it was
					// marked auto-close.
					RequestContext.getCurrentInstance().execute("PF('" + dialogId + "').hide()");
				}
			}

			return value;

		} catch (Throwable error) {

			ConcurrentException concurrentException = null;
			CompositeComponentUtil.reset();
			// Failures are handled in this order: a BusinessException carries its own behavior, a
			// ConcurrentException anywhere in the cause chain becomes COM9999, an EJBException
			// wrapping an UnhandleException keeps its messages, and anything else becomes COM0000.
			if (error instanceof BusinessException) {
				BusinessException be = (BusinessException) error;
				processMessage(be.getMessages(), be.getBehavior());

			} else if ((concurrentException = getConcurrentException(error)) != null) {

				List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
				// Passes the exception's supplementary parameters, or a one-element list holding
				// an empty string when there are none.
				messages.add(new BusinessMessage("COM9999", null,
						concurrentException.getSuppMsgParameterList().size() == 0 ? Arrays.asList("")
								: concurrentException.getSuppMsgParameterList()));

				processMessage(messages);

			} else if (error instanceof EJBException && error.getCause() instanceof UnhandleException) {
				UnhandleException unhandleEx = (UnhandleException) error.getCause();

				processMessage(unhandleEx.getMessages());
			} else {
				error.printStackTrace();
				List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
				messages.add(new BusinessMessage("COM0000", null, null));
				processMessage(messages);
			}

		}
		return null;
	}

	public ApplicationFacade getApplicationFacade() {
		return applicationFacade;
	}

	public void setApplicationFacade(ApplicationFacade applicationFacade) {
		this.applicationFacade = applicationFacade;
	}

	/**
	 * True only for the severity code N; a null or empty code gives false.
	 */
	private boolean isNotificationMessage(String severityCode) {

		if (!CommonUtil.isNullOrEmpty(severityCode) && severityCode.equals("N")) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the default behavior for generated messages: override is set so that it always replaces
	 * the dialog's current behavior, the yes button is hidden and the no button shows OK.
	 */
	private void processMessage(List<BusinessMessage> businessMessages) {

		// set highest priority value for business
		UIBehavior behavior = new UIBehavior();

		behavior.setOverride(true);

		ButtonBehavior button1 = new ButtonBehavior();
		button1.setRendered(false);

		ButtonBehavior button2 = new ButtonBehavior();
		button2.setValue("OK");
		button2.setRendered(true);

		behavior.setYesBtnBehavior(button1);
		behavior.setNoBtnBehavior(button2);

		processMessage(businessMessages, behavior);

	}

	/**
	 * Makes two passes over the same list. The first turns each non-feedback code into a
	 * highlighted Faces error and notes whether any feedback message has severity N; any error
	 * ends the method there, so no dialog opens. The second adds feedback messages to the dialog,
	 * keeping only those with severity N when one exists; for example, N and W feedback messages
	 * yield only the N one. Codes with no registered DTO are skipped in both passes.
	 */
	private void processMessage(List<BusinessMessage> businessMessages, UIBehavior behavior) {

		// if there is one error message, show the error
		// message and no feedback message.
		// if there is not error message, then check if
		// there has notification message.
		// if there is a notification message, show only
		// the notification messages.

		boolean containErrorMessage = false;
		boolean containNotificationMessage = false;
		BusinessMessage businessMessage = null;

		for (Iterator<BusinessMessage> iter = businessMessages.iterator(); iter.hasNext();) {
			businessMessage = iter.next();
			FmkAppMessageDTO
					dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(businessMessage.getMessageCode());
			FacesMessage message = null;
			if (dto != null) {
				message = new FacesMessage();
				if (!dto.isFeedback()) {

					CompositeComponentUtil.includeErrorMessage();
					containErrorMessage = true;
					message.setSeverity(ExceptionMessageUtil.getFacesSeverity(dto.getSeverityCode()));
					message.setSummary(ExceptionMessageUtil.getFacesMessageTitle(dto.getSeverityCode(),
							businessMessage.getMessageCode())
							+ ExceptionMessageUtil.getMainMessage(businessMessage.getMainMsgParameters(), dto));
					FacesUtil.highlightComponentWithMessage(businessMessage.getComponentId(), message);

				} else {
					if (isNotificationMessage(dto.getSeverityCode())) {
						containNotificationMessage = true;
					}
				}
			}

		}

		if (containErrorMessage) {
			return;
		}

		MessageDialogBean bean = getMessageDialogBean();

		for (Iterator<BusinessMessage> iter = businessMessages.iterator(); iter.hasNext();) {
			businessMessage = iter.next();

			FmkAppMessageDTO
					dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(businessMessage.getMessageCode());

			if (dto != null) {
				// We only handle Feedback Message
				if (dto.isFeedback()) {

					if ((isNotificationMessage(dto.getSeverityCode()) && containNotificationMessage) || !containNotificationMessage) {
						businessMessage.setMainMsg(
								ExceptionMessageUtil.getMainMessage(businessMessage.getMainMsgParameters(), dto));
						businessMessage.setSuppMsg(
								ExceptionMessageUtil.getSuppMessage(businessMessage.getSuppMsgParameters(), dto));
						businessMessage.setSeverityCode(dto.getSeverityCode());

						// An empty component id gives null, which is passed to highlightComponent.
						UIComponent component = CommonUtil.isNullOrEmpty(businessMessage.getComponentId()) ? null : FacesUtil
								.findComponentByName(businessMessage.getComponentId());

						FacesUtil.highlightComponent(component);

						// Once it is set to override, we have to follow.
						// If the dialog was not submitted by button, the
						// given behavior replaces the current one.
						if (!bean.getBehavior().isSubmitByButton() || behavior.isOverride()) {
							bean.setBehavior(behavior);
						}

						bean.addMessage(businessMessage);
						bean.setVisible(true);
						// Runs once per shown message, each time asking the client to refresh the
						// dialog.
						RequestContext.getCurrentInstance().execute("updateMessageDialog()");
					}

				}
			}
		}
	}

	/**
	 * Builds the EL form of the call from the target's simple class name with its first letter
	 * lowered; for example, OrderController.save becomes #{orderController.save}.
	 */
	private String getClassNMethodName(ProceedingJoinPoint joinPoint) {

		StringBuffer sb = new StringBuffer();
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		String classPathNName = joinPoint.getTarget().getClass().getName();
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

	private MessageDialogBean getMessageDialogBean() {
		return FacesUtil.getManagedBean("messageDialogBean", MessageDialogBean.class);

	}

	/**
	 * Cuts at the first parenthesis and closes the brace again, so #{orderController.save(item)}
	 * becomes #{orderController.save}. Input without a parenthesis is returned as is, and null
	 * becomes the string "null".
	 */
	private String removeMethodParameter(String methodWithParameter) {

		StringBuffer sb = new StringBuffer();
		if (!CommonUtil.isNullOrEmpty(methodWithParameter) && methodWithParameter.indexOf("(") > -1) {

			List<String> mList = CommonUtil.split(methodWithParameter, "(");
			sb.append(mList.get(0));
			sb.append("}");
		} else {
			sb.append(methodWithParameter);
		}
		return sb.toString();
	}

	/**
	 * Checks the error itself first and looks no further if it matches; otherwise it scans every
	 * cause, returning null when none is a ConcurrentException.
	 */
	private ConcurrentException getConcurrentException(Throwable error) {
		ConcurrentException result = null;

		if (error instanceof ConcurrentException) {
			result = (ConcurrentException) error;
		} else {

			// walk the whole cause chain; the deepest ConcurrentException wins
			while (true) {
				Throwable tempEx = error.getCause();
				if (tempEx == null) {
					break;
				}
				error = tempEx;

				if (tempEx instanceof ConcurrentException) {
					result = (ConcurrentException) tempEx;
				}
			}
		}
		return result;
	}
}
