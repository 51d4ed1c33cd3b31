package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkProjMsgCode;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * DAO class for entity FmkProjMsgCode
 *
 */
public class FmkProjMsgCodeDAO extends AbstractJpaDAO<FmkProjMsgCode>{
	
	
	/**
	 * - Query Name constants
	 */
	private static final String QUERY_FIND_MESSAGE_BY_PROJECT_CODE = "FmkProjMsgCode.findMessageByProjectCode";
	
	/**
	 * - Param name constants
	 */
	private static final String PARAM_PROJECT_CODE = "projectCode";
	private static final String PARAM_ACTIVE = "active";

	/**
	 * Find user message by message code
	 * 
	 * @param messageCode
	 * @return FmkProjMsgCode
	 */
	public FmkProjMsgCode find(String messageCode) {
		// Primary key lookup by message code; returns null when no row matches.
		return (FmkProjMsgCode) getEntityManager().find(FmkProjMsgCode.class, messageCode);
	}

	/**
	 * Find user messages by project code.
	 * 
	 * @param projectCode
	 * @return List<FmkProjMsgCode>
	 */
	public List<FmkProjMsgCode> findMessageByProjectCode( String projectCode) {
        // The named query must declare projectCode and active.
        TypedQuery<FmkProjMsgCode> query = getEntityManager().createNamedQuery(
                QUERY_FIND_MESSAGE_BY_PROJECT_CODE,
                FmkProjMsgCode.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		// Inactive messages are excluded.
		query.setParameter(PARAM_ACTIVE, true);
		return getResultList(query);

	}
}
