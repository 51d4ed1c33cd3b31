/*
 * Session-scoped state for a confirmation dialog: main and supplementary text, message code,
 * button behavior, and flags for validation mode and escape. Both prompt methods first reset every
 * field, look up the message definition for the code, and format the text for the current locale.
 * They then mark the dialog visible and ask PrimeFaces to refresh the client. The plain prompt
 * queues a client-side script. The validation prompt instead re-renders a component id supplied by
 * the caller, switches on validation mode and turns escape off.
 */
package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.BusinessMessageUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.view.AbstractManagedBean;
import hk.dalmevo.fmk.view.FacesUtil;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

import org.primefaces.context.RequestContext;

@SuppressWarnings("rawtypes")
@ManagedBean(name = ConfirmationDialogBean.NAME)
@SessionScoped
public class ConfirmationDialogBean extends AbstractManagedBean {

	public static final String NAME = "confirmationDialogBean";

	/**
	 * Script queued on the current PrimeFaces request as the last step of promptMessageDialog.
	 */
	private static final String UPDATE_DIALOG_METHOD = "updateConfirmationDialog()";

	private static final long serialVersionUID = 1L;

	private boolean visible;

	private boolean isValidation;

	/**
	 * The field default is false, but reset sets it to true, so its value before the first prompt
	 * differs from its value after any prompt.
	 */
	private boolean isEscape;

	private String mainMsg;

	private String suppMsg;

	private String messageCode;

	private DialogBehavior behavior = new DialogBehavior();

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

	public void promptMessageDialog(String messageCode, List<String> mainParameters, List<String> suppParameters,
			DialogBehavior behavior) {

		// Resetting first keeps values from an earlier prompt, such as validation mode or escape
		// off, from carrying into this one.
		reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		// Each parameter that contains both '[' and ']' is replaced by its resource-bundle string
		// before formatting. A null list passes through as null.
		setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters), dto,
				FacesUtil.getCurrentLocale()));
		setMessageCode(messageCode);
		setBehavior(behavior);
		setVisible(true);
		// Changing the session fields alone does not touch the rendered page, so this script call
		// is queued on the current response.
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
	}

	public void promptValidationMessageDialog(String messageCode, String dialogId, List<String> mainParameters,
			String suppMsg, DialogBehavior behavior) {

		reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		// Unlike promptMessageDialog, the supplementary text is stored exactly as given, with no
		// lookup and no parameter substitution.
		setSuppMsg(suppMsg);
		setMessageCode(messageCode);
		setBehavior(behavior);
		setVisible(true);
		setValidation(true);
		setEscape(false);
		// Re-renders the component with the caller's id rather than running the script, so
		// dialogId must resolve in the current view.
		RequestContext.getCurrentInstance().update(dialogId);
	}

	public void reset() {
		visible = false;
		isValidation = false;
		// After a reset, escape is on; only promptValidationMessageDialog turns it off.
		isEscape = true;
		mainMsg = "";
		suppMsg = "";
		messageCode = "";
		// The fresh behavior is only a placeholder; both prompt methods replace it with the
		// caller's behavior right after reset.
		behavior = new DialogBehavior();
	}

	public DialogBehavior getBehavior() {
		return behavior;
	}

	public void setBehavior(DialogBehavior behavior) {
		this.behavior = behavior;
	}

	public boolean isValidation() {
		return isValidation;
	}

	public void setValidation(boolean isValidation) {
		this.isValidation = isValidation;
	}

	public boolean isEscape() {
		return isEscape;
	}

	public void setEscape(boolean isEscape) {
		this.isEscape = isEscape;
	}

}
