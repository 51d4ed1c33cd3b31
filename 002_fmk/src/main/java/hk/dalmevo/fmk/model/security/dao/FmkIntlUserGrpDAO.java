/*
 * Reads internal user group entities through JPA, looking them up by login name with a named
 * query.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkIntlUserGrp;

import java.util.List;

import javax.persistence.TypedQuery;

public class FmkIntlUserGrpDAO extends AbstractJpaDAO<FmkIntlUserGrp> {

  private static final String QUERY_FIND_BY_LOGIN_NAME_AND_PROJECT_CODE =
      "FmkIntlUserGrp.findByLoginNameAndProjectCode";
  private static final String PARAM_LOGIN_NAME = "loginName";

  /**
   * Binds only the loginName parameter of the named query and returns the matches through the
   * inherited getResultList.
   */
  public List<FmkIntlUserGrp> findByLoginName(String loginName) {
    TypedQuery<FmkIntlUserGrp> query =
        getEntityManager().createNamedQuery(QUERY_FIND_BY_LOGIN_NAME_AND_PROJECT_CODE, FmkIntlUserGrp.class);
    query.setParameter(PARAM_LOGIN_NAME, loginName);
    return getResultList(query);
  }

}
