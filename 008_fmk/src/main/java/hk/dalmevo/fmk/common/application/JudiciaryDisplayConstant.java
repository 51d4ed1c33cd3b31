package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * Judiciary Display Constants.
 * 
 * Class Attributes:
 *     - SIZE: 
 * </pre>
 * 
 */
public interface JudiciaryDisplayConstant {
    /**
     * Key into the JudiciaryDisplay property map; the value type is whatever the setter was given.
     */
    String SIZE = "SIZE";
}
