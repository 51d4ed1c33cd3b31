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
import org.primefaces.component.calendar.Calendar;

/**
 * Custom Calendar display a text field with a select button to show a popup 
 * period picker as overlay. XHTML at:
 * &lt;j:calendar&lt;/j:calendar&gt;
 * 
 * 
 */
@FacesComponent("hk.dalmevo.fmk.view.component.Calendar")
public class JudCalendar extends Calendar implements SystemEventListener{

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	/**
	 * Needs a current FacesContext with a view root, so the component must be built during a JSF
	 * request.
	 */
	public JudCalendar(){
		FacesContext context = FacesContext.getCurrentInstance();
		UIViewRoot root = context.getViewRoot();
		// Subscribes to pre-render on the view root; isListenerForSource accepts only UIViewRoot
		// sources to match this.
		root.subscribeToViewEvent(PreRenderViewEvent.class,this);
		
		MethodExpressionValueChangeListener valueChangeListener = FacesUtil.getValueChangeListener("#{judUIInputMgmtBean.valueChanged}");
		// A non-global behaviour leaves global AJAX status indicators untouched on each date
		// change.
		AjaxBehavior ajaxBehavior  = (AjaxBehavior)FacesContext.getCurrentInstance().getApplication().createBehavior("org.primefaces.component.AjaxBehavior");
		ajaxBehavior.setGlobal(false);

		// Every calendar reports its changes to judUIInputMgmtBean.valueChanged.
		addValueChangeListener(valueChangeListener);
		//register a non-global ajax behavior for the valueChange event
		addClientBehavior("valueChange", ajaxBehavior);
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// Validity is taken from CompositeComponentUtil by the component id, not from this
		// component's own validation state.
		this.setValid(CompositeComponentUtil.isValid(this.getId()));
		
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)){
			// Replaces a null style class with an empty string, so later string use does not meet
			// null.
			styleClass = "";
		}
		this.setStyleClass(styleClass);
		
		if(CommonUtil.isNullOrEmpty(this.getPattern())){
			// The default is day/month/year, as in 25/12/2020, with the en_HK locale below.
			this.setPattern("dd/MM/yyyy");
		}
		
		if(CommonUtil.isNullOrEmpty(this.getLocale())){
			this.setLocale("en_HK");
		}
		
		// The attribute is read as text, so a String or a Boolean value may be bound here.
		String disableDays  = String.valueOf(this.<Object>getAttributeValue("disableDays", "false"));
		if(disableDays.equalsIgnoreCase("true")){
			// Names a client-side function that the page must define.
			this.setBeforeShowDay("disableAllTheseDays");
		}
		super.encodeBegin(context);
	}
	
	 /**
     * get the attribute set in the xhtml component. if missing, use the 
     * default value specified in the parameter  
     * 	 
     * @param key The name of the component attribute
     * @param defaultValue returned if the attribute is not set
     * @return The defined value of the specified attribute if key exists
     *         The default value if key doesn't exist
     */
    @SuppressWarnings("unchecked")
	private <T> T getAttributeValue(String key, T defaultValue){
    	T value = (T)this.getAttributes().get(key);
	    return value != null ? value : defaultValue;
    }

	@Override
	public void processEvent(SystemEvent se) throws AbortProcessingException {
		// Assumes every event received is a ComponentSystemEvent; any other type fails the cast.
		super.processEvent((ComponentSystemEvent) se);
	}
	
	private void update(Calendar comp){
		try {
			ValueExpression ve = comp.getValueExpression("value");
			if(ve != null){
				// Any EL failure is swallowed, leaving the previous local value in place.
				Object objectValue = ve.getValue(this.getFacesContext().getELContext());
				comp.setValue(objectValue);
			}
		} catch (Exception ex) {
			//ignored
		} 
	}

	/**
	 * refresh the value of this calendar from its value expression
	 */
	private void rendering(){
		// Finds this instance among the parent's children before refreshing it; this throws if
		// there is no parent.
		List<UIComponent> tree = this.getParent().getChildren();
		for(int i = 0; i < tree.size(); i++){
			if(tree.get(i) == this){
				this.update((Calendar)tree.get(i));
				break;
			}
		}
	}
	
	@Override
	public boolean isListenerForSource(Object obj) {
		return (obj instanceof UIViewRoot);
	}
	
	public void valueChanged(){
		try {
			ValueExpression ve = this.getValueExpression("value");
			if(ve != null){
				Object value = this.getValue();
				// Pushes the local value back into the bound model property; failures are
				// swallowed.
				ve.setValue(this.getFacesContext().getELContext(),value);
			}
		} catch (Exception ex) {
			//ignored
		} 
	}

	
	
}
