package hk.dalmevo.fmk.common.security.webservice.user;

import java.util.List;

/**
 * User object.
 *
 */
public final class UserAttribute {

  /** Application list. */
  private String applicationList;

  /** Given Name. */
  private String giveName;

  /** Given chinese Name. */
  private String giveNameChinese;

  /** Internet Email. */
  private String internetEmailAddress;

  /** isJJO Flag. */
  private String isJJOFlag;

  /** Jpmu code. */
  private String jpmuCode;

  /** Login name. */
  private String loginName;

  /** Post title. */
  private String postTitle;

  /** Post title chinese. */
  private String postTitleChinese;

  /** roma staff id. */
  private String romaStaffId;

  /** surname. */
  private String surName;

  /** surname chinese. */
  private String surNameChinese;

  /** title. */
  private String title;

  /** Acting List. */
  private List<UserAppointment> actingList;

  /** Comprising court list. */
  private List<UserComprisingCourt> comprisingCourtList;

  /** Contact list. */
  private List<UserContact> contactList;

  /** Uid. */
  private String uid;

  /**
   * Get application list.
   *
   * @return the applicationList
   */
  public String getApplicationList() {
    return applicationList;
  }

  /**
   * Set Application list.
   *
   * @param applicationList the applicationList to set
   */
  public void setApplicationList(final String applicationList) {
    this.applicationList = applicationList;
  }

  /**
   * Get given name.
   *
   * @return the giveName
   */
  public String getGiveName() {
    return giveName;
  }

  /**
   * set given name.
   *
   * @param giveName the giveName to set
   */
  public void setGiveName(final String giveName) {
    this.giveName = giveName;
  }

  /**
   * Get given chinese name.
   *
   * @return the giveNameChinese
   */
  public String getGiveNameChinese() {
    return giveNameChinese;
  }

  /**
   * Set given chinese name.
   *
   * @param giveNameChinese the giveNameChinese to set
   */
  public void setGiveNameChinese(final String giveNameChinese) {
    this.giveNameChinese = giveNameChinese;
  }

  /**
   * Get internet email Address.
   *
   * @return the internetEmailAddress
   */
  public String getInternetEmailAddress() {
    return internetEmailAddress;
  }

  /**
   * Set internet email address.
   *
   * @param internetEmailAddress the internetEmailAddress to set
   */
  public void setInternetEmailAddress(final String internetEmailAddress) {
    this.internetEmailAddress = internetEmailAddress;
  }

  /**
   * Get isJJO Flag.
   *
   * @return the isJJOFlag
   */
  public String getIsJJOFlag() {
    return isJJOFlag;
  }

  /**
   * Set isJJO flag.
   *
   * @param isJJOFlag the isJJOFlag to set
   */
  public void setIsJJOFlag(final String isJJOFlag) {
    this.isJJOFlag = isJJOFlag;
  }

  /**
   * Get jpmu code.
   *
   * @return the jpmuCode
   */
  public String getJpmuCode() {
    return jpmuCode;
  }

  /**
   * Set jpmu code.
   *
   * @param jpmuCode the jpmuCode to set
   */
  public void setJpmuCode(final String jpmuCode) {
    this.jpmuCode = jpmuCode;
  }

  /**
   * Get login name.
   *
   * @return the loginName
   */
  public String getLoginName() {
    return loginName;
  }

  /**
   * Set login name.
   *
   * @param loginName the loginName to set
   */
  public void setLoginName(final String loginName) {
    this.loginName = loginName;
  }

  /**
   * Get post title.
   *
   * @return the postTitle
   */
  public String getPostTitle() {
    return postTitle;
  }

  /**
   * Set post title.
   *
   * @param postTitle the postTitle to set
   */
  public void setPostTitle(final String postTitle) {
    this.postTitle = postTitle;
  }

  /**
   * Get post title chinese.
   *
   * @return the postTitleChinese
   */
  public String getPostTitleChinese() {
    return postTitleChinese;
  }

  /**
   * Set post title chinese.
   *
   * @param postTitleChinese the postTitleChinese to set
   */
  public void setPostTitleChinese(final String postTitleChinese) {
    this.postTitleChinese = postTitleChinese;
  }

  /**
   * Get roma staff id.
   *
   * @return the romaStaffId
   */
  public String getRomaStaffId() {
    return romaStaffId;
  }

  /**
   * set roma staff id.
   *
   * @param romaStaffId the romaStaffId to set
   */
  public void setRomaStaffId(final String romaStaffId) {
    this.romaStaffId = romaStaffId;
  }

  /**
   * Get surname.
   *
   * @return the surName
   */
  public String getSurName() {
    return surName;
  }

  /**
   * Set surname.
   *
   * @param surName the surName to set
   */
  public void setSurName(final String surName) {
    this.surName = surName;
  }

  /**
   * Get chinese surname.
   *
   * @return the surNameChinese
   */
  public String getSurNameChinese() {
    return surNameChinese;
  }

  /**
   * Set chinese surname.
   *
   * @param surNameChinese the surNameChinese to set
   */
  public void setSurNameChinese(final String surNameChinese) {
    this.surNameChinese = surNameChinese;
  }

  /**
   * Get title.
   *
   * @return the title
   */
  public String getTitle() {
    return title;
  }

  /**
   * Set title.
   *
   * @param title the title to set
   */
  public void setTitle(final String title) {
    this.title = title;
  }

  /**
   * Get acting list.
   *
   * @return the actingList
   */
  public List<UserAppointment> getActingList() {
    return actingList;
  }

  /**
   * Set acting list.
   *
   * @param actingList the actingList to set
   */
  public void setActingList(final List<UserAppointment> actingList) {
    this.actingList = actingList;
  }

  /**
   * Get comprising court list.
   *
   * @return the comprisingCourtList
   */
  public List<UserComprisingCourt> getComprisingCourtList() {
    return comprisingCourtList;
  }

  /**
   * Set comprising court list.
   *
   * @param comprisingCourtList the comprisingCourtList to set
   */
  public void setComprisingCourtList(
      final List<UserComprisingCourt> comprisingCourtList) {
    this.comprisingCourtList = comprisingCourtList;
  }

  /**
   * Get contact list.
   *
   * @return the contactList
   */
  public List<UserContact> getContactList() {
    return contactList;
  }

  /**
   * set contact list.
   *
   * @param contactList the contactList to set
   */
  public void setContactList(final List<UserContact> contactList) {
    this.contactList = contactList;
  }

  /**
   * Get uid.
   *
   * @return the uid
   */
  public String getUid() {
    return uid;
  }

  /**
   * Set uid.
   *
   * @param uid the uid to set
   */
  public void setUid(final String uid) {
    this.uid = uid;
  }
}
