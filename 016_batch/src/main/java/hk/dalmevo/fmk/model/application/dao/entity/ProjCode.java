package hk.dalmevo.fmk.model.application.dao.entity;

import hk.dalmevo.fmk.ejb.dao.entity.AbstractFmkEntity;

/**
 * Entity Bean - ProjCode
 * 
 * The project row as the batch reads it (ProjCodeDAO): the id of an active project code.
 */
public class ProjCode extends AbstractFmkEntity {

	private static final long serialVersionUID = 1L;

	private int projectId;

	private String projectCode;

	private Boolean active;

	public int getProjectId() {
		return projectId;
	}

	@Override
	public int hashCode() {
		// Identity is projectId alone, as in the other entities.
		return projectId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return projectId == ((ProjCode) obj).projectId;
	}

}
