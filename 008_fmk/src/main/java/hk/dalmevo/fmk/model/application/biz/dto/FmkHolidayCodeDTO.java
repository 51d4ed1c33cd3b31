/*
 * Holds one holiday entry: a numeric id, the holiday date and three descriptions (English,
 * traditional Chinese and simplified Chinese), all set and read through plain accessors. Nothing
 * ties the three descriptions together, so any of them may be null independently of the others.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Date;

/**
 * This DTO stores information from the projectHoliday code table.
 * 
 */
public final class FmkHolidayCodeDTO extends AbstractDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so an unset id reads as 0 rather than null.
	 */
	private int holidayId;

	/**
	 * The setter keeps the Date object it is given, so later changes to that object show through
	 * getHolidayDate.
	 */
	private Date holidayDate;

	private String englishHolidayDescription;

	private String traditionalChineseHolidayDescription;

	private String simplifiedChineseHolidayDescription;

	public int getHolidayId() {
		return holidayId;
	}

	public void setHolidayId(int holidayId) {
		this.holidayId = holidayId;
	}

	public Date getHolidayDate() {
		return holidayDate;
	}

	public void setHolidayDate(Date holidayDate) {
		this.holidayDate = holidayDate;
	}

	public String getEnglishHolidayDescription() {
		return englishHolidayDescription;
	}

	public void setEnglishHolidayDescription(String englishHolidayDescription) {
		this.englishHolidayDescription = englishHolidayDescription;
	}

	public String getTraditionalChineseHolidayDescription() {
		return traditionalChineseHolidayDescription;
	}

	public void setTraditionalChineseHolidayDescription(String traditionalChineseHolidayDescription) {
		this.traditionalChineseHolidayDescription = traditionalChineseHolidayDescription;
	}

	public String getSimplifiedChineseHolidayDescription() {
		return simplifiedChineseHolidayDescription;
	}

	public void setSimplifiedChineseHolidayDescription(String simplifiedChineseHolidayDescription) {
		this.simplifiedChineseHolidayDescription = simplifiedChineseHolidayDescription;
	}

}
