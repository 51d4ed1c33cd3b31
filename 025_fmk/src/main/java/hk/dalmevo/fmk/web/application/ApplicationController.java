package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.model.application.biz.dto.SecondAuthenticationUserDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.AppFunctionDTO;
import hk.dalmevo.fmk.model.portal.facade.PortalFacade;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.facade.SecurityFacade;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The framework's own controller (bean "applicationController" of context-webapp.xml): the
 * requests of the portal windows and the second authentication of the dialog.
 */
public class ApplicationController extends AbstractController {

	private static final String SUCCESS_SECOND_AUTH = "100";

	private static final String ERROR_MSG_GENERAL = "Failed to Retrieve User Details !";

	private SecurityFacade getSecurityFacade() {
		return getFacade("securityFacade", SecurityFacade.class);
	}

	/**
	 * Stores the window's attributes on the portal (PortalFacade) under a new event code: a
	 * timestamp plus a generated id, so that it is unique.
	 *
	 * @return the event code
	 */
	public String sendWindowRequest(Map<String, Object> attributes) {
		String eventCode = String.valueOf(System.currentTimeMillis()) + CommonUtil.generateID();
		getFacade("portalFacade", PortalFacade.class).setPortalSessionAttributes(getUser(), SessionUtil.getPId(), eventCode, attributes);
		return eventCode;
	}

	/**
	 * Authenticates another user through UAM. Code "100" gives that user's details with the
	 * functions he holds in this project; codes "101" and "102" come back as the DTO's error;
	 * any other answer throws the general error.
	 */
	public SecondAuthenticationUserDTO secondAuthentication(String userName, String password) throws Exception {
		UserAttributeResponse response = getSecurityFacade().uamSecondAuthentication(userName, password);
		if (response == null || CommonUtil.isNullOrEmpty(response.getResultCode())) {
			throw new Exception(ERROR_MSG_GENERAL);
		}
		if (SUCCESS_SECOND_AUTH.equals(response.getResultCode())) {
			SecondAuthenticationUserDTO dto = DataTypeUtil.copyProperties(response.getUserAttribute(), SecondAuthenticationUserDTO.class);
			JudiciaryUser user = new JudiciaryUser();
			user.setInternalUserProperty("LOGIN_NAME", userName);
			user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
			List<AppFunctionDTO> functions = new ArrayList<AppFunctionDTO>();
			for (FmkIntlFuncDTO func : getSecurityFacade().findFunctionsForIntlUser(getUser(), user, AppResourceUtil.getInstance().getProjectCode())) {
				AppFunctionDTO function = new AppFunctionDTO();
				function.setFunctionCode(func.getFunctionCode());
				function.setEngName(func.getFunctionName());
				functions.add(function);
			}
			dto.setFunctions(functions);
			return dto;
		}
		if ("101".equals(response.getResultCode()) || "102".equals(response.getResultCode())) {
			SecondAuthenticationUserDTO dto = new SecondAuthenticationUserDTO();
			dto.setErrorCode(response.getResultCode());
			dto.setErrorMessage(response.getErrorMessage());
			return dto;
		}
		throw new Exception(ERROR_MSG_GENERAL);
	}
}
