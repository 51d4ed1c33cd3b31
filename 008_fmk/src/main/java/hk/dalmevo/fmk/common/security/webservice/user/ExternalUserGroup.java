package hk.dalmevo.fmk.common.security.webservice.user;

/**
 * External user group.
 *
 */
public final class ExternalUserGroup {

  /**
   * Application Code.
   */
  private String applicationCode;

  /**
   * ICMS Application Group code.
   */
  private String iCMSApplicationGroupCode;

  /**
   * Role.
   */
  private String role;

  /**
   * get Application Code.
   *
   * @return the applicationCode
   */
  public String getApplicationCode() {
    return applicationCode;
  }

  /**
   * set Application Code.
   *
   * @param applicationCode the applicationCode to set
   */
  public void setApplicationCode(final String applicationCode) {
    this.applicationCode = applicationCode;
  }

  /**
   * get ICMS Application Group Code.
   *
   * @return the iCMSApplicationGroupCode
   */
  public String getiCMSApplicationGroupCode() {
    return iCMSApplicationGroupCode;
  }

  /**
   * set ICMS Application Group Code.
   *
   * @param iCMSApplicationGroupCode the iCMSApplicationGroupCode to set
   */
  public void setiCMSApplicationGroupCode(final String iCMSApplicationGroupCode) {
    this.iCMSApplicationGroupCode = iCMSApplicationGroupCode;
  }

  /**
   * Get role.
   *
   * @return the role
   */
  public String getRole() {
    return role;
  }

  /**
   * Set role.
   *
   * @param role the role to set
   */
  public void setRole(final String role) {
    this.role = role;
  }
}
