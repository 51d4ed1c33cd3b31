package hk.dalmevo.fmk.view.application.function;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * <p>
 * The controller of a function in the menu navigation file, e.g.
 * {@code <controller name="ExampleController"/>}: the simple class name of the function's
 * controller
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationCfgController implements Serializable {

	private static final long serialVersionUID = -1L;

	@XmlAttribute(name = "name", required = true)
	protected String name;

	public String getName() {
		return name;
	}

}
