/*
 * Dialog that shows an information message held by the managed bean "informationDialogBean":
 * visibility and the main and support messages are read from it on each call, the title is chosen
 * by locale and the icon is fixed. Before encoding, the bound btnOk button gets a style class, a
 * localized label and, when the bean's behaviour defines "okButton", its update, oncomplete and
 * onclick. Clicking OK runs that behaviour's method, resets the bean and runs the client script
 * updateInformationDialog(). btnOk must be bound before the dialog renders.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.InformationDialogBean;

import java.io.IOException;
import java.util.Locale;

import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.context.RequestContext;

/**
 * Information dialog
 */
@FacesComponent(value = "judInformationDialog")
public class JudInformationDialog extends Dialog implements NamingContainer {
    
    /**
     * Indexed by getMessageTitle: 0 English, 1 Traditional Chinese, 2 Simplified Chinese; the
     * order must match those indexes.
     */
    private static final String[] MESSAGE_TITLES = { "Information", "資料", "资料" };
    /**
     * Client-side script that closeDialog runs through RequestContext.
     */
    private static final String UPDATE_DIALOG_METHOD = "updateInformationDialog()";
    private static final String ICON_PATH = "/images/information.png";
    private static final String BEAN_NAME = "informationDialogBean";

    /**
     * Set through setBtnOk; encodeBegin uses it without a null check, so it must be bound before
     * rendering.
     */
    private CommandButton btnOk;

    @Override
    public String getFamily() {
        return "javax.faces.NamingContainer";
    }

    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        // The dialog's own style class, or "jud-button" if there is none, is applied to the OK
        // button, not to the dialog.
        String styleClass = getStyleClass();
        if (CommonUtil.isNullOrEmpty(styleClass)) {
            styleClass = "jud-button";
        }
        // Follow developers' behaviour
        DialogBehavior dialogBehavior = getInformationDialogBean().getBehavior();
        btnOk.setStyleClass(styleClass);
        btnOk.setValue(CompositeComponentUtil.getDialogOkButtonValueByLocale());
        if (!CommonUtil.isNull(dialogBehavior)) {
            ButtonBehavior buttonBehavior = dialogBehavior.getButton("okButton");
            if (!CommonUtil.isNull(buttonBehavior)) {
                btnOk.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
                btnOk.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
                btnOk.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
            }
        }
        // The parent encodes after the button is configured, so the rendered button reflects these
        // settings.
        super.encodeBegin(context);
    }

    /**
     * btnOk click action
     */
    public void btnOkClick() {
        if (getInformationDialogBean().getBehavior() != null) {
            ButtonBehavior buttonBehavior = getInformationDialogBean().getBehavior().getButton("okButton");
            // Invoke the button's behaviour method if one is specified; the dialog is closed in any case
            if (buttonBehavior != null) {
                CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);
            }
        }

        closeDialog();
    }

    /**
     * The bean is reset before the client script is queued, so later reads through this component
     * see whatever state reset leaves.
     */
    private void closeDialog() {
        getInformationDialogBean().reset();
        RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
    }

    /**
     * Get message title
     * 
     * @return message title
     */
    public String getMessageTitle() {
        // Locale.equals needs an exact match: ENGLISH is "en" with no country, so "en_US" gets an
        // empty title; TRADITIONAL_CHINESE is zh_TW and SIMPLIFIED_CHINESE is zh_CN.
        Locale locale = FacesUtil.getCurrentLocale();

        int titleIndex = -1;
        if (Locale.ENGLISH.equals(locale)) {
            titleIndex = 0;
        }
        else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
            titleIndex = 1;
        }
        else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            titleIndex = 2;
        }

        if (titleIndex >= 0) {
            return MESSAGE_TITLES[titleIndex];
        }
        else {
            return "";
        }
    }

    /**
     * Get message image
     * 
     * @return message image path
     */
    public String getMessageImage() {
        // Always returns ICON_PATH unchanged.
        StringBuffer sb = new StringBuffer();
        sb.append(ICON_PATH);
        return sb.toString();
    }

    /**
     * Is dialog visible
     * 
     * @return boolean
     */
    public boolean isDialogVisible() {
        InformationDialogBean dialogBean = getInformationDialogBean();
        return dialogBean.isVisible();
    }

    /**
     * Get main message
     * 
     * @return main message
     */
    public String getMainMessage() {
        InformationDialogBean dialogBean = getInformationDialogBean();
        return dialogBean.getMainMsg();
    }

    /**
     * Get support message
     * 
     * @return support message
     */
    public String getSuppMessage() {
        InformationDialogBean dialogBean = getInformationDialogBean();
        return dialogBean.getSuppMsg();
    }

    public CommandButton getBtnOk() {
        return btnOk;
    }

    public void setBtnOk(CommandButton btnOk) {
        this.btnOk = btnOk;
    }

    /**
     * Looked up on every call, so each getter reflects the bean's current state.
     */
    private InformationDialogBean getInformationDialogBean() {
        return FacesUtil.getManagedBean(BEAN_NAME, InformationDialogBean.class);
    }
}
