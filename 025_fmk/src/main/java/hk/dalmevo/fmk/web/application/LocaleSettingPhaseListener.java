/*
 * Keeps the JSF view root's locale in step with the locale held by the managed bean named
 * languageBean. It copies that locale onto the view root after the view is restored and again just
 * before rendering. Any exception is printed and swallowed, so a missing bean leaves the view's
 * existing locale in place.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.web.application.bean.LanguageBean;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;

public class LocaleSettingPhaseListener extends DefaultPhaseListener {

	private static final long serialVersionUID = 6098406982743607466L;

    private static final String LANGUAGE_BEAN = "languageBean";
	
	@Override
	public void beforePhase(PhaseEvent pe) {
		try {
			// Setting the locale again before render picks up a locale the bean changed during
			// this request.
			if (pe.getPhaseId() == PhaseId.RENDER_RESPONSE) {
				LanguageBean langBean = FacesUtil.getManagedBean(LANGUAGE_BEAN, LanguageBean.class);	
                FacesContext context = FacesContext.getCurrentInstance();
	   			context.getViewRoot().setLocale(langBean.getLocale());
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterPhase(PhaseEvent pe) {
		try {
			if (pe.getPhaseId() == PhaseId.RESTORE_VIEW) {
				LanguageBean langBean = FacesUtil.getManagedBean(LANGUAGE_BEAN, LanguageBean.class);	
				FacesContext context = FacesContext.getCurrentInstance();
	   			context.getViewRoot().setLocale(langBean.getLocale());
	   	    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public PhaseId getPhaseId() {
		try {
			return PhaseId.ANY_PHASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PhaseId.ANY_PHASE;
	}
}
