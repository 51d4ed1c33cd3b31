package hk.dalmevo.fmk.webservice.example;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.application.facade.ApplicationFacade;
import hk.dalmevo.fmk.webservice.AbstractController;

/**
 * The example service: one answer from the caller the session holds (getUser()) and one from an
 * EJB facade (getFacade()).
 */
public class ExampleServiceImpl extends AbstractController implements ExampleService {

	@Override
	public String whoAmI() {
		JudiciaryUser user = getUser();
		return user.getPropertyByUserType("LOGIN_NAME", "LOGIN_NAME") + ","
				+ user.getPropertyByUserType("CLIENT_PROJECT_CODE", "CLIENT_PROJECT_CODE") + ","
				+ getSession().getAttribute("fmkUserType");
	}

	@Override
	public String findMessage(String messageCode) {
		String projectCode = (String) getUser().getPropertyByUserType("CLIENT_PROJECT_CODE", "CLIENT_PROJECT_CODE");
		for (FmkProjMsgCodeDTO message : getFacade("applicationFacade", ApplicationFacade.class)
				.findMessageByProjectCode(projectCode)) {
			if (message.getMessageCode().equals(messageCode)) {
				return message.getMainMsgEnglish();
			}
		}
		throw new IllegalArgumentException("Message " + messageCode + " is not defined for project " + projectCode);
	}
}
