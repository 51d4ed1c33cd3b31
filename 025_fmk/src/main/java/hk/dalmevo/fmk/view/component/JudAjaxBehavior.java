/*
 * PrimeFaces ajax behavior whose renderer type is fixed to the PrimeFaces ajax behavior renderer.
 */
package hk.dalmevo.fmk.view.component;

import org.primefaces.behavior.ajax.AjaxBehavior;

public class JudAjaxBehavior extends AjaxBehavior {
	
	@Override
	public String getRendererType() {
		return "org.primefaces.component.AjaxBehaviorRenderer";
	}
	
}
