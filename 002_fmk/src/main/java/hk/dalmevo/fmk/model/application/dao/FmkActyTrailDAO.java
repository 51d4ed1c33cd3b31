package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkActyTrail;

/**
 * DAO class for Activity Trail
 *
 */
public class FmkActyTrailDAO extends AbstractJpaDAO<FmkActyTrail> {

}
