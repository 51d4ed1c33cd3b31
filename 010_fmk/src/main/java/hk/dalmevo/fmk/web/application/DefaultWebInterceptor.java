package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.exception.UnhandleException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.ExceptionMessageUtil;
import hk.dalmevo.fmk.view.application.exception.MessageDialogBean;
import hk.dalmevo.fmk.view.component.bean.JudSessionMgmtBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.persistence.OptimisticLockException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.primefaces.context.RequestContext;

/**
 * The Class DefaultWebInterceptor provides common business logic for all control method.
 * <p>
 * This is an AOP handler, the common business logic is to be invoked before and after execution of any method whose name matches with
 * the specified pattern.
 * <p>
 * The method {@link #logAround(org.aspectj.lang.ProceedingJoinPoint)} is to be
 * executed as an AOP handler for all control methods in the controller layer rather than being invoked explicitly by the caller.
 * <p>
 * The table below shows the common business logic should be supported by this class:
 * <p>
 * Table 1. Supporting common business logic of this class<br>
 * <table border = "1">
 * <tr><td>App Name</td><td>Business Logic</td></tr>
 * <tr><td>Business Exception Handling </td><td>Raised the underneath {@link BusinessException} and exception handling solution</td></tr>
 * <tr><td>Auto-generate ID</td><td>Auto-generate ID base on the execution of passing function</td></tr>
 * </table>
 */
public class DefaultWebInterceptor {

    /**
     * Log the method before and after the execution.
     * 
     * @param joinPoint
     *            the join point
     * @return object
     *            the object information
     */
    public Object logAround(ProceedingJoinPoint joinPoint) {
        // initial the returning object
        Object value = null;
        // Any Throwable from the target or from this set-up is caught below, so on failure the
        // caller always receives null, never an exception.
        try {
            // initial the uid/method name and classname of the method
            AbstractController controller = (AbstractController) joinPoint.getTarget();
            // A fresh id is assigned on every intercepted call, so the uid belongs to this
            // invocation, not to the controller instance.
            controller.setUid(CommonUtil.generateID());
            // The name has the EL form "#{simpleName.method}", which is what the dialog action
            // expressions are compared against after the call.
            String classNMethodName = getClassNMethodName(joinPoint);
            controller.setClassNMethodName(classNMethodName);
            // reset the compoment utility if it is not postback
            if (!FacesContext.getCurrentInstance().isPostback()) {
                // On a first render the component utility starts clean; postbacks keep its state,
                // so values from the request that showed the page survive.
                CompositeComponentUtil.reset();
            }
            // skip the session time update when the request comes from the session poll
            Map<String, String> params = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
            // This is the standard JSF request parameter naming the component that raised the ajax
            // request; it is null for non-ajax requests.
            String ajaxRequestSource = params.get("javax.faces.source");
            // Polls from a component whose id contains "fmkSessionPoll" must not count as user
            // activity, or the session would never look idle.
            if (ajaxRequestSource == null || ajaxRequestSource.indexOf("fmkSessionPoll") == -1) {
                // the session bean
                JudSessionMgmtBean sessionBean = getJudSessionMgmtBean();
                // update session date time
                sessionBean.updateSessionDateTime();
            }
            // process the actual joint point
            value = joinPoint.proceed();
            // get the message dialog bean instance
            MessageDialogBean bean = getMessageDialogBean();
            // get the behavior instance
            DialogBehavior behavior = bean.getBehavior();
            // The dialog is closed only when the method that just ran is the one bound to the
            // dialog's action or action listener; other controller calls leave the dialog state
            // alone.
            if (behavior != null
                    && (classNMethodName.equalsIgnoreCase(removeMethodParameter(bean.getActionES())) || classNMethodName
                            .equalsIgnoreCase(removeMethodParameter(bean.getActionListenerES())))) {
                // get dialog id
                String dialogId = behavior.getDialogId();
                // get is auto close
                boolean autoClose = behavior.isAutoClose();
                // if it is not null and auto close then execute
                if (!CommonUtil.isNullOrEmpty(dialogId) && autoClose) {

                    // Only closes the widget client-side; the dialog id is placed unescaped inside
                    // the script, so it must be a plain widget variable name.
                    RequestContext.getCurrentInstance().execute("PF('" + dialogId + "').hide()");
                }
                // The behaviour is cleared after a matching call, so the next call cannot close
                // the dialog a second time.
                bean.reset();
            }
            // return the object
            return value;
        }
        catch (Throwable error) {
            // dialog id
            String dialogId = null;
            // get the message dialog bean
            MessageDialogBean bean = getMessageDialogBean();
            // get the behavior
            DialogBehavior behavior = bean.getBehavior();
            // if it is not empty then get the dialog id
            if (behavior != null) {
                // The dialog id is taken before the messages are processed; it decides below
                // whether the page scrolls to the top.
                dialogId = behavior.getDialogId();
            }
            // Set as a side effect inside the else-if condition below, so it is non-null only when
            // that branch was taken through the ConcurrentException test.
            ConcurrentException concurrentException = null;

            // try to reset all the components in case of error
            CompositeComponentUtil.reset();
            // Handle business exception
            if (error instanceof BusinessException) {
                // Type cast to BusinessException
                BusinessException be = (BusinessException) error;
                // process the message
                this.processMessage(be.getMessages(), null);
            } // concurrent exception and optimistic lock error
            else if ((concurrentException = getConcurrentException(error)) != null
                    || (error instanceof EJBException && !CommonUtil.isNull(error.getCause()) && !CommonUtil.isNull(error.getCause()
                            .getCause()) && error.getCause().getCause() instanceof OptimisticLockException)) {
                // Concurrency conflicts and optimistic locks wrapped two levels deep in an
                // EJBException both map to message FMK0003.
                List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
                // With no supplementary parameters a single empty string is passed, so the message
                // always has one parameter to fill.
                messages.add(new BusinessMessage("FMK0003", null, (concurrentException != null && concurrentException
                        .getSuppMsgParameterList().size() != 0) ? concurrentException.getSuppMsgParameterList() : Arrays
                        .asList("")));
                // The single-argument overload adds the default OK-only dialog behaviour; business
                // exceptions above pass null instead.
                this.processMessage(messages);
            } // Un-handle exception
            else {
                // process the common error
                if (error instanceof EJBException && error.getCause() instanceof UnhandleException) {
                    // An UnhandleException counts only when it is the direct cause of the
                    // EJBException; deeper nesting falls through to the generic FMK0001.
                    UnhandleException ex = (UnhandleException) error.getCause();
                    this.processMessage(ex.getMessages());
                }
                else {
                    // Unexpected errors are written to standard output along with the stack trace
                    // before the generic FMK0001 message is shown.
                    System.out.println("hk.dalmevo.fmk.common.exception.UnhandleException");
                    error.printStackTrace();

                    // initial the business message
                    List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
                    // add business message to the list
                    messages.add(new BusinessMessage("FMK0001", null, null));
                    // process the list of message when have un-handle exception
                    this.processMessage(messages);
                }
            }
            // if cannot find the corresponding dialog id
            if (CommonUtil.isNullOrEmpty(dialogId)) {
                // Without a dialog the messages are shown on the page itself, so the view scrolls
                // up to make them visible.
                RequestContext.getCurrentInstance().execute("scrollToTop()");
            }
            // reset the bean if it holds no message
            if (bean.getMessages() == null || bean.getMessages().size() <= 0) {
                // A bean holding messages is kept so they can still be shown; an empty one is
                // cleared so stale behaviour does not match a later call.
                bean.reset();
            }
        }
        // Reached only after an error; the try block returns the proceed result directly.
        return null;
    }

