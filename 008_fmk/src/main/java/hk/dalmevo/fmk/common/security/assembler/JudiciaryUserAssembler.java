/*
 * Turns identity data into JudiciaryUser objects and later edits the properties of an existing
 * one. Users built from SAML login data, user-attribute responses or an internal account DTO are
 * filled through setInternalUserProperty for internal users and setExternalUserProperty for
 * external ones. Each builder ends by attaching a new ApplicationData that carries the session id.
 * The other static methods take an already built user and change it in place: they append acting
 * appointments, install functions with their currently effective group codes, replace or filter
 * user groups by project code, and record the current selection. Acting appointments from the UAM
 * attributes and from the acting DTOs pass through the same title check, so a non-empty title is
 * kept once per list; the class holds no state of its own.
 */
package hk.dalmevo.fmk.common.security.assembler;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.application.ExternalOrganisationAddress;
import hk.dalmevo.fmk.common.application.JudiciaryDisplay;
import hk.dalmevo.fmk.common.application.JudiciaryPrinter;
import hk.dalmevo.fmk.common.application.JudiciaryUserAppointment;
import hk.dalmevo.fmk.common.application.JudiciaryWorkstation;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.ExternalJudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.ExternalSamlUser;
import hk.dalmevo.fmk.common.security.user.JudiciaryFunction;
import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.security.user.SamlUser;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserAttribute;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserContactAddress;
import hk.dalmevo.fmk.common.security.webservice.user.ExternalUserGroup;
import hk.dalmevo.fmk.common.security.webservice.user.UserAppointment;
import hk.dalmevo.fmk.common.security.webservice.user.UserAttribute;
import hk.dalmevo.fmk.common.security.webservice.user.UserComprisingCourt;
import hk.dalmevo.fmk.common.security.webservice.user.UserContact;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.DataTypeUtil;
import hk.dalmevo.fmk.common.util.DateUtil;
import hk.dalmevo.fmk.model.application.biz.dto.UserAppointmentDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlFuncDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserAcDTO;
import hk.dalmevo.fmk.model.security.biz.dto.FmkIntlUserGrpCodeDTO;
import hk.dalmevo.fmk.model.security.webservice.dto.GetIntlUserActingResponseDTO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * class for assembling JudiciaryUser
 * 
 */
public final class JudiciaryUserAssembler {

