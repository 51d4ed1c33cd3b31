/*
 * Session-scoped JSF bean that shows one fixed notification message through the session's
 * notification dialog bean.
 */
package hk.dalmevo.fmk.view.component.bean;

import hk.dalmevo.fmk.common.component.ButtonBehavior;
import hk.dalmevo.fmk.common.component.DialogBehavior;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.exception.NotificationDialogBean;

import java.io.Serializable;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name="blockingMessageMgmtBean")
@SessionScoped
public class BlockingMessageMgmtBean implements Serializable {

	private static final long serialVersionUID = -2791826358775114882L;
	
	/**
	 * Message code handed to the notification dialog on each call of updateMessasgeContent.
	 */
	public static final String BLOCK_KEY_MESSAGE_CDE = "COM9997";
	
	/**
	 * Looks up the notification dialog bean by its managed-bean name on every call. It then builds
	 * a dialog behaviour with the fixed arguments 150 and 380 and a single button keyed "button1"
	 * labelled "OK", and prompts the message with the "N" flag.
	 */
	public void updateMessasgeContent() {
		NotificationDialogBean bean = FacesUtil.getManagedBean("notificationDialogBean", NotificationDialogBean.class);
		DialogBehavior dialogBehavior = new DialogBehavior(150, 380);
		dialogBehavior.putButton("button1", new ButtonBehavior("OK"));
		bean.promptMessageDialog(BLOCK_KEY_MESSAGE_CDE, "N", dialogBehavior);
	}
}
