/*
 * Extends the PrimeFaces many-item menu so that, before the inherited encoding, its validity is
 * set from CompositeComponentUtil by component id. A null or empty style class falls back to
 * jud-selectManyMenu, while one given by the page is kept.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.view.CompositeComponentUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.selectmanymenu.SelectManyMenu;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.SelectManyMenu")
public class JudSelectManyMenu extends SelectManyMenu {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		setValid(CompositeComponentUtil.isValid(this.getId()));
		String styleClass = getStyleClass();
		if (CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-selectManyMenu";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}
}
