package hk.dalmevo.fmk.xml.element;

import hk.dalmevo.fmk.model.application.biz.dto.AuditTrailDTO;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Class that represents one key and its list of {@link AuditTrailDTO} in XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MapAuditTrailDTOEntry {

	/** The map key. */
	@XmlElement
	private String key;

	/** The audit trails of the key. */
	@XmlElement
	private List<AuditTrailDTO> list = new ArrayList<AuditTrailDTO>();

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Getter for list, the live list, never null.
	 *
	 * @return the list
	 */
	public List<AuditTrailDTO> getList() {
		return list;
	}
}
