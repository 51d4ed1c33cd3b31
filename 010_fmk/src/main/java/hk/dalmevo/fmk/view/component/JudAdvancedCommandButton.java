/*
 * PrimeFaces command button that acts as a naming container around two inner buttons held in
 * fields set from outside. encodeBegin copies the outer button's style, rendered, disabled,
 * process, label and value onto both inner buttons. Only the custom one also receives the onclick,
 * oncomplete, listener and action. onclick clears earlier messages and loads the session's
 * MessageDialogBean with a fresh DialogBehavior and the listener and action expression strings.
 * onsubmit parses the messageCode attribute and asks that bean to show a dialog whose button1
 * carries the same listener and action, again built by getBehavior.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.MessageDialogBean;

import java.io.IOException;
import java.util.List;

import javax.el.MethodExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionListener;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.event.MethodExpressionActionListener;

import org.primefaces.component.commandbutton.CommandButton;

@FacesComponent(value = "judAdvancedCommandButton")
public class JudAdvancedCommandButton extends CommandButton implements NamingContainer {

	public JudAdvancedCommandButton() {
		super();
	}

	// the 2 actual components
	private CommandButton customCommandbutton;
	/**
	 * Receives appearance and state only; no listener, action, onclick or oncomplete is copied to
	 * it.
	 */
	private CommandButton dummyCommandbutton;

	// attributes
	private String dialogId;

	// methods
	private MessageDialogBean getMessageDialogBean() {
		// Looked up on each call rather than cached, so a Serializable-free session bean reference
		// is never held by the component.
		return FacesUtil.getManagedBean("messageDialogBean", MessageDialogBean.class);
	}

	@Override
	public String getFamily() {
		// Composite-component backing classes must report this family for JSF to treat them as
		// naming containers.
		return "javax.faces.NamingContainer";
	}

	/**
	 * Passed into each DialogBehavior built by getBehavior.
	 */
	private boolean autoClose = true;

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String compId = this.getId();
		// Ids that JSF generates automatically contain "j_idt", so rendering fails unless the page
		// sets an explicit id.
		if (compId.indexOf("j_idt") > -1)
			throw new RuntimeException("<j:commandAdvancedButton> The following attribute(s) are required, but no values have been supplied for them: id. ");

		boolean rendered = this.isRendered();
		boolean disabled = this.isDisabled();
		// When true, ajax is turned off on the custom button so the request is a full submit that
		// can return a file.
		boolean fileDownload = this.getAttributeValue("fileDownload", false);

		String styleClass = this.getStyleClass();
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-button";
		}
		if (this.customCommandbutton != null) {
			this.customCommandbutton.setStyleClass(styleClass);
			this.customCommandbutton.setRendered(rendered);
			this.customCommandbutton.setDisabled(disabled);
			this.customCommandbutton.setProcess(this.getProcess());
			this.customCommandbutton.setOnclick(this.getOnclick());
			this.customCommandbutton.setLabel(this.getLabel());
			// Gives the inner button "scrollToTop()" followed by any page-supplied oncomplete.
			this.customCommandbutton.setOncomplete(this.getCommandButtonOncomplete());
			this.customCommandbutton.setValue(this.getValue());
			if (fileDownload) {
				this.customCommandbutton.setAjax(false);
			}
			MethodExpression listenME = getAttributeValue("listener", null);
			// Kept as the raw attribute object; onclick later reads it as a MethodBinding.
			Object action = getAttributes().get("action");
			// Any listener added by an earlier render is removed first, so the inner button holds
			// one copy of it.
			for (ActionListener al : this.customCommandbutton.getActionListeners()) {
				if (al instanceof MethodExpressionActionListener) {
					this.customCommandbutton.removeActionListener(al);
				}
			}
			// Added after the removal loop, so repeated renders leave exactly one listener from
			// this attribute.
			if (listenME != null) {
				this.customCommandbutton.addActionListener(new MethodExpressionActionListener(listenME));
			}
			if (action != null) {
				this.customCommandbutton.getAttributes().put("action", action);
			}

		}
		if (this.dummyCommandbutton != null) {
			this.dummyCommandbutton.setStyleClass(styleClass);
			this.dummyCommandbutton.setRendered(rendered);
			this.dummyCommandbutton.setDisabled(disabled);
			this.dummyCommandbutton.setLabel(this.getLabel());
			this.dummyCommandbutton.setValue(this.getValue());
			this.dummyCommandbutton.setProcess(this.getProcess());
		}

		// Runs after the inner buttons are updated.
		super.encodeBegin(context);
	}

	/**
	 * Event: onclick of the target custom commandButton
	 *
	 * @param event : javax.faces.event.AjaxBehaviorEvent
	 */
	public void onclick(AjaxBehaviorEvent event) {
		// reset all previous messages in composite components
		CompositeComponentUtil.reset();

		// reset&prepare all parameters for dialog
		MessageDialogBean bean = getMessageDialogBean();
		// Cleared before the new behavior is set so values from an earlier dialog do not carry
		// over.
		bean.reset();
		bean.setBehavior(this.getBehavior());

		// pass the expression strings of "listener" and "action" to the dialog
		MethodExpression listenME = getAttributeValue("listener", null);
		Object action = getAttributes().get("action");
		if (listenME != null) {
			bean.setActionListenerES(listenME.getExpressionString());
		}
		if (action != null) {
			// The action attribute is read as a MethodBinding to obtain its expression string.
			bean.setActionES(((MethodBinding) action).getExpressionString());
		}
	}

	/**
	 * Event: onsubmit of the target custom commandButton
	 */
	public void onsubmit() {
		String messageCode = getAttributeValue("messageCode", "");

		// format: code;mainParam1,mainParam2;suppParam1,suppParam2
		List<String> messageList = CommonUtil.splitWithEmptyToken(messageCode, ";");

		// For "E001;a,b;c" the code is "E001", the main parameters are [a, b] and the
		// supplementary parameters are [c].
		String messageCde = messageList.get(0);

		List<String> mainParameters = null;
		List<String> suppParameters = null;
		// The severity is fixed here; messageCode cannot change it.
		String severityCode = "A";

		try {
			// If the code has no ';' part, get(1) throws, the exception is swallowed and the list
			// stays null; the same applies to get(2) below.
			mainParameters = CommonUtil.split(messageList.get(1), ",");
		} catch (Exception e) {
			// ignore
		}
		try {
			suppParameters = CommonUtil.split(messageList.get(2), ",");
		} catch (Exception e) {
			// ignore
		}

		MessageDialogBean bean = getMessageDialogBean();
		// The dialog receives a new DialogBehavior, so its button1 repeats this button's listener
		// and action.
		bean.promptMessageDialog(messageCde, mainParameters, suppParameters, severityCode, this.getBehavior());
	}

	/**
	 * custom commandButton style class, "jud-button" by default
	 */
	public String getCommandButtonStyleClass() {
		String styleClass = getAttributeValue("styleClass", null);
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-button";
		}
		return styleClass;
	}

	/**
	 * Update target of the custom commandButton: this component followed by the given update
	 */
	public String getCommandButtonUpdate() {
		// For client id "form:btn" and update "msgPanel", the result is ":form:btn,msgPanel"; the
		// leading ':' makes the id absolute.
		String inputUpdate = getAttributeValue("update", null);

		StringBuffer sb = new StringBuffer();
		UIComponent component = FacesUtil.findComponentById(getClientId());
		if (component != null) {
			sb.append(":").append(component.getClientId());
		}

		if (!CommonUtil.isNullOrEmpty(inputUpdate)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append(inputUpdate);
		}
		return sb.toString();
	}

	/**
	 * Oncomplete of the custom commandButton: scroll to top, followed by the given oncomplete
	 */
	public String getCommandButtonOncomplete() {
		String oncomplete = getAttributeValue("oncomplete", null);

		StringBuffer sb = new StringBuffer();
		// Always starts with scrollToTop(), so "doX()" yields "scrollToTop(),doX()".
		sb.append("scrollToTop()");

		if (!CommonUtil.isNullOrEmpty(oncomplete)) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append(oncomplete);
		}
		return sb.toString();
	}

	public String getDummyButtonUpdate() {
		StringBuffer sb = new StringBuffer();
		// update the framework error messages
		UIComponent component = FacesUtil.findComponentById("fmkErrorMessages");
		if (component != null) {
			// Empty when no such component exists, so nothing is updated.
			sb.append(":").append(component.getClientId());
		}
		return sb.toString();
	}

	// getters, setters of the 2 actual components
	public CommandButton getCustomCommandbutton() {
		return customCommandbutton;
	}

	public void setCustomCommandbutton(CommandButton customCommandbutton) {
		this.customCommandbutton = customCommandbutton;
	}

	public CommandButton getDummyCommandbutton() {
		return dummyCommandbutton;
	}

	public void setDummyCommandbutton(CommandButton dummyCommandbutton) {
		this.dummyCommandbutton = dummyCommandbutton;
	}

	// attributes
	public String getDialogId() {
		return dialogId;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	public boolean isAutoClose() {
		return autoClose;
	}

	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	// general methods

	@SuppressWarnings("unchecked")
	private <T> T getAttributeValue(String key, T defaultValue) {
		// The cast is unchecked, so a stored value of the wrong type fails with ClassCastException
		// at the caller's assignment.
		T value = (T) getAttributes().get(key);
		return value != null ? value : defaultValue;
	}

	private DialogBehavior getBehavior() {
		// A new instance is built per call and reads autoClose and dialogId as they are at that
		// moment.
		DialogBehavior behavior = new DialogBehavior(340, 170);

		behavior.setAutoClose(autoClose);
		behavior.setDialogId(dialogId);
		// Marks the dialog as raised from a button.
		behavior.setSubmitByButton(true);

		Object action = getAttributes().get("action");
		MethodExpression listenME = getAttributeValue("listener", null);

		// dialog button: button1 (custom commandButton)
		ButtonBehavior button1 = new ButtonBehavior();
		button1.setOnclick(this.getOnclick());
		button1.setOncomplete(this.getCommandButtonOncomplete());
		button1.setRendered(true);
		button1.setUpdate(this.getCommandButtonUpdate());

		if (action != null) {
			button1.setAction(action);
		}
		if (listenME != null) {
			button1.setActionListenerME(listenME);
		}

		// dialog button: button2
		ButtonBehavior button2 = new ButtonBehavior();
		button2.setRendered(true);

		// The dialog looks buttons up under these two keys.
		behavior.putButton("button1", button1);
		behavior.putButton("button2", button2);

		return behavior;
	}

}
