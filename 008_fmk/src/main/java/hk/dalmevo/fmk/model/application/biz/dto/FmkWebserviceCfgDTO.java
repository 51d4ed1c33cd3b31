/*
 * Holds one web service client configuration as a mutable, serializable bean. It carries an
 * endpoint, a code and description, an MTOM switch, a client timeout and a site code, each set and
 * read through plain accessors with no validation or defaulting.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import java.io.Serializable;

public final class FmkWebserviceCfgDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int webserviceCfgId;

	private String endpoint;

	private String webserviceCfgCode;

	private String webserviceCfgDescription;

	/**
	 * Boxed Boolean, so it can be null as well as true or false; unboxing a null value into a
	 * boolean throws NullPointerException.
	 */
	private Boolean mtomEnabled;

	/**
	 * Kept as text and never parsed here, so any check of format or unit is left to whoever reads
	 * it.
	 */
	private String webserviceClientTimeout;

	private String siteCode;

	public int getWebserviceCfgId() {
		return webserviceCfgId;
	}

	public void setWebserviceCfgId(int webserviceCfgId) {
		this.webserviceCfgId = webserviceCfgId;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}

	public String getWebserviceCfgCode() {
		return webserviceCfgCode;
	}

	public void setWebserviceCfgCode(String webserviceCfgCode) {
		this.webserviceCfgCode = webserviceCfgCode;
	}

	public String getWebserviceCfgDescription() {
		return webserviceCfgDescription;
	}

	public void setWebserviceCfgDescription(String webserviceCfgDescription) {
		this.webserviceCfgDescription = webserviceCfgDescription;
	}

	public Boolean getMtomEnabled() {
		return mtomEnabled;
	}

	public void setMtomEnabled(Boolean mtomEnabled) {
		this.mtomEnabled = mtomEnabled;
	}

	public String getWebserviceClientTimeout() {
		return webserviceClientTimeout;
	}

	public void setWebserviceClientTimeout(String webserviceClientTimeout) {
		this.webserviceClientTimeout = webserviceClientTimeout;
	}

	public String getSiteCode() {
		return this.siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}
	

}
