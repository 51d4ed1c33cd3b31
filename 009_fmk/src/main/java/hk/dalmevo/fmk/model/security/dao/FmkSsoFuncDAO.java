/*
 * Data access for FmkSsoFunc entities, using only the operations inherited from AbstractJpaDAO.
 */
package hk.dalmevo.fmk.model.security.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.security.dao.entity.FmkSsoFunc;

public class FmkSsoFuncDAO extends AbstractJpaDAO<FmkSsoFunc> {

}
