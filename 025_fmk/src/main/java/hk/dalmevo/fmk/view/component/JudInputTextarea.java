/*
 * Multi-line variant of the same pattern, built on the PrimeFaces textarea. The constructor
 * subscribes to the view root's pre-render event and wires a value-change listener on
 * #{judUIInputMgmtBean.valueChanged} with a non-global ajax valueChange behavior. encodeBegin
 * restores validity from CompositeComponentUtil and applies the jud-inputTextarea default class
 * before the inherited rendering. valueChanged and update move the value between the component and
 * its "value" expression in opposite directions.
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
import org.primefaces.component.inputtextarea.InputTextarea;

@FacesComponent("hk.dalmevo.fmk.view.component.InputTextarea")
public class JudInputTextarea extends InputTextarea implements SystemEventListener {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	public JudInputTextarea() {
		FacesContext context = FacesContext.getCurrentInstance();
	    UIViewRoot root = context.getViewRoot();
	    // Requires a current FacesContext whose view root is already set at construction time.
	    root.subscribeToViewEvent(PreRenderViewEvent.class, this);
	    
		MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
        AjaxBehavior ajaxBehavior = (AjaxBehavior)FacesContext.getCurrentInstance().getApplication().createBehavior("org.primefaces.component.AjaxBehavior");
        ajaxBehavior.setGlobal(false);

        this.addValueChangeListener(valueChangeListener);
        this.addClientBehavior("valueChange", ajaxBehavior);
	  }

	/**
	 * Sets validity and style class, then continues with the inherited encodeBegin.
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// The valid flag may have been cleared by the previous submit's validation, so it is reset
		// before rendering from the state CompositeComponentUtil keeps for this id.
		setValid(CompositeComponentUtil.isValid(getId()));
		String styleClass = getStyleClass();
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-inputTextarea";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}

	@Override
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		super.processEvent((ComponentSystemEvent)event);
	}

	/**
	 * Locates this instance among its parent's children by identity before refreshing it, so a
	 * component without a parent throws here.
	 */
	private void rendering() {
		List<UIComponent> tree = this.getParent().getChildren();
		for (int i = 0; i < tree.size(); i++) {
			if (tree.get(i) == this) {
				update((InputTextarea) tree.get(i));
				break;
			}
		}
	}
  
	private void update(InputTextarea comp) {
		try {
			// A missing "value" expression leaves the local value as it is, and any exception
			// during evaluation is caught with the same effect.
			ValueExpression ve = comp.getValueExpression("value");
	      	if (ve != null) {
	      		Object objectValue = ve.getValue(getFacesContext().getELContext());
	      		comp.setValue(objectValue);
	      	}
	    }
	  	catch (Exception ex) {
	  	  
	  	}
	}
  
	@Override
	public boolean isListenerForSource(Object source) {
		// Only events raised on the view root are accepted.
		return (source instanceof UIViewRoot);
	}

	public void valueChanged() {
		try {
			ValueExpression ve = this.getValueExpression("value");
	      	if (ve != null) {
	      		Object value = this.getValue();
	      		ve.setValue(getFacesContext().getELContext(), value);
	      	}
	    }
	  	catch (Exception ex) {
	  	  
	  	}
	}
	
}
