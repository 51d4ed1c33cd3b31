/*
 * XStream converter that claims any value whose class equals, extends or implements one of the
 * types in excludeList, and writes a placeholder naming the runtime class instead of the object's
 * content. Reading back never restores anything; it returns null. The list is filled once, in the
 * static initializer.
 */
package hk.dalmevo.fmk.common.util;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;

/**
 * Custom XStream converter. 
 * Objects of the supported classes will be skipped during the XML output.
 */
public class ExcludeConverter implements Converter {
	/**
	 * List of supported classes.
	 */
	private static final List<Class<?>> excludeList = new ArrayList<Class<?>>();
	private static final String XML_VAL_SKIPPED = "[skipped]";
	
	static {
		// Javax
		excludeList.add(DataHandler.class);
		// Java
		excludeList.add(File.class);
		excludeList.add(InputStream.class);
		excludeList.add(OutputStream.class);
	}

	public boolean canConvert(@SuppressWarnings("rawtypes") final Class clazz) {
		// contains handles exact matches quickly; isAssignableFrom covers subtypes, so
		// FileInputStream is caught through InputStream.
		return excludeList.contains(clazz) || isAssignableFrom(clazz);
	}

	public void marshal(
		final Object value,
		final HierarchicalStreamWriter writer,
		final MarshallingContext context
	) {
		// For a FileInputStream the element text becomes "[skipped][java.io.FileInputStream]".
		writer.setValue(XML_VAL_SKIPPED + "[" + value.getClass().getName() + "]");
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		// The skipped content cannot be recovered, so the field is left null after unmarshalling.
		return null;
	}

	@SuppressWarnings("rawtypes")
	private boolean isAssignableFrom(final Class<?> clazz) {
		for (final Class clazzExport : excludeList) {
			if (clazzExport.isAssignableFrom(clazz)) {
				return true;
			}
		}
		return false;
	}
}
