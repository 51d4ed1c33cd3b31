/*
 * Session-scoped JSF bean that holds the state of a message dialog between requests.
 * promptMessageDialog clears earlier state with reset, looks up the message definition for a code,
 * and builds the main and supplementary texts for the current locale. It then stores the caller's
 * behavior, marks the dialog visible and asks the browser to refresh it. The view reads every
 * field through the getters, and the values stay in the session until the next reset.
 */
package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.BusinessMessageUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.view.AbstractManagedBean;
import hk.dalmevo.fmk.view.FacesUtil;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

import org.primefaces.context.RequestContext;

@SuppressWarnings("rawtypes")
@ManagedBean(name = ErrorDialogBean.NAME)
@SessionScoped
public class ErrorDialogBean extends AbstractManagedBean {

	public static final String NAME = "errorDialogBean";

	/**
	 * JavaScript run in the browser through PrimeFaces after each prompt, so the page has to
	 * define a function with this name.
	 */
	private static final String UPDATE_DIALOG_METHOD = "updateErrorDialog()";

	private static final long serialVersionUID = 1L;

	private boolean visible;

	private String mainMsg;

	private String suppMsg;

	private String stackTrace;

	private String messageCode;

	private DialogBehavior behavior = new DialogBehavior();

	/**
	 * Only the setter sets this to true, and reset sets it back to false, so each new prompt
	 * starts with it false.
	 */
	private boolean isErrorDetailShown = false;

	/**
	 * Gets visible
	 * 
	 * @return boolean visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets visible
	 * 
	 * @param visible
	 *            boolean
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Gets mainMsg
	 * 
	 * @return String mainMsg
	 */
	public String getMainMsg() {
		return mainMsg;
	}

	/**
	 * Sets mainMsg
	 * 
	 * @param mainMsg
	 *            String
	 */
	public void setMainMsg(String mainMsg) {
		this.mainMsg = mainMsg;
	}

	/**
	 * Gets suppMsg
	 * 
	 * @return String suppMsg
	 */
	public String getSuppMsg() {
		return suppMsg;
	}

	/**
	 * Sets suppMsg
	 * 
	 * @param suppMsg
	 *            String
	 */
	public void setSuppMsg(String suppMsg) {
		this.suppMsg = suppMsg;
	}

	/**
	 * Gets messageCode
	 * 
	 * @return String messageCode
	 */
	public String getMessageCode() {
		return messageCode;
	}

	/**
	 * Sets messageCode
	 * 
	 * @param messageCode
	 *            String
	 */
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	/**
	 * mainParameters fill the main text and suppParameters fill the supplementary text. behavior
	 * must not be null, because getButton is called on it. For example, if behavior has a
	 * copyToClipBoardButton and mainParameters is ["trace"], then "trace" becomes the stack trace.
	 */
	public void promptMessageDialog(String messageCode, List<String> mainParameters, List<String> suppParameters,
			DialogBehavior behavior) {

		// Runs first so no text from an earlier dialog survives, even if the lookup below throws.
		reset();
		// The same definition object feeds both the main and the supplementary text.
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters), dto,
				FacesUtil.getCurrentLocale()));
		setMessageCode(messageCode);
		setBehavior(behavior);
		setVisible(true);
		if (!CommonUtil.isNull(behavior.getButton("copyToClipBoardButton")) && !CommonUtil.isNullOrEmpty(mainParameters)) {
			// The stack trace is cleared by reset, so without this branch the dialog has no
			// detail text.
			setStackTrace(mainParameters.get(0));
		}
		// Runs last, after every field is set, so the refreshed dialog shows the new values.
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
	}

	public void reset() {
		visible = false;
		mainMsg = "";
		suppMsg = "";
		messageCode = "";
		stackTrace = "";
		// Uses a fresh object rather than null, so getBehavior returns a usable object right after
		// a reset.
		behavior = new DialogBehavior();
		isErrorDetailShown = false;
	}

	public DialogBehavior getBehavior() {
		return behavior;
	}

	public void setBehavior(DialogBehavior behavior) {
		this.behavior = behavior;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	/**
	 * @return the isErrorDetailShown
	 */
	public boolean isErrorDetailShown() {
		return isErrorDetailShown;
	}

	/**
	 * @param isErrorDetailShown
	 *            the isErrorDetailShown to set
	 */
	public void setErrorDetailShown(boolean isErrorDetailShown) {
		this.isErrorDetailShown = isErrorDetailShown;
	}

}
