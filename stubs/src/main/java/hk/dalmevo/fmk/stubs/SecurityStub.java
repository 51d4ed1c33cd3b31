package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.ejb.fmkmenu.SecurityService;
import hk.dalmevo.fmk.model.application.biz.dto.FmkCourtLvlTypeCodeDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlGrpSectDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserGrpCodeDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ActingApptTypeDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.BasicAuthResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ChangePasswordResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetActingJudiciaryUserRequestMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetActingJudiciaryUserResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetIntlUserActingResponseDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetMultActingJudiciaryUsersResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.LoginFailedResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginRequestMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.PostLoginResponseMsgDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.ResetLoginFailedCountResponseMsgDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the central security service (SECWS, called with the certificate token): internal
 * users with their passwords, groups and failed-login counts (seed/users.tsv, kept and updated in
 * memory), the functions granted to groups (functions.tsv), acting appointments (acting.tsv) and
 * group sections (sections.tsv).
 */
public class SecurityStub implements SecurityService {

	/** Failed logins after which a user is locked. */
	private static final int MAX_FAILED = 3;

	/** Error codes of the answers (-1, the default, is none): the count has just reached the lock. */
	private static final int ERR_LOCKED_NOW = 1;

	/** No such user. */
	private static final int ERR_INVALID_LOGIN = 2;

	/** The user is locked. */
	private static final int ERR_LOCKED = 4;

	private final List<Map<String, String>> users = Seed.rows("users");

	@Override
	public List<FmkIntlFuncDTO> findFunctionsForUser(String judiciaryUser, String projectCode) {
		JudiciaryUser user = (JudiciaryUser) CommonUtil.toXMLObject(judiciaryUser);
		return functions((String) user.getInternalUserProperty("LOGIN_NAME"), projectCode);
	}

	@Override
	public List<FmkIntlFuncDTO> findFunctionsForUserByLoginName(String judiciaryUser, String projectCode) {
		return findFunctionsForUser(judiciaryUser, projectCode);
	}

	@Override
	public FmkIntlUserAcDTO findIntlUserAc(String loginName) {
		Map<String, String> user = user(loginName);
		return user == null ? null : Seed.toBean(user, FmkIntlUserAcDTO.class);
	}

	@Override
	public PostLoginResponseMsgDTO postLogin(PostLoginRequestMsgDTO requestDTO) {
		PostLoginResponseMsgDTO response = new PostLoginResponseMsgDTO();
		JudiciaryUser judiciaryUser = (JudiciaryUser) CommonUtil.toXMLObject(requestDTO.getJudiciaryUser());
		Map<String, String> user = user((String) judiciaryUser.getInternalUserProperty("LOGIN_NAME"));
		if (user == null) {
			response.setErrCode(PostLoginResponseMsgDTO.ERR_CODE_USER_NOT_EXIST_AT_SESSION);
			response.setErrmsg("User is not registered");
		} else if (requestDTO.isGroupMatchCheckEnabled() && functions(user.get("loginName"), requestDTO.getProjectCode()).isEmpty()) {
			response.setErrCode(PostLoginResponseMsgDTO.ERR_CODE_EMPTY_FUNCTION_GRANTED);
			response.setErrmsg("User has no access to project " + requestDTO.getProjectCode());
		} else {
			judiciaryUser.setInternalUserProperty("ENGLISH_GIVEN_NAME", user.get("givenName"));
			response.setJudiciaryUser(CommonUtil.toXMLString(judiciaryUser));
		}
		return response;
	}

	@Override
	public GetMultActingJudiciaryUsersResponseMsgDTO findMultActingJudiciaryUsers(String judiciaryUser, List<String> actingApptLoginNames) {
		// This stub answers no call of this method: each call throws
		// UnsupportedOperationException, where the service it stands in for returns a response
		// message.
		throw new UnsupportedOperationException();
	}

	@Override
	public GetActingJudiciaryUserResponseMsgDTO findActingJudiciaryUser(GetActingJudiciaryUserRequestMsgDTO requestDTO) {
		GetActingJudiciaryUserResponseMsgDTO response = new GetActingJudiciaryUserResponseMsgDTO();
		if (user(requestDTO.getActingApptLoginName()) == null) {
			response.setErrMsg("Acting appointment " + requestDTO.getActingApptLoginName() + " is not registered");
		} else {
			response.setJudiciaryUser(judiciaryUserXml(requestDTO.getActingApptLoginName()));
		}
		return response;
	}

	@Override
	public List<FmkIntlGrpSectDTO> findAllSections() {
		return Seed.toBeans(Seed.rows("sections"), FmkIntlGrpSectDTO.class);
	}

	@Override
	public List<FmkCourtLvlTypeCodeDTO> findAllCourtLevelTypeCodes() {
		// This stub throws UnsupportedOperationException for every call and returns no court level
		// type codes.
		throw new UnsupportedOperationException();
	}

	@Override
	public List<GetIntlUserActingResponseDTO> getActingApptByLoginName(String loginName) {
		List<GetIntlUserActingResponseDTO> appointments = new ArrayList<GetIntlUserActingResponseDTO>();
		for (Map<String, String> row : Seed.rows("acting")) {
			if (row.get("loginName").equals(loginName)) {
				GetIntlUserActingResponseDTO appointment = Seed.toBean(row, GetIntlUserActingResponseDTO.class);
				appointment.setActingApptType(Seed.toBean(row, ActingApptTypeDTO.class));
				appointments.add(appointment);
			}
		}
		return appointments;
	}

