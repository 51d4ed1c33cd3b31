package hk.dalmevo.fmk.view.application.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the menu tree: headers hold items, and items hold pages. Serializable so that it can
 * live inside the session-scoped ApplicationMenuMgmtBean.
 */
@XmlRootElement(name = "applicationMenu")
public class ApplicationMenu implements Serializable {

	private static final long serialVersionUID = -1L;

	protected List<ApplicationMenuHeader> applicationMenuHeaders;

	/**
	 * Gets the value of the applicationMenuHeaders property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. This is why there is not a
	 * <CODE>set</CODE> method for the applicationMenuHeaders property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getApplicationMenuHeaders().add(newItem);
	 * </pre>
	 */
	@XmlElement
	public List<ApplicationMenuHeader> getApplicationMenuHeaders() {
		if (applicationMenuHeaders == null) {
			applicationMenuHeaders = new ArrayList<ApplicationMenuHeader>();
		}
		return this.applicationMenuHeaders;
	}

	/**
	 * Creates the list on first use in the same way as the getter, so adding before any get is
	 * allowed. Duplicates and null headers are appended without any check.
	 */
	public void addApplicationMenuHeader(ApplicationMenuHeader header) {
		if (applicationMenuHeaders == null) {
			applicationMenuHeaders = new ArrayList<ApplicationMenuHeader>();
		}
		applicationMenuHeaders.add(header);
	}

}
