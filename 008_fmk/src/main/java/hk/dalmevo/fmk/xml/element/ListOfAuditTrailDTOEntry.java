package hk.dalmevo.fmk.xml.element;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Class that represents a list of {@link MapAuditTrailDTOEntry} in XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ListOfAuditTrailDTOEntry {

	/** List of {@link MapAuditTrailDTOEntry}. */
	@XmlElement
	private List<MapAuditTrailDTOEntry> list = new ArrayList<MapAuditTrailDTOEntry>();

	/**
	 * Instantiates a new list of audit trail dto entry.
	 */
	public ListOfAuditTrailDTOEntry() {
	}

	/**
	 * Getter for list.
	 *
	 * @return the list
	 */
	public List<MapAuditTrailDTOEntry> getList() {
		// The live list is returned, not a copy, so the adapter fills it in place; JAXB reads the
		// same field, and it is never null unless set so by unmarshalling.
		return list;
	}


}
