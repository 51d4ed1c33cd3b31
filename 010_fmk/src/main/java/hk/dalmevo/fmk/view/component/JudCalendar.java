/*
 * PrimeFaces calendar that wires itself up in its constructor. It subscribes to PreRenderViewEvent
 * on the current view root and adds a value-change listener and a non-global ajax behavior, so
 * constructing it needs a current FacesContext with a view root. Before each render, processEvent
 * re-reads the bound value into the component. encodeBegin then applies the validity state kept by
 * CompositeComponentUtil, a default "dd/MM/yyyy" pattern and an optional day-disabling hook.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;

import java.io.IOException;
import java.util.List;

import javax.el.ValueExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.event.PreRenderViewEvent;
import javax.faces.event.SystemEvent;
import javax.faces.event.SystemEventListener;

import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.calendar.Calendar;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.Calendar")
public class JudCalendar extends Calendar implements SystemEventListener {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	public JudCalendar() {

		FacesContext context = FacesContext.getCurrentInstance();
		UIViewRoot root = context.getViewRoot();
		// Every instance subscribes; isListenerForSource limits delivery to view-root events.
		root.subscribeToViewEvent(PreRenderViewEvent.class, this);

		// for auto valueChangeListener mainly like validation processing
		MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication().createBehavior("org.primefaces.component.AjaxBehavior");
		// Non-global, so these value-change requests do not trigger PrimeFaces global ajax status
		// indicators.
		ajaxBehavior.setGlobal(false);

		addValueChangeListener(valueChangeListener); // invoked during the invoke application phase.
		addClientBehavior("valueChange", ajaxBehavior); // submit value changes by ajax
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {

		// Validity is looked up by the component id, so markup from an earlier failed validation
		// follows the calendar.
		boolean valid = CompositeComponentUtil.isValid(getId());
		this.setValid(valid);

		// setting the style class
		String styleClass = this.getStyleClass();
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			// A null style class becomes "".
			styleClass = "";
		}

		this.setStyleClass(styleClass);

		// default pattern
		if (CommonUtil.isNullOrEmpty(this.getPattern())) {
			this.setPattern("dd/MM/yyyy");
		}

		// The attribute may be a Boolean or a String; String.valueOf turns both into text, so
		// Boolean.TRUE and "TRUE" both enable the hook.
		String disableDays = String.valueOf(this.<Object>getAttributeValue("disableDays", "false"));
		if (disableDays.equalsIgnoreCase("true"))
			this.setBeforeShowDay("disableAllTheseDays");

		super.encodeBegin(context);
	}

	@SuppressWarnings("unchecked")
	private <T> T getAttributeValue(String key, T defaultValue) {
		T value = (T) getAttributes().get(key);
		return value != null ? value : defaultValue;
	}

	// re-reads the bound value before the view is rendered
	@Override
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		// Refreshes from the model so the render shows the current bound value, not a stale local
		// value.
		this.rendering();
	}

	private void update(Calendar comp) {
		try {
			ValueExpression ve = comp.getValueExpression("value");
			if (ve != null) {
				// Any exception is swallowed, leaving the component value unchanged.
				Object objectValue = ve.getValue(this.getFacesContext().getELContext());
				comp.setValue(objectValue);
			}
		} catch (Exception e) {
			// ignore
		}
	}

	private void rendering() {
		// The loop finds this component among its parent's children and updates it, so the
		// calendar must have a parent when the event fires.
		List<UIComponent> tree = this.getParent().getChildren();
		for (int i = 0; i < tree.size(); i++) {
			if (tree.get(i) == this) {
				Calendar calendarComponent = (Calendar) tree.get(i);
				this.update(calendarComponent);
				break;
			}
		}
	}

	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}

	/**
	 * Event: writes the current value back to the bound value expression
	 */
	public void valueChanged() {
		try {
			ValueExpression ve = this.getValueExpression("value");
			if (ve != null) {
				Object value = this.getValue();
				// Writes the component value back to the model expression; failures are swallowed.
				ve.setValue(this.getFacesContext().getELContext(), value);
			}
		} catch (Exception ex) {
			// ignore
		}
	}

}
