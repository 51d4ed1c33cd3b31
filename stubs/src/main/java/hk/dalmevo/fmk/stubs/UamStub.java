package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.security.webservice.user.UserAttribute;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttributeResponse;
import hk.dalmevo.fmk.model.security.biz.webservice.UserAttributeDetailService;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the user account management service (UAMWS, the UAMWS certificate's digest as
 * token, {@link UamTokenCheck}): the attributes of an internal user after his SAML login
 * (seed/uam.tsv) and his second authentication (the password of seed/users.tsv). Result codes as
 * the service's interface names them: 100 success, 101 no such user or a wrong password.
 */
public class UamStub implements UserAttributeDetailService {

	@Override
	public UserAttributeResponse userAttributeAfterLogin(String userId) {
		return response(userId, "User " + userId + " is not registered in UAM");
	}

	@Override
	public UserAttributeResponse secondAuthentication(String userId, String password) {
		if (SignOn.signIn(userId, password) == null) {
			UserAttributeResponse response = new UserAttributeResponse();
			response.setResultCode(RESULT_CD_ERROR_INCORRECT_USR_NAME_PWD);
			response.setErrorMessage("Incorrect user name or password");
			return response;
		}
		return response(userId, "User " + userId + " is not registered in UAM");
	}

	private static UserAttributeResponse response(String userId, String notFound) {
		UserAttributeResponse response = new UserAttributeResponse();
		List<Map<String, String>> rows = Seed.rowsFor("uam", "loginName", userId);
		if (userId == null || rows.isEmpty()) {
			response.setResultCode(RESULT_CD_ERROR_INCORRECT_USR_NAME_PWD);
			response.setErrorMessage(notFound);
		} else {
			response.setResultCode(RESULT_CD_SUCCESS);
			response.setUserAttribute(Seed.toBean(rows.get(0), UserAttribute.class));
		}
		return response;
	}
}
