/*
 * A PrimeFaces spacer that swaps a null or empty style class for an empty string before the
 * standard encoding runs.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.spacer.Spacer;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.Spacer")
public class JudSpacer extends Spacer {
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass = this.getStyleClass();
		// Ensures the renderer always sees a non-null style class.
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "";
		}
		
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
