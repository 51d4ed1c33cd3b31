/*
 * A second-authentication dialog whose login name, password, visibility, title and response
 * handler all live in the managed bean named by BEAN_NAME, which is fetched again through
 * FacesUtil on each call. Rendering first touches that bean. The OK action checks that both fields
 * are present, then asks the application controller to authenticate. It either queues the returned
 * error or invokes the caller-supplied handler expression with the result. Cancel and the
 * pre-click reset hand off to the bean, and the OK and Cancel labels switch with the current
 * locale.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.SecondAuthenticationUserDTO;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.SecondAuthenticationDialogBean;
import hk.dalmevo.fmk.web.application.ApplicationController;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;

import java.io.IOException;
import java.util.Locale;

import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;

/*
 * The view layer is responsible for the interaction with the application controller
 * when performing the second authentication.
 */
@FacesComponent(value = "judSecondAuthenticationDialog")
public class JudSecondAuthenticationDialog extends Dialog implements NamingContainer {
	/**
	 * Managed bean name passed to FacesUtil.getManagedBean, and every piece of dialog state below
	 * is read from or written to that bean.
	 */
	private final static String BEAN_NAME = "secondAuthenticationDialogBean";

	/**
	 * Each row gives one title in English, traditional Chinese and simplified Chinese, in that
	 * order.
	 */
	private static final String[][] MESSAGE_TITLES = { { "Error", "錯誤", "错误" }, { "Confirmation", "確定", "确定" }, { "Fatal", "嚴重錯誤", "严重错误" }, { "Information", "資料", "资料" }, { "Warning", "警告", "警告" },
			{ "Notification", "通知", "通知" }, { "Alert", "注意", "注意" } };


	private Dialog customMessageDialog;
	private CommandButton btnYes;
	private CommandButton btnNo;

	public String getFamily() {
		// Implementing NamingContainer makes the client ids of the dialog's children carry this
		// component's id as a prefix, and this is the standard naming-container family string.
		return "javax.faces.NamingContainer";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// make sure the dialog bean is initialized before rendering
		getSecondAuthenticationDialogBean();
		super.encodeBegin(context);
	}

