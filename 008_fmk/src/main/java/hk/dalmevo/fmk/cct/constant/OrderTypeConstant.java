package hk.dalmevo.fmk.cct.constant;

/**
 * 
 * <pre>
 * Description 
 * Define BasicCriteria Order type Constants.
 * 
 * Class Attributes:
 *    	- ASC: ASC
 *    	- DESC: DESC
 * 
 * </pre>
 * 
 */
public interface OrderTypeConstant {
    /**
     * Ascending and descending sort keywords, spelled as SQL expects them in an ORDER BY clause.
     */
    String ASC = "ASC";
    String DESC = "DESC";   
}
