/*
 * Wraps each intercepted controller call. It clears the controller's pending file downloads,
 * prints and viewers, gives the controller a new id, then runs the call through the event-log
 * logic of the base class. Throwables from the call are mapped by type into a GraniteDS
 * ServiceException whose extended data holds a messageType plus the payload the client needs.
 * Business messages, prints, downloads and viewers therefore reach the client as thrown
 * exceptions, not return values. Message codes are resolved through the message table held by
 * AppResourceUtil, and the two protected methods stamp the user and the event log bean with
 * session data.
 */
package hk.dalmevo.fmk.web.application;

import hk.dalmevo.fmk.common.bean.EventLogBean;
import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.exception.DocViewerException;
import hk.dalmevo.fmk.common.exception.FileDownload;
import hk.dalmevo.fmk.common.exception.FileDownloadException;
import hk.dalmevo.fmk.common.exception.FilePrint;
import hk.dalmevo.fmk.common.exception.FilePrintException;
import hk.dalmevo.fmk.common.exception.FileViewer;
import hk.dalmevo.fmk.common.exception.FileViewerException;
import hk.dalmevo.fmk.common.exception.dto.DataGridMessageDTO;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.ExceptionUtil;
import hk.dalmevo.fmk.logging.AbstractEventLogInterceptor;
import hk.dalmevo.fmk.model.application.biz.dto.FmkProjMsgCodeDTO;
import hk.dalmevo.fmk.model.docview.biz.dto.AbstractOpenDocViewerDTO;
import hk.dalmevo.fmk.view.AbstractController;
import hk.dalmevo.fmk.view.application.exception.FlexBusinessMessageUtil;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.ejb.EJBException;
import javax.persistence.OptimisticLockException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.granite.messaging.service.ServiceException;

public class DefaultWebInterceptor extends AbstractEventLogInterceptor {

	/**
	 * Each constant is sent to the client as the messageType entry of the extended data, and tells
	 * it how to read the rest of the map.
	 */
	public static final String BUSINESS_EXCEPTION = "BusinessException";
	public static final String CONCURRENT_EXCEPTION = "ConcurrentException";
	public static final String FILE_DOWNLOAD_EXCEPTION = "FileDownloadException";
	public static final String FILE_PRINT_EXCEPTION = "FilePrintException";
	public static final String FILE_VIEWER_EXCEPTION = "FileViewerException";
	public static final String DOC_VIEWER_EXCEPTION = "DocViewerException";
	public static final String UNHANDLE_EXCEPTION = "UnhandleException";

	@Override
	public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
		Object value = null;

