/*
 * Serializes any object to XML through one lazily created XStream, which uses DomDriver and has
 * ExcludeConverter registered. Instead of throwing on failure, it returns an error marker string.
 */
package hk.dalmevo.fmk.common.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class XStreamConverter {

	private XStream xStream = new XStream(new DomDriver());
	private static XStreamConverter xStreamConverter;
	private static final String XML_VAL_ERROR = "[error]";
	private XStreamConverter() {
		xStream.registerConverter(new ExcludeConverter());
	}
	public static XStreamConverter getInstance(){
		if (xStreamConverter == null){
			xStreamConverter = new XStreamConverter();
		}
		return xStreamConverter;
	}
	
	public String toXML(Object obj) {
		try
		{
			return xStream.toXML(obj);
		}catch(Exception e){
			e.printStackTrace();
			// Gives "[error]" followed by the class name in brackets, for example
			// [error][java.lang.Object].
			return XML_VAL_ERROR + "[" + obj.getClass().getName() + "]";
		}
	}
	
	
}
