/*
 * Renders the application's message dialog, a PrimeFaces dialog acting as a naming container, from
 * the state of the managed bean "messageDialogBean", which is fetched on every call. encodeBegin
 * turns the bean's DialogBehavior into modality and into label, visibility, scripts and action for
 * the "button1"/"button2" entries on the bound btnYes/btnNo buttons. clickYesBtn and clickNoBtn
 * reset the bean and run the configured EL listeners in different orders. The remaining getters
 * derive the title, subtitle, icon, texts and ajax update targets that the dialog markup reads.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.MessageDialogBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.el.MethodExpression;
import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;

@FacesComponent(value = "judMessageDialog")
public class JudMessageDialog extends Dialog implements NamingContainer {

    // Constants -----------------------------------------------------------------------------------

    private static final String[][] MESSAGE_TITLES = new String[][] {
        {"Error",        "錯誤", 	"错误"}, 
        {"Confirmation", "確定", 	"确定"},
        {"Fatal",		 "嚴重錯誤",	"严重错误"},
        {"Information",  "資料", 	"资料"},
        {"Warning",		 "警告",	"警告"},
        {"Notification",  "通知", 	"通知"},
        {"Alert",		 "注意",	"注意"},
    };

    // Properties ---------------------------------------------------------------------------------

    private Dialog customMessageDialog; 
    /**
     * Bound through setBtnYes; while it is null, encodeBegin leaves the yes button unconfigured.
     */
    private CommandButton btnYes;
    private CommandButton btnNo;
    
    // Actions ---------------------------------------------------------------------------------

	@Override
	public String getFamily() {
		// Declares the naming-container family, so renderer lookup uses that family instead of the
		// inherited dialog family.
		return "javax.faces.NamingContainer";
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		
		MessageDialogBean messageDialogBean = getMessageDialogBean();
		
		if (! CommonUtil.isNull(customMessageDialog)) {
			// Modal unless the behavior exists and has a null or empty dialog id; a missing
			// behavior also yields modal.
			customMessageDialog.setModal(getDialogModal(messageDialogBean.getBehavior()));
		}
		
		DialogBehavior behavior = messageDialogBean.getBehavior();
		
		if(!CommonUtil.isNull(behavior)) {
			
			if (! CommonUtil.isNull(btnYes)) {
				// With no "button1" entry the label is "", not the locale default, yet
				// getBtnRendered still returns true for it.
				btnYes.setValue(getBtnValue(behavior.getButton("button1"),getDialogYesButtonValueByLocale()));
				btnYes.setRendered(getBtnRendered(behavior.getButton("button1")));	
				btnYes.setStyleClass("jud-button");
				// Only the yes button receives an oncomplete script.
				btnYes.setOncomplete(getBtnOnComplete(behavior.getButton("button1")));
				btnYes.setOnclick(getBtnOnClick(behavior.getButton("button1")));
				
				// The behavior's action is copied in only when no further message follows; with
				// hasNext the action expression is cleared, so the click does not run it.
				if (!messageDialogBean.isHasNext() ) {
					if (behavior.getButton("button1") != null && behavior.getButton("button1").getAction() != null) {
						
						
						btnYes.getAttributes().put("action", behavior.getButton("button1").getAction());
					}
				}else {
					btnYes.setActionExpression(null);
				}
			}
			
			if (! CommonUtil.isNull(btnNo)) {
				btnNo.setValue(getBtnValue(behavior.getButton("button2"), getDialogNoButtonValueByLocale()));
				btnNo.setRendered(getBtnRendered(behavior.getButton("button2")));
				btnNo.setStyleClass("jud-button");
				btnNo.setOnclick(getBtnOnClick(behavior.getButton("button2")));
				
				if (!messageDialogBean.isHasNext() ) {
					if (behavior.getButton("button2") != null && behavior.getButton("button2").getAction() != null) {
						
						
						btnNo.getAttributes().put("action", behavior.getButton("button2").getAction());
					}
				}else {
					btnNo.setActionExpression(null);
				}
			}
		}
		
		// Runs last so the inherited rendering sees the values configured above.
		super.encodeBegin(context);
	}

    /**
     * Clears CompositeComponentUtil state and the bean without invoking any listener.
     */
    public void beforeProcessClickYesBtn() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
    	CompositeComponentUtil.reset();
    	messageDialogBean.reset();
    	
	}


	public void clickYesBtn() {

    	MessageDialogBean messageDialogBean = getMessageDialogBean();
    	
    	String listener = null;
    	// Captured before the reset below so the listener can still be found once the bean is
    	// reset.
    	ButtonBehavior buttonBehavior = messageDialogBean.getBehavior() != null ? messageDialogBean.getBehavior().getButton("button1") : null;
		if (!CommonUtil.isNull(buttonBehavior)) {
			if (!CommonUtil.isNullOrEmpty(buttonBehavior.getActionListener())) {
				
				// The string listener is kept only when a MethodExpression exists or no action is
				// set. Example: listener "#{a.b}", no MethodExpression and an action present means
				// nothing is invoked here.
				if((buttonBehavior.getActionListenerME() != null || buttonBehavior.getAction() == null)) {
					listener = buttonBehavior.getActionListener();
				}
			}
		}

    	// For alert dialogs the behavior survives the reset and is put back into the bean.
    	DialogBehavior behavior = messageDialogBean.isAlertDialog() ? messageDialogBean.getBehavior() : null;
    	
    	CompositeComponentUtil.reset();
    	messageDialogBean.reset();
    	
    	if (behavior != null) {
    		messageDialogBean.setBehavior(behavior);
    	}
    	
    	
		FacesContext context = FacesContext.getCurrentInstance();
		// Listeners run after the reset, so anything they write into the bean is not cleared by
		// it. A MethodExpression takes precedence over the string form, and both are invoked with
		// no arguments.
		if(buttonBehavior != null && buttonBehavior.getActionListenerME() != null) {
				MethodExpression listenME = buttonBehavior.getActionListenerME();
				listenME.invoke(context.getELContext(), new Object[] {});
		} else if (!CommonUtil.isNullOrEmpty(listener)) {
			MethodExpression listenME = FacesUtil.createMethodExpression(listener);
			if (listenME != null) {
				listenME.invoke(context.getELContext(), new Object[] {});
			}
		}
    	
	}
	
    public void clickNoBtn() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
    	String listener = null;
    	DialogBehavior behavior = messageDialogBean.getBehavior();
    	// Only the string listener of "button2" is used here; a MethodExpression on it is not
    	// consulted.
    	if (behavior != null && !CommonUtil.isNull(behavior.getButton("button2"))) {
	    	if (!CommonUtil.isNullOrEmpty(behavior.getButton("button2").getActionListener())) {
	    		listener = behavior.getButton("button2").getActionListener();
	    	}
    	}
    	if (!CommonUtil.isNullOrEmpty(listener)) {
    		FacesContext context = FacesContext.getCurrentInstance();
			MethodExpression listenME = FacesUtil.createMethodExpression(listener);
			if (listenME != null) {
				listenME.invoke(context.getELContext(), new Object[] {});
			}
    	}
    	
    	// Unlike clickYesBtn, the reset comes after the listener.
    	messageDialogBean.reset();
    }
    
    /**
     * Rows of MESSAGE_TITLES follow the severity letters E, C, F, I, W, N, A, and columns follow
     * English, traditional and simplified Chinese. Example: "W" with Locale.TRADITIONAL_CHINESE
     * gives MESSAGE_TITLES[4][1].
     */
    public String getMessageTitle() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
        String severity = messageDialogBean.getSeverityCode();
        if(!CommonUtil.isNullOrEmpty(severity)){
	        // Get locale.
	        Locale locale = FacesUtil.getCurrentLocale();
	        // Every array item contains all title translations.
	        int titleIndex1 = -1;
	        int titleIndex2 = -1;
	    	// severity : E Error ; C Confirmation ; F Fatal ; I Info ; W Warn ; N Notification ; A Alert
	    	if(severity.equals("E")){
	    		titleIndex1 = 0;
	    	}else if(severity.equals("C")){
	    		titleIndex1 = 1;
	    	}else if(severity.equals("F")){
	    		titleIndex1 = 2;
	    	}else if(severity.equals("I")){
	    		titleIndex1 = 3;
	    	}else if(severity.equals("W")){
	    		titleIndex1 = 4;
	    	}else if(severity.equals("N")){
	    		titleIndex1 = 5;
	    	}else if(severity.equals("A")){
	    		titleIndex1 = 6;
	    	}
	    	
	        // Get matching title from MESSAGE_TITLES depending on locale.
	        if (Locale.ENGLISH.equals(locale)) {
	            // Locale.equals compares language and country, so "en_US" does not match
	            // Locale.ENGLISH and yields no title.
	            titleIndex2 = 0;
	        }else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
	            titleIndex2 = 1;
	        }else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
	        	titleIndex2 = 2;
	        }
	        
	        // An unknown severity letter or an unmatched locale leaves an index at -1, and "" is
	        // returned.
	        if(titleIndex1 >= 0 && titleIndex2 >= 0){
	
		        // Return found title.
		        return MESSAGE_TITLES[titleIndex1][titleIndex2];
	        }
        }

        // Return nothing : No title will be shown. Which is an empty string.
        return "";
    }

    public String getMessageSubTitle() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
    	String severity = messageDialogBean.getSeverityCode();
    	// Every severity except "C", including null, gets " - " plus the message code;
    	// confirmations get null.
    	if( !"C".equals(severity))
    		return " - " + messageDialogBean.getMessageCode();
    	else
    		return null;
    }
    
    public String getMessageImage() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
        String severity = messageDialogBean.getSeverityCode();
        
        StringBuffer sb = new StringBuffer();
        // A null or empty severity gives ""; an unknown letter falls through to the error image,
        // and I, W and N share the warning image.
        if(!CommonUtil.isNullOrEmpty(severity)){
	    	if(severity.equals("A")){
	    		sb.append("/images/decision.png");
	    	}else if(severity.equals("E")){
	    		sb.append("/images/error.png");
	    	}else if(severity.equals("F")){
	    		sb.append("/images/error.png");
	    	}else if(severity.equals("I")){
	    		sb.append("/images/warning.png");
	    	}else if(severity.equals("W")){
	    		sb.append("/images/warning.png");
	    	}else if(severity.equals("N")){
	    		sb.append("/images/warning.png");
	    	}else if(severity.equals("C")){
	    		sb.append("/images/confirmation.png");
	    	}else{
	    		sb.append("/images/error.png");
	    	}
        }
    	return sb.toString();
    }
    
    public boolean isDialogVisible() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
        return messageDialogBean.isVisible();
    }
    
    public String getMainMessage() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
        return messageDialogBean.getMainMsg();
    }

    public String getSuppMessage() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
        return messageDialogBean.getSuppMsg();
    }
    
    /**
     * Comma-joined update targets of "button2", or "" when the bean has no behavior.
     */
    public String getNoButtonUpdate() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
    	DialogBehavior behavior = messageDialogBean.getBehavior();
    	if (!CommonUtil.isNull(behavior)) {
    		return getBtnUpdate(behavior.getButton("button2"));
    	}	
    	
    	return "";
    }
    
    public String getYesButtonUpdate() {
    	MessageDialogBean messageDialogBean = getMessageDialogBean();
    	DialogBehavior behavior = messageDialogBean.getBehavior();
    	if (!CommonUtil.isNull(behavior)) {
    		return getBtnUpdate(behavior.getButton("button1"));
    	}	
    	
    	return "";
    }
    
    // Getters/setters -----------------------------------------------------------------------------

    public Dialog getCustomMessageDialog() {
		return customMessageDialog;
	}

	public void setCustomMessageDialog(Dialog customMessageDialog) {
		this.customMessageDialog = customMessageDialog;
	}

	public CommandButton getBtnYes() {
		return btnYes;
	}

	public void setBtnYes(CommandButton btnYes) {
		this.btnYes = btnYes;
	}

	public CommandButton getBtnNo() {
		return btnNo;
	}

	public void setBtnNo(CommandButton btnNo) {
		this.btnNo = btnNo;
	}

    // Helpers -------------------------------------------------------------------------------------
	
	private String getDialogYesButtonValueByLocale() {
        // Get locale.
        Locale locale = FacesUtil.getCurrentLocale();
        // English is the default for any locale other than the two Chinese ones, which share one
        // label.
        String buttonValue = "Yes";
        if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
        	buttonValue = "是";
        }else if(Locale.SIMPLIFIED_CHINESE.equals(locale)){
        	buttonValue = "是";
        }
        return buttonValue;
	}
	private String getDialogNoButtonValueByLocale() {
        // Get locale.
        Locale locale = FacesUtil.getCurrentLocale();
        String buttonValue = "No";
        if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
        	buttonValue = "否";
        }else if(Locale.SIMPLIFIED_CHINESE.equals(locale)){
        	buttonValue = "否";
        }
        return buttonValue;
	}
	
	private boolean getDialogModal(DialogBehavior behavior) {
		if (!CommonUtil.isNull(behavior)) {
			String dialogId = behavior.getDialogId();
			// A behavior whose dialog id is null or empty makes the dialog non-modal.
			if (CommonUtil.isNullOrEmpty(dialogId)) {
				return false;
			}
		}
		
		return true;
	}
	
	private String getBtnUpdate(ButtonBehavior behavior) {
		StringBuffer sb = new StringBuffer();
		if (!CommonUtil.isNull(behavior)) {
			List<String> updates = getUpdateList(behavior.getUpdate());
			int count = 0;
			for (String update : updates) {
				// The comma is written before every element but the first. Example: ["@form",
				// ":f:msg"] gives "@form,:f:msg".
				if (count != 0) {
					sb.append(",");
				}
				sb.append(update);
				count++;
			}
		}
		
		return sb.toString();
	}
	
	private String getBtnOnClick(ButtonBehavior behavior) {
		StringBuffer sb = new StringBuffer();

		// Each button's click first hides the dialog widget named messageDialog, then runs any
		// onclick script from the behavior.
		sb.append("PF('messageDialog').hide();");
		if (!CommonUtil.isNull(behavior)) {
			String onclick = behavior.getOnclick();
			if (!CommonUtil.isNullOrEmpty(onclick)) {
				sb.append(onclick);
			}
		}
		return sb.toString();
	}	
	
	/**
	 * Returns "" when no oncomplete script is set.
	 */
	private String getBtnOnComplete(ButtonBehavior behavior) {
		StringBuffer sb = new StringBuffer();

		if (!CommonUtil.isNull(behavior)) {
			String oncomplete = behavior.getOncomplete();
			if (!CommonUtil.isNullOrEmpty(oncomplete)) {
				sb.append(oncomplete);
			}
		}
		return sb.toString();
	}	
	
    /**
     * Looked up on each call rather than cached in a field, so every method sees the bean's
     * current state.
     */
    private MessageDialogBean getMessageDialogBean() {
    	return FacesUtil.getManagedBean("messageDialogBean" , MessageDialogBean.class);
    }

    private List<String> getUpdateList(String udpateString) {
    	
    	List<String> result = new ArrayList<String>();
		if (!CommonUtil.isNullOrEmpty(udpateString)) {
			List<String> updates = CommonUtil.split(udpateString, ",");
			for (String update : updates) {
				// Entries containing "p:component" are resolved by the name after the first single
				// quote. Example: "#{p:component('save')}" looks up "save", and a match is added
				// as ":" plus its client id, making the id absolute.
				if (update.indexOf("p:component") > -1) {
					List<String> temp = CommonUtil.split(update, "'");
					if (temp != null && temp.size() > 1) {
						String componentId = temp.get(1);
						UIComponent component = FacesUtil.findComponentByName(componentId);
						if (component != null) {
							// Entries whose name resolves to no component are dropped.
							result.add(":" + component.getClientId());
						}	
					}
					
				} else {
					// Other entries, such as "@form", pass through unchanged.
					result.add(update);
				}	
			}
		}	    	
    	
    	return result;
    }
    
	/**
	 * Rendered by default when no behavior is configured.
	 */
	private boolean getBtnRendered(ButtonBehavior behavior) {
		boolean rendered = true;
		if (!CommonUtil.isNull(behavior)) {
			rendered = behavior.isRendered();
		}		
		
		return rendered;
	}	
	
	private String getBtnValue(ButtonBehavior behavior, String defaultValue) {
		StringBuffer sb = new StringBuffer();
		// The default label applies only to a behavior with an empty value; a missing behavior
		// yields "".
		if (!CommonUtil.isNull(behavior)) {
			String value = behavior.getValue();
			if (!CommonUtil.isNullOrEmpty(value)) {
				sb.append(value);
			} else {
				sb.append(defaultValue);
			}
		}	
		
		return sb.toString();
	}
	
}