    /**
     * Check the message type is notification or not.
     * 
     * @param severityCode
     *            the severity code
     * @return true if it is notification or not
     */
    private boolean isNotificationMessage(String severityCode) {
        // severity code is n then is notification
        if (!CommonUtil.isNullOrEmpty(severityCode) && severityCode.equals("N")) {
            // Only an exact upper-case "N" counts; null, empty or lower-case codes are not
            // notifications.
            return true;
        }
        return false;
    }

    /**
     * Process a list of messages with default behavior.
     * 
     * @param businessMessages
     *            the business messages
     */
    private void processMessage(List<BusinessMessage> businessMessages) {
        // create a behavior with override is true
        DialogBehavior behavior = new DialogBehavior();
        // The override flag and the two buttons give the default dialog: the first button is
        // hidden and the second is a single "OK".
        behavior.setOverride(true);
        // create a button behavior
        ButtonBehavior button1 = new ButtonBehavior();
        button1.setRendered(false);
        ButtonBehavior button2 = new ButtonBehavior();
        button2.setValue("OK");
        button2.setRendered(true);
        // add button
        behavior.putButton("button1", button1);
        behavior.putButton("button2", button2);
        // call the process message
        this.processMessage(businessMessages, behavior);
    }

    /**
     * Process a list of messages with custom behavior.
     * 
     * @param businessMessages
     *            the business messages
     * @param behavior
     *            the custom behavior
     */
    private void processMessage(List<BusinessMessage> businessMessages, DialogBehavior behavior) {
        // Both flags are set but never read after the loop.
        boolean containErrorMessage = false;
        boolean containNotificationMessage = false;

        // A null list throws here; an empty list adds no messages.
        for (BusinessMessage businessMessage : businessMessages) {
            // get the message from the message cache
            FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(businessMessage.getMessageCode());
            // if the message dto is valid
            if (dto != null) {
                // Add the message to the list
                FacesMessage message = new FacesMessage();
                // Every message that resolves counts as an error for the component utility,
                // whatever its severity code.
                CompositeComponentUtil.includeErrorMessage();
                containErrorMessage = true;
                // The summary is the severity title plus the main text with the message's
                // parameters filled in; codes missing from the cache are skipped without notice.
                message.setSeverity(ExceptionMessageUtil.getFacesSeverity(dto.getSeverityCode()));
                message.setSummary(ExceptionMessageUtil.getFacesMessageTitle(dto.getSeverityCode(), businessMessage.getMessageCode())
                        + ExceptionMessageUtil.getMainMessage(businessMessage.getMainMsgParameters(), dto));
                // set the message to a specific component, if not found, then
                // set to None Specific Component
                FacesUtil.highlightComponentWithMessage(businessMessage.getComponentId(), message);
            }

        }

    }