	/**
	 * Clears the state held by CompositeComponentUtil and then the dialog bean, before the yes
	 * action runs.
	 */
	public void beforeProcessClickYesBtn() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		CompositeComponentUtil.reset();
		messageDialogBean.reset();
	}

	public void clickOkBtn() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		String username = messageDialogBean.getUsername();
		String password = messageDialogBean.getPassword();
		// Each missing field queues its own fatal message against this dialog's client id and
		// flags validation failure. With both blank, two messages are queued and the controller is
		// never called.
		if (CommonUtil.isNullOrEmpty(username)) {
			String USERNAME_IS_REQ = "Please input Login Name";
			FacesContext.getCurrentInstance().validationFailed();
			FacesContext.getCurrentInstance().addMessage(
					this.getClientId(FacesContext.getCurrentInstance()),
					new FacesMessage(FacesMessage.SEVERITY_FATAL,
							USERNAME_IS_REQ, USERNAME_IS_REQ));
		}
		if (CommonUtil.isNullOrEmpty(password)) {
			String PWD_IS_REQ = "Please input Password";
			FacesContext.getCurrentInstance().validationFailed();
			FacesContext.getCurrentInstance().addMessage(
					this.getClientId(FacesContext.getCurrentInstance()),
					new FacesMessage(FacesMessage.SEVERITY_FATAL, PWD_IS_REQ,
							PWD_IS_REQ));
		}
		// This checks every message queued in the request, not only the two above, so a message
		// added earlier by any other component also stops authentication here.
		if (!CommonUtil.isNullOrEmpty(FacesContext.getCurrentInstance().getMessageList())) {
			return;
		}

		try {
			// The controller reports a rejected login through an error code on the returned DTO
			// rather than by throwing, and that DTO's error message is what the user sees.
			SecondAuthenticationUserDTO secondAuthUserDTO = getController().secondAuthentication(username, password);
			if(!CommonUtil.isNull(secondAuthUserDTO) && !CommonUtil.isNullOrEmpty(secondAuthUserDTO.getErrorCode())){
				FacesContext.getCurrentInstance().validationFailed();
				FacesContext.getCurrentInstance().addMessage(
						this.getClientId(FacesContext.getCurrentInstance()),
						new FacesMessage(FacesMessage.SEVERITY_FATAL, secondAuthUserDTO.getErrorMessage(), secondAuthUserDTO.getErrorMessage()));
			}else{
				// A null DTO also reaches this branch, so the handler can be invoked with a null
				// argument.
				FacesContext context = FacesContext.getCurrentInstance();
	            String authResponseHandler = messageDialogBean.getAuthenticationResponseHandler();
	            // The handler is an EL method expression string stored in the bean, built with
	            // SecondAuthenticationUserDTO as its single parameter type. With no handler set, a
	            // successful login does nothing further here.
	            if (!CommonUtil.isNullOrEmpty(authResponseHandler)) {
                    final MethodExpression listenME = FacesUtil.createMethodExpression(authResponseHandler, null, SecondAuthenticationUserDTO.class);
                    if (listenME != null) {
                        listenME.invoke(context.getELContext(), new Object[]{secondAuthUserDTO});
                    }
	            }
			}
		} catch (Exception e) {
			// Any exception from the controller or from the handler becomes a fatal message
			// carrying the exception text, and validation is flagged failed.
			e.printStackTrace();
			FacesContext.getCurrentInstance().validationFailed();
			FacesContext.getCurrentInstance().addMessage(
					this.getClientId(FacesContext.getCurrentInstance()),
					new FacesMessage(FacesMessage.SEVERITY_FATAL, e.getMessage(), e.getMessage()));
		}
	}

	/**
	 * Looked up by name on every call rather than kept on the component.
	 */
	private ApplicationController getController() {
		return ApplicationWebContextProvider.getBean("applicationController", ApplicationController.class);
	}

	/**
	 * Cancelling is delegated entirely to the dialog bean.
	 */
	public void clickCancelBtn() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		messageDialogBean.cancelBtnClick();
	}

	public String getMessageTitle() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();

		return messageDialogBean.getMessageTitle();
	}

	/**
	 * Login name and password are proxied to the bean, so EL bindings on the component read and
	 * write bean state.
	 */
	public String getLoginName() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		return messageDialogBean.getUsername();
	}

	public void setLoginName(String loginName) {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		messageDialogBean.setUsername(loginName);
	}

	public String getPassword() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		return messageDialogBean.getPassword();
	}

	public void setPassword(String password) {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		messageDialogBean.setPassword(password);
	}

	/**
	 * Visibility comes from the bean, so the dialog is shown or hidden by changing bean state.
	 */
	public boolean isDialogVisible() {
		SecondAuthenticationDialogBean messageDialogBean = getSecondAuthenticationDialogBean();
		return messageDialogBean.isVisible();
	}

	public String getNoButtonUpdate() {
		return "";
	}

	public  String getYesButtonUpdate() {
		return "";
	}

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

	/**
	 * Locale.equals needs an exact match with zh_TW or zh_CN to switch the label, so zh_HK or a
	 * bare zh locale gets OK.
	 */
	public String getDialogOkButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "OK";
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			buttonValue = "確定";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			buttonValue = "确定";
		}
		return buttonValue;
	}

	/**
	 * Both Chinese locales map to the same label, and any other locale, matched exactly as in the
	 * OK label, gets Cancel.
	 */
	public String getDialogCancelButtonValueByLocale() {
		Locale locale = FacesUtil.getCurrentLocale();
		String buttonValue = "Cancel";
		if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			buttonValue = "取消";
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			buttonValue = "取消";
		}
		return buttonValue;
	}

	/**
	 * Every accessor above goes through this lookup, so none keeps a reference to the bean between
	 * calls.
	 */
	private SecondAuthenticationDialogBean getSecondAuthenticationDialogBean() {
		return FacesUtil.getManagedBean(BEAN_NAME, SecondAuthenticationDialogBean.class);
	}
}
