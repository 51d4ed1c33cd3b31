/*
 * A PrimeFaces command link that, before each render, sets a default style class when none is
 * given.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.commandlink.CommandLink;

@FacesComponent("hk.dalmevo.fmk.view.component.CommandLink")
public class JudCommandLink extends CommandLink {
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	 @Override
     public void encodeBegin(FacesContext context) throws IOException {
		String styleClass = this.getStyleClass();
		// Null or empty both fall back to "jud-commandLink"; a class given in markup is kept.
		if(CommonUtil.isNullOrEmpty(styleClass)){
			styleClass = "jud-commandLink";
		}
		// Stored before super.encodeBegin so the base rendering sees the chosen class.
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	 }
}
