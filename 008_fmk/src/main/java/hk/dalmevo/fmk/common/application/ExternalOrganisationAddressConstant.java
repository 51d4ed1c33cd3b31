package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * External Organisation Address Constants
 * 
 * Class Attributes:
 *     - ADDRESS_TYPE: 
 *     - ADDRESS_LINE_1: 
 *     - ADDRESS_LINE_2: 
 *     - ADDRESS_LINE_3: 
 *     - ADDRESS_LINE_1_CHI:
 *     - ADDRESS_LINE_2_CHI:
 *     - ADDRESS_LINE_3_CHI:
 *     - DISTRICT:
 *     - REGION:
 * </pre>
 * 
 */
public interface ExternalOrganisationAddressConstant {
    /**
     * These strings are keys into the ExternalOrganisationAddress property map; a key must match
     * exactly or lookups return null.
     */
    String ADDRESS_TYPE = "ADDRESS_TYPE";

    String ADDRESS_LINE_1 = "ADDRESS_LINE_1";

    String ADDRESS_LINE_2 = "ADDRESS_LINE_2";

    String ADDRESS_LINE_3 = "ADDRESS_LINE_3";

    /**
     * The CHI variants are separate keys, so Chinese address lines are stored alongside the
     * English ones, not in place of them.
     */
    String ADDRESS_LINE_1_CHI = "ADDRESS_LINE_1_CHI";

    String ADDRESS_LINE_2_CHI = "ADDRESS_LINE_2_CHI";

    String ADDRESS_LINE_3_CHI = "ADDRESS_LINE_3_CHI";

    String DISTRICT = "DISTRICT";

    String REGION = "REGION";
}
