package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Public holiday
 *
 */
public class FmkHoliday extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int holidayId;

	private String projectCode;

	private java.util.Date holidayDate;

	private String englishHolidayDescription;

	private String traditionalChineseHolidayDescription;

	private String simplifiedChineseHolidayDescription;

	private FmkAuditEntity auditEntity;

	/**
	 * The Timestamp version is not part of equals or hashCode.
	 */
	private Timestamp version;

	/**
	 * @return the holidayId
	 */
	public int getHolidayId() {
		return holidayId;
	}

	/**
	 * @param holidayId
	 *            the holidayId to set
	 */
	public void setHolidayId(int holidayId) {
		this.holidayId = holidayId;
	}

	/**
	 * @return the projectCode
	 */
	public String getProjectCode() {
		return projectCode;
	}

	/**
	 * @param projectCode the projectCode to set
	 */
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	/**
	 * @return the holidayDate
	 */
	public Date getHolidayDate() {
		return holidayDate;
	}

	/**
	 * @param holidayDate
	 *            the holidayDate to set
	 */
	public void setHolidayDate(Date holidayDate) {
		this.holidayDate = holidayDate;
	}

	/**
	 * @return the englishHolidayDescription
	 */
	public String getEnglishHolidayDescription() {
		return englishHolidayDescription;
	}

	/**
	 * @param englishHolidayDescription
	 *            the englishHolidayDescription to set
	 */
	public void setEnglishHolidayDescription(String englishHolidayDescription) {
		this.englishHolidayDescription = englishHolidayDescription;
	}

	/**
	 * @return the traditionalChineseHolidayDescription
	 */
	public String getTraditionalChineseHolidayDescription() {
		return traditionalChineseHolidayDescription;
	}

	/**
	 * @param traditionalChineseHolidayDescription
	 *            the traditionalChineseHolidayDescription to set
	 */
	public void setTraditionalChineseHolidayDescription(String traditionalChineseHolidayDescription) {
		this.traditionalChineseHolidayDescription = traditionalChineseHolidayDescription;
	}

	/**
	 * @return the simplifiedChineseHolidayDescription
	 */
	public String getSimplifiedChineseHolidayDescription() {
		return simplifiedChineseHolidayDescription;
	}

	/**
	 * @param simplifiedChineseHolidayDescription
	 *            the simplifiedChineseHolidayDescription to set
	 */
	public void setSimplifiedChineseHolidayDescription(String simplifiedChineseHolidayDescription) {
		this.simplifiedChineseHolidayDescription = simplifiedChineseHolidayDescription;
	}

	/**
	 * @return the auditEntity
	 */
	public FmkAuditEntity getAuditEntity() {
		return auditEntity;
	}

	/**
	 * @param auditEntity
	 *            the auditEntity to set
	 */
	public void setAuditEntity(FmkAuditEntity auditEntity) {
		this.auditEntity = auditEntity;
	}

	/**
	 * @return the version
	 */
	public Timestamp getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(Timestamp version) {
		this.version = version;
	}

	/**
	 * Only holidayId takes part, so unsaved holidays that both still have id 0 are equal even when
	 * their dates differ.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + holidayId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so proxies or subclasses are never equal to a plain
		// instance.
		if (getClass() != obj.getClass())
			return false;
		FmkHoliday other = (FmkHoliday) obj;
		if (holidayId != other.holidayId)
			return false;
		return true;
	}

}
