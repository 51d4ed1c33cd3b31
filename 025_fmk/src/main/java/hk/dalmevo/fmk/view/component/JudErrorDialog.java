package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.ErrorDialogBean;

import java.io.IOException;
import java.util.Locale;

import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.component.inputtextarea.InputTextarea;
import org.primefaces.context.RequestContext;

/**
 * The Class JudErrorDialog.
 * 
 */
@FacesComponent("judErrorDialog")
public class JudErrorDialog extends Dialog implements NamingContainer {

    /**
     * message title for error dialog (English, Chinese TC and SC)
     */
    private static final String[] MESSAGE_TITLES = new String[] { "Error", "錯誤", "错误" };
    
    /** The Constant ICON_PATH. */
    private static final String ICON_PATH = "/images/error.png";
    
    /**
     * Client-side JavaScript function that refreshes the error dialog after a close or detail
     * toggle.
     */
    private static final String  UPDATE_DIALOG_METHOD = "updateErrorDialog()";
    
    /** The Constant BEAN_NAME. */
    private static final String BEAN_NAME = "errorDialogBean";
    
    /** The OK button. */
    private CommandButton btnOk;
    
    /** The show error detail button. */
    private CommandButton btnShowDetail;
    
    /** The error details. */
    private InputTextarea errorDetail;
    
    /* (non-Javadoc)
     * @see javax.faces.component.UIComponent#getFamily()
     */
    @Override
    public String getFamily() {
    	return "javax.faces.NamingContainer";
    }

    /* (non-Javadoc)
     * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
     */
    @Override
    public void encodeBegin(FacesContext context) throws IOException {
    	String btnStyleClass = "jud-button";
    	String textInputAreaStyleClass = "jud-inputTextarea";
    	
    	boolean isUnhandledException = false;
    	DialogBehavior dialogBehavior = getErrorDialogBean().getBehavior();
    	
    	// Only unhandled exceptions configure a copyToClipBoardButton, so its presence is the sole
    	// signal for showing the detail toggle.
    	if( !CommonUtil.isNull(dialogBehavior ) ) {
    		// Unhandled exception will not be null
			ButtonBehavior buttonBehavior = dialogBehavior.getButton("copyToClipBoardButton");
			 isUnhandledException = ! CommonUtil.isNull( buttonBehavior );
		}

    	//Show Detail button
    	btnShowDetail.setStyleClass(btnStyleClass);
    	// Without that button, the Show Detail toggle is hidden entirely.
    	btnShowDetail.setRendered(isUnhandledException);
    	
    	//Stacktrace textarea
    	errorDetail.setStyleClass(textInputAreaStyleClass);
    	// The stack trace text is always set, but the area renders only while the bean's detail
    	// flag is on.
    	errorDetail.setRendered(isErrorDetailShown());
    	errorDetail.setValue(getErrorDialogBean().getStackTrace());
    	
    	//OK button
    	btnOk.setStyleClass(btnStyleClass);
    	btnOk.setValue(CompositeComponentUtil.getDialogOkButtonValueByLocale());
    	// With no behavior configured, OK keeps only its localized label and style.
    	if( !CommonUtil.isNull(dialogBehavior ) ) {
			ButtonBehavior buttonBehavior = dialogBehavior.getButton("okButton");
			if( ! CommonUtil.isNull( buttonBehavior ) ) {
				btnOk.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
				btnOk.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
				btnOk.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
			}
    	}
    	
    	// Called last so the dialog renders with the child settings made above.
    	super.encodeBegin(context);
    }
    
