package hk.dalmevo.fmk.view.application.function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Record all the framework function for showing on the navigation menu and
 * parameter nav involve menu
 * </p>
 * <p>
 * Listed the need mapping screen of each function
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "functions" })
@XmlRootElement(name = "applicationFunctions")
public class ApplicationFunction implements Serializable {

	private static final long serialVersionUID = -1l;

	@XmlElement(name = "function", required = true)
	protected List<Function> functions;

	// Never returns null; an absent list is replaced by an empty list that is kept in the field,
	// so additions to it persist.
	public List<Function> getFunctions() {
		if (functions == null) {
			return (functions = new ArrayList<Function>());
		}
		return functions;
	}

	// Creates the list on first use so functions can be added before or without unmarshalling.
	public void addFunction(Function function) {
		if (functions == null) {
			functions = new ArrayList<Function>();
		}
		functions.add(function);
	}

}
