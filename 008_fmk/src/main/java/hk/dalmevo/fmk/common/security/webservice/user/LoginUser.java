package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;

/**
 * The user a sign-in service (portal, proxy) hands back: its type and the user as XML.
 */
public class LoginUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userType;

	private String userXml;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserXml() {
		return userXml;
	}

	public void setUserXml(String userXml) {
		this.userXml = userXml;
	}
}
