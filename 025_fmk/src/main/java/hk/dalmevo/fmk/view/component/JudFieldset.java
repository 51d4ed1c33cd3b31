package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.fieldset.Fieldset;

/**
 * 
 * The Class JudFieldset.
 */
@FacesComponent(value = "hk.dalmevo.fmk.view.component.Fieldset")
public class JudFieldset extends Fieldset {

	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	@Override
	public String getFamily() {
		// Uses the PrimeFaces component family so the stock fieldset renderer is selected.
		return "org.primefaces.component";
	}
	
	/* (non-Javadoc)
	 * @see javax.faces.component.UIComponentBase#encodeBegin(javax.faces.context.FacesContext)
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		// Falls back to the shared fieldset style. The parent encodeBegin is called afterwards.
		String styleClass = getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-fieldset";
		}
		setStyleClass(styleClass);
		super.encodeBegin(context);
	}

}
