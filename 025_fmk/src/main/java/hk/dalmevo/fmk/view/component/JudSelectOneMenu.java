/*
 * Extends the PrimeFaces one-item menu with the same construction-time wiring as the other
 * selectors: a pre-render view subscription, a value change listener on judUIInputMgmtBean and a
 * non-global ajax behavior on valueChange. At render time validity comes from
 * CompositeComponentUtil and a missing style class falls back to jud-selectOneMenu. Unless a
 * JudColumn child exists, one column holding an output label is added, guarded by a flag in the
 * component's attributes.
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
import org.primefaces.component.column.Column;
import org.primefaces.component.outputlabel.OutputLabel;
import org.primefaces.component.selectonemenu.SelectOneMenu;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.SelectOneMenu")
public class JudSelectOneMenu extends SelectOneMenu implements SystemEventListener {

	/**
	 * Attribute key of the flag recording that the column step has already run for this component.
	 */
	private final String APPENDED = "appended";

	/**
	 * When true, encodeBegin adds no column but still sets the flag.
	 */
	private boolean disableTextWrap;

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	/**
	 * Needs a current FacesContext with a view root, as getViewRoot and subscribeToViewEvent are
	 * called on them directly.
	 */
	public JudSelectOneMenu() {
    	FacesContext context = FacesContext.getCurrentInstance();

		UIViewRoot root = context.getViewRoot();
		root.subscribeToViewEvent(PreRenderViewEvent.class, this);

		MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		
		AjaxBehavior ajaxBehavior = (AjaxBehavior) FacesContext.getCurrentInstance().getApplication().createBehavior(AjaxBehavior.BEHAVIOR_ID);
		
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
			styleClass = "jud-selectOneMenu";
		}
		this.setStyleClass(styleClass);

		// Append a wrapping column once, unless the menu already defines its own column
		if (!isIncludedColumComponent(this)) {
			// Read from the component attributes with false as the default, so a fresh component
			// takes this branch once and later renders skip it.
			Boolean isAppended = getAttributeValue(APPENDED, false);
			if (!isAppended) {
				// Because the flag is set even when text wrap is disabled, enabling it after the
				// first render adds no column.
				if (!disableTextWrap) {
					String var = getVar();
					// Without a var the component id becomes the var; a menu with id deptMenu and
					// no var gets var deptMenu before the column is added.
					if(CommonUtil.isNullOrEmpty(var)){
						var = this.getId();
						this.setVar(var);						
					}
					Column column = new Column();
					OutputLabel ol = new OutputLabel();
					column.getChildren().add(ol);
					// The added column is a plain PrimeFaces Column, which
					// isIncludedColumComponent does not recognize, so the APPENDED flag is what
					// stops a second column on the next render.
					this.getChildren().add(column);
				}
				this.getAttributes().put(APPENDED, true);
			}
		}
		super.encodeBegin(context);
	}

    /**
     * Checks direct children only, so a JudColumn nested deeper does not count.
     */
    private boolean isIncludedColumComponent(UIComponent comp) {
        List<UIComponent> tree = comp.getChildren();

        for (int i = 0; i < tree.size(); ++i) {
            if (tree.get(i) instanceof JudColumn) {
            	return true;
            }
        }

        return false;
    }

    @Override
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		// The cast holds for the subscribed PreRenderViewEvent, which is a ComponentSystemEvent.
		super.processEvent((ComponentSystemEvent) event);
	}

    /**
     * Locates this instance among its parent's children by identity and refreshes its local value
     * from the model.
     */
    private void rendering() {
        List<UIComponent> tree = getParent().getChildren();

        for (int i = 0; i < tree.size(); ++i) {
            if (tree.get(i) == this) {
                update((SelectOneMenu) tree.get(i));
                break;
            }
        }
    }

	/**
	 * Copies the model value into the local value, and any exception is swallowed.
	 */
	private void update(SelectOneMenu comp) {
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
	 * The cast is unchecked, so a value of another type stored under the key fails only where the
	 * caller assigns it, as with the Boolean read in encodeBegin.
	 */
	private <T> T getAttributeValue(String key, T defaultValue) {
		T value = (T) this.getAttributes().get(key);
		return value != null ? value : defaultValue;
	}

	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}

	public boolean isDisableTextWrap() {
		return disableTextWrap;
	}

	public void setDisableTextWrap(boolean disableTextWrap) {
		this.disableTextWrap = disableTextWrap;
	}

	/**
	 * Writes the local value into the model through the value expression, and a failure is printed
	 * and otherwise ignored.
	 */
	public void valueChanged() {
        try {
            ValueExpression ve = getValueExpression("value");

            if (ve != null) {
            	Object value = getValue();
				ve.setValue(this.getFacesContext().getELContext(), value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
	}
}
