/*
 * Session-scoped state for a notification dialog: severity, main and supplementary text, message
 * code, dialog behavior and an optional screen to forward to. All three prompt overloads reset the
 * state, look up the message definition for the code, and format the text for the current locale.
 * They then set severity, code and behavior, mark the dialog visible and queue the same client
 * script. The first overload passes no parameters. The second resolves bracketed parameters. The
 * third also records a screen id, which pageForward later redirects to.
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
@ManagedBean
@SessionScoped
public class NotificationDialogBean extends AbstractManagedBean {

	private static final long serialVersionUID = 1L;

	private boolean visible;

	private String severityCode;

	private String mainMsg;

	private String suppMsg;

	private String messageCode;

	/**
	 * Empty after reset; only the six-argument promptMessageDialog sets it, and pageForward is its
	 * only reader.
	 */
	private String pageForwardScreenId;

	/**
	 * Starts as an empty behavior so getDialogHeight and getDialogWidth have an object to read
	 * before the first prompt.
	 */
	private DialogBehavior dialogBehavior = new DialogBehavior();

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getSeverityCode() {
		return severityCode;
	}

	public void setSeverityCode(String severityCode) {
		this.severityCode = severityCode;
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
	 * @return the dialogBehavior
	 */
	public DialogBehavior getDialogBehavior() {
		return dialogBehavior;
	}

	/**
	 * @param dialogBehavior
	 *            the dialogBehavior to set
	 */
	public void setDialogBehavior(DialogBehavior dialogBehavior) {
		this.dialogBehavior = dialogBehavior;
	}

	/**
	 * Delegates to the behavior, so a prompt given a null dialogBehavior makes this getter and
	 * getDialogWidth fail when the page reads them.
	 */
	public int getDialogHeight() {
		return dialogBehavior.getDialogHeight();
	}

	public int getDialogWidth() {
		return dialogBehavior.getDialogWidth();
	}

	/**
	 * @return the pageForwardScreenId
	 */
	public String getPageForwardScreenId() {
		return pageForwardScreenId;
	}

	/**
	 * @param pageForwardScreenId
	 *            the pageForwardScreenId to set
	 */
	public void setPageForwardScreenId(String pageForwardScreenId) {
		this.pageForwardScreenId = pageForwardScreenId;
	}

	public void promptMessageDialog(String messageCode, String severityCode, DialogBehavior dialogBehavior) {
		
		// Resetting first clears any forward target from an earlier prompt, so this overload
		// leaves pageForwardScreenId empty.
		reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		// Null is passed as the parameter list for both texts, so any placeholders in the message
		// definition get no values from this overload.
		setMainMsg(BusinessMessageUtil.getMainMessage(null, dto, FacesUtil.getCurrentLocale()));
		setSuppMsg(BusinessMessageUtil.getSuppMessage(null, dto, FacesUtil.getCurrentLocale()));
		setSeverityCode(severityCode);
		setMessageCode(messageCode);
		setDialogBehavior(dialogBehavior);
		setVisible(true);
		RequestContext.getCurrentInstance().execute("updateNotificationDialog()");
	}

	public void promptMessageDialog(String messageCode, List<String> mainParameters, List<String> suppParameters,
			String severityCode, DialogBehavior dialogBehavior) {

		reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		// Each parameter that contains both '[' and ']' is replaced by its resource-bundle string
		// before formatting; a null list stays null.
		setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSeverityCode(severityCode);
		setMessageCode(messageCode);
		setDialogBehavior(dialogBehavior);
		setVisible(true);
		RequestContext.getCurrentInstance().execute("updateNotificationDialog()");
	}

	public void promptMessageDialog(String messageCode, List<String> mainParameters, List<String> suppParameters,
			String severityCode, DialogBehavior dialogBehavior, String screenId) {

		reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSeverityCode(severityCode);
		setMessageCode(messageCode);
		setDialogBehavior(dialogBehavior);
		setVisible(true);
		// The screen id is stored after reset has cleared it, so only this overload leaves a
		// forward target for pageForward.
		setPageForwardScreenId(screenId);
		// All three overloads queue the same script, so the page cannot tell which overload was
		// used except through the stored fields.
		RequestContext.getCurrentInstance().execute("updateNotificationDialog()");
	}

	public void reset() {
		visible = false;
		severityCode = "";
		mainMsg = "";
		suppMsg = "";
		messageCode = "";
		pageForwardScreenId = "";
		dialogBehavior = new DialogBehavior();
	}

	public void pageForward() {
		// Redirects to whatever id is stored. After reset, or after either of the first two
		// overloads, the id is the empty string.
		FacesUtil.redirectByScreenId(pageForwardScreenId);
	}

}
