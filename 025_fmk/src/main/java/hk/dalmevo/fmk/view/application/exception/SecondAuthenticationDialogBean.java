package hk.dalmevo.fmk.view.application.exception;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.AbstractManagedBean;
import hk.dalmevo.fmk.view.FacesUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.el.MethodExpression;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

import org.primefaces.context.RequestContext;

/**
 * Session scoped backing bean of the second authentication dialog.
 * <br/>
 * When the dialog is hidden, the EL method expression held in
 * {@code closeDialogHandler} is invoked without parameters.
 */
@ManagedBean(name = "secondAuthenticationDialogBean")
@SessionScoped
public class SecondAuthenticationDialogBean extends AbstractManagedBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Client-side function executed after the visible flag changes, so the dialog re-renders with
	 * the new state.
	 */
	private static final String UPDATE_DIALOG_REMOTE_CMD = "updateSecondAuthenticationDialog()";

	private boolean visible;

	private String username;

	private String password;

	private Map<Locale, String> messageTitle;

	/**
	 * support for outside bean response method handler in dialog
	 */
	private String authenticationResponseHandler;

	private String closeDialogHandler;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * public method use to prompt this dialog
	 */
	public void promptDialog() {
		// The flag must be set before the update command is queued, or the refreshed dialog would
		// still render hidden.
		this.setVisible(true);
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_REMOTE_CMD);
	}

	/**
	 * clears the dialog state kept in the session
	 */
	public void reset() {
		visible = false;
		username = "";
		password = "";
		// An empty map rather than null; getMessageTitle treats empty the same as null and refills
		// the defaults on next read.
		messageTitle = new HashMap<Locale, String>();
	}

	public void cancelBtnClick() {
		this.hideDialog();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMessageTitle() {
		Locale locale = FacesUtil.getCurrentLocale();
		// Titles are filled lazily, so a caller-supplied map is kept as long as it has at least
		// one entry.
		if (CommonUtil.isNullOrEmpty(messageTitle)) {
			this.initDefaultMessageTitle();
		}
		// Returns null when the current locale has no entry, e.g. a supplied map holding only
		// English while the page is in Chinese.
		return messageTitle.get(locale);
	}

	public void setMessageTitle(Map<Locale, String> messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getAuthenticationResponseHandler() {
		return authenticationResponseHandler;
	}

	public void setAuthenticationResponseHandler(String authenticationResponseHandler) {
		this.authenticationResponseHandler = authenticationResponseHandler;
	}

	public String getCloseDialogHandler() {
		return closeDialogHandler;
	}

	public void setCloseDialogHandler(String closeDialogHandler) {
		this.closeDialogHandler = closeDialogHandler;
	}

	/**
	 * resets and hides the dialog, then invokes the close dialog handler if one is set
	 */
	public void hideDialog(){
		// Reset runs before the handler is invoked, so the handler sees empty username and
		// password; closeDialogHandler itself is not cleared by reset.
		this.reset();
		RequestContext.getCurrentInstance().execute(UPDATE_DIALOG_REMOTE_CMD);

		FacesContext context = FacesContext.getCurrentInstance();
		if (!CommonUtil.isNullOrEmpty(closeDialogHandler)) {
			// The handler string is parsed as an EL method expression each time the dialog is
			// hidden; it is invoked with no arguments.
			MethodExpression listenME = FacesUtil.createMethodExpression(closeDialogHandler, null);
			if (listenME != null) {
				listenME.invoke(context.getELContext(), new Object[0]);
			}
		}

	}

	/**
	 * default title for english and chinese
	 */
	public void initDefaultMessageTitle() {
		if (CommonUtil.isNullOrEmpty(messageTitle)) {
			messageTitle = new HashMap<Locale, String>();
		}

		// The JVM default locale is put first, so a later explicit locale with the same key
		// overwrites it.
		messageTitle.put(Locale.getDefault(), "Second Authentication");
		messageTitle.put(Locale.ENGLISH, "Second Authentication");

		messageTitle.put(Locale.TRADITIONAL_CHINESE, "雙重認證");
		messageTitle.put(Locale.SIMPLIFIED_CHINESE, "双重认证");
	}
}
