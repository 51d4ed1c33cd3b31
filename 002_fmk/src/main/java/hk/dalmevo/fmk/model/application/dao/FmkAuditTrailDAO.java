/*
 * DAO for audit trail entities, built on AbstractFmkJpaDAO and bound to the persistence unit named
 * in its constructor. It adds no queries of its own and exposes ten search key names.
 */
package hk.dalmevo.fmk.model.application.dao;

import hk.dalmevo.fmk.ejb.dao.AbstractFmkJpaDAO;
import hk.dalmevo.fmk.model.application.dao.entity.FmkAuditTrail;

/**
 * This is a DAO class for mapping with entity FmkAuditTrail
 * 
 *
 */
public class FmkAuditTrailDAO extends AbstractFmkJpaDAO<FmkAuditTrail> {

    /**
     * - Key constants names
     */
    public static final String SEARCH_KEY_1  = "search_key_1";
    public static final String SEARCH_KEY_2  = "search_key_2";
    public static final String SEARCH_KEY_3  = "search_key_3";
    public static final String SEARCH_KEY_4  = "search_key_4";
    public static final String SEARCH_KEY_5  = "search_key_5";
    public static final String SEARCH_KEY_6  = "search_key_6";
    public static final String SEARCH_KEY_7  = "search_key_7";
    public static final String SEARCH_KEY_8  = "search_key_8";
    public static final String SEARCH_KEY_9  = "search_key_9";
    public static final String SEARCH_KEY_10 = "search_key_10";

    /**
     * Set the persistence unit type
     * 
     * @param persistenceUnitType
     */
    public FmkAuditTrailDAO(final String persistenceUnitType) {
        // The unit is set in the constructor, so it is in place before any inherited query method
        // can be called on the instance.
        super.setPersistenceUnit(persistenceUnitType);
    }

}
