package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttribute;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttributeResponse;
import hk.dalmevo.fmk.model.security.biz.webservice.ExternalUserAttributeDetailService;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the user account management service's external users (ExternalUserAttributeDetailService,
 * the UAMWS certificate's digest as token, {@link UamTokenCheck}): the attributes of an external
 * user after his login (seed/uam-external.tsv); 100 success, 101 no such user.
 */
public class ExternalUamStub implements ExternalUserAttributeDetailService {

	@Override
	public ExternalUserAttributeResponse externalUserAttributeAfterLogin(String userId) {
		ExternalUserAttributeResponse response = new ExternalUserAttributeResponse();
		List<Map<String, String>> rows = Seed.rowsFor("uam-external", "userId", userId);
		if (userId == null || rows.isEmpty()) {
			response.setResultCode(RESULT_CD_ERROR_INCORRECT_USR_NAME_PWD);
			response.setErrorMessage("External user " + userId + " is not registered in UAM");
		} else {
			response.setResultCode(RESULT_CD_SUCCESS);
			response.setExternalUserAttribute(Seed.toBean(rows.get(0), ExternalUserAttribute.class));
		}
		return response;
	}
}
