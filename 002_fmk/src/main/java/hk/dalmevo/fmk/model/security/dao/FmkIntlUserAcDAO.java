/*
 * Looks up one internal user account by login name through a named JPA query, binding the given
 * name as its sole parameter and passing the typed query to the inherited single-result helper.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkIntlUserAc;

import javax.persistence.TypedQuery;

/**
 * Internal user JPA access object
 *
 */

public class FmkIntlUserAcDAO extends AbstractJpaDAO<FmkIntlUserAc> {

    private static final String QUERY_FIND_BY_LOGIN_NAME = "FmkIntlUserAc.findByLoginName";

    private static final String PARAM_LOGIN_NAME = "loginName";

    public FmkIntlUserAc findByLoginName(String loginName) {
        
        TypedQuery<FmkIntlUserAc> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_LOGIN_NAME, FmkIntlUserAc.class);
        query.setParameter(PARAM_LOGIN_NAME, loginName);
        
        return getSingleResult(query);
    }

}
