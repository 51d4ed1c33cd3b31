/*
 * Extends the PrimeFaces boolean checkbox so that each instance wires itself up at construction.
 * It subscribes to the view's pre-render event, adds a value change listener on judUIInputMgmtBean
 * and adds a non-global ajax behavior on valueChange. At render time its validity comes from
 * CompositeComponentUtil and a missing style class is normalized. Private helpers copy the value
 * between the local value and the model binding in either direction.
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
import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.SelectBooleanCheckbox")
public class JudSelectBooleanCheckbox extends SelectBooleanCheckbox implements SystemEventListener {

    @Override
    public String getFamily() {
        return "org.primefaces.component";
    }

    /**
     * Needs a current FacesContext with a view root, and without either, getViewRoot or
     * subscribeToViewEvent fails with a NullPointerException.
     */
    public JudSelectBooleanCheckbox() {
    	FacesContext context = FacesContext.getCurrentInstance();

		UIViewRoot root = context.getViewRoot();
		root.subscribeToViewEvent(PreRenderViewEvent.class, this);

		MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		
		AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication().createBehavior(AjaxBehavior.BEHAVIOR_ID);
		
		// A non-global behavior keeps these ajax requests from triggering PrimeFaces global ajax
		// status indicators.
		ajaxBehavior.setGlobal(false);

		this.addValueChangeListener(valueChangeListener);
		this.addClientBehavior("valueChange", ajaxBehavior);
	}

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
    	// Validity is looked up by the plain component id, not the client id.
    	setValid(CompositeComponentUtil.isValid(this.getId()));
        String styleClass = this.getStyleClass();
        if (CommonUtil.isNullOrEmpty(styleClass)) {
            styleClass = "";
        }
        this.setStyleClass(styleClass);
        super.encodeBegin(context);
    }

    public void processEvent(SystemEvent event) throws AbortProcessingException {
		// PreRenderViewEvent is a ComponentSystemEvent, so the cast holds for the subscribed
		// event, while another kind of system event would throw ClassCastException.
		super.processEvent((ComponentSystemEvent) event);
	}
    
    /**
     * Pulls the model value through the value expression into the local value, and on any
     * exception the local value stays as it was.
     */
    private void update(SelectBooleanCheckbox comp) {
        try {
            ValueExpression ve = comp.getValueExpression("value");
            if (ve != null) {
            	Object objectValue = ve.getValue(this.getFacesContext().getELContext());
               	comp.setValue(objectValue);
            }
        } catch (Exception ex) {
        }
    }

    private void rendering() {
        // Finds this instance among its parent's children by identity and refreshes only that one.
        List<UIComponent> tree = this.getParent().getChildren();

        for (int i = 0; i < tree.size(); ++i) {
            if (tree.get(i) == this) {
                update((SelectBooleanCheckbox) tree.get(i));
                break;
            }
        }
    }

	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}

	/**
	 * Pushes the current local value into the model, and with no value binding or on any exception
	 * nothing is written.
	 */
	public void valueChanged() {
        try {
            ValueExpression ve = getValueExpression("value");

            if (ve != null) {
            	Object value = getValue();
            	ve.setValue(this.getFacesContext().getELContext(), value);
            }
        } catch (Exception ex) {
        }
	}
}