	@Override
	public String getJudiciaryUserByLoginNameProjectCode(String loginName, String projectCode) {
		return user(loginName) == null ? null : judiciaryUserXml(loginName);
	}

	@Override
	public BasicAuthResponseMsgDTO basicAuth(String loginName) {
		BasicAuthResponseMsgDTO response = new BasicAuthResponseMsgDTO();
		Map<String, String> user = user(loginName);
		if (user == null) {
			response.setErrCode(ERR_INVALID_LOGIN);
			response.setErrmsg("User is not registered");
		} else if (Integer.parseInt(user.get("failedCount")) >= MAX_FAILED) {
			response.setErrCode(ERR_LOCKED);
			response.setErrmsg("User is locked");
		} else {
			// the password as the central service stores it
			response.setPassword(CryptoUtil.getSecurePassword(user.get("password")));
			response.setJudiciaryUser(judiciaryUserXml(loginName));
		}
		return response;
	}

	@Override
	public ChangePasswordResponseMsgDTO changePassword(String loginName, String currentPassword, String newPassword, String newPasswordConfirm) {
		ChangePasswordResponseMsgDTO response = new ChangePasswordResponseMsgDTO();
		Map<String, String> user = user(loginName);
		if (user == null || !user.get("password").equals(currentPassword)) {
			response.setErrmsg("The current password is not correct");
		} else if (newPassword == null || !newPassword.equals(newPasswordConfirm)) {
			response.setErrmsg("The new passwords do not match");
		} else {
			user.put("password", newPassword);
			user.put("passwordChangeDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		}
		return response;
	}

	@Override
	public LoginFailedResponseMsgDTO loginFailed(String loginName) {
		LoginFailedResponseMsgDTO response = new LoginFailedResponseMsgDTO();
		Map<String, String> user = user(loginName);
		if (user != null) {
			int failed = Integer.parseInt(user.get("failedCount")) + 1;
			user.put("failedCount", String.valueOf(failed));
			if (failed >= MAX_FAILED) {
				response.setErrCode(ERR_LOCKED_NOW);
				response.setErrmsg("User is locked after " + failed + " failed logins");
			}
		} else {
			response.setErrCode(ERR_INVALID_LOGIN);
		}
		return response;
	}

	@Override
	public ResetLoginFailedCountResponseMsgDTO resetLoginFailedCount(String loginName, String password) {
		ResetLoginFailedCountResponseMsgDTO response = new ResetLoginFailedCountResponseMsgDTO();
		Map<String, String> user = user(loginName);
		// the password as typed, or as the central service stores it (CryptoUtil.getSecurePassword)
		if (user == null || !(user.get("password").equals(password) || CryptoUtil.getSecurePassword(user.get("password")).equals(password))) {
			response.setErrCode(ERR_LOCKED_NOW);
			response.setErrmsg("The password is not correct");
		} else {
			user.put("failedCount", "0");
		}
		return response;
	}

	private Map<String, String> user(String loginName) {
		synchronized (users) {
			for (Map<String, String> user : users) {
				if (user.get("loginName").equalsIgnoreCase(loginName)) {
					return user;
				}
			}
		}
		return null;
	}

	/** The user as the framework passes it between tiers: a JudiciaryUser as XML. */
	private String judiciaryUserXml(String loginName) {
		Map<String, String> row = user(loginName);
		JudiciaryUser user = new JudiciaryUser();
		user.setInternalUserProperty("LOGIN_NAME", row.get("loginName"));
		user.setInternalUserProperty("ENGLISH_GIVEN_NAME", row.get("givenName"));
		user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
		// the framework's facades put the call's transaction in the user's application data
		user.setAppData(new ApplicationData());
		return CommonUtil.toXMLString(user);
	}

	/** The project's functions granted to a group of the user, with the user's groups in force. */
	List<FmkIntlFuncDTO> functions(String loginName, String projectCode) {
		List<FmkIntlFuncDTO> functions = new ArrayList<FmkIntlFuncDTO>();
		Map<String, String> user = user(loginName);
		if (user == null) {
			return functions;
		}
		List<String> groups = Arrays.asList(user.get("groups").split(","));
		for (Map<String, String> row : ProjectConfigStub.forProject("functions", projectCode)) {
			List<FmkIntlUserGrpCodeDTO> granted = new ArrayList<FmkIntlUserGrpCodeDTO>();
			for (String group : row.get("userGroups").split(",")) {
				if (groups.contains(group)) {
					FmkIntlUserGrpCodeDTO userGroup = new FmkIntlUserGrpCodeDTO();
					userGroup.setUserGroupCode(group);
					userGroup.setActive(Boolean.TRUE);
					userGroup.setEffectiveStartDate(new Date(0));
					userGroup.setEffectiveEndDate(new GregorianCalendar(9999, Calendar.DECEMBER, 31).getTime());
					granted.add(userGroup);
				}
			}
			if (!granted.isEmpty()) {
				FmkIntlFuncDTO function = Seed.toBean(row, FmkIntlFuncDTO.class);
				function.setUserGroups(granted);
				functions.add(function);
			}
		}
		return functions;
	}
}
