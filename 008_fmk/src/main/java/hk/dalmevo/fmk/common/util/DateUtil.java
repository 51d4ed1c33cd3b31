package hk.dalmevo.fmk.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and calendar helpers: formatting, parsing and day arithmetic.
 */
public final class DateUtil {

	private static final String ID_FORMAT = "yyyyMMddHHmmssSSS";

	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

	private DateUtil() {
	}

	/** Generates an ID from the current time as yyyyMMddHHmmssSSS (17 characters). */
	public static String generateID() {
		return dateToString(new Date(), ID_FORMAT);
	}

	/** Returns the date at 00:00:00.000 of the same day; null for null. */
	public static Date truncateTime(Date date) {
		if (date == null) {
			return null;
		}
		Calendar c = dateToCalendar(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/** Returns the year of the date. */
	public static int getYear(Date date) {
		return dateToCalendar(date).get(Calendar.YEAR);
	}

	/** Returns the month of the date, counting from 1. */
	public static int getMonth(Date date) {
		return dateToCalendar(date).get(Calendar.MONTH) + 1;
	}

	/** Parses the text with the given SimpleDateFormat pattern. */
	public static Date stringToDate(String text, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(text);
	}

	/** Returns a default-zone Calendar set to the date. */
	public static Calendar dateToCalendar(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c;
	}

	/** Returns the whole days elapsed from c2 to c1 (c1 minus c2), part days dropped. */
	public static int dayDiff(Calendar c1, Calendar c2) {
		return (int) ((c1.getTimeInMillis() - c2.getTimeInMillis()) / MILLIS_PER_DAY);
	}

	/** Returns the whole days elapsed from d2 to d1 (d1 minus d2), part days dropped. */
	public static int dayDiff(Date d1, Date d2) {
		return (int) ((d1.getTime() - d2.getTime()) / MILLIS_PER_DAY);
	}

	/** Formats the date with the given pattern; "" for a null date or null/empty pattern. */
	public static String dateToString(Date date, String pattern) {
		if (date == null || pattern == null || pattern.isEmpty()) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/** Returns the date one day later; null for null. */
	public static Date increaseOneDay(Date date) {
		return addDay(date, 1);
	}

	/** Returns the date one day earlier; null for null. */
	public static Date decreaseOneDay(Date date) {
		return addDay(date, -1);
	}

	/** Returns the date moved by the given number of days; null for null. */
	public static Date addDay(Date date, int days) {
		if (date == null) {
			return null;
		}
		Calendar c = dateToCalendar(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}
}
