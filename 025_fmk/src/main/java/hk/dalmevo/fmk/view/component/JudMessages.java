package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.messages.Messages;

/**
 * Messages component that applies a default style class when none is set.
 */
@FacesComponent("hk.dalmevo.fmk.view.component.Messages")
public class JudMessages extends Messages {
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass =  getStyleClass();
		// Falls back to the default class only on null or empty; encodeBegin then runs the parent
		// rendering step.
		if(CommonUtil.isNullOrEmpty(styleClass)){
			styleClass = "jud-messages";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
