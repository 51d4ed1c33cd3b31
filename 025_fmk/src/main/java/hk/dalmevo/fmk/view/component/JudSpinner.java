/*
 * A PrimeFaces spinner whose validity is reset from a lookup by component id on every render.
 * Without an explicit style class it falls back to a default one.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.spinner.Spinner;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.Spinner")
public class JudSpinner extends Spinner {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// Overrides any validity set during validation with the stored result for this id.
		this.setValid(CompositeComponentUtil.isValid(this.getId()));
		
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			// Applied only when no class was given, so a page-supplied class wins.
			styleClass = "jud-spinner";
		}
		
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
