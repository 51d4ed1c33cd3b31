package hk.dalmevo.fmk.common.util;

import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB adapter that binds java.sql.Timestamp as java.util.Date.
 */
public class SqlTimestampAdapter extends XmlAdapter<Date, Timestamp> {

	/** Converts the bound Date to a Timestamp; null for null. */
	@Override
	public Timestamp unmarshal(Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}

	/** Converts the Timestamp to a Date for binding; null for null. */
	@Override
	public Date marshal(Timestamp timestamp) {
		return timestamp == null ? null : new Date(timestamp.getTime());
	}
}
