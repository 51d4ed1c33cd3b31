/*
 * A PrimeFaces dialog that is also a naming container and shows a yes/no confirmation whose text
 * and button actions come from the "confirmationDialogBean" managed bean. encodeBegin styles the
 * two bound buttons, sets their labels for the locale and copies update, oncomplete and onclick
 * from the bean's DialogBehavior, then renders the dialog. Each click handler runs the matching
 * button behavior and then closeDialog, which resets the bean and refreshes the popup on the
 * client. The view-facing getters read the bean on each call, so the bean, not this component,
 * holds the shared state.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.ConfirmationDialogBean;

import java.io.IOException;
import java.util.Locale;

import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.context.RequestContext;

/**
 * The Class JudConfirmationDialog.
 * 
 */
@FacesComponent("judConfirmationDialog")
public class JudConfirmationDialog extends Dialog implements NamingContainer {

    /**
     * message title for confirmation dialog (English, Chinese TC and SC)
     */
    private static final String[] MESSAGE_TITLES = new String[] { "Confirmation", "確定", "确定" };
    /**
     * JavaScript sent through RequestContext.execute when a dialog that is not a validation dialog
     * closes.
     */
    private static final String   UPDATE_DIALOG_METHOD = "updateConfirmationDialog()";
    
    /** The Constant ICON_PATH. */
    private static final String ICON_PATH = "/images/confirmation.png";
    
    /** The Constant BEAN_NAME. */
    private static final String BEAN_NAME = "confirmationDialogBean";
    
    /**
     * Bound child buttons set through setBtnYes and setBtnNo; encodeBegin dereferences both with
     * no null check, so they must be bound before rendering.
     */
    private CommandButton btnYes;
    private CommandButton btnNo;
    
    /** The head line message. */
    private String headLineMessage;
    
    /* (non-Javadoc)
     * @see javax.faces.component.UIComponent#getFamily()
     */
    @Override
    public String getFamily() {
    	// Reports the naming-container family rather than the dialog's own, and JSF uses this
    	// family with the renderer type to pick a renderer.
    	return "javax.faces.NamingContainer";
    }
    
    /* (non-Javadoc)
     * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
     */
    @Override
    public void encodeBegin(FacesContext context) throws IOException {

    	// The dialog's own style class is applied to both buttons, not to the dialog.
    	String styleClass = getStyleClass();
     
		if ( CommonUtil.isNullOrEmpty(styleClass) ) {
			styleClass = "jud-button";
		}
				
		// With no behavior the buttons get only style and label, and keep any update, oncomplete
		// and onclick they already had.
		DialogBehavior dialogBehavior = getConfirmationDialogBean().getBehavior();
		
		//Yes button
		btnYes.setStyleClass(styleClass);
		btnYes.setValue(CompositeComponentUtil.getDialogYesButtonValueByLocale());
		if( !CommonUtil.isNull(dialogBehavior ) ) {
			// Fixed key "yesButton"; btnYesClick looks up the same key, so the rendered settings
			// and the server action stay in step.
			ButtonBehavior buttonBehavior = dialogBehavior.getButton("yesButton");
			if( ! CommonUtil.isNull( buttonBehavior ) ) {
				btnYes.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
				btnYes.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
				btnYes.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
			}
		}

		//No button	
		btnNo.setStyleClass(styleClass);
		btnNo.setValue(CompositeComponentUtil.getDialogNoButtonValueByLocale());
		if( !CommonUtil.isNull(dialogBehavior ) ) {
			ButtonBehavior buttonBehavior = dialogBehavior.getButton("noButton");
			if( ! CommonUtil.isNull( buttonBehavior ) ) {
				btnNo.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
				btnNo.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
				btnNo.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
			}
		}
		
		// Parent rendering runs last so the button settings above are in place when the children
		// encode.
		super.encodeBegin(context);
    }
    
