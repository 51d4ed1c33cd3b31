/*
 * Extends the PrimeFaces text input so each instance registers for the view root's pre-render
 * event when it is constructed. It also gets a value-change listener bound to
 * #{judUIInputMgmtBean.valueChanged} and a non-global ajax behavior on valueChange, so each edit
 * is posted by ajax without firing the global ajax status. Before rendering, the valid flag is
 * restored from CompositeComponentUtil by component id, and a default style class is applied.
 * valueChanged writes the local value into the bound "value" expression, and update copies the
 * model value back into the local value.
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
import org.primefaces.component.inputtext.InputText;

@FacesComponent("hk.dalmevo.fmk.view.component.InputText")
public class JudInputText extends InputText implements SystemEventListener {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	public JudInputText() {
		FacesContext context = FacesContext.getCurrentInstance();
	    UIViewRoot root = context.getViewRoot();
	    // A FacesContext with a view root must be current when the component is constructed,
	    // because getViewRoot() is dereferenced here.
	    root.subscribeToViewEvent(PreRenderViewEvent.class, this);
	    
	    MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
        AjaxBehavior ajaxBehavior = (AjaxBehavior)FacesContext.getCurrentInstance().getApplication().createBehavior("org.primefaces.component.AjaxBehavior");
        ajaxBehavior.setGlobal(false);

        this.addValueChangeListener(valueChangeListener);
        this.addClientBehavior("valueChange", ajaxBehavior);
	  }
	
	/**
	 * Sets validity and style class, then delegates to the parent encodeBegin.
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// set valid state (it could have been modified on last submit validation)
		setValid(CompositeComponentUtil.isValid(getId()));
		// Set the style Class
		String styleClass = getStyleClass();
		// Only a null or empty class is replaced: a class set on the page, such as "wide", is
		// kept, while "" becomes jud-inputText.
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-inputText";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}

	@Override
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		super.processEvent((ComponentSystemEvent)event);
	}
	
	private void rendering() {
    	List<UIComponent> tree = this.getParent().getChildren();
        for (int i = 0; i < tree.size(); i++) {
      	  if (tree.get(i) == this) {
      		  update((InputText) tree.get(i));
      		  break;
      	  }
        }
  	}
    
	private void update(InputText comp) {
  	  try {
         ValueExpression ve = comp.getValueExpression("value");
         if (ve != null) {
          		Object objectValue = ve.getValue(getFacesContext().getELContext());
          		((InputText) comp).setValue(objectValue);
         }
  	  }
  	  catch (Exception ex) {
  	  
  	  }
    }
	
	/**
	 * Limits the pre-render subscription to events whose source is the view root.
	 */
	@Override
	public boolean isListenerForSource(Object source) {
		return (source instanceof UIViewRoot);
	}

	public void valueChanged() {
		try {
			ValueExpression ve = this.getValueExpression("value");
	      	if (ve != null) {
	      		// Does nothing when no "value" expression is bound, and any exception from
	      		// setValue is caught, so the model is left unchanged.
	      		Object value = this.getValue();
	      		ve.setValue(getFacesContext().getELContext(), value);
	      	}
	      }
	  	catch (Exception ex) {
	  	  
	  	}
	}
	
}
