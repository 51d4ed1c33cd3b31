package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.security.webservice.user.LoginUser;
import hk.dalmevo.fmk.model.security.biz.webservice.UserProxyService;

/**
 * Stand-in for the proxy user service (PROXYWS, certificate token): the user the proxy
 * ({@link ProxySignInServlet}) linked a puid to; an unknown puid has none.
 */
public class UserProxyStub implements UserProxyService {

	@Override
	public LoginUser getLoginUser(String pid) {
		return SignOn.loginUser(pid);
	}
}
