package hk.dalmevo.fmk.ejb.report;

import hk.dalmevo.fmk.common.bean.InstantLogBean;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.ReportUtil;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.logging.FmkLogger;
import hk.dalmevo.fmk.logging.InstantLoggingHandler;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestDataParameterDTO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestQueryMetaDataDTO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestRequestParameterDTO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportResultDTO;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * This class is ReportService.
 */
public final class ReportService
{
	private static final FmkLogger LOGGER = new FmkLogger(ReportService.class);

	/**
	 * Configuration code used to look up the report web service endpoint.
	 */
	private static final String REPORT_WEBSERVICE_CONFIG_CODE = "REPORTWS";

	private static final String EX_REPORT_REQUEST_NULL = "The ReportRequestRequestParameterDTO cannot be null!";
	private static final String EX_REPORT_NAME_NULL = "The report name cannot be null!";
	private static final String EX_REPORT_ID_NULL = "The report ID cannot be null!";

	// Instant log related design
	private static final String MSG_GEN_RPT_REQ = "Send generate report request to report server";
	private static final String MSG_GEN_RPT_RSLT = "Receive generate report result from report server";

	private static final String MSG_RET_RPT_REQ = "Send retrieve report request to report server";
	private static final String MSG_RET_RPT_RSLT = "Receive retrieve report result from report server";

	/**
	 * Each %s is replaced in the order endpoint, request parameter, data, query metadata, matching
	 * the arguments passed to String.format.
	 */
	private static final String MSG_GEN_RPT_REQ_CONT_FMT = "endpoint: %s\n\nrequestParameterXMLString: %s\n\ndataXMLString: %s\n\nqueryMetaDataXMLString: %s\n";
	private static final String MSG_GEN_RPT_RSLT_CONT_FMT = "report ID: %s\n\nstatus: %s\n\ndocument size: %s\n\nerror message: %s\n";

	private static final String MSG_RET_RPT_REQ_CONT_FMT = "endpoint: %s\n\nreport ID: %s\n";
	private static final String MSG_RET_RPT_RSLT_CONT_FMT = "report ID: %s\n\nstatus: %s\n\ndocument size: %s\n\nerror message: %s\n";

	/**
	 * This method is used for generating report.
	 *
	 * @param user
	 *            the user
	 * @param requestParameter
	 *            the requestParameter
	 * @param dataParameter
	 *            the dataParameter
	 * @param data
	 *            the data
	 * @param queryMetaData
	 *            the queryMetaData
	 * @return the reportResultDTO
	 * @throws Exception
	 *             Fail to generate report.
	 */
	public static ReportResultDTO generateDocument(JudiciaryUser user, ReportRequestRequestParameterDTO requestParameter, ReportRequestDataParameterDTO dataParameter, Object data, ReportRequestQueryMetaDataDTO queryMetaData) throws Exception
	{
		// Check report request
		if (CommonUtil.isNull(requestParameter))
		{
			throw new RuntimeException(EX_REPORT_REQUEST_NULL);
		} // end if

		// Check report name
		if (CommonUtil.isNullOrEmpty(requestParameter.getReportName()))
		{
			throw new RuntimeException(EX_REPORT_NAME_NULL);
		} // end if

		String endpoint = WSClientHandler.getEndpointByWSConfigCode(REPORT_WEBSERVICE_CONFIG_CODE);
		LOGGER.debug("endpoint:" + endpoint);
		ReportServer client = WSClientHandler.handleMessage(user, ReportServer.class, endpoint);

		// Every DTO is turned into XML before the call, because the remote interface takes only
		// strings.
		String requestParameterXMLString = CommonUtil.toXMLString(requestParameter);
		String queryMetaDataXMLString = CommonUtil.toXMLString(queryMetaData);
		// The data is converted to XML first, then the parameter DTO is merged into that XML, so
		// the merge always sees the converted data.
		Document originalXMLString = ReportUtil.parseBrsDataDtoToXML(null, data);
		String dataXMLString = ReportUtil.mergeParameterDtoToDataXML(dataParameter, originalXMLString);
		LOGGER.debug("requestParameterXMLString:" + requestParameterXMLString);
		LOGGER.debug("queryMetaDataXMLString:" + queryMetaDataXMLString);
		LOGGER.debug("dataXMLString:" + dataXMLString);

		// user and its app data must not be null, otherwise this throws after the endpoint lookup
		// has already been done.
		String logKey = user.getAppData().getLogKey();
		// The request is logged before the remote call, so the entry exists even if the call then
		// throws.
		sendRequestGenerateReportInstantLog(user, MSG_GEN_RPT_REQ, logKey, endpoint, requestParameterXMLString, dataXMLString, queryMetaDataXMLString);

		ReportResultDTO resultDTO = client.generateDocument(requestParameterXMLString, dataXMLString, queryMetaDataXMLString);

		// No result entry is sent if the remote call throws, so a request entry with no matching
		// result marks a failed call.
		sendResultGenerateReportInstantLog(user, MSG_GEN_RPT_RSLT, logKey, resultDTO);

		return resultDTO;
	}

