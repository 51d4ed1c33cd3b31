package hk.dalmevo.fmk.ejb.biz.dto;

import hk.dalmevo.fmk.common.util.SqlTimestampAdapter;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The Class AbstractDTO.
 */
public abstract class AbstractDTO implements Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The version. */
	private Timestamp version;

	/**
	 * Gets the version.
	 *
	 * @return the version
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	public Timestamp getVersion() {
		// The timestamp is sent through SqlTimestampAdapter when marshalled to XML, because JAXB
		// cannot bind java.sql.Timestamp directly.
		return version;
	}

	/**
	 * Sets the version.
	 *
	 * @param version the new version
	 */
	public void setVersion(Timestamp version) {
		this.version = version;
	}

}
