/*
 * Plain serializable bean for an internal user named by a SAML login: user name, uid and
 * workstation name as strings, plus lists of monitor sizes, printer names and Spring Security
 * authorities.
 */
package hk.dalmevo.fmk.common.security.user;

import java.io.Serializable;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;

/**
 * The internal user a SAML login response names, with the workstation's monitors and printers.
 */
public class SamlUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;

	private String uid;

	private String workstationName;

	/**
	 * Each size is a string entry; the setter keeps the caller's list object itself, and the
	 * getter returns it.
	 */
	private List<String> monitorSize;

	private List<String> printerNames;

	/**
	 * Set from a list of GrantedAuthority; like the other lists it is stored as passed, so null
	 * stays null.
	 */
	private List<GrantedAuthority> authorities;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getWorkstationName() {
		return workstationName;
	}

	public void setWorkstationName(String workstationName) {
		this.workstationName = workstationName;
	}

	public List<String> getMonitorSize() {
		return monitorSize;
	}

	public void setMonitorSize(List<String> monitorSize) {
		this.monitorSize = monitorSize;
	}

	public List<String> getPrinterNames() {
		return printerNames;
	}

	public void setPrinterNames(List<String> printerNames) {
		this.printerNames = printerNames;
	}

	public void setAuthorities(List<GrantedAuthority> authorities) {
		this.authorities = authorities;
	}
}
