package hk.dalmevo.fmk.webservice.example;

import hk.dalmevo.fmk.common.bean.ActivityLogBean;
import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.logging.LoggingHandler;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.webservice.AbstractController;

import java.util.Date;

/**
 * The example service: one answer from the caller the session holds (getUser()) and one from an
 * EJB facade (getFacade()), logged as a project logs its calls: an activity log, an instant log
 * for a caller with a log key, and the facade's event log under that key.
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
		JudiciaryUser user = getUser();
		String projectCode = (String) user.getPropertyByUserType("CLIENT_PROJECT_CODE", "CLIENT_PROJECT_CODE");
		sendLogs(user, "findMessage(" + messageCode + ")");
		for (FmkProjMsgCodeDTO message : getFacade("exampleFacade", ExampleFacade.class).findMessages(user, projectCode)) {
			if (message.getMessageCode().equals(messageCode)) {
				return message.getMainMsgEnglish();
			}
		}
		throw new IllegalArgumentException("Message " + messageCode + " is not defined for project " + projectCode);
	}

	/**
	 * The activity log of the call (LOGGER.ACTIVITY.ENABLED) and, when the caller gave a log key,
	 * its instant log (LOG.INSTANTLOG.ENABLED); the key names the facade's event log too.
	 */
	private void sendLogs(JudiciaryUser user, String call) {
		ActivityLogBean activityLogBean = new ActivityLogBean();
		activityLogBean.setApplicationCode("EXAMPLE");
		activityLogBean.setAction("V");
		activityLogBean.setScreenId("ExampleService");
		activityLogBean.setComponentPath(call);
		activityLogBean.setSessionId(getSession().getId());
		LoggingHandler.sendActivityLog(user, activityLogBean);

		String logKey = user.getAppData().getLogKey();
		user.getAppData().addKey("EVENT_LOG_KEY", logKey);
		if (!CommonUtil.isNullOrEmpty(logKey)
				&& CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0"))) {
			InstantLogBean instantLogBean = new InstantLogBean();
			instantLogBean.setTitle("ExampleService." + call);
			instantLogBean.setLogDateTime(new Date());
			instantLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
			instantLogBean.setLoginStatus(InstantLogBean.STATUS_LOGINED);
			instantLogBean.setLogKey(logKey);
			InstantLoggingHandler.sendInstantLog(user, instantLogBean);
		}
	}
}
