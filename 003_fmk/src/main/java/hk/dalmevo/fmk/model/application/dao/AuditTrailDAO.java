/*
 * Ties the generic JPA data-access base class to the AuditTrail entity and to a persistence unit
 * the caller names, and publishes ten search key names as string constants.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.AuditTrail;

public final class AuditTrailDAO extends AbstractFmkJpaDAO<AuditTrail> {

  /**
   * The values run search_key_1 through search_key_10 with no gaps, each matching its constant's
   * name in lower case.
   */
  public static final String SEARCH_KEY_1 = "search_key_1";
  public static final String SEARCH_KEY_2 = "search_key_2";
  public static final String SEARCH_KEY_3 = "search_key_3";
  public static final String SEARCH_KEY_4 = "search_key_4";
  public static final String SEARCH_KEY_5 = "search_key_5";
  public static final String SEARCH_KEY_6 = "search_key_6";
  public static final String SEARCH_KEY_7 = "search_key_7";
  public static final String SEARCH_KEY_8 = "search_key_8";
  public static final String SEARCH_KEY_9 = "search_key_9";
  public static final String SEARCH_KEY_10 = "search_key_10";

  /**
   * The persistence unit is set inside the constructor, so it is already in place when the new
   * instance reaches the caller.
   */
  public AuditTrailDAO(String persistenceUnitType) {
    super.setPersistenceUnit(persistenceUnitType);
  }
}