    /**
     * Get the class name and method name of the joint point.
     * 
     * @param joinPoint
     *            the joint point to get information from
     * @return the information in specific format
     */
    private String getClassNMethodName(ProceedingJoinPoint joinPoint) {
        // define a string buffer
        StringBuffer sb = new StringBuffer();
        // get the method from joint point
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // The method name alone is used, so overloaded methods produce the same EL name.
        Method method = signature.getMethod();
        // get the classpath name
        String classPathNName = joinPoint.getTarget().getClass().getName();
        // take the simple class name
        List<String> classNames = CommonUtil.split(classPathNName, ".");
        // The last dot-separated segment is the simple class name; for example "a.b.LoginCtrl"
        // gives "LoginCtrl".
        String className = classNames.get(classNames.size() - 1);
        // append the class name with a lower case first letter
        sb.append("#{");
        // Only the first character is lowered, so "LoginCtrl.save" becomes "#{loginCtrl.save}",
        // matching the default managed bean name.
        sb.append(className.toLowerCase().charAt(0));
        sb.append(className.substring(1, className.length()));
        sb.append(".");
        sb.append(method.getName());
        sb.append("}");
        // return to up level
        return sb.toString();
    }

    /**
     * Get the message dialog bean.
     * 
     * @return the message dialog bean
     */
    private MessageDialogBean getMessageDialogBean() {
        // get the message dialog bean from faces context
        return FacesUtil.getManagedBean("messageDialogBean", MessageDialogBean.class);
    }

    /**
     * Get the judiciary session mgmt bean.
     * 
     * @return the judiciary session mgmt bean
     */
    private JudSessionMgmtBean getJudSessionMgmtBean() {
        // get the judiciary session mgmt bean from faces context
        return FacesUtil.getManagedBean("judSessionMgmtBean", JudSessionMgmtBean.class);
    }

    /**
     * Remove the method parameter in the context
     * #{dialogChangePwdViewCtrl.actionChange} => #{dialogChangePwdViewCtrl.actionChange}
     * #{dialogChangePwdViewCtrl.actionChange(receiveBean.huh)} => #{dialogChangePwdViewCtrl.actionChange}.
     * 
     * @param methodWithParameter
     *            the method with parameter
     * @return the method name remove all the parameters
     */
    private String removeMethodParameter(String methodWithParameter) {
        // define the string buffer
        StringBuffer sb = new StringBuffer();
        // if method is not empty then update the string
        if (!CommonUtil.isNullOrEmpty(methodWithParameter) && methodWithParameter.indexOf("(") > -1) {
            // split the method name with parameter by (
            List<String> mList = CommonUtil.split(methodWithParameter, "(");
            // get the first one
            sb.append(mList.get(0));
            // The closing brace was cut off along with the parameter list, so it is added back;
            // "#{c.m(x)}" becomes "#{c.m}".
            sb.append("}");
        }
        else
        {
            // Appending null to a StringBuffer gives the text "null", so a missing expression
            // comes back as "null" and matches no method name.
            sb.append(methodWithParameter);
        }
        return sb.toString();
    }

    /**
     * Gets the concurrent exception from the throwable object.
     * 
     * @param error
     *            the error
     * @return the concurrent exception
     */
    private ConcurrentException getConcurrentException(Throwable error) {
        // If several ConcurrentExceptions appear in the cause chain, the deepest one is returned.
        ConcurrentException result = null;
        if (error instanceof ConcurrentException) {
            result = (ConcurrentException) error;
            return result;
        }
        else {
            while (true) {
                // The loop ends only when the cause is null, so a cyclic cause chain would never
                // end.
                error = error.getCause();
                if (error == null) {
                    break;
                }
                if (error instanceof ConcurrentException) {
                    result = (ConcurrentException) error;
                }
            }

        }
        return result;
    }

}
