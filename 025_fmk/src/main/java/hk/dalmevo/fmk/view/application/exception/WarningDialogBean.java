/*
 * Holds one session's warning dialog state for the page to read. promptMessageDialog first clears
 * the old state with reset. It then looks up the message entry for the code and builds the main
 * and supplementary text in the current locale. Finally it stores the code and behavior, marks the
 * dialog visible and queues a client script so the page redraws the dialog.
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

/**
 * Session scoped backing bean of the warning dialog.
 */
@ManagedBean(name = WarningDialogBean.NAME)
@SessionScoped
public class WarningDialogBean extends AbstractManagedBean {
	public static final String NAME = "warningDialogBean";
	/**
	 * JavaScript call that PrimeFaces runs in the browser after the response; a function with this
	 * name must exist on the page for the dialog to refresh.
	 */
	private static final String UPDATE_DIALOG_METHOD = "updateWarningDialog()";

	private static final long serialVersionUID = 1L;
	private boolean visible;
	private String mainMsg;
	private String suppMsg;
	private String messageCode;

	/**
	 * Starts as a fresh instance so getBehavior has a value before the first prompt or reset.
	 */
	private DialogBehavior behavior = new DialogBehavior();

	public boolean isVisible() {
        return visible;
    }

	public void setVisible(boolean visible) {
        this.visible = visible;
    }

	public String getMainMsg() {
        return mainMsg;
    }

	public void setMainMsg(String mainMsg) {
        this.mainMsg = mainMsg;
    }

	public String getSuppMsg() {
        return suppMsg;
    }

	public void setSuppMsg(String suppMsg) {
        this.suppMsg = suppMsg;
    }

	public String getMessageCode() {
        return messageCode;
    }

	public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

	/**
	 * public method use to prompt this dialog<br/>
	 * 
	 * @param messageCode
	 * @param mainParameters
	 * @param suppParameters
	 * @param behavior
	 */
	public void promptMessageDialog(String messageCode, List<String> mainParameters, List<String> suppParameters, DialogBehavior behavior) {
		// Clearing first means nothing from an earlier warning, such as its behavior, carries into
		// this one.
		this.reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		// Each text takes its own parameter list, checked by JsfBusinessMessageUtil before
		// formatting against the same looked-up entry.
		this.setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters),
														   dto,
														   FacesUtil.getCurrentLocale()));
		this.setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters),
														   dto,
														   FacesUtil.getCurrentLocale()));
		this.setMessageCode(messageCode);
		// The caller's behavior replaces the default that reset created; passing null leaves the
		// behavior null.
		this.setBehavior(behavior);
		this.setVisible(true);
		// Runs last, so the redrawn dialog sees the new texts and visible set to true.
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
	}

	/**
	 * clears the dialog state kept in the session
	 */
	public void reset() {
		this.visible = false;
		// Empty strings rather than null, so the page shows blank text after a reset.
		this.mainMsg = "";
		this.suppMsg = "";
		this.messageCode = "";

		this.behavior = new DialogBehavior();
	}
	
	public DialogBehavior getBehavior() {
		return this.behavior;
	}

	public void setBehavior(DialogBehavior behavior) {
		this.behavior = behavior;
	}
}
