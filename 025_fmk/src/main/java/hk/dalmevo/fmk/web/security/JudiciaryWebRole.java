package hk.dalmevo.fmk.web.security;

/**
 * A role of a JudiciaryWebUser.
 */
public class JudiciaryWebRole {
}
