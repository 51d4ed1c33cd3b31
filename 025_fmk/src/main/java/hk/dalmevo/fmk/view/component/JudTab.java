/*
 * PrimeFaces tab registered under a framework component type that carries an extra screenId string
 * and overrides encodeBegin with an empty body.
 */
package hk.dalmevo.fmk.view.component;

import java.io.IOException;

import javax.faces.component.FacesComponent;
import javax.faces.context.FacesContext;

import org.primefaces.component.tabview.Tab;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.Tab")
public class JudTab extends Tab {
	/**
	 * Held in a plain field with a getter and setter, not in the StateHelper.
	 */
	private String screenId;

	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}
		
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
	}
	
	public String getScreenId() {
		return this.screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}
}
