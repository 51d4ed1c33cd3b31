/*
 * PrimeFaces tab view registered under a framework component type. The constructor needs a current
 * FacesContext with a view root. It attaches a new PrimeFaces AjaxBehavior to the tabChange event
 * and subscribes the instance to the view's PreRenderViewEvent. isListenerForSource restricts
 * delivery to events whose source is the view root. encodeBegin supplies the default jud-tabView
 * style class when none is set and then hands off to the PrimeFaces encoder.
 */
package hk.dalmevo.fmk.view.component;

import hk.dalmevo.fmk.common.util.CommonUtil;

import java.io.IOException;
import java.util.List;

import javax.faces.component.FacesComponent;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ComponentSystemEvent;
import javax.faces.event.PreRenderViewEvent;
import javax.faces.event.SystemEvent;
import javax.faces.event.SystemEventListener;

import org.primefaces.behavior.ajax.AjaxBehavior;
import org.primefaces.component.tabview.TabView;

@FacesComponent(value = "hk.dalmevo.fmk.view.component.TabView")
public class JudTabView extends TabView implements SystemEventListener {
	
	@Override
	public String getFamily() {
		return "org.primefaces.component";
	}

	public JudTabView() {
		final FacesContext context = FacesContext.getCurrentInstance();
		final UIViewRoot root = context.getViewRoot();
		
		this.addClientBehavior("tabChange", new AjaxBehavior());
		root.subscribeToViewEvent(PreRenderViewEvent.class, this);      
	}
	
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		String styleClass = this.getStyleClass();
		if(CommonUtil.isNullOrEmpty(styleClass)) {
			styleClass = "jud-tabView";
		}
		
		this.setStyleClass(styleClass);
		super.encodeBegin(context);
	}
	
	/**
	 * PreRenderViewEvent is a ComponentSystemEvent, so the cast holds for the events this listener
	 * accepts.
	 */
	public void processEvent(SystemEvent event) throws AbortProcessingException {
		super.processEvent((ComponentSystemEvent) event);
	}
	
	private void update(final TabView comp) {
	}
	
	private void rendering() {
		// Locates this instance among its parent's children by identity; a null parent throws
		// NullPointerException.
		final List<UIComponent> tree = this.getParent().getChildren();
		for(int i = 0; i < tree.size(); i++) {
			if (tree.get(i) == this) {
				this.update((TabView) tree.get(i));
				break;
			}
		}
	}
	
	@Override
	public boolean isListenerForSource(Object source) {
		return source instanceof UIViewRoot;
	}
}
