package hk.dalmevo.fmk.stubs;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in support: the data a stand-in service holds, loaded from a tab-separated seed file
 * (seed/NAME.tsv: '#' comments, a header row of column names, one row a record). Columns named
 * like a bean property fill it; the others (projectCode, siteCode, ...) say whom a row is for.
 */
final class Seed {

	private Seed() {
	}

	/** The rows of seed/NAME.tsv, each a column-to-value map ("" for an empty cell). */
	static List<Map<String, String>> rows(String name) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try (InputStream in = Seed.class.getResourceAsStream("/seed/" + name + ".tsv")) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String[] header = null;
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] cells = line.split("\t", -1);
				if (header == null) {
					header = cells;
					continue;
				}
				Map<String, String> row = new LinkedHashMap<String, String>();
				for (int i = 0; i < header.length; i++) {
					row.put(header[i], i < cells.length ? cells[i] : "");
				}
				rows.add(row);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read seed " + name, e);
		}
		return rows;
	}

	/** The rows of seed/NAME.tsv whose column equals the value (a blank cell matches any value). */
	static List<Map<String, String>> rowsFor(String name, String column, String value) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows(name)) {
			String cell = row.get(column);
			if (cell == null || cell.isEmpty() || cell.equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** A bean of the type, its properties set from the row's cells of the same name. */
	static <T> T toBean(Map<String, String> row, Class<T> type) {
		try {
			T bean = type.newInstance();
			for (PropertyDescriptor property : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
				String cell = row.get(property.getName());
				Object value = cell == null || cell.isEmpty() ? null : convert(cell, property.getPropertyType());
				// a cell for a property of another kind (a list, a bean) is the service's to fill
				if (value != null && property.getWriteMethod() != null
						&& (property.getPropertyType().isPrimitive() || property.getPropertyType().isInstance(value))) {
					property.getWriteMethod().invoke(bean, value);
				}
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot make a " + type.getName() + " of " + row, e);
		}
	}

	/** Sets on the bean each property of the source of the same name and type (a request kept as a record). */
	static void copy(Object source, Object bean) {
		try {
			for (PropertyDescriptor to : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				for (PropertyDescriptor from : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
					if (from.getName().equals(to.getName()) && from.getReadMethod() != null && to.getWriteMethod() != null
							&& to.getPropertyType().equals(from.getPropertyType()) && from.getReadMethod().invoke(source) != null) {
						to.getWriteMethod().invoke(bean, from.getReadMethod().invoke(source));
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy a " + source.getClass().getName(), e);
		}
	}

	/** The beans of the rows. */
	static <T> List<T> toBeans(List<Map<String, String>> rows, Class<T> type) {
		List<T> beans = new ArrayList<T>();
		for (Map<String, String> row : rows) {
			beans.add(toBean(row, type));
		}
		return beans;
	}

	private static Object convert(String cell, Class<?> type) throws Exception {
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(cell);
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(cell);
		} else if (type == java.util.Date.class) {
			return new SimpleDateFormat("yyyy-MM-dd").parse(cell);
		} else if (type == byte[].class) {
			// a classpath resource of the stand-in, such as a keystore
			return resource(cell);
		}
		return cell;
	}

	/** The bytes of a classpath resource. */
	static byte[] resource(String path) throws Exception {
		try (InputStream in = Seed.class.getResourceAsStream("/" + path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
