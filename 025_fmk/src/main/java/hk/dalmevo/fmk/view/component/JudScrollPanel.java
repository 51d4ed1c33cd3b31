/*
 * Extends the PrimeFaces scroll panel so that a null or empty style class becomes an empty string
 * before the inherited rendering runs. It is registered under its own component type but otherwise
 * keeps the stock behavior.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.scrollpanel.ScrollPanel;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.ScrollPanel")
public class JudScrollPanel extends ScrollPanel {

	@Override
	public String getFamily() {
		// Reporting the PrimeFaces family lets the JSF runtime pair this subclass with the stock
		// scroll panel renderer.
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
