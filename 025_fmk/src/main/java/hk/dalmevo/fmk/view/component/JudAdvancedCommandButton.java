package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.MessageDialogBean;

import java.io.IOException;
import java.util.List;

import javax.el.MethodExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.AjaxBehaviorEvent;
import javax.faces.event.MethodExpressionActionListener;

import org.primefaces.component.commandbutton.CommandButton;

/**
 * Composite button that keeps an inner real button and a dummy button in step with its own
 * attributes, and drives the message dialog through MessageDialogBean.
 */
@FacesComponent("judAdvancedCommandButton")
public class JudAdvancedCommandButton extends CommandButton implements NamingContainer{
	
	/**
	 * The real command button is wrapped inside the dialog content of <j:dialog>
	 * and it is the workaround solution of the AJAX display problem in the 
	 * MessageDialog component.
	 * <p>This real command button is the element without id attribute within the 
	 * naming container of <j:dialog>
	 */
	private CommandButton customCommandbutton;
	
	/**
	 * This command button is shown in the non-dialog panel and it is the 
	 * dummy button to trigger the dialog oncomplete action event. Though this
	 * button also has actionListener and action, the business logic should be
	 * done in the real command button wrapped is in the <j:dialog>
	 * <p>This dummy command button has an id attribute is a direct clildren of 
	 * the composite component.
	 * 
	 */
	private CommandButton dummyCommandbutton;

	/**
	 * Indicate the id of the message dialog of the command button
	 * 
	 */
	private String dialogId;

	private MessageDialogBean getMessageDialogBean(){
    	return FacesUtil.getManagedBean("messageDialogBean", MessageDialogBean.class);
    }
	
	@Override
	public String getFamily() {
		return "javax.faces.NamingContainer";
	}
	
	/**
	 * Indicate whether the message dialog closes automatically
	 * 
	 */
	private boolean autoClose = true;

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		
		
		// Generated ids contain "j_idt", so this check makes an explicit id required; the child
		// buttons and the update targets depend on a stable client id.
		String compId = this.getId();
		if(compId.indexOf("j_idt") > -1)
			throw new RuntimeException("<j:commandAdvancedButton> The following attribute(s) are required, but no values have been supplied for them: id. ");
		
