/*
 * Session-scoped state for an information dialog: main and supplementary text, message code and
 * button behavior. promptMessageDialog resets the fields, looks up the message definition for the
 * code, and formats both texts for the current locale. Bracketed parameters are first resolved
 * through JsfBusinessMessageUtil. It then marks the dialog visible and queues a client script.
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
@ManagedBean(name = InformationDialogBean.NAME)
@SessionScoped
public class InformationDialogBean extends AbstractManagedBean {

	public static final String NAME = "informationDialogBean";

	/**
	 * Script queued on the current PrimeFaces request as the last step of promptMessageDialog.
	 */
	private static final String UPDATE_DIALOG_METHOD = "updateInformationDialog()";

	private static final long serialVersionUID = 1L;

	private boolean visible;

	private String mainMsg;

	private String suppMsg;

	private String messageCode;

	/**
	 * Starts as an empty behavior so the page has a non-null object to read before the first
	 * prompt.
	 */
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

		// Resetting first keeps text and behavior from an earlier prompt from showing through if a
		// later step fails.
		reset();
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		// Each parameter that contains both '[' and ']' is swapped for its resource-bundle string.
		// A null list stays null and is handed as is to BusinessMessageUtil.
		setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters), dto,
				FacesUtil.getCurrentLocale()));
		setMessageCode(messageCode);
		// The caller's behavior replaces the empty one from reset; passing null leaves the field
		// null.
		setBehavior(behavior);
		setVisible(true);
		// Queues the update script on the current response so the client re-reads the new fields.
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
	}

	public void reset() {
		visible = false;
		mainMsg = "";
		suppMsg = "";
		messageCode = "";
		// A new DialogBehavior is created rather than the old one being cleared, so callers still
		// holding the previous behavior are not affected.
		behavior = new DialogBehavior();
	}

	public DialogBehavior getBehavior() {
		return behavior;
	}

	public void setBehavior(DialogBehavior behavior) {
		this.behavior = behavior;
	}

}
