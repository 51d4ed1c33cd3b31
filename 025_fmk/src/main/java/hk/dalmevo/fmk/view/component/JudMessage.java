/*
 * Subclasses the PrimeFaces message component so encodeBegin always receives a non-null style
 * class, using "" when none was set.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.message.Message;

@FacesComponent("hk.dalmevo.fmk.view.component.Message")
public class JudMessage extends Message {
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass =  getStyleClass();
		// A null class becomes "", and a class set on the page is kept.
		if(CommonUtil.isNullOrEmpty(styleClass)){
			styleClass = "";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
