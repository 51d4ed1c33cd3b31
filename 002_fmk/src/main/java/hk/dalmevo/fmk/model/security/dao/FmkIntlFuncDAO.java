package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkIntlFunc;

import java.util.List;

import javax.persistence.TypedQuery;

/**
 * User function JPA access object
 *
 */

public class FmkIntlFuncDAO extends AbstractJpaDAO<FmkIntlFunc> {

    /**
     * Name this DAO is registered under; callers look it up by this string, so renaming it breaks
     * that lookup.
     */
    public static final String FMK_INTL_FUNC_DAO = "fmkIntlFuncDAO";

    /**
     * These strings must match the named queries declared for the entity exactly, or
     * createNamedQuery fails at run time.
     */
    private static final String QUERY_FIND_BY_USER_GROUP_LIST_AND_PROJECT_CODE = "FmkIntlFunc.findByUserGroupCodeListAndProjectCode";
    private static final String QUERY_FIND_BY_LOGIN_NAME_AND_PROJECT_CODE = "FmkIntlFunc.findByLoginNameAndProjectCode";
    private static final String QUERY_FIND_BY_LOGIN_NAME_FOR_ROLE = "FmkIntlFunc.findByLoginNameForRole";

    /**
     * Parameter names must match the placeholders in the named queries.
     */
    private static final String PARAM_USER_GROUP_LIST = "userGroupList";
    private static final String PARAM_LOGIN_NAME = "loginName";
    private static final String PARAM_PROJECT_CODE = "projectCode";
    private static final String PARAM_ACTIVE = "active";

    
    /**
     * Find user functions by group code list
     * @param groupList
     * @param projectCode
     * @return list of FmkIntlFunc, or null if the group list is null or empty
     */
    public List<FmkIntlFunc> findByUserGroupCodeListAndProjectCode(List<String> groupList, String projectCode) {

        // Stays null when no groups are given, so callers must handle null as well as an empty
        // list.
        List<FmkIntlFunc> retList = null;
        
        // The query is skipped for a null or empty group list; binding an empty collection to an
        // IN parameter is not portable across JPA providers.
        if (!CommonUtil.isNullOrEmpty(groupList)) {
            TypedQuery<FmkIntlFunc> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_USER_GROUP_LIST_AND_PROJECT_CODE, FmkIntlFunc.class);
            query.setParameter(PARAM_USER_GROUP_LIST, groupList);
            query.setParameter(PARAM_PROJECT_CODE, projectCode);
            // Only active rows are returned; all three finders bind this flag the same way.
            query.setParameter(PARAM_ACTIVE, true);
            
            retList = getResultList(query);
        }
        
        return retList;
    }

    
    /**
     * Find user functions by login name and project code
     * @param loginName
     * @param projectCode
     * @return list of FmkIntlFunc
     */
    public List<FmkIntlFunc> findByLoginNameAndProjectCode(String loginName, String projectCode) {

        TypedQuery<FmkIntlFunc> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_LOGIN_NAME_AND_PROJECT_CODE, FmkIntlFunc.class);
        query.setParameter(PARAM_LOGIN_NAME, loginName);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        query.setParameter(PARAM_ACTIVE, true);
        
        return getResultList(query);
    }


    /**
     * Find user function for role by login name and project code
     * @param loginName
     * @param projectCode
     * @return list of FmkIntlFunc
     */
    public List<FmkIntlFunc> findByLoginNameForRole(String loginName, String projectCode) {

        TypedQuery<FmkIntlFunc> query = getEntityManager().createNamedQuery(QUERY_FIND_BY_LOGIN_NAME_FOR_ROLE, FmkIntlFunc.class);
        query.setParameter(PARAM_LOGIN_NAME, loginName);
        query.setParameter(PARAM_PROJECT_CODE, projectCode);
        query.setParameter(PARAM_ACTIVE, true);
        
        return getResultList(query);
    }
}
