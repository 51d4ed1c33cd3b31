/*
 * Holds one holiday entry for a project: its date, a description in English, traditional Chinese
 * and simplified Chinese, an active flag, audit details and a version timestamp. Accessors store
 * and return values unchanged, including nulls. Equality and hashing depend only on holidayId, so
 * two entries with different dates but the same id count as the same holiday.
 */
package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Entity Bean - FmkHolidayCode
 * 
 */
public class FmkHolidayCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int holidayId;

	private FmkProjCode project;

	private Date holidayDate;

	private String englishHolidayDescription;

	private String traditionalChineseHolidayDescription;

	private String simplifiedChineseHolidayDescription;

	/**
	 * A wrapper Boolean, so besides true and false it can be null when unset.
	 */
	private Boolean active;

    private FmkAuditEntity auditEntity;

    private Timestamp version;

	public int getHolidayId() {
		return holidayId;
	}

	public void setHolidayId(int holidayId) {
		this.holidayId = holidayId;
	}

	public FmkProjCode getProject() {
		return project;
	}

	public void setProject(FmkProjCode project) {
		this.project = project;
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

	/**
	 * The parameter name differs from the field, but the value goes straight into
	 * englishHolidayDescription.
	 */
	public void setEnglishHolidayDescription(String holidayDescription) {
		this.englishHolidayDescription = holidayDescription;
	}

	public String getTraditionalChineseHolidayDescription() {
		return traditionalChineseHolidayDescription;
	}

	public void setTraditionalChineseHolidayDescription(String holidayTraditionalChineseDescription) {
		this.traditionalChineseHolidayDescription = holidayTraditionalChineseDescription;
	}

	public String getSimplifiedChineseHolidayDescription() {
		return simplifiedChineseHolidayDescription;
	}

	public void setSimplifiedChineseHolidayDescription(String holidaySimplifiedChineseDescription) {
		this.simplifiedChineseHolidayDescription = holidaySimplifiedChineseDescription;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

    public FmkAuditEntity getAuditEntity() {
        return auditEntity;
    }

    public void setAuditEntity(FmkAuditEntity auditEntity) {
        this.auditEntity = auditEntity;
    }

    public Timestamp getVersion() {
        return version;
    }

    public void setVersion(Timestamp version) {
        this.version = version;
    }

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For holidayId 12 this yields 31 + 12 = 43; entries still holding the default id 0 all
		// hash to 31 and compare equal.
		result = prime * result + holidayId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same runtime class, so subclass instances never compare equal to this
		// class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		FmkHolidayCode other = (FmkHolidayCode) obj;
		if (holidayId != other.holidayId) {
			return false;
		}
		return true;
	}

}
