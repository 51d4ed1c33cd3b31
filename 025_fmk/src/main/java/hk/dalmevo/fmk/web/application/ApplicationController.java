package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.model.application.biz.dto.SecondAuthenticationUserDTO;
import hk.dalmevo.fmk.view.AbstractController;

import java.util.Map;

/**
 * The framework's own controller (bean "applicationController" of context-webapp.xml): the
 * requests of the portal windows and the second authentication of the dialog, handed on to the
 * view's ApplicationController (hk.dalmevo.fmk.view.application), which does them for the session's user.
 */
public class ApplicationController extends AbstractController {

	private final hk.dalmevo.fmk.view.application.ApplicationController controller = new hk.dalmevo.fmk.view.application.ApplicationController();

	/**
	 * Stores the window's attributes on the portal (PortalFacade) under a new event code.
	 *
	 * @return the event code, or null where the view's controller stores nothing (an upload window
	 *         for a user with no site code)
	 */
	public String sendWindowRequest(Map<String, Object> attributes) {
		Map<String, String> result = controller.sendWindowRequest(attributes);
		return result == null ? null : result.get("eventCode");
	}

	/**
	 * Authenticates another user through UAM: his details with the functions he holds in this
	 * project, or the DTO's error for codes "101" and "102".
	 */
	public SecondAuthenticationUserDTO secondAuthentication(String userName, String password) throws Exception {
		return controller.secondAuthentication(userName, password);
	}
}