    /**
     * Yes Button Event Handler
     */
    public void btnYesClick() {
    	// Behavior is optional; when it is absent the click still closes the dialog.
    	if(getConfirmationDialogBean().getBehavior() != null ) {
    		ButtonBehavior buttonBehavior = getConfirmationDialogBean().getBehavior().getButton("yesButton");
			if( buttonBehavior != null ) {
				CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);
			}
    	}
    	// Runs on every click, so the bean is reset whether or not a behavior method ran.
    	closeDialog(); 
    }

    /**
     * No Button Event Handler
     */
    public void btnNoClick() {
    	if(getConfirmationDialogBean().getBehavior() != null ) {
    		ButtonBehavior buttonBehavior = getConfirmationDialogBean().getBehavior().getButton("noButton");
			if( buttonBehavior != null ) {
				CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);
			}
    	}
    	closeDialog();
    }
    
    /**
     * Reset the confirmation dialog and update the popup screen
     */
    private void closeDialog() {
        ConfirmationDialogBean dialogBean = getConfirmationDialogBean();
        // Read before reset() so the branch below follows the mode the dialog had while it was
        // open.
        boolean isValidation = dialogBean.isValidation();
        dialogBean.reset();
        if (!isValidation) {
        	// Non-validation close: the client script refreshes the dialog.
        	RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
        } else {
        	// Validation close: re-renders this component by its client id through an ajax update.
        	RequestContext.getCurrentInstance().update(getClientId());
        }
    }
    
    /**
     * dialog title
     * @return dialog title based on current locale
     */
    public String getMessageTitle() {
        Locale locale = FacesUtil.getCurrentLocale();
        // Matching uses Locale.equals, so zh_TW gives index 1 and "確定", while en_US or French
        // match nothing and return "".
        int titleIndex = -1;
        if (Locale.ENGLISH.equals(locale)) {
            titleIndex = 0;
        } else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
            titleIndex = 1;
        } else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            titleIndex = 2;
        }
        if (titleIndex >= 0) {
            return MESSAGE_TITLES[titleIndex];
        }
        return "";
    }
    
    /**
     * dialog header image
     * @return dialog header image path
     */
    public String getMessageImage() {
    	// Always yields ICON_PATH unchanged.
    	StringBuffer sb = new StringBuffer();
    	sb.append(ICON_PATH);
        return sb.toString();
    }

    /**
     * Check if the dialog is active
     */
    public boolean isDialogVisible() {
        ConfirmationDialogBean confirmationDialogBean = getConfirmationDialogBean();
        return confirmationDialogBean.isVisible();
    }
    
    /**
     * main message on confirmation dialog
     */
    public String getMainMessage() {
    	// A non-empty headLineMessage attribute takes precedence; only when it is null or empty is
    	// the bean's main message used.
    	String headLineMessage = this.headLineMessage;
    	if( CommonUtil.isNullOrEmpty( headLineMessage ) ) {
	        ConfirmationDialogBean confirmationDialogBean = getConfirmationDialogBean();
	        headLineMessage = confirmationDialogBean.getMainMsg();
    	}
    	
    	return headLineMessage;
    }
    
    /**
     * dialog message escape
     */
    public boolean getEscape() {
    	return getConfirmationDialogBean().isEscape();
    }
    
    public String getSuppMessage() {
    	ConfirmationDialogBean confirmationDialogBean = getConfirmationDialogBean();
        return confirmationDialogBean.getSuppMsg();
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
    
    /**
     * get JSF managedbean
     */
    private ConfirmationDialogBean getConfirmationDialogBean() {
    	// Resolved by name on every call; all handlers and getters share the state of whatever
    	// instance this returns.
    	return FacesUtil.<ConfirmationDialogBean>getManagedBean(BEAN_NAME, ConfirmationDialogBean.class);
    }
    
    /**
     * Sets the buttons behavior.
     *
     * @param buttonsBehavior the new buttons behavior
     */
    public void setButtonsBehavior(DialogBehavior buttonsBehavior) {
		// Stored on the bean, so it drives the buttons at the next encodeBegin and the next click
		// handler.
		getConfirmationDialogBean().setBehavior(buttonsBehavior);
	}

    /**
     * @return the headLineMessage
     */
    public String getHeadLineMessage() {
        return headLineMessage;
    }

    /**
     * @param headLineMessage the headLineMessage to set
     */
    public void setHeadLineMessage(String headLineMessage) {
        this.headLineMessage = headLineMessage;
    }

}
