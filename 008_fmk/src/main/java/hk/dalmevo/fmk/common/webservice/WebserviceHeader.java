/*
 * Holds the identity and context values a framework web-service call carries: login name, uid,
 * organisation name, project code, token, log key, user type, password and user id. When the bean
 * goes through CommonUtil.toXMLString, XMLEncoder writes only the properties that differ from a
 * freshly constructed instance, so null fields are left out of the XML. CommonUtil.toXMLObject
 * rebuilds the bean through the public no-argument constructor and these setters.
 */
package hk.dalmevo.fmk.common.webservice;

import java.io.Serializable;

/**
 * The header a framework web-service call carries (element wsheader), written with CommonUtil.toXMLString.
 */
public class WebserviceHeader implements Serializable {

	private static final long serialVersionUID = 1L;

	private String loginName;

	private String uid;

	private String organisationName;

	private String projectCode;

	private String token;

	private String logKey;

	private String userType;

	private String password;

	/**
	 * userId is stored apart from uid and loginName, and the bean does not keep the three
	 * consistent.
	 */
	private String userId;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrganisationName() {
		return organisationName;
	}

	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLogKey() {
		return logKey;
	}

	public void setLogKey(String logKey) {
		this.logKey = logKey;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
