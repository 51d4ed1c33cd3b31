package hk.dalmevo.fmk.common.exception;

import javax.el.MethodExpression;

/**
 * The Class ButtonBehavior.
 *
 */
public class ButtonBehavior {
	
	/** The update. */
	private String update;
	
	/** The oncomplete. */
	private String oncomplete;
	
	/** The onclick. */
	private String onclick;
	
	/** The listener. */
	private String listener;
	
	/** The rendered. */
	private boolean rendered = true;
	
	/** The value. */
	private String value;
	
	/** The listener in form of MethodExpression. */
	private MethodExpression listenerME;
	
	/** The action. */
	private Object action;

	/**
	 * Gets the update.
	 *
	 * @return the update
	 */
	public String getUpdate() {
		return update;
	}

	/**
	 * Sets the update.
	 *
	 * @param update
	 *            the update to set
	 */
	public void setUpdate(String update) {
		this.update = update;
	}

	/**
	 * Gets the oncomplete.
	 *
	 * @return the oncomplete
	 */
	public String getOncomplete() {
		return oncomplete;
	}

	/**
	 * Sets the oncomplete.
	 *
	 * @param oncomplete
	 *            the oncomplete to set
	 */
	public void setOncomplete(String oncomplete) {
		this.oncomplete = oncomplete;
	}

	/**
	 * Gets the onclick.
	 *
	 * @return the onclick
	 */
	public String getOnclick() {
		return onclick;
	}

	/**
	 * Sets the onclick.
	 *
	 * @param onclick
	 *            the onclick to set
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * Gets the listener.
	 *
	 * @return the listener
	 */
	public String getListener() {
		return listener;
	}

	/**
	 * Sets the listener.
	 *
	 * @param listener
	 *            the listener to set
	 */
	public void setListener(String listener) {
		this.listener = listener;
	}

	/**
	 * Checks if is rendered.
	 *
	 * @return the rendered
	 */
	public boolean isRendered() {
		return rendered;
	}

	/**
	 * Sets the rendered.
	 *
	 * @param rendered
	 *            the rendered to set
	 */
	public void setRendered(boolean rendered) {
		this.rendered = rendered;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 *
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the listener as method expression.
	 *
	 * @return the listener as method expression
	 */
	public MethodExpression getListenerME() {
		return listenerME;
	}

	/**
	 * Sets the listener as method expression.
	 *
	 * @param listenerME the new listener as method expression
	 */
	public void setListenerME(MethodExpression listenerME) {
		this.listenerME = listenerME;
	}

	/**
	 * The action is held as a plain Object, so a caller may store any form, such as a string or an
	 * expression.
	 */
	public Object getAction() {
		return action;
	}

	public void setAction(Object action) {
		this.action = action;
	}
	
	

}