	/**
	 * method for assembling SamlUser to JudiciaryUser.
	 * 
	 * @param samlUser
	 *            saml user information
	 * @param uamUserAttribute
	 *            user attribute information
	 * @param sessionId
	 *            session id
	 * @return Judiciary User
	 */
	public static JudiciaryUser toJudiciaryUser(SamlUser samlUser, UserAttribute uamUserAttribute, String sessionId) {
		// Both inputs are optional, and with both null the result carries only the session data
		// attached at the end. LOGIN_NAME comes from samlUser when it is present and from
		// uamUserAttribute only when samlUser is null, so the SAML login name takes precedence
		// over the UAM one.
		JudiciaryUser user = new JudiciaryUser();
		// Assemble saml user information
		if (samlUser != null) {
			user.setInternalUserProperty("LOGIN_NAME",
					samlUser.getUserName());
			user.setInternalUserProperty("UID",
					samlUser.getUid());
			// The workstation, with its displays and printers, is built only from SAML data; a
			// user assembled from UAM attributes alone gets no WORKSTATION property.
			JudiciaryWorkstation workstation = new JudiciaryWorkstation();
			// Assemble workstation information
			workstation.setJudiciaryWorkstationProperty("WORKSTATION_NAME",
					samlUser.getWorkstationName());
			List<JudiciaryDisplay> judiciaryDisplayList = new ArrayList<JudiciaryDisplay>();
			List<String> monitorSizeList = samlUser.getMonitorSize();
			// Assemble monitor size information if it is available
			if (!CommonUtil.isNullOrEmpty(monitorSizeList)) {
				for (String monitorSize : monitorSizeList) {
					JudiciaryDisplay judiciaryDisplay = new JudiciaryDisplay();
					// Each monitor size must be a decimal integer string. Integer.parseInt throws
					// NumberFormatException for anything else, such as "24in", and nothing here
					// catches it, so the whole assembly fails.
					judiciaryDisplay.setJudiciaryDisplayProperty("SIZE",
							Integer.parseInt(monitorSize));
					judiciaryDisplayList.add(judiciaryDisplay);
				}
			}
			// judiciaryDisplayList will be empty list if it is not available
			workstation.setJudiciaryWorkstationProperty("DISPLAYS",
					judiciaryDisplayList);
			
			// Like the display list, this list is created before the check, so PRINTERS is set to
			// an empty list rather than null when the SAML user reports no printers.
			List<JudiciaryPrinter> judiciaryPrinterList = new ArrayList<JudiciaryPrinter>();
			List<String> printNameList = samlUser.getPrinterNames();
			// Assemble printer name information if it is available
			if (!CommonUtil.isNullOrEmpty(printNameList)) {
				for (String printerName : printNameList) {
					JudiciaryPrinter judiciaryPrinter = new JudiciaryPrinter();
					judiciaryPrinter.setJudiciaryPrinterProperty(
							"PRINTER_NAME", printerName);
					
					// PRINTER_TYPE is left unset, not stored as empty, when the name yields no
					// type. For example, "HP-" gives null and "" gives an empty string, and both
					// are skipped by the check below.
					String printerType = getPrinterTypeByPrinterName(printerName);
					if(!CommonUtil.isNullOrEmpty(printerType)) {
						judiciaryPrinter.setJudiciaryPrinterProperty(
								"PRINTER_TYPE", printerType);
					}
					
					judiciaryPrinterList.add(judiciaryPrinter);
				}
			}
			
			// judiciaryPrinterList will be empty list if it is not available
			workstation.setJudiciaryWorkstationProperty("PRINTERS",
					judiciaryPrinterList);
			user.setInternalUserProperty("WORKSTATION",
					workstation);
		} else if (uamUserAttribute != null) {
			user.setInternalUserProperty("LOGIN_NAME",
					uamUserAttribute.getLoginName());
		}
		// assemble user attribute information if it is available
		if (uamUserAttribute != null) {
			user.setInternalUserProperty("ENGLISH_GIVEN_NAME",
					uamUserAttribute.getGiveName());
			user.setInternalUserProperty("ENGLISH_SURNAME",
					uamUserAttribute.getSurName());
			user.setInternalUserProperty("CHINESE_GIVEN_NAME",
					uamUserAttribute.getGiveNameChinese());
			user.setInternalUserProperty("CHINESE_SURNAME",
					uamUserAttribute.getSurNameChinese());
			user.setInternalUserProperty("ROMA_STAFF_ID",
					uamUserAttribute.getRomaStaffId());
			user.setInternalUserProperty("JPMU_CODE",
					uamUserAttribute.getJpmuCode());
			user.setInternalUserProperty("EMAIL",
					uamUserAttribute.getInternetEmailAddress());
			user.setInternalUserProperty("JOB_TITLE_ENGLISH",
					uamUserAttribute.getPostTitle());
			user.setInternalUserProperty("JOB_TITLE_CHINESE",
					uamUserAttribute.getPostTitleChinese());
			user.setInternalUserProperty("UAM_APPLICATION_LIST",
					uamUserAttribute.getApplicationList());
			user.setInternalUserProperty("TITLE",
					uamUserAttribute.getTitle());
			user.setInternalUserProperty("JJO", uamUserAttribute.getIsJJOFlag());
			
			// ORGANISATION_NAME is a fixed value for every user built from UAM attributes and does
			// not depend on the attribute data.
			user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
			
			List<UserAppointment> uamUserAppts = uamUserAttribute.getActingList();
			List<UserComprisingCourt> uamComprisingCrts = uamUserAttribute.getComprisingCourtList();
			List<UserContact> uamUserConts = uamUserAttribute.getContactList();
			// All three result lists start empty, so APPOINTMENTS, USER_GROUPS and CONTACTS are
			// always set to a list, never null, whenever uamUserAttribute is present.
			List<JudiciaryGroup> judUserGroups = new ArrayList<>();
			List<hk.dalmevo.fmk.common.application.UserContact> judUserContacts = new ArrayList<>();
			List<JudiciaryUserAppointment> judUserAppts = new ArrayList<JudiciaryUserAppointment>();
			if (!CommonUtil.isNullOrEmpty(uamUserAppts)) {
				for (UserAppointment uamUserAppt : uamUserAppts) {
					JudiciaryUserAppointment judiciaryUserAppointment = new JudiciaryUserAppointment();
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty("ACTING_APPOINTEMNT_TYPE",
							uamUserAppt.getActingAppointmentType());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty("ACTING_APPOINTMENT_LOGIN_NAME",
							uamUserAppt.getActingAppointmentLoginName());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty("ACTING_APPOINTMENT_TITLE",
							uamUserAppt.getActingAppointmentTitle());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty("ACTING_UID",
							uamUserAppt.getActingUid());
					// Start and end dates arrive as strings in the pattern yyyy.MM.dd HH:mm:ss. A
					// null string leaves the matching date property unset, while any other layout
					// makes the whole assembly fail with a RuntimeException whose message replaces
					// the ParseException.
					try {
						if (!CommonUtil.isNull(uamUserAppt.getEndDate())) {
							judiciaryUserAppointment.setJudiciaryUserAppointmentProperty("END_DATE",
									DateUtil.stringToDate(uamUserAppt.getEndDate(), "yyyy.MM.dd HH:mm:ss"));
						}
						if (!CommonUtil.isNull(uamUserAppt.getStartDate())) {	
							judiciaryUserAppointment.setJudiciaryUserAppointmentProperty("START_DATE",
									DateUtil.stringToDate(uamUserAppt.getStartDate(), "yyyy.MM.dd HH:mm:ss"));
						}
					} catch (ParseException e) {
						throw new RuntimeException("Invalid date format for acting appointment start/end date !");
					}
					// The appointment is appended through the title check, so when two UAM acting
					// entries share a non-empty ACTING_APPOINTMENT_TITLE, only the first one is
					// kept.
					addJudUserApptToList(judUserAppts, judiciaryUserAppointment);
				}
			}
			user.setInternalUserProperty("APPOINTMENTS",
					judUserAppts);

			if (!CommonUtil.isNullOrEmpty(uamComprisingCrts)) {
				for (UserComprisingCourt uamComprisingCrt : uamComprisingCrts) {
					// Each comprising-court entry becomes one group with no duplicate check, so
					// repeated entries give repeated groups. The PROJECT_CODE set here is what
					// replaceJudiciaryGroups and filterUserGroups later match on.
					JudiciaryGroup judiciaryGroup = new JudiciaryGroup();
					judiciaryGroup.setJudiciaryGroupProperty("GROUP_CODE",
							uamComprisingCrt.getApplicationGroupCode());
					judiciaryGroup.setJudiciaryGroupProperty("COURT_CODE",
							uamComprisingCrt.getComprisingCourtCode());
					judiciaryGroup.setJudiciaryGroupProperty("PROJECT_CODE",
							uamComprisingCrt.getApplicationCode());
					judiciaryGroup.setJudiciaryGroupProperty("COURT_LVL_CODE",
							uamComprisingCrt.getCourtLevelCode());
					judiciaryGroup.setJudiciaryGroupProperty("SECTION_CODE",
							uamComprisingCrt.getSectionCode());
					judUserGroups.add(judiciaryGroup);
				}
			}
			user.setInternalUserProperty("USER_GROUPS",
					judUserGroups);

			if (!CommonUtil.isNullOrEmpty(uamUserConts)) {
				for (UserContact uamUserCont : uamUserConts) {
					// The name is fully qualified because the imported webservice UserContact has
					// the same simple name.
					hk.dalmevo.fmk.common.application.UserContact judUserContact = new hk.dalmevo.fmk.common.application.UserContact();
					judUserContact.setUserContactProperty("FAX_NO",
							uamUserCont.getFaxNumber());
					judUserContact.setUserContactProperty("MOBILE_NO",
							uamUserCont.getMobileNumber());
					judUserContact.setUserContactProperty("TELEPHONE_NO",
							uamUserCont.getTelephoneNumber());
					judUserContacts.add(judUserContact);
				}
			}
			user.setInternalUserProperty("CONTACTS",
					judUserContacts);
		}
		
		// attach the session id
		ApplicationData appData = new ApplicationData();
		appData.setSessionId(sessionId);
		user.setAppData(appData);
		
		return user;
	}
	/**
	 * append the acting appointment to user
	 * <p>
	 * Detail desc: append the acting appointments to the judiciaryUser parameter.
	 * 
	 * @param judiciaryUser
	 *            Judiciary User
	 * @param actingApptList
	 *            acting appointments to append
	 * @return JudiciaryUser
	 */
	public static JudiciaryUser toJudiciaryUser(JudiciaryUser judiciaryUser, List<GetIntlUserActingResponseDTO> actingApptList) {
		// The user is returned untouched when CommonUtil reports it null or empty, so a null input
		// comes back as null.
		if (!CommonUtil.isNullOrEmpty(judiciaryUser)) {
			List<JudiciaryUserAppointment> judUserAppts = (List<JudiciaryUserAppointment>) judiciaryUser
					.getInternalUserProperty("APPOINTMENTS");
			// An existing non-empty list is appended to in place and then set back, so
			// appointments assembled earlier from UAM are kept and also take part in the title
			// check against the new ones.
			if (CommonUtil.isNullOrEmpty(judUserAppts)) {
				judUserAppts = new ArrayList<>();
			}
			if (!CommonUtil.isNullOrEmpty(actingApptList)) {
				for (GetIntlUserActingResponseDTO actingAppt : actingApptList) {
					JudiciaryUserAppointment judiciaryUserAppointment = new JudiciaryUserAppointment();
					// A missing appointment type object is stored as an empty string rather than
					// null.
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty(
							"ACTING_APPOINTEMNT_TYPE",
							actingAppt.getActingApptType() == null ? "" : actingAppt.getActingApptType().getActingApptTypeCode());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty(
							"ACTING_APPOINTMENT_LOGIN_NAME",
							actingAppt.getActingApptLoginName());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty(
							"ACTING_APPOINTMENT_TITLE",
							actingAppt.getActingApptTitle());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty(
							"ACTING_UID", actingAppt.getActingUid());
					// Unlike the UAM path, dates are copied as the DTO holds them, with no string
					// parsing and no possible ParseException.
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty(
							"END_DATE", actingAppt.getEndDate());
					judiciaryUserAppointment.setJudiciaryUserAppointmentProperty(
							"START_DATE", actingAppt.getStartDate());
					addJudUserApptToList(judUserAppts, judiciaryUserAppointment);
				}
			}
			judiciaryUser.setInternalUserProperty("APPOINTMENTS", judUserAppts);
		}

		return judiciaryUser;
	}
	
