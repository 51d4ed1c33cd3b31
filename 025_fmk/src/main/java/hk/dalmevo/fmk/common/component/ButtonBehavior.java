package hk.dalmevo.fmk.common.component;

import java.io.Serializable;

import javax.el.MethodExpression;

/**
 * What one button of a dialog shows and does: its value and label, the components it updates,
 * its client scripts, whether it is rendered, and the action or listener it invokes.
 */
public class ButtonBehavior implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;

	private String label;

	private String update;

	private String onclick;

	private String oncomplete;

	private boolean rendered = true;

	private Object action;

	private String actionListener;

	private transient MethodExpression actionListenerME;

	public ButtonBehavior() {
	}

	/**
	 * A button showing the given text, as the message dialogs read it (value) and the
	 * notification dialog reads it (label).
	 */
	public ButtonBehavior(String label) {
		this.value = label;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getOncomplete() {
		return oncomplete;
	}

	public void setOncomplete(String oncomplete) {
		this.oncomplete = oncomplete;
	}

	public boolean isRendered() {
		return rendered;
	}

	public void setRendered(boolean rendered) {
		this.rendered = rendered;
	}

	/**
	 * The action attribute of the button that opened the dialog: an outcome or a method
	 * expression.
	 */
	public Object getAction() {
		return action;
	}

	public void setAction(Object action) {
		this.action = action;
	}

	/**
	 * The listener as EL text, e.g. "#{notificationDialogBean.pageForward}".
	 */
	public String getActionListener() {
		return actionListener;
	}

	public void setActionListener(String actionListener) {
		this.actionListener = actionListener;
	}

	public MethodExpression getActionListenerME() {
		return actionListenerME;
	}

	public void setActionListenerME(MethodExpression actionListenerME) {
		this.actionListenerME = actionListenerME;
	}
}
