package hk.dalmevo.fmk.common.resource;

import java.io.Serializable;

/**
 * Name and version of a framework library found at run time or build time.
 */
public class FmkLibInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String version;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