		try {
			// The intercepted target must be an AbstractController; any other target fails this
			// cast, and that error goes through the default handling below.
			AbstractController controller = (AbstractController) joinPoint.getTarget();
			// Reset all file downloads
			controller.clearFileDownloads();
			// Reset all file prints
			controller.clearFilePrints();
			// Reset all file viewers
			controller.clearFileViewers();
			
			// Generate the uuid to controller instance
			controller.setUid(CommonUtil.generateID());
			
			// The value reaches the caller only when the call completes normally; the handlers
			// below end by throwing a ServiceException instead.
			value = super.logAround(joinPoint);
		}
		catch (Throwable error) {
			// Branches are tried in this order, so a Throwable that matches several instanceof
			// tests is handled by the first one.
			if (error instanceof BusinessException) {
				BusinessException be = (BusinessException) error;
				processMessage(be.getMessages(), be.getMessageBoxId(), BUSINESS_EXCEPTION);
			}
			else if (error instanceof FileViewerException) {
				FileViewerException be = (FileViewerException) error;
				List<FileViewer> fileViewers = be.getFileViewers();
				// A non-empty list wins; otherwise the single-document fields of the exception are
				// sent.
				if (fileViewers != null && fileViewers.size() > 0) {
					processFileViewer(fileViewers, be.getWidth(), be.getHeight());
				} else {
					processFileViewer(be.getBase64String(), be.getDocName(), be.getPrintAlias(), be.getWidth(), be.getHeight());
				}
			}
			else if (error instanceof DocViewerException) {
				DocViewerException be = (DocViewerException) error;
				List<AbstractOpenDocViewerDTO> docViewerDTOs = be.getDocViewerDTOs();
				// With no DTOs this branch throws nothing, so the exception is swallowed and the
				// method returns null.
				if (docViewerDTOs != null && docViewerDTOs.size() > 0) {
					processDocViewer(docViewerDTOs, be.getWidth(), be.getHeight(), be.getSiteCode());
				}
			}
			else if (error instanceof FileDownloadException) {
				FileDownloadException be = (FileDownloadException) error;
				List<FileDownload> fileDownloads = be.getFileDownloads();
				if (fileDownloads != null && fileDownloads.size() > 0) {
					processFileDownload(fileDownloads);
				} else {
					processFileDownload(be.getBase64String(), be.getContentType(), be.getFileName());
				}
			}
			else if (error instanceof FilePrintException) {
				FilePrintException be = (FilePrintException) error;
				List<FilePrint> filePrints = be.getFilePrints();
				if (filePrints != null && filePrints.size() > 0) {
					// The groupByAlias flag from the exception is used only for the list form.
					processFilePrint(filePrints, be.isGroupByAlias());
				} else {
					processFilePrint(be.getBase64String(), be.getPrintAlias(), be.getPrintCount());
				}
			}
			else {
				ConcurrentException concurrentException = null;
				// A concurrency conflict is any ConcurrentException in the cause chain, or an
				// EJBException whose direct cause, or its cause's cause, is an
				// OptimisticLockException. The assignment inside the condition keeps the
				// ConcurrentException it finds for the message below.
				if ((concurrentException = getConcurrentException(error)) != null ||
						(error instanceof EJBException &&
								!CommonUtil.isNull(error.getCause()) &&
							error.getCause() instanceof OptimisticLockException) ||
						(error instanceof EJBException &&
								!CommonUtil.isNull(error.getCause()) &&
								!CommonUtil.isNull(error.getCause().getCause()) &&
								error.getCause().getCause() instanceof OptimisticLockException)) {
					// FMK0003 gets the ConcurrentException's supplementary parameters, or a single
					// empty string when there is none or its list is empty, as in the
					// OptimisticLockException cases.
					List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
					// Prompt a concurrent updating detected message in a popup mode.
					messages.add(new BusinessMessage("FMK0003", null,
							(CommonUtil.isNull(concurrentException) || concurrentException.getSuppMsgParameterList().size() == 0) ?
									Arrays.asList("") : concurrentException.getSuppMsgParameterList()));
					processPopupMessage(messages, CONCURRENT_EXCEPTION);
					error.printStackTrace();
				} else {
					// Anything else becomes FMK0001 with the full stack trace text as details;
					// that code must exist in the message table, because its English texts are
					// read directly.
					FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage().getMessage("FMK0001");
					processDefaultErrorMessage(dto, ExceptionUtil.getStringFromStackTrace(error));
					error.printStackTrace();
				}
			}
		}

