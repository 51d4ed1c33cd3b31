/*
 * Listens to every JSF phase to enforce page authorization against the user's menu and to record
 * page views in the activity trail. After each phase, unless the response is already complete, the
 * current view must be under /pages/common, be on the excludedJsfPage list, or match a menu item's
 * action URL; otherwise the user is redirected to the unauthorized page. After a render-response
 * phase that did render, a "V" trail entry with the view id is written for a logged-in user.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.view.FacesUtil;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuHeader;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuItem;
import hk.dalmevo.fmk.view.application.menu.ApplicationMenuMgmtBean;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

public class DefaultPhaseListener implements PhaseListener {

    private static final long serialVersionUID = 1L;

    private static final String BEAN_APPLICATION_FACADE = "applicationFacade";

    private ApplicationFacade getApplicationFacade() {
        return ApplicationWebContextProvider.getBean(BEAN_APPLICATION_FACADE, ApplicationFacade.class);
    }

    public PhaseId getPhaseId() {
        // ANY_PHASE makes afterPhase run after every phase of every request, so the authorization
        // check runs once per phase rather than once per request.
        return PhaseId.ANY_PHASE;
    }

    public void beforePhase(PhaseEvent event) {
    }

    public void afterPhase(PhaseEvent event) {
        // Nothing is left to authorise once the response is complete (a redirect, such as the one
        // of logout after the session ended).
        if (!event.getFacesContext().getResponseComplete()) {
            authorizationPage(event);
        }
        if (PhaseId.RENDER_RESPONSE.equals(event.getPhaseId()) && event.getFacesContext().getRenderResponse() && SessionUtil.getJudiciaryUser() != null) {
            getApplicationFacade().createActivityTrail(createActivityTrailDTO(event));
        }
    }

    private FmkActivityTrailDTO createActivityTrailDTO(PhaseEvent event) {
        FmkActivityTrailDTO activityTrailDTO = new FmkActivityTrailDTO();
        activityTrailDTO.setViewActionInd("V");
        activityTrailDTO.setViewActionId(event.getFacesContext().getViewRoot().getViewId());
        activityTrailDTO.setSessionId(SessionUtil.getSessionId());
        activityTrailDTO.setUserLoginName(SessionUtil.getJudiciaryUser().getUsername());

        return activityTrailDTO;
    }

    private void authorizationPage(PhaseEvent event) {
        String viewId = event.getFacesContext().getViewRoot().getViewId();

        // An indexOf result of -1 means the view is outside /pages/common; common pages and
        // excluded pages skip the menu check entirely.
        if (viewId.indexOf("/pages/common") <= -1 && !isExcludedJsfPage(viewId)) {
            boolean isAuthorized = false;
            ApplicationMenuMgmtBean bean = FacesUtil.getManagedBean("applicationMenuMgmtBean", ApplicationMenuMgmtBean.class);

            // With no menu headers, or with headers that have no items, isAuthorized stays false
            // and every checked page is redirected.
            if (!CommonUtil.isNullOrEmpty(bean.getApplicationMenuHeaders())) {
                for (ApplicationMenuHeader applicationMenuHeader : bean.getApplicationMenuHeaders()) {
                    if (!CommonUtil.isNullOrEmpty(applicationMenuHeader.getApplicationMenuItems())) {
                        for (ApplicationMenuItem item : applicationMenuHeader.getApplicationMenuItems()) {

                            // Menu URLs are converted by change2xhtml before a case-insensitive
                            // comparison with the view id. The break leaves only the inner loop,
                            // but isAuthorized stays true.
                            if (viewId.equalsIgnoreCase(FacesUtil.change2xhtml(item.getActionUrl()))) {
                                isAuthorized = true;
                                break;
                            }

                        }

                    }
                }
            }
            if (!isAuthorized) {
                FacesUtil.redirect("/pages/restricted/unauthorized.jsf");
            }
        }
    }

    /**
     * Reads the exclusion list from the excludedJsfPage bean on each call and compares
     * case-insensitively, so /pages/Login.xhtml matches /pages/login.xhtml.
     */
    @SuppressWarnings(value = "unchecked")
    private boolean isExcludedJsfPage(String viewId) {
        List<String> excludedJsfPages = ApplicationWebContextProvider.getBean("excludedJsfPage", ArrayList.class);
        for (String excludedJsfPage : excludedJsfPages) {
            if (viewId.equalsIgnoreCase(excludedJsfPage)) {
                return true;
            }
        }

        return false;
    }

}
