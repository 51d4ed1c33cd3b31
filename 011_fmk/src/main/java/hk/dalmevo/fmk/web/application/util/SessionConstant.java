package hk.dalmevo.fmk.web.application.util;

/**
 * Attribute names shared by every reader and writer of the HTTP session, so renaming a value
 * orphans data stored under the old name.
 */
public interface SessionConstant {

    /**
     * Session attribute key for the logged-in judiciary user.
     */
    public static final String JUDICIARY_USER = "JudiciaryUser";

    /**
     * Session attribute key for storing previously viewed page
     */
    public final static String PREVIOUS_VIEW_ID = "previousViewId";
    /**
     * Session attribute key for storing current portal page id
     */
    public final static String PORTAL_ID = "portalId";
    /**
     * Session attribute key for storing proxy page id
     */
    public final static String PROXY_ID = "proxyId";
    
    /**
     * Session attribute key for user preference
     */
    public final static String USER_PREFERENCE = "userPreference";
}
