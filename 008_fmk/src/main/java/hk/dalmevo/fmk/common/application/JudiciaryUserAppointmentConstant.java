package hk.dalmevo.fmk.common.application;

/**
 * 
 * <pre>
 * Description
 * Judiciary User Appointment Constants.
 * 
 * Class Attributes:
 *     - ACTING_APPOINTMENT_TITLE: 
 *     - ACTING_UID: 
 *     - START_DATE: 
 *     - END_DATE: 
 *     - ACTING_APPOINTEMNT_TYPE: 
 *     - ACTING_APPOINTMENT_LOGIN_NAME: 
 * </pre>
 * 
 */
public interface JudiciaryUserAppointmentConstant {

    /**
     * Keys into the JudiciaryUserAppointment property map.
     */
    String ACTING_APPOINTMENT_TITLE = "ACTING_APPOINTMENT_TITLE";

    String ACTING_UID = "ACTING_UID";

    String START_DATE = "START_DATE";

    String END_DATE = "END_DATE";

    /**
     * The key text matches the constant name, APPOINTEMNT spelling included, so renaming either
     * side breaks lookups of values stored under the other.
     */
    String ACTING_APPOINTEMNT_TYPE = "ACTING_APPOINTEMNT_TYPE";

    String ACTING_APPOINTMENT_LOGIN_NAME = "ACTING_APPOINTMENT_LOGIN_NAME";

}
