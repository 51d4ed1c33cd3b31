/*
 * Facelets handler for the ajax behavior tag; it hands its configuration to the PrimeFaces handler
 * and returns the behavior that handler creates, unaltered.
 */
package hk.dalmevo.fmk.view.component;

import javax.faces.view.facelets.BehaviorConfig;
import javax.faces.view.facelets.FaceletContext;

import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.behavior.ajax.AjaxBehaviorHandler;

public class JudAjaxBehaviorHandler extends AjaxBehaviorHandler {

	public JudAjaxBehaviorHandler(BehaviorConfig config) {
		super(config);
	}

	@Override
	public AjaxBehavior createBehavior(FaceletContext ctx, String eventName) {
		AjaxBehavior behavior = super.createBehavior(ctx, eventName);
		
		return behavior;
	}
	
}
