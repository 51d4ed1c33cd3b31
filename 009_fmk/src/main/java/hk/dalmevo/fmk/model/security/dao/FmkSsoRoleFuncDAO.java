/*
 * JPA data access for FmkSsoRoleFunc entities, looking up role-function links by role code.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkSsoRoleFunc;

import java.util.List;

import javax.persistence.TypedQuery;

public class FmkSsoRoleFuncDAO extends AbstractJpaDAO<FmkSsoRoleFunc> {

    /**
     * Takes role codes as strings, not the integer ids FmkFuncDAO uses, and sets no active
     * parameter. A null or empty list skips the query and returns null rather than an empty list.
     */
    public List<FmkSsoRoleFunc> findFunctionsForSSOUsers(final List<String> roleCodeList) {
        List<FmkSsoRoleFunc> retList = null;
        if (!CommonUtil.isNullOrEmpty(roleCodeList)) {
            TypedQuery<FmkSsoRoleFunc> query = getEntityManager()
                    .createNamedQuery("FmkSsoRoleFunc.findBySSOUserRole", FmkSsoRoleFunc.class);
            query.setParameter("roleList", roleCodeList);
            retList = getResultList(query);
        }
        return retList;
    }

}
