/*
 * Indexes FmkHolidayCodeDTO records by their holiday Date. A later put for an equal Date replaces
 * the earlier record.
 */
package hk.dalmevo.fmk.common.resource;

import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class AppHoliday {
	
	/**
	 * Date keys match only on the exact millisecond, so a lookup needs the same time of day as the
	 * stored date.
	 */
	private Map<Date, FmkHolidayCodeDTO> holidays = new HashMap<Date, FmkHolidayCodeDTO>();

	public Map<Date, FmkHolidayCodeDTO> getHolidays() {
		return holidays;
	}

	public void setHolidays(Map<Date, FmkHolidayCodeDTO> holidays) {
		this.holidays = holidays;
	}
	
	public void put(FmkHolidayCodeDTO fmkHolidayDTO){
		holidays.put(fmkHolidayDTO.getHolidayDate(), fmkHolidayDTO);
	}
}
