/*
 * Session-scoped JSF bean that turns the application's holiday list into one string of quoted
 * dates, built once per session and then cached for later reads.
 */
package hk.dalmevo.fmk.view.component.bean;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.model.application.biz.dto.FmkHolidayCodeDTO;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name="judCalendarMgmtBean")
@SessionScoped
public class JudCalendarMgmtBean implements Serializable {

	private static final long serialVersionUID = -6801096221105587069L;
	
	/**
	 * Cache of the built date string; null or empty means it has not been built yet.
	 */
	private String disableDays;
	
	/**
	 * Walks the holiday map and appends each date as 'M-D-YYYY' followed by a comma, so a trailing
	 * comma is always left. For example, 5 March 2024 gives "'3-5-2024',". The order follows the
	 * map's own iteration order. If there are no holidays the result is empty, so nothing is
	 * cached and the map is read again on the next call.
	 */
	public String getDisableDays() {
		if (CommonUtil.isNullOrEmpty(disableDays)) {
			String holidays = "";
			StringBuffer buf = new StringBuffer();
			Map<Date, FmkHolidayCodeDTO> holid = AppResourceUtil.getInstance().getAppHoliday().getHolidays();
			for (Map.Entry<Date, FmkHolidayCodeDTO> entry : holid.entrySet()) {
				Calendar date = DateUtil.dateToCalendar(entry.getKey());
				StringBuffer sb = new StringBuffer();
				sb.append("'");
				// Calendar.MONTH counts from 0, so 1 is added to give 1 for January.
				sb.append(date.get(Calendar.MONTH)+1);
				sb.append("-");
				sb.append(date.get(Calendar.DAY_OF_MONTH));
				sb.append("-");
				sb.append(date.get(Calendar.YEAR));
				sb.append("',");
				buf.append(sb);
			}
			holidays = buf.toString();
			disableDays = holidays;
			return holidays;
		}
		else return disableDays;
	}

	/**
	 * Setting null or an empty string makes the next getDisableDays call rebuild the string.
	 */
	public void setDisableDays(String disableDays) {
		this.disableDays = disableDays;
	}
	
	

}
