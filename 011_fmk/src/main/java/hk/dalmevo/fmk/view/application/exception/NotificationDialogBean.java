/*
 * Holds the state of one notification dialog per user session as a JSF session-scoped bean. A
 * prompt call resets the state, looks up the message record for a code through the AppResourceUtil
 * singleton, and builds the main and supplementary text with ExceptionMessageUtil. It then stores
 * the severity, code and dialog behavior and marks the dialog visible. The view reads these values
 * through the getters, and a later prompt replaces the earlier one.
 */
package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "notificationDialogBean")
@SessionScoped
public class NotificationDialogBean {
    /**
     * Only promptMessageDialog sets this to true, and only reset sets it back to false.
     */
    private boolean          visible;
    private String           severityCode;
    private String           mainMsg;
    private String           suppMsg;
    private String           messageCode;
    /**
     * Starts as a fresh DialogBehavior so the size getters work before any prompt. reset replaces
     * it with a new instance.
     */
    private DialogBehavior   dialogBehavior = new DialogBehavior();

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the severityCode
     */
    public String getSeverityCode() {
        return severityCode;
    }

    /**
     * @param severityCode
     *            the severityCode to set
     */
    public void setSeverityCode(String severityCode) {
        this.severityCode = severityCode;
    }

    /**
     * @return the mainMsg
     */
    public String getMainMsg() {
        return mainMsg;
    }

    /**
     * @param mainMsg
     *            the mainMsg to set
     */
    public void setMainMsg(String mainMsg) {
        this.mainMsg = mainMsg;
    }

    /**
     * @return the suppMsg
     */
    public String getSuppMsg() {
        return suppMsg;
    }

    /**
     * @param suppMsg
     *            the suppMsg to set
     */
    public void setSuppMsg(String suppMsg) {
        this.suppMsg = suppMsg;
    }

    /**
     * @return the messageCode
     */
    public String getMessageCode() {
        return messageCode;
    }

    /**
     * @param messageCode
     *            the messageCode to set
     */
    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    /**
     * @return the dialogBehavior
     */
    public DialogBehavior getDialogBehavior() {
        return dialogBehavior;
    }

    /**
     * @param dialogBehavior
     *            the dialogBehavior to set
     */
    public void setDialogBehavior(DialogBehavior dialogBehavior) {
        this.dialogBehavior = dialogBehavior;
    }

    /**
     * @return the dialogHeight
     */
    public int getDialogHeight() {
        // Delegates to the behavior passed to the last prompt. If that behavior was null, this
        // call throws NullPointerException, and so does getDialogWidth.
        return this.dialogBehavior.getDialogHeight();
    }

    /**
     * @return the dialogWidth
     */
    public int getDialogWidth() {
        return this.dialogBehavior.getDialogWidth();
    }

    /**
     * resets the dialog and shows it for the given message code
     */
    public void promptMessageDialog(String messageCode,
                                    String severityCode,
                                    DialogBehavior dialogBehavior) {
        // Clearing first means that if the lookup or message building throws, the dialog stays
        // hidden and empty instead of showing the previous message.
        reset();
        FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance()
                       .getAppBusinessMesssage()
                       .getMessage(messageCode);
        // Passes null as the parameter list because this overload takes no placeholders for either
        // text.
        setMainMsg(ExceptionMessageUtil.getMainMessage(null, dto));
        setSuppMsg(ExceptionMessageUtil.getSuppMessage(null, dto));
        setSeverityCode(severityCode);
        setMessageCode(messageCode);
        setDialogBehavior(dialogBehavior);
        // Visibility is set last, so the dialog is flagged for display only after every field has
        // been filled.
        setVisible(true);
    }

    /**
     * Works like the other overload, but the main and supplementary texts each get their own
     * parameter list.
     */
    public void promptMessageDialog(String messageCode,
                                    List<String> mainParameters,
                                    List<String> suppParameters,
                                    String severityCode,
                                    DialogBehavior dialogBehavior) {
        reset();
        FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance()
                       .getAppBusinessMesssage()
                       .getMessage(messageCode);
        setMainMsg(ExceptionMessageUtil.getMainMessage(mainParameters, dto));
        setSuppMsg(ExceptionMessageUtil.getSuppMessage(suppParameters, dto));
        setSeverityCode(severityCode);
        setMessageCode(messageCode);
        setDialogBehavior(dialogBehavior);
        setVisible(true);

    }

    /**
     * Returns the bean to its hidden state, with empty strings rather than nulls.
     */
    public void reset() {
        visible = false;
        severityCode = "";
        mainMsg = "";
        suppMsg = "";
        messageCode = "";
        dialogBehavior = new DialogBehavior();
    }

}