		boolean rendered = this.isRendered();
		boolean disabled = this.isDisabled();
		// Defaults to false when the attribute is absent; a non-Boolean value here would fail the
		// cast.
		boolean fileDownload = this.getAttributeValue("fileDownload", false);
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)){
			styleClass = "jud-button";
		}
		
		//update the child component
		if(customCommandbutton != null){
			// The child buttons take the parent's rendered, disabled, label, value and process
			// state each render, so markup changes on the parent reach them.
			customCommandbutton.setStyleClass(styleClass);
			customCommandbutton.setRendered(rendered);
			customCommandbutton.setDisabled(disabled);
			customCommandbutton.setProcess(this.getProcess());
			customCommandbutton.setOnclick(this.getOnclick());
			customCommandbutton.setLabel(this.getLabel());
			// Always starts with scrollToTop(), then appends any markup oncomplete after a comma.
			customCommandbutton.setOncomplete(this.getCommandButtonOncomplete());
			customCommandbutton.setValue(this.getValue());
			
			if(fileDownload){
				// A file download needs a full, non-AJAX request, so only the real button switches
				// AJAX off.
				customCommandbutton.setAjax(false);
			}
			MethodExpression listenME = this.getAttributeValue("listener", null);
            Object action = this.getAttributes().get("action");
            if(listenME != null && !customCommandbutton.getAttributes().containsKey("listenerAdded")){
            	// This runs on every encode, so a marker on the child keeps the listener from
            	// being added more than once.
            	customCommandbutton.addActionListener(new MethodExpressionActionListener(listenME));
            	customCommandbutton.getAttributes().put("listenerAdded", Boolean.TRUE);
            }
            if(action != null){
            	// The raw action attribute is copied as is; onclick later casts this same value to
            	// MethodBinding.
            	customCommandbutton.getAttributes().put("action",action);
            }
		}
		
		if(dummyCommandbutton != null){
			dummyCommandbutton.setStyleClass(styleClass);
			dummyCommandbutton.setRendered(rendered);
			dummyCommandbutton.setDisabled(disabled);
			dummyCommandbutton.setLabel(this.getLabel());
			dummyCommandbutton.setValue(this.getValue());
			dummyCommandbutton.setProcess(this.getProcess());
		}
		
		super.encodeBegin(context);
	}
	
	 
    /**
     * Action method
     * 
     */
    public void onclick(AjaxBehaviorEvent event) {
    	// Clears shared composite state and the dialog bean before the new behaviour and
    	// expressions are stored, so nothing from an earlier click carries over.
    	CompositeComponentUtil.reset();
    	MessageDialogBean bean = this.getMessageDialogBean();
    	bean.reset();
    	bean.setBehavior(this.getBehavior());
    	MethodExpression listenME = this.getAttributeValue("listener", null);
        Object action = this.getAttributes().get("action");
        if(listenME != null)
        	bean.setActionListenerES(listenME.getExpressionString());
        if(action != null)
        	bean.setActionES(((MethodBinding)action).getExpressionString());
    }
    
    public void onsubmit(){
    	// messageCode has the form "code;main1,main2;supp1,supp2"; for example "E001;a,b" gives
    	// code E001, main parameters [a, b] and no supplementary ones.
    	String messageCode = this.getAttributeValue("messageCode","");
    	
    	List<String> messageList = CommonUtil.splitWithEmptyToken(messageCode, ";"); 
    	// With an empty messageCode this relies on splitWithEmptyToken returning at least one
    	// token.
    	String messageCde = messageList.get(0);
    	List<String> mainParameters = null;
		List<String> suppParameters = null;
		// The severity is always "C" for dialogs prompted from this button.
		String severityCode = "C";
		
		/**
		 * ignore the exception if the token does not exist, such as when
		 * the main parameters and the supplementary parameters are omitted.
		 */
		try{
			// A missing token throws here and leaves the list null, which is the expected value
			// when the parameters are omitted.
			mainParameters = CommonUtil.split(messageList.get(1),",");
		}catch(Exception ex){}
		try{
			suppParameters = CommonUtil.split(messageList.get(2),",");
		}catch(Exception ex){}
		
		MessageDialogBean bean = this.getMessageDialogBean();
		bean.promptMessageDialog(messageCde, mainParameters, suppParameters, severityCode,this.getBehavior());
    }
    
	 
	 /**
     * Handle default styleclass but allow to be changed from markup
     * 
     * @return button stylclass
     */
	public	 String getCommandButtonStyleClass(){
    	
    	 String styleClass = this.getAttributeValue("styleClass",null);
    	 if(CommonUtil.isNullOrEmpty(styleClass)){
    		 styleClass = "jud-button";
    	 }
    	 return styleClass;
     }


	/**
     * Handle dialog update with input update attribute
     * 
     * @return update
     */
     public String getCommandButtonUpdate(){
    	 String inputUpdate = this.getAttributeValue("update", null);
    	 StringBuffer sb  = new StringBuffer();
	     // Looks up this button by its own client id so the dialog re-renders it; the leading ":"
	     // makes the id absolute from the view root.
	     UIComponent component = FacesUtil.findComponentById(this.getClientId());
	     if(component != null){
	    	 sb.append(":");
	    	 sb.append(component.getClientId());
	     }
	     if(!CommonUtil.isNullOrEmpty(inputUpdate)){
	    	 // Joins the button id and the markup update targets with a comma, as in
	    	 // ":form:btn,msgs".
	    	 if(sb.length() > 0) sb.append(",");
	    	 sb.append(inputUpdate);
	     }
	     return sb.toString();
     }
     
     public String getCommandButtonOncomplete(){
    	 String oncomplete= this.getAttributeValue("oncomplete", null);
    	 StringBuffer sb  = new StringBuffer();
    	 sb.append("scrollToTop()");
	     if(!CommonUtil.isNullOrEmpty(oncomplete)){
	    	 if(sb.length() > 0) sb.append(",");
	    	 sb.append(oncomplete);
	     }
	     return sb.toString();
     }
     
     public String getDummyButtonUpdate(){
    	 StringBuffer sb  = new StringBuffer();
	     // Targets the error message component only when one with that id exists; otherwise the
	     // update string is empty.
	     UIComponent component = FacesUtil.findComponentById("fmkErrorMessages");
	     if(component != null){
	    	 sb.append(":");
	    	 sb.append(component.getClientId());
	     }
	     return sb.toString();
     }
     
     
	
	public CommandButton getCustomCommandbutton() {
		return customCommandbutton;
	}

	public void setCustomCommandbutton(CommandButton customCommandbutton) {
		this.customCommandbutton = customCommandbutton;
	}

	public CommandButton getDummyCommandbutton() {
		return dummyCommandbutton;
	}

	public void setDummyCommandbutton(CommandButton dummyCommandbutton) {
		this.dummyCommandbutton = dummyCommandbutton;
	}

	public String getDialogId() {
		return dialogId;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}

	public boolean isAutoClose() {
		return autoClose;
	}

	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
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
    	// An unchecked cast; a wrong type only fails where the caller uses the value.
    	T value = (T)this.getAttributes().get(key);
	    return value != null ? value : defaultValue;
    }
    
    private DialogBehavior getBehavior(){
    	// Builds a fresh behaviour on each call for a 340 by 170 dialog; button1 carries this
    	// button's action, listener and update targets, while button2 has none.
    	DialogBehavior behavior = new DialogBehavior(340,170);
    	behavior.setAutoClose(autoClose);
    	behavior.setDialogId(dialogId);
    	behavior.setSubmitByButton(true);
    	Object action = this.getAttributes().get("action");
    	MethodExpression listenME = this.getAttributeValue("listener", null);
		ButtonBehavior button1 = new ButtonBehavior();
		button1.setOnclick(this.getOnclick());
		button1.setOncomplete(this.getCommandButtonOncomplete());
		button1.setRendered(true);
		button1.setUpdate(this.getCommandButtonUpdate());
		if(action != null)
		button1.setAction(action);
		if(listenME != null)
		button1.setActionListenerME(listenME);
		
		ButtonBehavior button2 = new ButtonBehavior();
		button2.setRendered(true);
		behavior.putButton("button1", button1);
		behavior.putButton("button2", button2);
		return behavior;
    }

}