	/**
	 * This method is used for retrieving report.
	 *
	 * @param user
	 *            the user
	 * @param reportId
	 *            the reportId
	 * @return the ReportResultDTO
	 * @throws Exception
	 *             Fail to retrieve report.
	 */
	public static ReportResultDTO retrieveDocument(JudiciaryUser user, String reportId) throws Exception
	{
		// Check report id
		if (CommonUtil.isNullOrEmpty(reportId))
		{
			throw new RuntimeException(EX_REPORT_ID_NULL);
		} // end if
		// The ID is checked before it is logged, so only a non-empty ID ever reaches the debug
		// log.
		LOGGER.debug("reportId:" + reportId);

		String endpoint = WSClientHandler.getEndpointByWSConfigCode(REPORT_WEBSERVICE_CONFIG_CODE);
		LOGGER.debug("endpoint:" + endpoint);
		ReportServer client = WSClientHandler.handleMessage(user, ReportServer.class, endpoint);

		String logKey = user.getAppData().getLogKey();
		sendRequestRetrieveReportInstantLog(user, MSG_RET_RPT_REQ, logKey, endpoint, reportId);

		ReportResultDTO resultDTO = client.retrieveDocument(reportId);

		sendResultRetrieveReportInstantLog(user, MSG_RET_RPT_RSLT, logKey, resultDTO);

		return resultDTO;
	}

	/**
	 * This method is used for building message for instant log.
	 *
	 * @return the message
	 */
	private static String buildRequestGenerateReportMessage(String endpoint, String requestParameterXMLString, String dataXMLString, String queryMetaDataXMLString)
	{
		return String.format(MSG_GEN_RPT_REQ_CONT_FMT, endpoint, requestParameterXMLString, dataXMLString, queryMetaDataXMLString);
	}

	/**
	 * This method is used for building message for instant log.
	 *
	 * @return the message
	 */
	private static String buildResultGenerateReportMessage(ReportResultDTO resultDTO)
	{
		String retStr = null;

		if (!CommonUtil.isNull(resultDTO))
		{
			// A null result gives a null message; a non-null result with a null document gives a
			// null document size.
			retStr = String.format(MSG_GEN_RPT_RSLT_CONT_FMT, resultDTO.getReportId(), resultDTO.getStatus(), resultDTO.getDocument() == null ? null : resultDTO.getDocument().length, resultDTO.getErrorMessage());
		}

		return retStr;
	}

	/**
	 * This method is used for building message for instant log.
	 *
	 * @return the message
	 */
	private static String buildRequestRetrieveReportMessage(String endpoint, String reportId)
	{
		return String.format(MSG_RET_RPT_REQ_CONT_FMT, endpoint, reportId);
	}

	/**
	 * This method is used for building message for instant log.
	 *
	 * @return the message
	 */
	private static String buildResultRetrieveReportMessage(ReportResultDTO resultDTO)
	{
		String retStr = null;

		if (!CommonUtil.isNull(resultDTO))
		{
			retStr = String.format(MSG_RET_RPT_RSLT_CONT_FMT, resultDTO.getReportId(), resultDTO.getStatus(), resultDTO.getDocument() == null ? null : resultDTO.getDocument().length, resultDTO.getErrorMessage());
		}

		return retStr;
	}