	/**
	 * method for assembling ExternalSamlUser to JudiciaryUser.
	 * 
	 * @param externalSamlUser
	 *            external saml user information
	 * @param externalUserAttribute
	 *            external user attribute information
	 * @param sessionId
	 *            session id
	 * @return Judiciary User
	 */
	public static JudiciaryUser toJudiciaryUser(ExternalSamlUser externalSamlUser, ExternalUserAttribute externalUserAttribute, String sessionId) {
		// External users get their properties through setExternalUserProperty and no workstation
		// is built. Unlike the internal path, LOGIN_NAME comes only from the SAML side, so it
		// stays unset when externalSamlUser is null.
		JudiciaryUser user = new JudiciaryUser();
		// Assemble saml user information
		if (externalSamlUser != null) {
			user.setExternalUserProperty("LOGIN_NAME",
					externalSamlUser.getUserName());
			user.setExternalUserProperty("UID",
					externalSamlUser.getUid());
			user.setExternalUserProperty("ORGANISATION_CODE",
					externalSamlUser.getOrganisationCode());
			user.setExternalUserProperty("ACCOUNT_TYPE",
					externalSamlUser.getAccountType());
		}
		
		if(externalUserAttribute!=null){
			user.setExternalUserProperty("TITLE", externalUserAttribute.getTitle());
			user.setExternalUserProperty("ENGLISH_SURNAME", externalUserAttribute.getSurname());
			user.setExternalUserProperty("ENGLISH_GIVEN_NAME", externalUserAttribute.getGivenName());
			user.setExternalUserProperty("CHINESE_SURNAME", externalUserAttribute.getSurnameChi());	
			user.setExternalUserProperty("CHINESE_GIVEN_NAME", externalUserAttribute.getGivenNameChi());
			user.setExternalUserProperty("ID_DOC_TYPE", externalUserAttribute.getIdentityDocumentType());
			user.setExternalUserProperty("ID_DOC_TYPE_OTHER", externalUserAttribute.getIdentityDocumentTypeOther());
			user.setExternalUserProperty("ID_DOC_TYPE_OTHER_CHI", externalUserAttribute.getIdentityDocumentTypeOtherChi());
			user.setExternalUserProperty("ID_DOC_NUMBER", externalUserAttribute.getIdDocumentNumber());
			user.setExternalUserProperty("TELEPHONE_NUMBER", externalUserAttribute.getTelNumber());
			user.setExternalUserProperty("MOBILE_NUMBER", externalUserAttribute.getMobileNumber());
			user.setExternalUserProperty("FAX_NUMBER", externalUserAttribute.getFaxNumber());
			user.setExternalUserProperty("EMAIL_ADDRESS", externalUserAttribute.getEmail());
			user.setExternalUserProperty("ORGANISATION_NAME", externalUserAttribute.getOrganisationName());
			user.setExternalUserProperty("ORGANISATION_NAME_CHI", externalUserAttribute.getOrganisationNameChi());
			user.setExternalUserProperty("JOB_TITLE", externalUserAttribute.getJobTitle());
			user.setExternalUserProperty("JOB_TITLE_CHI", externalUserAttribute.getJobTitleChi());
			// Addresses and groups are always stored as lists, empty when the attribute has none,
			// so code reading ORGANISATION_ADDRESS or USER_GROUPS of an external user gets a list
			// whenever the attribute was present.
			List<ExternalOrganisationAddress> externalOrganisationAddressList = new ArrayList<ExternalOrganisationAddress>();
			List<ExternalUserContactAddress> uamExternalUserContactAddressList = externalUserAttribute.getExternalUserContactAddress();
			if (!CommonUtil.isNullOrEmpty(uamExternalUserContactAddressList)) {
				for (ExternalUserContactAddress uamExternalUserContactAddress: uamExternalUserContactAddressList)
				{
					ExternalOrganisationAddress externalOrganisationAddress = new ExternalOrganisationAddress();
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_TYPE", uamExternalUserContactAddress.getAddressType());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_LINE_1", uamExternalUserContactAddress.getAddressLine1());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_LINE_2", uamExternalUserContactAddress.getAddressLine2());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_LINE_3", uamExternalUserContactAddress.getAddressLine3());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_LINE_1_CHI", uamExternalUserContactAddress.getAddressLineChi1());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_LINE_2_CHI", uamExternalUserContactAddress.getAddressLineChi2());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("ADDRESS_LINE_3_CHI", uamExternalUserContactAddress.getAddressLineChi3());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("DISTRICT", uamExternalUserContactAddress.getDistrict());
					externalOrganisationAddress.setExternalOrganisationAddressProperty("REGION", uamExternalUserContactAddress.getRegion());
					externalOrganisationAddressList.add(externalOrganisationAddress);
				}
			}
			user.setExternalUserProperty("ORGANISATION_ADDRESS", externalOrganisationAddressList);
			List<ExternalJudiciaryGroup> externalUserGroupList = new ArrayList<ExternalJudiciaryGroup>();
			List<ExternalUserGroup> uamExternalUserGroupList = externalUserAttribute.getExternalUseriCMSApplicationGroupCodeAndRole();
			if (!CommonUtil.isNullOrEmpty(uamExternalUserGroupList)) {
				for (ExternalUserGroup uamExternalUserGroup: uamExternalUserGroupList) {
					// External groups carry a ROLE_CODE but no court, court-level or section
					// codes, unlike the internal groups built from comprising courts.
					ExternalJudiciaryGroup externalJudiciaryGroup = new ExternalJudiciaryGroup();
					externalJudiciaryGroup.setJudiciaryGroupProperty("PROJECT_CODE", uamExternalUserGroup.getApplicationCode());
					externalJudiciaryGroup.setJudiciaryGroupProperty("GROUP_CODE", uamExternalUserGroup.getiCMSApplicationGroupCode());
					externalJudiciaryGroup.setJudiciaryGroupProperty("ROLE_CODE", uamExternalUserGroup.getRole());
					externalUserGroupList.add(externalJudiciaryGroup);
				}
			}
			user.setExternalUserProperty("USER_GROUPS", externalUserGroupList);
		}
		
		// attach the session id
		ApplicationData appData = new ApplicationData();
		appData.setSessionId(sessionId);
		user.setAppData(appData);
		
		return user;
	}
	
	/**
	 * getting printerType for the printerName input, i.e. the last "-" separated token
	 * @param printerName
	 * @return printer type, or null if none
	 */
	private static String getPrinterTypeByPrinterName(String printerName){
		
		// Returns the text after the last "-". A name with no separator comes back whole, so
		// "PRN01" gives "PRN01". Any exception, such as the one from a null printerName, ends in
		// null.
		String PRINTER_ALIAS_TOKEN_SEPARATOR = "-";
		
		String returnPrinterType = null;
		try{
			// String.split drops trailing empty tokens, so "HP-" alone would split to ["HP"] and
			// report "HP". Appending the marker "null" to a name ending in the separator makes the
			// last token the marker, and the check below turns that into no type.
			String checkNull = "null";
			String addNullStr = "";
			// With the leading padding, "-A4" becomes "null-A4" and still yields "A4". A lone "-"
			// becomes "null-" and then "null-null", which yields null.
			addNullStr += printerName.startsWith(PRINTER_ALIAS_TOKEN_SEPARATOR) ? checkNull : ""; 
			printerName = addNullStr + printerName;
			
			addNullStr = "";
			addNullStr += printerName.endsWith(PRINTER_ALIAS_TOKEN_SEPARATOR) ? checkNull : ""; 
			printerName +=  addNullStr ; 
			
			String printerType = null;
			String[] splitedStr = printerName.split(PRINTER_ALIAS_TOKEN_SEPARATOR);
			// For example, "HP-LASER-A4" splits to ["HP","LASER","A4"] and returns "A4", while
			// "HP-" became "HP-null", whose last token equals the marker, so null is returned. A
			// genuine last token spelled "null" is also treated as no type, and "" splits to [""]
			// and returns "".
			if(splitedStr != null && splitedStr.length > 0 && splitedStr[splitedStr.length-1] != null && !splitedStr[splitedStr.length-1].equals(checkNull)){
				printerType = splitedStr[splitedStr.length-1];
			}
			
			returnPrinterType = printerType;
		}catch (Exception e) {
			// do nothing
		}

		return returnPrinterType;
	}
	
	/**
	 * method for assemble JudiciaryUser by FmkIntlUserAc to JudiciaryUser.
	 * Copy the properties in userDTO to JudiciaryUser
	 * @param userDTO
	 *            internal user account information
	 * @param sessionId
	 *            session id
	 * @return Judiciary User
	 */
	public static JudiciaryUser toJudiciaryUser(FmkIntlUserAcDTO userDTO, String sessionId) {
		// copyProperties builds the user from the DTO, and the three properties below are then
		// written explicitly. ORGANISATION_NAME is fixed as in the UAM path, and only the given
		// name is supplied, with no surname.
		JudiciaryUser user = DataTypeUtil.copyProperties(userDTO, JudiciaryUser.class);
		
		user.setInternalUserProperty("LOGIN_NAME",userDTO.getLoginName());
		user.setInternalUserProperty("ENGLISH_GIVEN_NAME", userDTO.getGivenName());
		user.setInternalUserProperty("ORGANISATION_NAME", "Judiciary");
		// attach the session id
		ApplicationData appData = new ApplicationData();
		appData.setSessionId(sessionId);
		user.setAppData(appData);
		
		return user;
	}
	
	/**
	 * method for assembling functions property, FmkIntlFunc.
	 * 
	 * @param user Judiciary User
	 * @param funcs input data of functions 
	 */
	public static void addFunctions(JudiciaryUser user, List<FmkIntlFuncDTO> funcs) {
		// When funcs is null or empty, the FUNCTIONS property keeps its previous value instead of
		// being cleared; otherwise the list built here replaces it entirely.
		if (!CommonUtil.isNullOrEmpty(funcs)) {
			List<JudiciaryFunction> functions = new ArrayList<JudiciaryFunction>();
			for (FmkIntlFuncDTO func : funcs) {
				List<String> userGroupCodes = new ArrayList<String>();
				JudiciaryFunction temp = new JudiciaryFunction();
				temp.setJudiciaryFunctionProperty("FUNC_ID", func.getFunctionId());
				temp.setJudiciaryFunctionProperty("CODE", func.getFunctionCode());
				temp.setJudiciaryFunctionProperty("ENGLISH_DESCRIPTION", func.getFunctionDesc());
				// Collect the currently effective internal user group codes of the function
				if (!CommonUtil.isNullOrEmpty(func.getUserGroups())) {
					// The time is taken once per function, so every group of that function is
					// tested against the same instant.
					Date now = new Date();
					for (FmkIntlUserGrpCodeDTO userGrpCodeDTO: func.getUserGroups()) {
						// A group counts only if it is active and the current time lies within its
						// effective range, with both ends inclusive, so a range ending exactly now
						// still counts. Repeated codes are dropped and first-seen order is kept.
						if (!CommonUtil.isNull(userGrpCodeDTO) 
								&& userGrpCodeDTO.getActive() 
								&& userGrpCodeDTO.getEffectiveStartDate().compareTo(now) <= 0
								&& userGrpCodeDTO.getEffectiveEndDate().compareTo(now) >= 0) {
							String userGroupCode = userGrpCodeDTO.getUserGroupCode();
							if (!userGroupCodes.contains(userGroupCode)) {
								userGroupCodes.add(userGroupCode);
							}
						}
					}
				}
				temp.setJudiciaryFunctionProperty("INTL_USER_GROUPS", userGroupCodes);
				// contains compares through JudiciaryFunction.equals, so duplicate functions are
				// dropped only as far as that equality defines them.
				if (!functions.contains(temp)) {
					functions.add(temp);
				}
			}
			// The same key name is passed in both key positions of setPropertyByUserType.
			user.setPropertyByUserType(
					"FUNCTIONS",
					"FUNCTIONS",
					functions);
		}
	}
	
	/**
	 * method for replacing jud group properties for specified application code.
	 * 
	 * @param user
	 *            Judiciary User
	 * @param judGroups
	 *            input data of group property
	 * @param appCd
	 *            application code, replace groups with appCd only
	 */
	public static void replaceJudiciaryGroups(JudiciaryUser user, List<JudiciaryGroup> judGroups,
			String appCd) {
		// A null or empty judGroups makes this a no-op, so the method cannot remove the groups of
		// appCd without supplying replacements.
		if (!CommonUtil.isNullOrEmpty(judGroups)) {
			List<JudiciaryGroup> newJudGroups = new ArrayList<>();
			List<JudiciaryGroup> currJudGroups = (List<JudiciaryGroup>) user.getPropertyByUserType(
					"USER_GROUPS",
					"USER_GROUPS");
			// Every current group whose PROJECT_CODE differs from appCd is kept, using a
			// case-sensitive match, and groups with a null code are kept too; the new groups are
			// appended after them. For example, current [A:g1, B:g2] with appCd A and new [A:g3]
			// gives [B:g2, A:g3]. appCd is dereferenced here, so it must be non-null when current
			// groups exist.
			if (!CommonUtil.isNullOrEmpty(currJudGroups)) {
				for (JudiciaryGroup grp : currJudGroups) {
					if (!appCd.equals((String) grp.getJudiciaryGroupProperty("PROJECT_CODE"))) {
						newJudGroups.add(grp);
					}
				}
			}
			newJudGroups.addAll(judGroups);
			user.setPropertyByUserType(
					"USER_GROUPS",
					"USER_GROUPS",
					newJudGroups);
		}
	}
	
	/**
	 * method for setting the current user selection properties.
	 * 
	 * @param user Judiciary User
	 * @param compCourtCd input data of Comprising Court Code
	 * @param courtLvlCd input data of Court Level Code
	 * @param userGrp input data of user group
	 */
	public static void setUserSelection(JudiciaryUser user, String compCourtCd, 
			String courtLvlCd, String userGrp) {
		// Precedence runs comprising court, then user group, then court level, so a non-empty
		// compCourtCd makes the other two arguments ignored.
		if (!CommonUtil.isNullOrEmpty(compCourtCd)) {
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_TYPE", 
					"COMPS_COURT",
					"CURR_USER_SELECTION_TYPE", 
					"COMPS_COURT");
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_VALUE", 
					"CURR_USER_SELECTION_VALUE",
					compCourtCd);
		} else if (!CommonUtil.isNullOrEmpty(userGrp)) {
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_TYPE", 
					"USER_GRP",
					"CURR_USER_SELECTION_TYPE", 
					"USER_GRP");
			// For a user group, the court level is appended after "||" when present. For example,
			// userGrp "G1" with courtLvlCd "L2" gives "G1||L2", and without a court level the
			// value is just "G1".
			String selectedValue = userGrp;
			if (!CommonUtil.isNullOrEmpty(courtLvlCd)) {
				selectedValue += "||" + courtLvlCd;
			}
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_VALUE", 
					"CURR_USER_SELECTION_VALUE",
					selectedValue);
		} else if (!CommonUtil.isNullOrEmpty(courtLvlCd)) {
			// Reached only when both compCourtCd and userGrp are empty.
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_TYPE", 
					"COURT_LVL",
					"CURR_USER_SELECTION_TYPE", 
					"COURT_LVL");
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_VALUE", 
					"CURR_USER_SELECTION_VALUE",
					courtLvlCd);
		} else {
			// With all three inputs empty, both selection properties are reset to null, which
			// clears any earlier selection.
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_TYPE", 
					"CURR_USER_SELECTION_TYPE",
					null);
			user.setPropertyByUserType(
					"CURR_USER_SELECTION_VALUE", 
					"CURR_USER_SELECTION_VALUE",
					null);
		}
	}
	
	/**
	 * method for remove unrelated user group.
	 * 
	 * @param user
	 *            Judiciary User
	 */
	public static void filterUserGroups(JudiciaryUser user) {
		// The match against the application's project code ignores case, and a group with an empty
		// or null PROJECT_CODE counts as unrelated. For example, with project code "ABC", a group
		// coded "abc" stays while "XYZ" and null are removed.
		String appProjectCode = AppResourceUtil.getInstance().getProjectCode();
		List<JudiciaryGroup> groups =
				(List<JudiciaryGroup>) user.getPropertyByUserType(
						"USER_GROUPS",
						"USER_GROUPS");
		// Unrelated groups are collected first and removed afterwards, because removing from the
		// list while the for-each runs over it would throw ConcurrentModificationException.
		List<JudiciaryGroup> unrelatedGroups = new ArrayList<JudiciaryGroup>();
		if (!CommonUtil.isNullOrEmpty(groups)) {
			for (JudiciaryGroup group : groups) {
				if (CommonUtil.isNullOrEmpty((String) group.getJudiciaryGroupProperty("PROJECT_CODE"))
						|| !((String) group.getJudiciaryGroupProperty("PROJECT_CODE"))
								.equalsIgnoreCase(appProjectCode)) {
					unrelatedGroups.add(group);
				}
			}
		}
		if (!CommonUtil.isNullOrEmpty(unrelatedGroups)) {
			// This edits the list object returned by getPropertyByUserType and does not set it
			// back on the user. removeAll matches by equals, so any group equal to an unrelated
			// one is removed as well.
			groups.removeAll(unrelatedGroups);
		}
	}
	
	/**
	 * method for assembling JudiciaryUser.
	 * 
	 * @param user
	 *            Judiciary User
	 * @param sessionId
	 *            session id
	 * @return Judiciary User
	 */
	public static JudiciaryUser toJudiciaryUser(JudiciaryUser user, String sessionId) {
		// attach the session id
		ApplicationData appData = new ApplicationData();
		// Any ApplicationData the user already had is replaced by a new one that holds only this
		// session id.
		appData.setSessionId(sessionId);
		user.setAppData(appData);
		return user;
	}
	/**
	 * append the acting appointment to userAppointmentList
	 * <p>
	 * Detail desc: append the acting appointment to the userAppointmentList parameter
	 * unless an appointment with the same title already exists.
	 * 
	 * @param userAppointmentList
	 *            origin user appointment list
	 * @param targetUserAppointment
	 *            appointment to append
	 */
	private static void addJudUserApptToList(List<JudiciaryUserAppointment> userAppointmentList, JudiciaryUserAppointment targetUserAppointment) {
		// Duplicates are judged by ACTING_APPOINTMENT_TITLE alone, and the earlier entry is kept.
		// When either title is null or empty the pair never matches, so untitled appointments are
		// always appended. For example, with list titles ["Judge", null], a target titled "Judge"
		// is skipped, while a target with a null title is added.
		if (!CommonUtil.isNullOrEmpty(userAppointmentList)) {
			boolean exist = false;
			for (JudiciaryUserAppointment judUserAppt : userAppointmentList) {
				String userTitle = (String) judUserAppt.getJudiciaryUserAppointmentProperty("ACTING_APPOINTMENT_TITLE");
				String targetUserTitle = (String) targetUserAppointment.getJudiciaryUserAppointmentProperty("ACTING_APPOINTMENT_TITLE");
				if (!CommonUtil.isNullOrEmpty(userTitle) && !CommonUtil.isNullOrEmpty(targetUserTitle)) {
					if (userTitle.equals(targetUserTitle)) {
						exist = true;
						break;
					}
				}
			}
			if (!exist) {
				userAppointmentList.add(targetUserAppointment);
			}
		} else {
			userAppointmentList.add(targetUserAppointment);
		}
	}

    /**
     * append the acting appointment to userAppts
     * <p>
     * Detail desc: append the acting appointment to the userAppts parameter
     * unless an appointment with the same title already exists.
     * 
     * @param userAppts
     *            origin user appointment list
     * @param appt
     *            appointment to append
     */
    public static void addJudUserApptToList(List<UserAppointmentDTO> userAppts, UserAppointmentDTO appt) {
        // Applies the same title rule as the private overload to UserAppointmentDTO entries. The
        // caller's list is modified directly, so it must support add.
        if (!CommonUtil.isNullOrEmpty(userAppts)) {
            boolean exist = false;
            for (UserAppointmentDTO userAppt : userAppts) {
                String userTitle = userAppt.getActingAppointmentTitle();
                String targetUserTitle = appt.getActingAppointmentTitle();
                if (!CommonUtil.isNullOrEmpty(userTitle) && !CommonUtil.isNullOrEmpty(targetUserTitle)) {
                    if (userTitle.equals(targetUserTitle)) {
                        exist = true;
                        break;
                    }
                }
            }
            if (!exist) {
                userAppts.add(appt);
            }
        } else {
            userAppts.add(appt);
        }
    }
}
