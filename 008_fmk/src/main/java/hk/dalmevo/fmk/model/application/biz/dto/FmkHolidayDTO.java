/*
 * Describes one holiday: a numeric id, a date, and a description in English, traditional Chinese
 * and simplified Chinese. It extends AbstractDTO and adds only plain accessors that store and
 * return values with no checks.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;

import java.util.Date;

public class FmkHolidayDTO extends AbstractDTO {

	private static final long	serialVersionUID						= 1L;

	/**
	 * holidayId is a primitive int, so a record whose id was never set reads as 0 rather than
	 * null.
	 */
	private int					holidayId;

	private Date				holidayDate;

	private String				englishHolidayDescription;

	private String				traditionalChineseHolidayDescription;

	private String				simplifiedChineseHolidayDescription;

	public FmkHolidayDTO() {
		super();
	}

	public int getHolidayId() {
		return holidayId;
	}

	public void setHolidayId(int holidayId) {
		this.holidayId = holidayId;
	}

	/**
	 * The same Date object is stored and returned, so changing it after setHolidayDate or
	 * getHolidayDate also changes this record.
	 */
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

	public void setTraditionalChineseHolidayDescription(
			String traditionalChineseHolidayDescription) {
		this.traditionalChineseHolidayDescription = traditionalChineseHolidayDescription;
	}

	public String getSimplifiedChineseHolidayDescription() {
		return simplifiedChineseHolidayDescription;
	}

	public void setSimplifiedChineseHolidayDescription(
			String simplifiedChineseHolidayDescription) {
		this.simplifiedChineseHolidayDescription = simplifiedChineseHolidayDescription;
	}

}