	/**
	 * This method is used for sending the instant log for generate report API method.
	 *
	 * @param user
	 *            the user
	 * @param title
	 *            the title
	 * @param endpoint
	 *            the endpoint
	 * @param requestParameterXMLString
	 *            the requestParameterXMLString
	 * @param dataXMLString
	 *            the dataXMLString
	 * @param queryMetaDataXMLString
	 *            the queryMetaDataXMLString
	 */
	private static void sendRequestGenerateReportInstantLog(JudiciaryUser user, String title, String logKey, String endpoint, String requestParameterXMLString, String dataXMLString, String queryMetaDataXMLString)
	{
		// Instant logging needs both a non-empty log key and the LOG.INSTANTLOG.ENABLED setting,
		// which defaults to "0" (off); the message is only built once both hold.
		if (!CommonUtil.isNullOrEmpty(logKey) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0")))
		{
			sendInstantLog(user, title, logKey, buildRequestGenerateReportMessage(endpoint, requestParameterXMLString, dataXMLString, queryMetaDataXMLString));
		}
	}

	/**
	 * This method is used for sending the instant log for generate report API method.
	 *
	 * @param user
	 *            the user
	 * @param title
	 *            the title
	 * @param resultDTO
	 *            the resultDTO
	 */
	private static void sendResultGenerateReportInstantLog(JudiciaryUser user, String title, String logKey, ReportResultDTO resultDTO)
	{
		// A result message that comes back null is still sent, and the entry then has no content.
		if (!CommonUtil.isNullOrEmpty(logKey) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0")))
		{
			sendInstantLog(user, title, logKey, buildResultGenerateReportMessage(resultDTO));
		}
	}

	/**
	 * This method is used for sending the instant log for retrieve report API method.
	 *
	 * @param user
	 *            the user
	 * @param title
	 *            the title
	 * @param endpoint
	 *            the endpoint
	 * @param reportId
	 *            the reportId
	 */
	private static void sendRequestRetrieveReportInstantLog(JudiciaryUser user, String title, String logKey, String endpoint, String reportId)
	{
		if (!CommonUtil.isNullOrEmpty(logKey) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0")))
		{
			sendInstantLog(user, title, logKey, buildRequestRetrieveReportMessage(endpoint, reportId));
		}
	}

	/**
	 * This method is used for sending the instant log for retrieve report API method.
	 *
	 * @param user
	 *            the user
	 * @param title
	 *            the title
	 * @param resultDTO
	 *            the resultDTO
	 */
	private static void sendResultRetrieveReportInstantLog(JudiciaryUser user, String title, String logKey, ReportResultDTO resultDTO)
	{
		if (!CommonUtil.isNullOrEmpty(logKey) && CommonUtil.toBoolean(AppResourceUtil.getInstance().getAppConfigData().getValue("LOG.INSTANTLOG.ENABLED", "0")))
		{
			sendInstantLog(user, title, logKey, buildResultRetrieveReportMessage(resultDTO));
		}
	}

	/**
	 * This method is used for sending an instant log entry.
	 *
	 * @param user
	 *            the user
	 * @param title
	 *            the title
	 * @param messageContent
	 *            the messageContent
	 */
	private static void sendInstantLog(JudiciaryUser user, String title, String logKey, String messageContent)
	{
		// Build instant log data
		InstantLogBean instantLogBean = new InstantLogBean();
		instantLogBean.setTitle(title);
		instantLogBean.setLogDateTime(new Date());
		instantLogBean.setMessageContent(messageContent);
		instantLogBean.setProjectCode(AppResourceUtil.getInstance().getProjectCode());
		// The login status is always set to this fixed value, whatever the user's state.
		instantLogBean.setLoginStatus("Logined");
		instantLogBean.setLogKey(logKey);

		InstantLoggingHandler.sendInstantLog(user, instantLogBean);
	}

}
