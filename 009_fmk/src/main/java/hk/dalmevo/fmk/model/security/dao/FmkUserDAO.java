/*
 * JPA data access for FmkUser entities, by id or by login name.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkUser;

import javax.persistence.TypedQuery;

public class FmkUserDAO extends AbstractJpaDAO<FmkUser> {

    /**
     * A primary-key lookup through EntityManager.find that returns null when no user has this id
     * and does not check the active flag.
     */
    public FmkUser find(final int userId) {
        return getEntityManager().find(FmkUser.class, userId);
    }

    /**
     * Matches only active users. How zero or several matches are handled is left to the inherited
     * getSingleResult.
     */
    public FmkUser findByLoginName(final String loginName) {
        TypedQuery<FmkUser> query = getEntityManager().createNamedQuery("FmkUser.findByLoginName", FmkUser.class);
        query.setParameter("loginName", loginName);
        query.setParameter("active", true);
        return getSingleResult(query);
    }

}
