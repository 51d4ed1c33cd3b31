/*
 * Gives FmkActivityTrail records the JPA data access inherited from AbstractJpaDAO and adds
 * nothing further.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkActivityTrail;

public class FmkActivityTrailDAO extends AbstractJpaDAO<FmkActivityTrail> {

}
