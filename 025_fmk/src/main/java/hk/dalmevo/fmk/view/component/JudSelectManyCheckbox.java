/*
 * Extends the PrimeFaces many-checkbox selector with the same construction-time wiring as the
 * boolean checkbox: a pre-render view subscription, a value change listener on judUIInputMgmtBean
 * and a non-global ajax behavior on valueChange. Validity is set from CompositeComponentUtil by
 * component id before each render, and helpers move the value between the local value and the
 * model binding.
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
import javax.faces.event.ComponentSystemEvent;
import javax.faces.event.MethodExpressionValueChangeListener;
import javax.faces.event.PreRenderViewEvent;
import javax.faces.event.SystemEvent;
import javax.faces.event.SystemEventListener;

import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.selectmanycheckbox.SelectManyCheckbox;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.SelectManyCheckbox")
public class JudSelectManyCheckbox extends SelectManyCheckbox
		implements
			SystemEventListener {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	/**
	 * The constructor dereferences the current FacesContext and its view root directly, so both
	 * must exist when the component is created.
	 */
	public JudSelectManyCheckbox() {
		FacesContext context = FacesContext.getCurrentInstance();

		UIViewRoot root = context.getViewRoot();

		root.subscribeToViewEvent(PreRenderViewEvent.class, this);

		MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		
		AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication().createBehavior(AjaxBehavior.BEHAVIOR_ID);
		
		// Non-global, so these ajax requests do not trigger PrimeFaces global ajax status
		// indicators.
		ajaxBehavior.setGlobal(false);

		this.addValueChangeListener(valueChangeListener);
		this.addClientBehavior("valueChange", ajaxBehavior);
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// Validity is looked up by the plain component id, not the client id.
		setValid(CompositeComponentUtil.isValid(getId()));
		String styleClass = getStyleClass();
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}

	@Override
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		// The cast holds for the subscribed PreRenderViewEvent, which is a ComponentSystemEvent.
		super.processEvent((ComponentSystemEvent) event);
	}

	/**
	 * Copies the model value into the local value, and any exception is swallowed, leaving the
	 * local value unchanged.
	 */
	private void update(SelectManyCheckbox comp) {
		try {
			ValueExpression ve = comp.getValueExpression("value");
			if (ve != null) {
				Object objectValue = ve.getValue(this.getFacesContext().getELContext());
			   	comp.setValue(objectValue);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Locates this instance among its parent's children by identity before refreshing it from the
	 * model.
	 */
	private void rendering() {
		List<UIComponent> tree = getParent().getChildren();

		for (int i = 0; i < tree.size(); ++i) {
			if (tree.get(i) == this) {
				update((SelectManyCheckbox) tree.get(i));
				break;
			}
		}
	}

	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}

	/**
	 * Writes the current local value into the model through the value expression, and exceptions
	 * are swallowed, leaving the model unchanged.
	 */
	public void valueChanged() {
		try {
			ValueExpression ve = getValueExpression("value");

			if (ve != null) {
				Object value = getValue();
				Object objectValue = ve.getValue(this.getFacesContext().getELContext());
				if ("incomeSelectMany".equals(this.getId())) {
					System.out.println("JudSelectOneRadio value change @@@@@@@@@@@@@");
					System.out.println("component value=" + value);
					System.out.println("objectValue=" + objectValue);
					System.out.println("");
				}
				ve.setValue(this.getFacesContext().getELContext(), value);
			}
		} catch (Exception ex) {
		}
	}
}
