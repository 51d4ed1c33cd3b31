/*
 * Runs the action method bound to the clicked component, logs the action to an activity trail when
 * a judiciary user is in session, then navigates on the method's outcome. processAction invokes
 * the expression, getActionId derives an identifier for the action, createActivityTrailDTO fills a
 * record from session data, and the application facade stores it. Navigation then always runs,
 * followed by a jump to the render-response phase.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkActivityTrailDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.NavigationHandler;
import javax.faces.component.ActionSource2;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

public class DefaultActionListener implements ActionListener {
	private static final String BEAN_APPLICATION_FACADE = "applicationFacade";

    private static final String STR_VALUE = "value";

    /**
     * The facade bean is looked up again on every call rather than held in a field.
     */
    private ApplicationFacade getApplicationFacade() {
        return ApplicationWebContextProvider.getBean(BEAN_APPLICATION_FACADE, ApplicationFacade.class);
    }

    public void processAction(ActionEvent actionEvent) throws AbortProcessingException {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        Application application = facesContext.getApplication();

        // Start to Invoke Action Listener Code
        ActionSource2 actionSource = (ActionSource2) actionEvent.getComponent();
        // The event's component must implement ActionSource2, or this cast throws
        // ClassCastException.
        MethodExpression methodExpression = actionSource.getActionExpression();
        String fromAction = "";
        String outcome = "";
        if(methodExpression != null) {
            fromAction = methodExpression.getExpressionString();
            // The method is invoked with no arguments, and its result must be a String or null.
            outcome = (String) methodExpression.invoke(facesContext.getELContext(), null);

            // The trail is written only after the action returns, so an action that throws leaves
            // no record.
            if (SessionUtil.getJudiciaryUser()!=null){
                getApplicationFacade().createActivityTrail(createActivityTrailDTO(getActionId(actionEvent),outcome));
            }
        }

        // With no action expression, both fromAction and outcome stay empty strings here.
        NavigationHandler navigationHandler = application.getNavigationHandler();

        // Completed Invoked Action Listener Code

        // Forward with complete action listener code
        navigationHandler.handleNavigation(facesContext, fromAction, outcome);

        // Skips the remaining lifecycle phases and goes straight to rendering.
        facesContext.renderResponse();
    }

    /**
     * For example, a button with id "j_id12" inside a form with id "searchForm" returns
     * "searchForm", while a button with id "saveBtn" returns "saveBtn".
     */
    private String getActionId(ActionEvent actionEvent) {

        UIComponent component = actionEvent.getComponent();

        // Walk up past components with generated ids
        while (true) {
            // A null or empty id also stops the walk, as does reaching a component with no
            // parent.
            if (CommonUtil.isNullOrEmpty(component.getId()) || !component.getId().startsWith("j_id")
                    || component.getParent() == null) {
                break;
            }
            component = component.getParent();

        }

        String retStr = component.getId();
        if (CommonUtil.isNullOrEmpty(retStr)) {
            // The fallback is the view id followed by the component's value attribute, such as
            // "/search.xhtml" plus "Save".
            retStr = FacesContext.getCurrentInstance().getViewRoot().getViewId() + actionEvent.getComponent().getAttributes().get(STR_VALUE);
        }
        return retStr;
    }

    private FmkActivityTrailDTO createActivityTrailDTO(String actionId,String outcome){
        FmkActivityTrailDTO activityTrailDTO = new FmkActivityTrailDTO();
        activityTrailDTO.setViewActionInd("A");
        activityTrailDTO.setViewActionId(actionId);
        activityTrailDTO.setActionOutcome(outcome);
        activityTrailDTO.setSessionId(SessionUtil.getSessionId());
        // processAction checked that this user is non-null before calling here.
        activityTrailDTO.setUserLoginName(SessionUtil.getJudiciaryUser().getUsername());
        return activityTrailDTO;
    }

}
