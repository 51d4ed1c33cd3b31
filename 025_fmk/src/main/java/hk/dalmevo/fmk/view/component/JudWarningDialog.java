/*
 * Warning dialog built on the PrimeFaces Dialog whose content comes from the warningDialogBean
 * managed bean, looked up by name on each call. The page binds an OK CommandButton through
 * setBtnOk. encodeBegin then styles and labels that button and copies the update targets and
 * client scripts of the bean's okButton behavior onto it. On click, btnOkClick runs that
 * behavior's server method, resets the bean and asks the browser to run updateWarningDialog().
 * Title, icon, visibility and message texts are exposed as getters for the page.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.WarningDialogBean;

import java.io.IOException;
import java.util.Locale;

import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.context.RequestContext;

@FacesComponent(value = "judWarningDialog")
public class JudWarningDialog extends Dialog implements NamingContainer {
	/**
	 * Indexed by getMessageTitle: 0 for English, 1 for Traditional Chinese, 2 for Simplified
	 * Chinese.
	 */
	private final static String[] MESSAGE_TITLES = new String[] {"Warning","\u8b66\u544a","\u8b66\u544a"};
	private final static String UPDATE_DIALOG_METHOD = "updateWarningDialog()";
	private final static String ICON_PATH = "/images/warning.png";
	private final static String BEAN_NAME = "warningDialogBean";

	private CommandButton btnOk;

	@Override
	public String getFamily() {
		return "javax.faces.NamingContainer";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// The dialog's own style class, or jud-button when absent, is applied to the OK button
		// rather than to the dialog.
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-button";
		}
		
		final DialogBehavior dialogBehavior = this.getWarningDialogBean().getBehavior();
		// btnOk must already be bound before rendering; a null button throws here.
		this.btnOk.setStyleClass(styleClass);
		this.btnOk.setValue(CompositeComponentUtil.getDialogOkButtonValueByLocale());
		// Without a behavior or an okButton entry, the button keeps only its style and localised
		// label.
		if(!CommonUtil.isNull(dialogBehavior)) {
			final ButtonBehavior buttonBehavior = dialogBehavior.getButton("okButton");
			if(!CommonUtil.isNull(buttonBehavior)) {
				this.btnOk.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
				this.btnOk.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
				this.btnOk.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
			}
		}
		
		super.encodeBegin(context);
	}
	
	public void btnOkClick() {
		if (this.getWarningDialogBean().getBehavior() != null) {
			final ButtonBehavior buttonBehavior = this.getWarningDialogBean().getBehavior().getButton("okButton");
			if (buttonBehavior != null) {
				CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);	
			}
		}
		
		// Reached whether or not a behavior was configured, so an OK click resets the bean and
		// runs the client script in both cases.
		this.closeDialog();
	}

	private void closeDialog() {
		this.getWarningDialogBean().reset();
		// RequestContext.execute queues this script to run in the browser when the ajax response
		// arrives.
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
	}

	public String getMessageTitle() {
		final Locale locale = FacesUtil.getCurrentLocale();

		int titleIndex = -1;
		// Locale.equals is exact, so a regional locale such as en_US does not match ENGLISH and
		// the title comes back empty.
		if (Locale.ENGLISH.equals(locale)) {
			titleIndex = 0;
		} else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
			titleIndex = 1;
		} else if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
			titleIndex = 2;
		}

		if (titleIndex >= 0) {
			return MESSAGE_TITLES[titleIndex];
		} else {
			return "";
		}
	}

	public String getMessageImage() {
		final StringBuffer sb = new StringBuffer();
		sb.append(ICON_PATH);

		return sb.toString();
	}

	public boolean isDialogVisible() {
		final WarningDialogBean dialogBean = this.getWarningDialogBean();

		return dialogBean.isVisible();
	}

	public String getMainMessage() {
		final WarningDialogBean dialogBean = this.getWarningDialogBean();
		return dialogBean.getMainMsg();
	}

	public String getSuppMessage() {
		final WarningDialogBean dialogBean = this.getWarningDialogBean();

		return dialogBean.getSuppMsg();
	}

	public CommandButton getBtnOk() {
		return btnOk;
	}

	public void setBtnOk(CommandButton btnOk) {
		this.btnOk = btnOk;
	}

	private WarningDialogBean getWarningDialogBean() {
		return FacesUtil.getManagedBean(BEAN_NAME, WarningDialogBean.class);
	}
}
