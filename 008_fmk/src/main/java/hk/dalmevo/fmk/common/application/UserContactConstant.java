package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * User Contact Constants.
 * 
 * Class Attributes:
 *     - MOBILE_NO: 
 *     - TELEPHONE_NO: 
 *     - FAX_NO: 
 * </pre>
 * 
 */
public interface UserContactConstant {
    /**
     * Keys into the UserContact property map.
     */
    String MOBILE_NO = "MOBILE_NO";

    String TELEPHONE_NO = "TELEPHONE_NO";

    String FAX_NO = "FAX_NO";
}
