package hk.dalmevo.fmk.common.exception;

/**
 * The Class UIBehavior.
 */
public class UIBehavior {
	/** The auto close. */
	private boolean autoClose;
	
	/** The dialog id. */
	private String dialogId;
	
	/** The yes btn behavior. */
	private ButtonBehavior yesBtnBehavior;
	
	/** The no btn behavior. */
	private ButtonBehavior noBtnBehavior;
	
	private boolean submitByButton;
	
	/**
	 * Set explicitly to false, which is already the default for a boolean field.
	 */
	private boolean override = false;
	
	/**
	 * Both button behaviors are created up front, so their getters never return null unless a
	 * setter passes null.
	 */
	public UIBehavior() {
		yesBtnBehavior = new ButtonBehavior();
		noBtnBehavior = new ButtonBehavior();
	}
	
	/**
	 * Instantiates a new uI behavior.
	 *
	 * @param yesBtnBehavior
	 *            the yes btn behavior
	 * @param noBtnBehavior
	 *            the no btn behavior
	 */
	public UIBehavior(ButtonBehavior yesBtnBehavior,
			ButtonBehavior noBtnBehavior) {
		this.yesBtnBehavior = yesBtnBehavior;
		this.noBtnBehavior = noBtnBehavior;
	}

	/**
	 * Checks if is auto close.
	 *
	 * @return the autoClose
	 */
	public boolean isAutoClose() {
		return autoClose;
	}

	/**
	 * Sets the auto close.
	 *
	 * @param autoClose
	 *            the autoClose to set
	 */
	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}

	/**
	 * Gets the dialog id.
	 *
	 * @return the dialogId
	 */
	public String getDialogId() {
		return dialogId;
	}

	/**
	 * Sets the dialog id.
	 *
	 * @param dialogId
	 *            the dialogId to set
	 */
	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	/**
	 * Gets the yes btn behavior.
	 *
	 * @return the yesBtnBehavior
	 */
	public ButtonBehavior getYesBtnBehavior() {
		return yesBtnBehavior;
	}

	/**
	 * Sets the yes btn behavior.
	 *
	 * @param yesBtnBehavior
	 *            the yesBtnBehavior to set
	 */
	public void setYesBtnBehavior(ButtonBehavior yesBtnBehavior) {
		this.yesBtnBehavior = yesBtnBehavior;
	}

	/**
	 * Gets the no btn behavior.
	 *
	 * @return the noBtnBehavior
	 */
	public ButtonBehavior getNoBtnBehavior() {
		return noBtnBehavior;
	}

	/**
	 * Sets the no btn behavior.
	 *
	 * @param noBtnBehavior
	 *            the noBtnBehavior to set
	 */
	public void setNoBtnBehavior(ButtonBehavior noBtnBehavior) {
		this.noBtnBehavior = noBtnBehavior;
	}

	public boolean isSubmitByButton() {
		return submitByButton;
	}

	public void setSubmitByButton(boolean submitByButton) {
		this.submitByButton = submitByButton;
	}

	public boolean isOverride() {
		return override;
	}

	public void setOverride(boolean override) {
		this.override = override;
	}
	
	
}
