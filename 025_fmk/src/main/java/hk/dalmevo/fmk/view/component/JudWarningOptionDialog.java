/*
 * Yes/No warning dialog built on the PrimeFaces Dialog whose content comes from the
 * warningOptionDialogBean managed bean, looked up by name on each call. The page binds two
 * CommandButtons through setBtnYes and setBtnNo. encodeBegin styles and labels both buttons and
 * copies the update targets and client scripts of the bean's yesButton and noButton behaviors onto
 * the matching button. A click on either button runs the matching behavior's server method, then
 * closeDialog resets the bean and asks the browser to run updateWarningOptionDialog(). Title,
 * icon, visibility and message texts are exposed as getters for the page.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.WarningOptionDialogBean;

import java.io.IOException;
import java.util.Locale;

import javax.faces.component.FacesComponent;
import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandbutton.CommandButton;
import org.primefaces.component.dialog.Dialog;
import org.primefaces.context.RequestContext;

@FacesComponent(value = "judWarningOptionDialog")
public class JudWarningOptionDialog extends Dialog implements NamingContainer {
	/**
	 * Indexed by getMessageTitle: 0 for English, 1 for Traditional Chinese, 2 for Simplified
	 * Chinese.
	 */
	private final static String[] MESSAGE_TITLES = new String[] {
			"Warning", "\u8b66\u544a", "\u8b66\u544a"
	};
	
	private final static String UPDATE_DIALOG_METHOD = "updateWarningOptionDialog()";
	private final static String ICON_PATH = "/images/warning.png";
	private final static String BEAN_NAME = "warningOptionDialogBean";

	private CommandButton btnYes;
	private CommandButton btnNo;

	@Override
	public String getFamily() {
		return "javax.faces.NamingContainer";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// The dialog's own style class, or jud-button when absent, goes onto both buttons rather
		// than onto the dialog.
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-button";
		}
		
		// The behavior is read once and used for both buttons; each button looks up its own entry
		// by key.
		final DialogBehavior dialogBehavior = this.getWarningOptionDialogBean().getBehavior();
		// Both btnYes and btnNo must be bound before rendering; either one being null throws.
		this.btnYes.setStyleClass(styleClass);
		this.btnYes.setValue(CompositeComponentUtil.getDialogYesButtonValueByLocale());
		// Without a behavior or a yesButton entry, the Yes button keeps only its style and
		// localised label.
		if(!CommonUtil.isNull(dialogBehavior)) {
			final ButtonBehavior buttonBehavior = dialogBehavior.getButton("yesButton");
			if(!CommonUtil.isNull(buttonBehavior)) {
				this.btnYes.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
				this.btnYes.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
				this.btnYes.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
			}
		}
		
		this.btnNo.setStyleClass(styleClass);
		this.btnNo.setValue(CompositeComponentUtil.getDialogNoButtonValueByLocale());
		// The No button is configured independently, so a behavior may define only one of the two
		// buttons.
		if(!CommonUtil.isNull(dialogBehavior)) {
			final ButtonBehavior buttonBehavior = dialogBehavior.getButton("noButton");
			if(!CommonUtil.isNull(buttonBehavior)) {
				this.btnNo.setUpdate(CompositeComponentUtil.resolveUpdateIds(buttonBehavior.getUpdate()));
				this.btnNo.setOncomplete(CompositeComponentUtil.getBtnOnComplete(buttonBehavior.getOncomplete()));
				this.btnNo.setOnclick(CompositeComponentUtil.getBtnOnClick(buttonBehavior.getOnclick()));
			}
		}
		
		super.encodeBegin(context);
	}
	
	/**
	 * Runs the yesButton behavior's method when one is configured, then resets the bean and runs
	 * the client script in either case.
	 */
	public void btnYesClick() {
		if (this.getWarningOptionDialogBean().getBehavior() != null) {
			final ButtonBehavior buttonBehavior =this.getWarningOptionDialogBean().getBehavior().getButton("yesButton");
			if (buttonBehavior != null) {
				CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);
			}
		}
		
		this.closeDialog();
	}
	
	/**
	 * Mirror of btnYesClick for the noButton entry; both paths end in the same closeDialog.
	 */
	public void btnNoClick() {
		if (this.getWarningOptionDialogBean().getBehavior() != null) {
			final ButtonBehavior buttonBehavior =this.getWarningOptionDialogBean().getBehavior().getButton("noButton");
			if (buttonBehavior != null) {
				CompositeComponentUtil.invokeButtonBehaviourMethod(buttonBehavior);
			}
		}

		this.closeDialog();
	}

	private void closeDialog() {
		this.getWarningOptionDialogBean().reset();
		// RequestContext.execute queues this script to run in the browser when the ajax response
		// arrives.
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_METHOD);
	}

	public String getMessageTitle() {
		final Locale locale = FacesUtil.getCurrentLocale();

		int titleIndex = -1;
		// Locale.equals is exact: TRADITIONAL_CHINESE is zh_TW and SIMPLIFIED_CHINESE is zh_CN, so
		// a bare zh locale matches neither and the title is empty.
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
		final WarningOptionDialogBean dialogBean = this.getWarningOptionDialogBean();

		return dialogBean.isVisible();
	}

	public String getMainMessage() {
		final WarningOptionDialogBean dialogBean = this.getWarningOptionDialogBean();
		return dialogBean.getMainMsg();
	}

	public String getSuppMessage() {
		final WarningOptionDialogBean dialogBean = this.getWarningOptionDialogBean();

		return dialogBean.getSuppMsg();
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

	private WarningOptionDialogBean getWarningOptionDialogBean() {
		return FacesUtil.getManagedBean(BEAN_NAME, WarningOptionDialogBean.class);
	}
}
