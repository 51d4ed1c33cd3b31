package hk.dalmevo.fmk.common.util;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Common null/empty checks and string, XML and ID helpers.
 */
public final class CommonUtil {

	private static final String[] FILE_SIZE_UNITS = { "KB", "MB", "GB", "TB" };

	private CommonUtil() {
	}

	/** Returns null for null or "", otherwise the string itself. */
	public static String convertEmptyToNull(String str) {
		return hasLength(str) ? str : null;
	}

	/** Returns "" for null, otherwise the string itself. */
	public static String convertNullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/** Returns "" for null, otherwise the object's toString. */
	public static String convertNullToEmpty(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/** Tells whether the value is in the array; false for a null array. */
	public static boolean contains(int value, int[] items) {
		if (items == null) {
			return false;
		}
		for (int item : items) {
			if (item == value) {
				return true;
			}
		}
		return false;
	}

	/** Tells whether the object is null. */
	public static boolean isNull(Object obj) {
		return obj == null;
	}

	/** Tells whether the string is null, empty or whitespace only. */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().isEmpty();
	}

	/** Tells whether the collection is null or empty. */
	public static boolean isNullOrEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	/** Tells whether the map is null or empty. */
	public static boolean isNullOrEmpty(Map<?, ?> m) {
		return m == null || m.isEmpty();
	}

	/** Tells whether the object is null, or a blank string, empty collection, map or array. */
	public static boolean isNullOrEmpty(Object obj) {
		if (obj == null) {
			return true;
		} else if (obj instanceof String) {
			return isNullOrEmpty((String) obj);
		} else if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		} else if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		} else if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		return false;
	}

	/** Returns true only for "1", "Y", "y", "YES", "yes", "TRUE" and "true". */
	public static boolean toBoolean(String str) {
		return "1".equals(str) || "Y".equals(str) || "y".equals(str) || "YES".equals(str)
				|| "yes".equals(str) || "TRUE".equals(str) || "true".equals(str);
	}

	/** Generates a new unique ID (a random UUID). */
	public static String generateID() {
		return UUID.randomUUID().toString();
	}

	/** Serializes the object with java.beans.XMLEncoder; "" for null. */
	public static String toXMLString(Object obj) {
		if (obj == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(obj);
		encoder.close();
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Reads back an object written by toXMLString using java.beans.XMLDecoder; null for null or "". */
	public static Object toXMLObject(String xml) {
		if (!hasLength(xml)) {
			return null;
		}
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		try {
			return decoder.readObject();
		} finally {
			decoder.close();
		}
	}

	/** Trims both ends; "" for null. */
	public static String trim(String str) {
		return str == null ? "" : str.trim();
	}

	/** Removes leading whitespace; "" for null. */
	public static String trimLeft(String str) {
		return str == null ? "" : StringUtils.stripStart(str, null);
	}

	/** Removes trailing whitespace; "" for null. */
	public static String trimRight(String str) {
		return str == null ? "" : StringUtils.stripEnd(str, null);
	}

	/** Tells whether the string is not null and not "". */
	public static boolean hasLength(String str) {
		return str != null && str.length() > 0;
	}

	/** Tells whether the trimmed name is in the bypass list; a null or blank name never matches. */
	public static boolean isBypassRule(List<String> bypassList, String name) {
		return !isNullOrEmpty(name) && bypassList != null && bypassList.contains(name.trim());
	}

	/** Splits on the literal delimiter, dropping empty tokens; null for null or "" input or delimiter. */
	public static List<String> split(String str, String delimiter) {
		if (!hasLength(str) || !hasLength(delimiter)) {
			return null;
		}
		return new ArrayList<String>(Arrays.asList(StringUtils.splitByWholeSeparator(str, delimiter)));
	}

	/** Splits on the literal delimiter, keeping empty tokens; null for null or "" input or delimiter. */
	public static List<String> splitWithEmptyToken(String str, String delimiter) {
		if (!hasLength(str) || !hasLength(delimiter)) {
			return null;
		}
		return new ArrayList<String>(Arrays.asList(StringUtils.splitByWholeSeparatorPreserveAllTokens(str, delimiter)));
	}

	/** Wraps the string in "%" for a SQL LIKE; null for null or "". */
	public static String toLikeString(String str) {
		return hasLength(str) ? "%" + str + "%" : null;
	}

	/** Counts the non-overlapping occurrences of sub in str; 0 for null or "". */
	public static int count(String str, String sub) {
		return StringUtils.countMatches(str, sub);
	}

	/** Formats a byte count for display, e.g. "512 B", "1.5 KB", "10 MB". */
	public static String getDisplayFileSize(long bytes) {
		if (bytes < 1024) {
			return bytes + " B";
		}
		double size = bytes;
		int unit = -1;
		while (size >= 1024 && unit < FILE_SIZE_UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(size)
				+ " " + FILE_SIZE_UNITS[unit];
	}
}