		return value;
	}

	/**
	 * Popup messages are sent with no message box id.
	 */
	private void processPopupMessage(List<BusinessMessage> businessMessages, String messageType)
            throws ServiceException {
        processMessage(businessMessages, null, true, messageType);
	}

	private void processMessage(List<BusinessMessage> businessMessages, String messageBoxId, String messageType)
			throws ServiceException {
		processMessage(businessMessages, messageBoxId, false, messageType);
	}

	/**
	 * Only the English main and supplementary texts of the DTO are sent.
	 */
	private void processDefaultErrorMessage(FmkProjMsgCodeDTO fmkProjMsgCodeDTO, String detailMessage)
			throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", UNHANDLE_EXCEPTION);
		extendedData.put("mainMessage", fmkProjMsgCodeDTO.getMainMsgEnglish());
		extendedData.put("suppMessage", fmkProjMsgCodeDTO.getSuppMsgEnglish());
		extendedData.put("details", detailMessage);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);
		throw se;
	}

	/**
	 * The single-document form always sends groupByAlias as false.
	 */
	private void processFilePrint(String base64String, String printAlias, int printCount) throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", FILE_PRINT_EXCEPTION);
		extendedData.put("base64String", base64String);
		extendedData.put("printAlias", printAlias);
		extendedData.put("printCount", printCount);
		extendedData.put("groupByAlias", false);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	private void processFilePrint(List<FilePrint> filePrints, boolean groupByAlias) throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", FILE_PRINT_EXCEPTION);
		extendedData.put("filePrints", filePrints);
		extendedData.put("groupByAlias", groupByAlias);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	private void processFileDownload(List<FileDownload> fileDownloads) throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", FILE_DOWNLOAD_EXCEPTION);
		extendedData.put("fileDownloads", fileDownloads);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	private void processFileDownload(String base64String, String contentType, String fileName) throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", FILE_DOWNLOAD_EXCEPTION);
		extendedData.put("base64String", base64String);
		extendedData.put("contentType", contentType);
		extendedData.put("fileName", fileName);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	private void processFileViewer(List<FileViewer> fileViewers, int width, int height) throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", FILE_VIEWER_EXCEPTION);
		extendedData.put("fileViewers", fileViewers);
		extendedData.put("width", width);
		extendedData.put("height", height);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	private void processFileViewer(String base64String, String docName, String printAlias, int width, int height)
			throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", FILE_VIEWER_EXCEPTION);
		extendedData.put("base64String", base64String);
		extendedData.put("docName", docName);
		extendedData.put("printAlias", printAlias);
		extendedData.put("width", width);
		extendedData.put("height", height);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	private void processDocViewer(List<AbstractOpenDocViewerDTO> docViewerDTOs, int width, int height, String siteCode)
			throws ServiceException {
		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", DOC_VIEWER_EXCEPTION);
		extendedData.put("docViewers", docViewerDTOs);
		extendedData.put("width", width);
		extendedData.put("height", height);
		extendedData.put("siteCode", siteCode);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	/**
	 * Builds the outgoing message list and the grid cell errors, then throws them in one
	 * ServiceException. businessMessages must be non-null, and coded messages are changed in place
	 * when their texts and severity are resolved.
	 */
	private void processMessage(List<BusinessMessage> businessMessages, String messageBoxId,
            boolean popupMsg, String messageType) throws ServiceException {

		List<BusinessMessage> messages = new ArrayList<BusinessMessage>();
		List<DataGridMessageDTO> dataGridMessages = new ArrayList<DataGridMessageDTO>();

		// A coded message whose code is not in the message table is dropped from the result, and
		// so is an uncoded message with no main text.
		for (BusinessMessage businessMessage : businessMessages) {
			if (businessMessage.getMessageCode() != null) {
				FmkProjMsgCodeDTO dto = AppResourceUtil.getInstance().getAppBusinessMesssage()
						.getMessage(businessMessage.getMessageCode());
				if (dto != null) {
					// Resolve message texts and severity from the message code
					businessMessage.setMainMsg(FlexBusinessMessageUtil.getMainMessage(
							businessMessage.getMainMsgParameters(), dto));
					businessMessage.setSuppMsg(FlexBusinessMessageUtil.getSuppMessage(
							businessMessage.getSuppMsgParameters(), dto));
					businessMessage.setSeverityCode(dto.getSeverityCode());

					messages.add(businessMessage);

					// One grid entry is added per error row, all sharing column, component id and
					// text, so errorRows must be non-null whenever errorColumn is set. For rows
					// [2, 5] on column amount this gives two entries that differ only in row.
					if (businessMessage.getErrorColumn() != null) {
						for (Integer row : businessMessage.getErrorRows()) {
							// This recomputes the same main text that was just stored on the
							// message.
							String messageContent = FlexBusinessMessageUtil.getMainMessage(
									businessMessage.getMainMsgParameters(), dto);
							DataGridMessageDTO dataGridMessageDTO = new DataGridMessageDTO();
							dataGridMessageDTO.setColumn(businessMessage.getErrorColumn());
							dataGridMessageDTO.setRow(row);
							dataGridMessageDTO.setDataGridName(businessMessage.getComponentId());
							dataGridMessageDTO.setMessageContent(messageContent);
							dataGridMessageDTO.setMessageBoxId(messageBoxId);
							dataGridMessages.add(dataGridMessageDTO);
						}
					}
				}
			} else {
				if (businessMessage.getMainMsg() != null) {
					messages.add(businessMessage);
					if (businessMessage.getErrorColumn() != null) {
						for (Integer row : businessMessage.getErrorRows()) {
							DataGridMessageDTO dataGridMessageDTO = new DataGridMessageDTO();
							dataGridMessageDTO.setColumn(businessMessage.getErrorColumn());
							dataGridMessageDTO.setRow(row);
							dataGridMessageDTO.setDataGridName(businessMessage.getComponentId());
							dataGridMessageDTO.setMessageContent(businessMessage.getMainMsg());
							dataGridMessageDTO.setMessageBoxId(messageBoxId);
							dataGridMessages.add(dataGridMessageDTO);
						}
					}
				}
			}
		}

		Map<String, Object> extendedData = new HashMap<String, Object>();
		extendedData.put("messageType", messageType);
		extendedData.put("popupMsg", popupMsg);
		extendedData.put("messageBoxId", messageBoxId);
		extendedData.put("businessMessages", messages);
		extendedData.put("dataGridMessages", dataGridMessages);

		ServiceException se = new ServiceException();
		se.getExtendedData().putAll(extendedData);

		throw se;
	}

	/**
	 * An EJBException caused by ConcurrentException A, itself caused by ConcurrentException B,
	 * yields B, because each match overwrites the last. When the error itself is a
	 * ConcurrentException, it is returned without walking its causes.
	 */
	private ConcurrentException getConcurrentException(Throwable error) {
		ConcurrentException result = null;
		// Otherwise take the deepest ConcurrentException in the cause chain
		if (error instanceof ConcurrentException) {
			result = (ConcurrentException) error;
		} else {
			while ((error = error.getCause()) != null) {
				if (error instanceof ConcurrentException) {
					result = (ConcurrentException) error;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the target controller's user after tagging its app data keys with a new event log
	 * key, the session PID and IS_FMK set to 0. The same key is also stored in the session
	 * attribute eventLogKey. Each call makes a new key, replacing the previous one in both places,
	 * and the controller's user must be non-null.
	 */
	protected JudiciaryUser getJudiciaryUser(ProceedingJoinPoint joinPoint) {
		AbstractController controller = (AbstractController) joinPoint.getTarget();
		JudiciaryUser user = controller.getUser();
		// Generate event log key
		String eventLogKey = UUID.randomUUID().toString();
		user.getAppData().getKeys().put("EVENT_LOG_KEY", eventLogKey);
		user.getAppData().getKeys().put("PID", SessionUtil.getPId());
		user.getAppData().getKeys().put("IS_FMK", "0");

		SessionUtil.setAttribute("eventLogKey", eventLogKey);

		return user;
	}

	/**
	 * Fills the bean with the configured project code and the session id and PID, and sets the
	 * transaction id to null, overwriting any value it held.
	 */
	protected void updateEventLogBean(EventLogBean eventLogBean) {
		eventLogBean.setProjCd(AppResourceUtil.getInstance().getProjectCode());
		eventLogBean.setSessionId(SessionUtil.getSessionId());
		eventLogBean.setPid(SessionUtil.getPId());
		eventLogBean.setTransactionId(null);
	}

}
