package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.security.webservice.user.LoginUser;
import hk.dalmevo.fmk.model.security.biz.webservice.UserPortalService;

/**
 * Stand-in for the portal user service (PTALUSRWS, certificate token): the user the portal
 * ({@link PortalSignInServlet}) linked a pid to; an unknown pid has none.
 */
public class UserPortalStub implements UserPortalService {

	@Override
	public LoginUser getLoginUser(String pid) {
		return SignOn.loginUser(pid);
	}

	@Override
	public LoginUser getLoginUserByDuid(String duid, String projectCode) {
		return SignOn.loginUser(duid);
	}
}
