/*
 * Plain serializable bean of the attributes held for one external user: name and title, identity
 * document, contact numbers and email, organisation and job title, contact addresses and group
 * codes with roles. Every field is a string or a list and starts null; setters store what they
 * receive with no checks, and list setters keep the caller's list object. Each field ending in Chi
 * sits beside a field of the same base name.
 */
package hk.dalmevo.fmk.common.security.webservice.user;

import java.io.Serializable;
import java.util.List;

/**
 * The attributes the user access management service holds for an external user.
 */
public class ExternalUserAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	private String surname;

	private String givenName;

	private String surnameChi;

	/**
	 * givenNameChi pairs with givenName as surnameChi pairs with surname; the class does not tie
	 * the two together, so each is set on its own.
	 */
	private String givenNameChi;

	private String identityDocumentType;

	/**
	 * The two Other fields sit beside identityDocumentType and are separate strings; nothing here
	 * fills them from the type.
	 */
	private String identityDocumentTypeOther;

	private String identityDocumentTypeOtherChi;

	/**
	 * The document number is a string beside the document type, with no check that the two match.
	 */
	private String idDocumentNumber;

	/**
	 * Phone, mobile and fax numbers are strings, so leading zeros, spaces or a plus sign are kept
	 * as given.
	 */
	private String telNumber;

	private String mobileNumber;

	private String faxNumber;

	/**
	 * Stored as given; no format check is made.
	 */
	private String email;

	private String organisationName;

	private String organisationNameChi;

	private String jobTitle;

	private String jobTitleChi;

	/**
	 * A user may hold several contact addresses; the list is stored as passed and null until set.
	 */
	private List<ExternalUserContactAddress> externalUserContactAddress;

	/**
	 * Group codes and roles as ExternalUserGroup entries; the getter and setter repeat this long
	 * name, which is also the property name bean tools derive from them.
	 */
	private List<ExternalUserGroup> externalUseriCMSApplicationGroupCodeAndRole;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getSurnameChi() {
		return surnameChi;
	}

	public void setSurnameChi(String surnameChi) {
		this.surnameChi = surnameChi;
	}

	public String getGivenNameChi() {
		return givenNameChi;
	}

	public void setGivenNameChi(String givenNameChi) {
		this.givenNameChi = givenNameChi;
	}

	public String getIdentityDocumentType() {
		return identityDocumentType;
	}

	public void setIdentityDocumentType(String identityDocumentType) {
		this.identityDocumentType = identityDocumentType;
	}

	public String getIdentityDocumentTypeOther() {
		return identityDocumentTypeOther;
	}

	public void setIdentityDocumentTypeOther(String identityDocumentTypeOther) {
		this.identityDocumentTypeOther = identityDocumentTypeOther;
	}

	public String getIdentityDocumentTypeOtherChi() {
		return identityDocumentTypeOtherChi;
	}

	public void setIdentityDocumentTypeOtherChi(String identityDocumentTypeOtherChi) {
		this.identityDocumentTypeOtherChi = identityDocumentTypeOtherChi;
	}

	public String getIdDocumentNumber() {
		return idDocumentNumber;
	}

	public void setIdDocumentNumber(String idDocumentNumber) {
		this.idDocumentNumber = idDocumentNumber;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOrganisationName() {
		return organisationName;
	}

	public void setOrganisationName(String organisationName) {
		this.organisationName = organisationName;
	}

	public String getOrganisationNameChi() {
		return organisationNameChi;
	}

	public void setOrganisationNameChi(String organisationNameChi) {
		this.organisationNameChi = organisationNameChi;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobTitleChi() {
		return jobTitleChi;
	}

	public void setJobTitleChi(String jobTitleChi) {
		this.jobTitleChi = jobTitleChi;
	}

	public List<ExternalUserContactAddress> getExternalUserContactAddress() {
		return externalUserContactAddress;
	}

	public void setExternalUserContactAddress(List<ExternalUserContactAddress> externalUserContactAddress) {
		this.externalUserContactAddress = externalUserContactAddress;
	}

	public List<ExternalUserGroup> getExternalUseriCMSApplicationGroupCodeAndRole() {
		return externalUseriCMSApplicationGroupCodeAndRole;
	}

	public void setExternalUseriCMSApplicationGroupCodeAndRole(List<ExternalUserGroup> externalUseriCMSApplicationGroupCodeAndRole) {
		this.externalUseriCMSApplicationGroupCodeAndRole = externalUseriCMSApplicationGroupCodeAndRole;
	}
}
