/*
 * Adjusts a PrimeFaces dialog just before each render: the close button and Escape closing are
 * turned off, the header gets a screen-id prefix, a default style class is applied, and client
 * show/hide hooks receive the component id.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.dialog.Dialog;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.Dialog")
public class JudDialog extends Dialog {

	/** The screen id. */
	private String screenId;
	
	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		setClosable(false);
		setCloseOnEscape(false);
		
		// The "]" check keeps the prefix from being added again on later renders: with screenId
		// "A01", header "Search" becomes "[A01] Search", and the next encode leaves it unchanged.
		if (!CommonUtil.isNullOrEmpty(screenId) && (getHeader().indexOf("]") <= -1)) {
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			sb.append(screenId);
			sb.append("] ");
			sb.append(getHeader());
			setHeader(sb.toString());
		}
		
		String styleClass = getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-dialog";
		}
		setStyleClass(styleClass);
		// The plain component id is passed, not the full client id.
		setOnShow("openDialog('" + this.getId() + "')");
		setOnHide("closeDialog('" + this.getId() + "')");
		super.encodeBegin(context);
	}

	/**
	 * @return the screenId
	 */
	public String getScreenId() {
		return screenId;
	}

	/**
	 * @param screenId the screenId to set
	 */
	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}
	
}
