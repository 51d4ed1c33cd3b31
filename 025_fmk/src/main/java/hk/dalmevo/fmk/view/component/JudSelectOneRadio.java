/*
 * A PrimeFaces radio selection that wires itself into the page as it is built. The constructor
 * subscribes it to the view root's pre-render event and attaches a value-change listener bound to
 * judUIInputMgmtBean.valueChanged, plus a non-global Ajax behavior, so each selection change is
 * posted by Ajax. Before encoding, its validity and style class are reset.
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
import org.primefaces.component.selectoneradio.SelectOneRadio;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.SelectOneRadio")
public class JudSelectOneRadio extends SelectOneRadio implements SystemEventListener {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	/**
	 * Needs a current FacesContext whose view root already exists. The subscription reaches this
	 * instance because isListenerForSource accepts UIViewRoot sources.
	 */
	public JudSelectOneRadio() {
		final FacesContext context = FacesContext.getCurrentInstance();
		final UIViewRoot root = context.getViewRoot();
		root.subscribeToViewEvent(PreRenderViewEvent.class, this); 
		
		final MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		final AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication().createBehavior("org.primefaces.component.AjaxBehavior");
        // Non-global, so these requests do not drive PrimeFaces global Ajax status indicators.
        ajaxBehavior.setGlobal(false);
		
		this.addValueChangeListener(valueChangeListener);
		this.addClientBehavior("valueChange", ajaxBehavior);
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {		
		// Validity is looked up by component id on every render, overriding what validation left
		// on the component.
		this.setValid(CompositeComponentUtil.isValid(this.getId()));
		
		String styleClass = this.getStyleClass();
		// A null style class becomes an empty string before the renderer reads it.
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "";
		}
		
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	}
	
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		// The cast holds for PreRenderViewEvent, which is a ComponentSystemEvent.
		super.processEvent((ComponentSystemEvent) event);
	}
	
	/**
	 * Copies the value-expression result into the local value so the model value is what gets
	 * shown; any exception is ignored.
	 */
	private void update(final SelectOneRadio comp) {
		try {
			final ValueExpression ve = comp.getValueExpression("value");
			if(ve != null) {
				final Object objectValue = (Object) ve.getValue(this.getFacesContext().getELContext());
				
				comp.setValue(objectValue);
			}
		} catch (Exception ex) {
		}
	}
	
	private void rendering() {
		// Scans the parent's children for this exact instance and refreshes it through update when
		// found.
		final List<UIComponent> tree = this.getParent().getChildren();
		for(int i = 0; i < tree.size(); i++) {
			if (tree.get(i) == this) {
				this.update((SelectOneRadio) tree.get(i));
				break;
			}
		}
	}
	
	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}
	
	/**
	 * Pushes the current local value back through the bound value expression; exceptions are
	 * caught and dropped.
	 */
	public void valueChanged() {
		try {
			final ValueExpression ve = this.getValueExpression("value");
			if (ve != null) {
				final Object value = (Object) this.getValue();
				ve.setValue(this.getFacesContext().getELContext(), value);
			}
		} catch (Exception ex) {
		}
	}
}
