/*
 * Carries one user's profile for a second authentication step: names in two forms, login and post
 * details, and lists of contacts, court groups, acting appointments and application functions,
 * with an error code and message on the same object. Every field is set and read through plain
 * accessors with no checks. The list setters store the caller's list reference, so later changes
 * to that list show through the getters.
 */
package hk.dalmevo.fmk.model.application.biz.dto;

import hk.dalmevo.fmk.ejb.biz.dto.AbstractDTO;
import hk.dalmevo.fmk.model.menu.biz.dto.AppFunctionDTO;

import java.io.Serializable;
import java.util.List;

/**
 * The DTO Class User
 *
 */
public final class SecondAuthenticationUserDTO extends AbstractDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

    private String surName;

    private String giveName;

    private String surNameChinese;

    private String giveNameChinese;

    private String loginName;

    private String postTitle;

    private String postTitleChinese;

    private String jpmuCode;

    private String romaStaffId;

    private String internetEmailAddress;

    /**
     * Holds UserContactDTO elements and stays null until setContactList is called, so callers that
     * iterate it must check for null first.
     */
    private List<UserContactDTO> contactList;

    /**
     * Each UserGroupDTO pairs a comprising court code with an application group code and a project
     * code.
     */
    private List<UserGroupDTO> comprisingCourtList;

    /**
     * Each UserAppointmentDTO holds one acting appointment, with its dates kept as text.
     */
    private List<UserAppointmentDTO> actingList;

    /**
     * A single String, unlike the neighbouring list fields; any separator between entries is set
     * by the code that builds and reads it.
     */
    private String applicationList;

    /**
     * A text flag rather than a boolean, so its allowed values come from the producer and are not
     * enforced here.
     */
    private String isJJOFlag;

    /**
     * Error code and message sit beside the profile fields, so one object can carry failure
     * details as well as user data; readers should check these before relying on the rest.
     */
    private String errorCode;

    private String errorMessage;

    /**
     * Holds AppFunctionDTO entries from the menu model and stays null until setFunctions is
     * called.
     */
    private List<AppFunctionDTO> functions;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public List<UserAppointmentDTO> getActingList() {
		return actingList;
	}

	public void setActingList(List<UserAppointmentDTO> actingList) {
		this.actingList = actingList;
	}

	public String getApplicationList() {
		return applicationList;
	}

	public void setApplicationList(String applicationList) {
		this.applicationList = applicationList;
	}

	public List<UserGroupDTO> getComprisingCourtList() {
		return comprisingCourtList;
	}

	public void setComprisingCourtList(List<UserGroupDTO> comprisingCourtList) {
		this.comprisingCourtList = comprisingCourtList;
	}

	public List<UserContactDTO> getContactList() {
		return contactList;
	}

	public void setContactList(List<UserContactDTO> contactList) {
		this.contactList = contactList;
	}

	public String getGiveName() {
		return giveName;
	}

	public void setGiveName(String giveName) {
		this.giveName = giveName;
	}

	public String getGiveNameChinese() {
		return giveNameChinese;
	}

	public void setGiveNameChinese(String giveNameChinese) {
		this.giveNameChinese = giveNameChinese;
	}

	public String getInternetEmailAddress() {
		return internetEmailAddress;
	}

	public void setInternetEmailAddress(String internetEmailAddress) {
		this.internetEmailAddress = internetEmailAddress;
	}

	public String getIsJJOFlag() {
		return isJJOFlag;
	}

	public void setIsJJOFlag(String isJJOFlag) {
		this.isJJOFlag = isJJOFlag;
	}

	public String getJpmuCode() {
		return jpmuCode;
	}

	public void setJpmuCode(String jpmuCode) {
		this.jpmuCode = jpmuCode;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getPostTitleChinese() {
		return postTitleChinese;
	}

	public void setPostTitleChinese(String postTitleChinese) {
		this.postTitleChinese = postTitleChinese;
	}

	public String getRomaStaffId() {
		return romaStaffId;
	}

	public void setRomaStaffId(String romaStaffId) {
		this.romaStaffId = romaStaffId;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public String getSurNameChinese() {
		return surNameChinese;
	}

	public void setSurNameChinese(String surNameChinese) {
		this.surNameChinese = surNameChinese;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<AppFunctionDTO> getFunctions() {
		return functions;
	}

	public void setFunctions(List<AppFunctionDTO> functions) {
		this.functions = functions;
	}

    

}
