/*
 * Session-scoped queue of business messages shown in one dialog, one message at a time, with index
 * choosing the current one. Each promptMessageDialog appends a formatted message rather than
 * replacing earlier ones, so messages accumulate until reset. The per-message getters read the
 * entry at index and return null when the list is empty. The dialog counts as an alert exactly
 * when the last prompt passed a non-null behavior.
 */
package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.BusinessMessageUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.view.AbstractManagedBean;
import hk.dalmevo.fmk.view.FacesUtil;

import java.util.ArrayList;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

import org.primefaces.context.RequestContext;

@SuppressWarnings("rawtypes")
@ManagedBean
@SessionScoped
public class MessageDialogBean extends AbstractManagedBean {

	private static final long serialVersionUID = 1L;

	private boolean visible;

	/**
	 * Nothing here bounds index against the list, so setIndex must keep it below messages.size();
	 * otherwise the per-message getters throw on a non-empty list.
	 */
	private int index = 0;

	private List<BusinessMessage> messages = new ArrayList<BusinessMessage>();

	// button label
	private DialogBehavior behavior;

	// flag for alert dialog
	private boolean alertDialog;

	// event source which submit event to caller with action
	private String actionES;

	private String actionListenerES;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getSeverityCode() {
		// The size check only guards the empty case; a non-empty list with index out of range
		// still throws.
		return (messages.size() > 0) ? messages.get(index).getSeverityCode() : null;
	}

	public String getMessageCode() {
		return (messages.size() > 0) ? messages.get(index).getMessageCode() : null;
	}

	public String getMainMsg() {
		return (messages.size() > 0) ? messages.get(index).getMainMsg() : null;
	}

	public String getSuppMsg() {
		return (messages.size() > 0) ? messages.get(index).getSuppMsg() : null;
	}

	/**
	 * Returns true only while visible and index is not on the last entry. Example with 3 messages:
	 * index 1 gives 3 != 2, so true; index 2 gives 3 == 3, so false. With an empty list and
	 * visible set, 0 != 1 makes it true.
	 */
	public boolean isHasNext() {
		if (visible) {
			if (messages.size() == (index + 1)) {
				return false;
			} else {
				return true;
			}
		} else
			return false;

	}

	public List<BusinessMessage> getMessages() {
		return messages;
	}

	/**
	 * Stores the caller's list itself, so later calls to addMessage append to that list.
	 */
	public void setMessages(List<BusinessMessage> messages) {
		this.messages = messages;
	}

	public void addMessage(BusinessMessage message) {
		this.messages.add(message);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public DialogBehavior getBehavior() {
		return behavior;
	}

	public void setBehavior(DialogBehavior behavior) {
		this.behavior = behavior;
	}

	/**
	 * @return the alertDialog
	 */
	public boolean isAlertDialog() {
		return alertDialog;
	}

	/**
	 * @param alertDialog
	 *            the alertDialog to set
	 */
	public void setAlertDialog(boolean alertDialog) {
		this.alertDialog = alertDialog;
	}

	/**
	 * @return the actionES
	 */
	public String getActionES() {
		return actionES;
	}

	/**
	 * @param actionES
	 *            the actionES to set
	 */
	public void setActionES(String actionES) {
		this.actionES = actionES;
	}

	/**
	 * @return the actionListenerES
	 */
	public String getActionListenerES() {
		return actionListenerES;
	}

	/**
	 * @param actionListenerES
	 *            the actionListenerES to set
	 */
	public void setActionListenerES(String actionListenerES) {
		this.actionListenerES = actionListenerES;
	}

	public void reset() {
		// A new list is assigned instead of clearing the old one, so a list handed out by
		// getMessages keeps its contents.
		messages = new ArrayList<BusinessMessage>();
		index = 0;
		visible = false;
		alertDialog = false;
		behavior = new DialogBehavior();
	}

	public void promptMessageDialog(String messageCode, List<String> mainParameters, List<String> suppParameters,
			String severityCode, DialogBehavior behavior) {

		// There is no reset here, so earlier messages and the current index stay; the new message
		// goes to the end of the queue.
		FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage(messageCode);
		BusinessMessage businessMessage = new BusinessMessage();
		businessMessage.setMainMsg(BusinessMessageUtil.getMainMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(mainParameters), dto,
				FacesUtil.getCurrentLocale()));
		businessMessage.setSuppMsg(BusinessMessageUtil.getSuppMessage(JsfBusinessMessageUtil.getCheckedMessageParameters(suppParameters), dto,
				FacesUtil.getCurrentLocale()));
		businessMessage.setSeverityCode(severityCode);
		businessMessage.setMessageCode(messageCode);

		this.addMessage(businessMessage);
		// The dialog is an alert whenever a behavior is passed. A null behavior turns the alert
		// off and also leaves the behavior field null.
		this.setAlertDialog(behavior != null);
		this.setBehavior(behavior);
		this.setVisible(true);
		// Queues the update script on the current response so the client re-renders the dialog
		// with the appended message.
		RequestContext.getCurrentInstance().execute("updateMessageDialog()");
	}

}
