package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAppMessage;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * Application message DAO.
 */
public class FmkAppMessageDAO extends AbstractJpaDAO<FmkAppMessage> {

	private static final String QUERY_FIND_MESSAGE_BY_PROJECT_CODE = "FmkAppMessage.findMessageByProjectCode";

	private static final String PARAM_PROJECT_CODE = "projectCode";

	/**
	 * Find the application message by its message code
	 * 
	 * @param messageCode
	 *            the message code
	 * @return appMessage
	 */
	public FmkAppMessage find(String messageCode) {
		// Looks up by primary key, so messageCode must be the entity's id; an unknown code returns
		// null instead of throwing.
		return (FmkAppMessage) getEntityManager().find(FmkAppMessage.class, messageCode);
	}

	/**
	 * Find application message by project code
	 * 
	 * @param projectCode
	 * @return List of application messages
	 */
	public List<FmkAppMessage> findMessageByProjectCode(String projectCode) {
		// Must match the name of a query declared for FmkAppMessage; the parameter name below must
		// match the query text.
		TypedQuery<FmkAppMessage> query = getEntityManager().createNamedQuery(QUERY_FIND_MESSAGE_BY_PROJECT_CODE,
				FmkAppMessage.class);
		query.setParameter(PARAM_PROJECT_CODE, projectCode);
		return getResultList(query);
	}

}
