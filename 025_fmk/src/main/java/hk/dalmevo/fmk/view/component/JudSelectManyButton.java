/*
 * Extends the PrimeFaces many-button selector under its own component type, keeping the PrimeFaces
 * family and renderer. It replaces a null or empty style class with an empty string just before
 * the inherited encoding.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.selectmanybutton.SelectManyButton;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.SelectManyButton")
public class JudSelectManyButton extends SelectManyButton {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass = getStyleClass();
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
