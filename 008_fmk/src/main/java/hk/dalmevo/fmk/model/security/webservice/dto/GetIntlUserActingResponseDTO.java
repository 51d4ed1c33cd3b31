/*
 * Serializable holder for one acting record: a login name, a numeric actingUid, a title, start and
 * end Dates, and an ActingApptTypeDTO. Each field is set on its own, and nothing here checks that
 * startDate comes before endDate. The class is not final.
 */
package hk.dalmevo.fmk.model.security.webservice.dto;

import java.io.Serializable;
import java.util.Date;

public class GetIntlUserActingResponseDTO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String actingApptLoginName;
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	private int actingUid;
	private String actingApptTitle;
	/**
	 * Both Dates are kept and returned by reference, so changing a returned Date changes this
	 * object.
	 */
	private Date startDate;
	private Date endDate;
	private ActingApptTypeDTO actingApptType;
	
	
	public String getActingApptLoginName() {
		return actingApptLoginName;
	}
	public void setActingApptLoginName(String actingApptLoginName) {
		this.actingApptLoginName = actingApptLoginName;
	}
	public int getActingUid() {
		return actingUid;
	}
	public void setActingUid(int actingUid) {
		this.actingUid = actingUid;
	}
	public String getActingApptTitle() {
		return actingApptTitle;
	}
	public void setActingApptTitle(String actingApptTitle) {
		this.actingApptTitle = actingApptTitle;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public ActingApptTypeDTO getActingApptType() {
		return actingApptType;
	}
	public void setActingApptType(ActingApptTypeDTO actingApptType) {
		this.actingApptType = actingApptType;
	}
}