    /**
     * OK button click event
     */
    public void btnOkClick() {
    	// The configured OK action runs before closeDialog resets the bean, because reset may
    	// discard the behavior.
    	if(getErrorDialogBean().getBehavior() != null ) {
    		ButtonBehavior buttonBehavior = getErrorDialogBean().getBehavior().getButton("okButton");
			if( buttonBehavior != null ) {
				CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);
			}
    	}
    	closeDialog();
    }
    
    /**
     * Show or hide detail error message
     */
    public void btnShowDetailClick() {
    	// The flag is stored on the bean, so the toggle survives across requests while the bean
    	// lives.
    	setErrorDetailShown(!isErrorDetailShown());
    	RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
    }
    
    /**
     * The label reflects the current toggle, so it swaps between hide and show as the flag
     * changes.
     */
    public String getBtnShowDetailValue() {
    	if (isErrorDetailShown()) {
    		return CompositeComponentUtil.getDialogHideDetailButtonValueByLocale();
    	}
    	return CompositeComponentUtil.getDialogShowDetailButtonValueByLocale();
    }
    
    /**
     * Reset the error dialog and update the popup screen
     */
    private void closeDialog() {
        // Unlike the confirmation dialog, there is no validation mode; closing always triggers the
        // client refresh function.
        getErrorDialogBean().reset();
        RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
    }
    
    /**
     * Get dialog title based on current locale
     * @return the message title
     */
    public String getMessageTitle() {
        Locale locale = FacesUtil.getCurrentLocale();
        int titleIndex = -1;
        // Only exact matches of the three constants select a title; any other locale yields an
        // empty title.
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
     * Get dialog header image
     * @return dialog header image path
     */
    public String getMessageImage() {
    	StringBuffer sb = new StringBuffer();
    	sb.append(ICON_PATH);
        return sb.toString();
    }
    
    /**
     * Check if the dialog is active
     * @return the flag
     */
    public boolean isDialogVisible() {
    	ErrorDialogBean dialogBean = getErrorDialogBean();
        return dialogBean.isVisible();
    }
    
    /**
     * Get main message on error dialog
     * @return the message
     */
    public String getMainMessage() {
    	ErrorDialogBean dialogBean = getErrorDialogBean();
        return dialogBean.getMainMsg();
    }
    
    /**
     * Get supplementary message on error dialog
     * @return the supplementary message
     */
    public String getSuppMessage() {
    	ErrorDialogBean dialogBean = getErrorDialogBean();
        return dialogBean.getSuppMsg();
    }
    
    /**
     * Gets the ok button.
     *
     * @return the ok button
     */
    public CommandButton getBtnOk() {
		return btnOk;
	}

    /**
     * Sets the ok button.
     *
     * @param btnOk the new ok button
     */
	public void setBtnOk(CommandButton btnOk) {
		this.btnOk = btnOk;
	}
	
	 /**
 	 * Gets the managed bean.
 	 *
 	 * @return the managed bean
 	 */
 	private ErrorDialogBean getErrorDialogBean() {
		return FacesUtil.<ErrorDialogBean>getManagedBean(BEAN_NAME, ErrorDialogBean.class);		
	}

 	/**
 	 * Gets the show detail button component.
 	 *
 	 * @return the show detail button
 	 */
 	public CommandButton getBtnShowDetail() {
		return btnShowDetail;
	}

 	/**
 	 * Sets the show detail button component.
 	 *
 	 * @param btnShowDetail the new show detail button
 	 */
	public void setBtnShowDetail(CommandButton btnShowDetail) {
		this.btnShowDetail = btnShowDetail;
	}

	/**
	 * Gets the error detail component.
	 *
	 * @return the error detail
	 */
	public InputTextarea getErrorDetail() {
		return errorDetail;
	}

	/**
	 * Sets the error detail component.
	 *
	 * @param component the new error detail
	 */
	public void setErrorDetail(InputTextarea component) {
		this.errorDetail = component;
	}

	/**
	 * Checks if is show stacktrace of exception.
	 *
	 * @return true, if is show stacktrace of exception
	 */
	public boolean isErrorDetailShown() {
		// Delegated to the bean, so the component itself holds no state for the toggle.
		return getErrorDialogBean().isErrorDetailShown();
	}

	/**
	 * Sets the show stacktrace of exception.
	 *
	 * @param isErrorDetailShown true, if is show strackace of exception
	 */
	public void setErrorDetailShown(boolean isErrorDetailShown) {
		getErrorDialogBean().setErrorDetailShown(isErrorDetailShown);
	}
}
