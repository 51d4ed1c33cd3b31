package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * Judiciary Workstation Constants.
 * 
 * Class Attributes:
 *     - WORKSTATION_NAME: 
 *     - DISPLAYS: 
 *     - PRINTERS: 
 * </pre>
 * 
 */
public interface JudiciaryWorkstationConstant {

    /**
     * getLocation and isCourtRoom read the value under this key and expect a String.
     */
    String WORKSTATION_NAME = "WORKSTATION_NAME";

    String DISPLAYS = "DISPLAYS";

    String PRINTERS = "PRINTERS";

}
