/*
 * JAXB-mapped entry for one function in the menu navigation file. It holds the function's pages,
 * its controller, its functionId and the screen id of its default page. ApplicationFunctionHandler
 * rejects a function whose defaultScreenId is null or empty. It also reads functionId and the
 * controller's name as map keys.
 */
package hk.dalmevo.fmk.view.application.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * The function serve to describe the nodes of menu navigation file
 * <p>
 * Describes the function information which related from menu navigation file
 * </p>
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pages", "controller" })
@XmlRootElement(name = "function")
public class Function implements Serializable {

	private static final long serialVersionUID = -1L;

	@XmlElement(name = "page", required = true)
	protected List<Page> pages;
	@XmlElement(name = "controller", required = true)
	protected ApplicationCfgController controller;
	@XmlAttribute(name = "functionId", required = true)
	protected String functionId;
	// Compared with each page's screenId, ignoring case, to decide which page is the default.
	@XmlAttribute(name = "defaultScreenId", required = true)
	protected String defaultScreenId;

	// Creates and keeps an empty list when none was bound, so callers can loop without a null
	// check and can add through the returned list.
	public List<Page> getPages() {
		if (pages == null) {
			return (pages = new ArrayList<Page>());
		}
		return pages;
	}

	// Creates the list on first use, like getPages, so a Function built in code can receive pages
	// without a list set in advance.
	public void addPage(Page page) {
		if (pages == null) {
			pages = new ArrayList<Page>();
		}
		pages.add(page);
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public String getDefaultScreenId() {
		return defaultScreenId;
	}

	public void setDefaultScreenId(String defaultScreenId) {
		this.defaultScreenId = defaultScreenId;
	}

	public ApplicationCfgController getController() {
		return controller;
	}

	public void setController(ApplicationCfgController controller) {
		this.controller = controller;
	}

}
