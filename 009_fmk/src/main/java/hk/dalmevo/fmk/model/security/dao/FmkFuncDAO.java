/*
 * JPA data access for FmkFunc entities, including a lookup of active functions for a list of role
 * ids.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkFunc;

import java.util.List;

import javax.persistence.TypedQuery;

public class FmkFuncDAO extends AbstractJpaDAO<FmkFunc> {

    /**
     * If CommonUtil.isNullOrEmpty reports the list null or empty, the query is skipped and null is
     * returned rather than an empty list, so callers must check for null. Otherwise the named
     * query runs with active fixed to true.
     */
    public List<FmkFunc> findByUserRole(final List<Integer> roleList) {
        List<FmkFunc> retList = null;
        if (!CommonUtil.isNullOrEmpty(roleList)) {
            TypedQuery<FmkFunc> query = getEntityManager().createNamedQuery("FmkFunc.findByUserRole", FmkFunc.class);
            query.setParameter("roleList", roleList);
            query.setParameter("active", true);
            retList = getResultList(query);
        }
        return retList;
    }

}
