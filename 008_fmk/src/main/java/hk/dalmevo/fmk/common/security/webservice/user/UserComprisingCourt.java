package hk.dalmevo.fmk.common.security.webservice.user;

/**
 * User comprising court object.
 *
 */
public final class UserComprisingCourt {

  /**
   * Comprising court code.
   */
  private String comprisingCourtCode;

  /**
   * Application Group code.
   */
  private String applicationGroupCode;

  /**
   * Application code.
   */
  private String applicationCode;

  /**
   * Court level code.
   */
  private String courtLevelCode;

  /**
   * Section code.
   */
  private String sectionCode;

  /**
   * get application code.
   *
   * @return the applicationCode
   */
  public String getApplicationCode() {
    return applicationCode;
  }

  /**
   * set application code.
   *
   * @param applicationCode the applicationCode to set
   */
  public void setApplicationCode(final String applicationCode) {
    this.applicationCode = applicationCode;
  }

  /**
   * get court level code.
   *
   * @return the courtLevelCode
   */
  public String getCourtLevelCode() {
    return courtLevelCode;
  }

  /**
   * set court level code.
   *
   * @param courtLevelCode the courtLevelCode to set
   */
  public void setCourtLevelCode(final String courtLevelCode) {
    this.courtLevelCode = courtLevelCode;
  }

  /**
   * get section code.
   *
   * @return the sectionCode
   */
  public String getSectionCode() {
    return sectionCode;
  }

  /**
   * set section code.
   *
   * @param sectionCode the sectionCode to set
   */
  public void setSectionCode(final String sectionCode) {
    this.sectionCode = sectionCode;
  }

  /**
   * get comprising court code.
   *
   * @return the comprisingCourtCode
   */
  public String getComprisingCourtCode() {
    return comprisingCourtCode;
  }

  /**
   * set comprising court code.
   *
   * @param comprisingCourtCode the comprisingCourtCode to set
   */
  public void setComprisingCourtCode(final String comprisingCourtCode) {
    this.comprisingCourtCode = comprisingCourtCode;
  }

  /**
   * get application group code.
   *
   * @return the applicationGroupCode
   */
  public String getApplicationGroupCode() {
    return applicationGroupCode;
  }

  /**
   * set application group code.
   *
   * @param applicationGroupCode the applicationGroupCode to set
   */
  public void setApplicationGroupCode(final String applicationGroupCode) {
    this.applicationGroupCode = applicationGroupCode;
  }

}
