package hk.dalmevo.fmk.cct.constant;

/**
 * 
 * <pre>
 * Description 
 * Define Basic Criteria Opr Constants.
 * 
 * Class Attributes:
 *    	- EQUAL: Equal
 *    	- NOT_EQUAL: Not Equal
 *    	- IS_NULL: IS NULL
 *    	- IS_NOT_NULL: IS NOT NULL
 *    	- LIKE: LIKE
 * 
 * </pre>
 * 
 */
public interface CriteriaOprConstant {
    /**
     * Each value is an SQL comparison fragment, so it must stay in the exact operator spelling the
     * query builder expects.
     */
    String EQUAL = "=";
    String NOT_EQUAL = "!=";
    String IS_NULL = "IS NULL";
    String IS_NOT_NULL = "IS NOT NULL";
    String LIKE = "LIKE";
}
