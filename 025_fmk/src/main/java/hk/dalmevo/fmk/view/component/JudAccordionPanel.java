/*
 * Gives a PrimeFaces accordion panel a default look: when encoding begins, an absent or empty
 * style class becomes jud-accordionPanel, then the normal panel encoding runs.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.accordionpanel.AccordionPanel;

/**
 * Custom accordion panel that applies the "jud-accordionPanel" style class
 * when no style class is given.
 */
@FacesComponent("hk.dalmevo.fmk.view.component.AccordionPanel")
public class JudAccordionPanel extends AccordionPanel {

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass = getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)){
			styleClass = "jud-accordionPanel";
		}
		// The class is set before the superclass encodes, so the encoder reads the defaulted
		// value; a class given in markup is kept as it is.
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	}
	
}
