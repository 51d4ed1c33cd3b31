/*
 * Wraps controller methods as AspectJ around advice. Before the call it stamps the target
 * AbstractController with a fresh id and an EL-style name of the invoked method, resets
 * composite-component state on first page loads, and refreshes the session timestamp unless the
 * session poller sent the request. After a normal return it closes and resets the message dialog
 * when that dialog's action names the same method. Any Throwable is caught and turned into JSF
 * error messages by its type through the processMessage overloads, and the advice then returns
 * null. Shared state lives in the current FacesContext and the messageDialogBean managed bean.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.exception.UnhandleException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.BusinessMessageUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.JsfBusinessMessageUtil;
import hk.dalmevo.fmk.view.application.exception.MessageDialogBean;
import hk.dalmevo.fmk.view.component.JudComponentUtils;
import hk.dalmevo.fmk.view.component.bean.JudSessionMgmtBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ejb.EJBException;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.persistence.OptimisticLockException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.primefaces.context.RequestContext;

public class DefaultWebInterceptor {

	public Object logAround(ProceedingJoinPoint joinPoint) {

		Object value = null;
		try {
			AbstractController controller = (AbstractController) joinPoint.getTarget();
			controller.setUid(CommonUtil.generateID());
			// The success path later compares this name against the dialog bean's action and
			// action-listener expressions.
			String classNMethodName = getClassNMethodName(joinPoint);
			controller.setClassNMethodName(classNMethodName);
			if (!FacesContext.getCurrentInstance().isPostback()) {
				CompositeComponentUtil.reset();
			}

			Map<String, String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
			// The standard JSF ajax parameter naming the component that fired the request; it is
			// null for non-ajax requests, so those also refresh the session time.
			String ajaxRequestSource = params.get("javax.faces.source");
			// For PrimeFaces poller call - update session
			// timeout in HTTP session.
			// But not reset the last access date time in Judiciary Session
			// Bean.
			if (ajaxRequestSource == null || ajaxRequestSource.indexOf("fmkSessionPoll") == -1) {
				JudSessionMgmtBean sessionBean = getJudSessionMgmtBean();
				sessionBean.updateSessionDateTime();
			}

			value = joinPoint.proceed();

			MessageDialogBean bean = getMessageDialogBean();
			// removeMethodParameter strips the arguments from the bean's expressions, so
			// '#{fooBean.save(row)}' matches '#{fooBean.save}'. The match ignores case.
			DialogBehavior behavior = bean.getBehavior();
			// only close dialog if message dialog bean's action equals to
			// current action
			if (behavior != null
					&& (classNMethodName.equalsIgnoreCase(removeMethodParameter(bean.getActionES()))
							|| classNMethodName.equalsIgnoreCase(removeMethodParameter(bean.getActionListenerES())))) {
				String dialogId = behavior.getDialogId();
				boolean autoClose = behavior.isAutoClose();
				if (!CommonUtil.isNullOrEmpty(dialogId) && autoClose) {
					// Runs the PrimeFaces client-side call that hides the dialog widget of that
					// id.
					RequestContext.getCurrentInstance().execute("PF('" + dialogId + "').hide()");
				}
				bean.reset();
			}
			return value;
		} catch (Throwable e) {

			// Exceptions thrown during the setup steps before proceed are caught here as well, not
			// only those from the intercepted method.
			String dialogId = null;
			MessageDialogBean bean = getMessageDialogBean();
			DialogBehavior behavior = bean.getBehavior();
			if (behavior != null) {
				dialogId = behavior.getDialogId();
			}

			ConcurrentException concurrentException = null;

			// reset composite component to not include error message
			CompositeComponentUtil.reset(); // (2-caling order) please do not
			// change this calling order

			if (e instanceof BusinessException) {
				// A BusinessException shows its messages only when it names a message box that
				// exists in the view. Without a box id, or when the box is missing, nothing is
				// rendered.
				BusinessException be = (BusinessException) e;
				if (!CommonUtil.isNullOrEmpty(be.getMessageBoxId())) {
					UIComponent messageBox = FacesUtil
							.findComponentById(JudComponentUtils.findComponentClientId(be.getMessageBoxId()));
					if (!CommonUtil.isNull(messageBox)) {
						processMessage(be.getMessages(), null);
					} else {
						System.out.println("Error box id : " + be.getMessageBoxId() + " is not found.");
					}
				}
			} else if ((concurrentException = getConcurrentException(e)) == null
					&& !(e instanceof EJBException && !CommonUtil.isNull(e.getCause())
							&& e.getCause() instanceof OptimisticLockException)
					&& !(e instanceof EJBException && !CommonUtil.isNull(e.getCause())
							&& !CommonUtil.isNull(e.getCause().getCause())
							&& e.getCause().getCause() instanceof OptimisticLockException)) {
				// Reached only when there is no ConcurrentException in the cause chain and no
				// OptimisticLockException as the cause, or the cause's cause, of an EJBException.
				// Those cases fall to the FMK0003 branch instead.
				if (e instanceof EJBException && e.getCause() instanceof UnhandleException) {
					processMessage(((UnhandleException) e.getCause()).getMessages());
				} else {
					// Any other failure is printed to standard error and reported under the code
					// FMK0001 with no parameters.
					e.printStackTrace();
					List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
					messages.add(new BusinessMessage("FMK0001", null, null));
					processMessage(messages);
				}
			} else {
				List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
				// The supplementary parameters come from the ConcurrentException when its list is
				// non-empty. Otherwise they are a one-element list holding an empty string, which
				// is also the case for optimistic-lock failures, where concurrentException stays
				// null.
				messages.add(new BusinessMessage("FMK0003", null, !CommonUtil.isNull(concurrentException) && concurrentException.getSuppMsgParameterList().size() != 0 ? concurrentException.getSuppMsgParameterList() : Arrays.asList("")));
				processMessage(messages);
			}

			// The page is scrolled to the top only when no dialog id is known.
			if (CommonUtil.isNullOrEmpty(dialogId)) {
				RequestContext.getCurrentInstance().execute("scrollToTop()");
			}
			// The dialog bean keeps its state while it still holds messages; otherwise it is
			// cleared.
			if (!(bean.getMessages() != null && bean.getMessages().size() > 0)) {
				bean.reset();
			}
		}

		return null;
	}

	private void processMessage(List<BusinessMessage> businessMessages) {

		// Builds a behavior with the first button hidden and the second labelled OK, then passes
		// it to the two-argument overload.
		DialogBehavior behavior = new DialogBehavior();
		behavior.setOverride(true);
		// top level message processing
		ButtonBehavior button1 = new ButtonBehavior();
		button1.setRendered(false);
		ButtonBehavior button2 = new ButtonBehavior();
		button2.setValue("OK");
		button2.setRendered(true);
		behavior.putButton("button1", button1);
		behavior.putButton("button2", button2);
		processMessage(businessMessages, behavior);
	}

	private void processMessage(List<BusinessMessage> businessMessages, DialogBehavior behavior) {
		Locale locale = FacesUtil.getCurrentLocale();
		String msgBoxId = null;
		// The message box to refresh is taken from the first message only.
		if (!CommonUtil.isNullOrEmpty(businessMessages) && !CommonUtil.isNullOrEmpty(businessMessages.get(0).getMessageBoxId())) {
			msgBoxId = businessMessages.get(0).getMessageBoxId();
		}
		for (BusinessMessage businessMessage : businessMessages) {
			if (businessMessage.getMessageCode() != null) {
				// A coded message is looked up in the application message resource. When no entry
				// is found, the message is skipped without any output.
				FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(businessMessage.getMessageCode());
				if (dto != null) {
					FacesMessage message = new FacesMessage();
					CompositeComponentUtil.includeErrorMessage(); // (1-caling
					// order)please
					// do not
					// change this
					// calling
					// order
					message.setSeverity(FacesMessage.SEVERITY_ERROR);

					// The summary is formatted from the looked-up entry in the current locale,
					// using the checked main parameters.
					message.setSummary(BusinessMessageUtil.getMainMessage(
							JsfBusinessMessageUtil.getCheckedMessageParameters(businessMessage.getMainMsgParameters()), dto, locale));

					FacesUtil.highlightComponentWithMessage(businessMessage, message);
				}
			} else {
				// A message with neither a code nor main text produces nothing.
				if (businessMessage.getMainMsg() != null) {
					FacesMessage message = new FacesMessage();
					CompositeComponentUtil.includeErrorMessage(); // (1-caling
					// order)please
					// do not
					// change this
					// calling
					// order
					message.setSeverity(FacesMessage.SEVERITY_ERROR);
					message.setSummary(businessMessage.getMainMsg());

					FacesUtil.highlightComponentWithMessage(businessMessage, message);
				}
			}
		}
		// An ajax update of the box's client id re-renders it with the messages just added.
		if (!CommonUtil.isNullOrEmpty(msgBoxId)) {
			String compId = JudComponentUtils.findComponentClientId(msgBoxId);
			RequestContext.getCurrentInstance().update(compId);
		}

	}

	/**
	 * Builds the EL expression of the intercepted method, e.g. #{someMgmtBean.someMethod}
	 *
	 * @param joinPoint
	 * @return
	 */
	private String getClassNMethodName(ProceedingJoinPoint joinPoint) {

		// Yields '#{simpleClassName.methodName}' with the first letter lower-cased. For example,
		// target class a.b.FooMgmtBean and method save give '#{fooMgmtBean.save}'. Parameter types
		// are not included.
		StringBuffer sb = new StringBuffer();

		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();

		String classPathNName = joinPoint.getTarget().getClass().getName();
		List<String> classNames = CommonUtil.split(classPathNName, ".");
		// The last dot-separated segment is the simple class name.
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

	private JudSessionMgmtBean getJudSessionMgmtBean() {
		return FacesUtil.getManagedBean("judSessionMgmtBean", JudSessionMgmtBean.class);
	}

	// Remove method parameter If any
	private String removeMethodParameter(String methodWithParameter) {
		// ex. input ==> #{com.example.controller.generic_demo.GenericeDemoMgmtBean.saveDtls()}
		//     output ==> #{com.example.controller.generic_demo.GenericeDemoMgmtBean.saveDtls}

		StringBuffer sb = new StringBuffer();
		// Keeps the text before the first '(' and closes the brace again, so '#{bean.save(x)}'
		// becomes '#{bean.save}'. A null input is appended by StringBuffer as the text "null",
		// which never equals a '#{...}' name.
		if (!CommonUtil.isNullOrEmpty(methodWithParameter) && methodWithParameter.indexOf("(") > -1) {
			// if method with parameter
			List<String> mList = CommonUtil.split(methodWithParameter, "(");
			sb.append(mList.get(0));
			sb.append("}");
		} else {
			sb.append(methodWithParameter);
		}

		return sb.toString();
	}

	/**
	 * Get concurrent exception
	 *
	 * @param e
	 * @return
	 */
	private ConcurrentException getConcurrentException(Throwable e) {
		// Walks the whole cause chain and keeps the deepest match. For EJBException →
		// ConcurrentException A → ConcurrentException B, it returns B. It returns null when there
		// is none.
		ConcurrentException result = null;

		if (e instanceof ConcurrentException) {
			result = (ConcurrentException) e;
		} else {
			Throwable throwable = e;
			while (!CommonUtil.isNull(throwable.getCause())) {
				if (throwable.getCause() instanceof ConcurrentException) {
					result = (ConcurrentException) throwable.getCause();
				}

				throwable = throwable.getCause();
			}
		}

		return result;
	}

}
