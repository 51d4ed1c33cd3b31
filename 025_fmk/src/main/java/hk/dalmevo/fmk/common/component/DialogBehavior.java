package hk.dalmevo.fmk.common.component;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * How a dialog behaves: its buttons by name (button1, button2, okButton, yesButton, ...), its
 * size, the dialog it belongs to and whether that closes after the action.
 */
public class DialogBehavior implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String OK_BUTTON = "okButton";

	private Map<String, ButtonBehavior> buttons = new HashMap<String, ButtonBehavior>();

	private int dialogHeight;

	private int dialogWidth;

	private String dialogId;

	private boolean autoClose;

	private boolean override;

	private boolean submitByButton;

	public DialogBehavior() {
	}

	public DialogBehavior(int dialogHeight, int dialogWidth) {
		this.dialogHeight = dialogHeight;
		this.dialogWidth = dialogWidth;
	}

	public void putButton(String name, ButtonBehavior button) {
		buttons.put(name, button);
	}

	/**
	 * @return the button of that name, null when none was put
	 */
	public ButtonBehavior getButton(String name) {
		return buttons.get(name);
	}

	/**
	 * Gives the dialog its OK button unless it has one already.
	 */
	public void initOkButton() {
		if (getButton(OK_BUTTON) == null) {
			putButton(OK_BUTTON, new ButtonBehavior());
		}
	}

	public int getDialogHeight() {
		return dialogHeight;
	}

	public int getDialogWidth() {
		return dialogWidth;
	}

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

	/**
	 * True when this behavior replaces the one a dialog holds already.
	 */
	public boolean isOverride() {
		return override;
	}

	public void setOverride(boolean override) {
		this.override = override;
	}

	public boolean isSubmitByButton() {
		return submitByButton;
	}

	public void setSubmitByButton(boolean submitByButton) {
		this.submitByButton = submitByButton;
	}
}
