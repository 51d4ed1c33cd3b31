/*
 * Fetches the group-code mappings tied to a login name through a named JPA query. Only two
 * parameters are bound: the given login name and true for the active flag. The list is built by
 * the inherited result-list helper from whatever rows that query selects.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkIntlUserGrpCode;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * Internal user group mapping JPA access object
 *
 */

public class FmkIntlUserGrpCodeDAO extends AbstractJpaDAO<FmkIntlUserGrpCode> {

    private static final String QUERY_FIND_BY_LOGIN_NAME_AND_PROJECT_CODE = "FmkIntlUserGrpCode.findByLoginNameAndProjectCode";

    private static final String PARAM_LOGIN_NAME = "loginName";
    private static final String PARAM_ACTIVE = "active";

    public List<FmkIntlUserGrpCode> findByLoginName(String loginName) {
        
        TypedQuery<FmkIntlUserGrpCode> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_LOGIN_NAME_AND_PROJECT_CODE, FmkIntlUserGrpCode.class);
        query.setParameter(PARAM_LOGIN_NAME, loginName);
        query.setParameter(PARAM_ACTIVE, true);

        return getResultList(query);
    }
}
