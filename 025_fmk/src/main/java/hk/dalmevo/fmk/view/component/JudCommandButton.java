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
 * Same as the advanced button except that oncomplete carries only the markup value, with no
 * scrollToTop() in front.
 */
@FacesComponent("judCommandButton")
public class JudCommandButton extends CommandButton implements NamingContainer{
	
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
		
		
		String compId = this.getId();
		// Ids generated with "j_idt" are refused, so an explicit id is required for the child
		// buttons and update targets.
		if(compId.indexOf("j_idt") > -1)
			throw new RuntimeException("<j:commandButton> The following attribute(s) are required, but no values have been supplied for them: id. ");
		
		boolean rendered = this.isRendered();
		boolean disabled = this.isDisabled();
		// Missing means false; the attribute must be a Boolean when it is set.
		boolean fileDownload = this.getAttributeValue("fileDownload", false);
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)){
			styleClass = "jud-button";
		}
		
		//update the child component
		if(customCommandbutton != null){
			// The child buttons take the parent's state again on each render, keeping them in step
			// with the markup.
			customCommandbutton.setStyleClass(styleClass);
			customCommandbutton.setRendered(rendered);
			customCommandbutton.setDisabled(disabled);
			customCommandbutton.setProcess(this.getProcess());
			customCommandbutton.setOnclick(this.getOnclick());
			customCommandbutton.setLabel(this.getLabel());
			customCommandbutton.setOncomplete(this.getCommandButtonOncomplete());
			customCommandbutton.setValue(this.getValue());
			
			if(fileDownload){
				// Downloads need a full request, so AJAX is turned off on the real button.
				customCommandbutton.setAjax(false);
			}
			MethodExpression listenME = this.getAttributeValue("listener", null);
            Object action = this.getAttributes().get("action");
            if(listenME != null && !customCommandbutton.getAttributes().containsKey("listenerAdded")){
            	// The listener is added once; a marker on the child keeps repeated renders from
            	// stacking listeners.
            	customCommandbutton.addActionListener(new MethodExpressionActionListener(listenME));
            	customCommandbutton.getAttributes().put("listenerAdded", Boolean.TRUE);
            }
            if(action != null){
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
    	// Resets shared state before storing the new dialog behaviour and expression strings.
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
    	// The format is "code;main,params;supp,params"; for example "E002;x" gives code E002, main
    	// [x] and null supplementary parameters.
    	String messageCode = this.getAttributeValue("messageCode","");
    	
    	List<String> messageList = CommonUtil.splitWithEmptyToken(messageCode, ";"); 
    	String messageCde = messageList.get(0);
    	List<String> mainParameters = null;
		List<String> suppParameters = null;
		String severityCode = "C";
		
		/**
		 * ignore the exception if the token does not exist, such as when
		 * the main parameters and the supplementary parameters are omitted.
		 */
		try{
			// A missing token throws and is ignored, leaving the parameter list null.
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
	     // Adds this button's absolute client id, then the markup update targets after a comma.
	     UIComponent component = FacesUtil.findComponentById(this.getClientId());
	     if(component != null){
	    	 sb.append(":");
	    	 sb.append(component.getClientId());
	     }
	     if(!CommonUtil.isNullOrEmpty(inputUpdate)){
	    	 if(sb.length() > 0) sb.append(",");
	    	 sb.append(inputUpdate);
	     }
	     return sb.toString();
     }
     
     public String getCommandButtonOncomplete(){
    	 // Returns the markup oncomplete as it is, or an empty string when it is absent.
    	 String oncomplete= this.getAttributeValue("oncomplete", null);
    	 StringBuffer sb  = new StringBuffer();
	     if(!CommonUtil.isNullOrEmpty(oncomplete)){
	    	 if(sb.length() > 0) sb.append(",");
	    	 sb.append(oncomplete);
	     }
	     return sb.toString();
     }
     
     public String getDummyButtonUpdate(){
    	 StringBuffer sb  = new StringBuffer();
	     // Empty unless a component with id fmkErrorMessages is found.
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
    	T value = (T)this.getAttributes().get(key);
	    return value != null ? value : defaultValue;
    }
    
    private DialogBehavior getBehavior(){
    	// A new 340 by 170 dialog behaviour is built on each call; only button1 carries the action
    	// and listener.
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
