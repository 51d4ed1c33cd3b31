package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.ReportUtil;
import hk.dalmevo.fmk.ejb.report.ReportServer;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestRequestParameterDTO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportResultDTO;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the central report server (REPORTWS, certificate token): renders a report of
 * seed/reports.tsv in a format it offers, from the request data ReportService sends (the request
 * parameter as XMLEncoder XML, the data as the XML of ReportUtil): an HTML page with the report's
 * title and a row per data element. Each result is kept for retrieveDocument under its report id.
 */
public class ReportStub implements ReportServer {

	private final Map<String, ReportResultDTO> results = new LinkedHashMap<String, ReportResultDTO>();

	@Override
	public synchronized ReportResultDTO generateDocument(String requestParameterString, String dataString, String queryMetaDataString) {
		ReportRequestRequestParameterDTO request = (ReportRequestRequestParameterDTO) CommonUtil.toXMLObject(requestParameterString);
		ReportResultDTO result = new ReportResultDTO();
		result.setReportId(String.format("RPT-%04d", results.size() + 1));
		List<Map<String, String>> reports = Seed.rowsFor("reports", "reportName", request.getReportName());
		if (reports.isEmpty()) {
			failed(result, "Report " + request.getReportName() + " is not defined");
		} else if (!reports.get(0).get("reportFormat").equals(request.getReportFormat())) {
			failed(result, "Report " + request.getReportName() + " is not offered in " + request.getReportFormat());
		} else {
			try {
				result.setDocument(render(reports.get(0).get("title"), dataString).getBytes(StandardCharsets.UTF_8));
				result.setStatus(ReportUtil.ReportStatus.SUCCESSFUL);
			} catch (Exception e) {
				failed(result, "The report data cannot be read: " + e.getMessage());
			}
		}
		results.put(result.getReportId(), result);
		return result;
	}

	@Override
	public synchronized ReportResultDTO retrieveDocument(String reportID) {
		ReportResultDTO result = results.get(reportID);
		if (result == null) {
			result = new ReportResultDTO();
			result.setReportId(reportID);
			failed(result, "Report " + reportID + " is not found");
		}
		return result;
	}

	private static void failed(ReportResultDTO result, String errorMessage) {
		result.setStatus(ReportUtil.ReportStatus.FAILED);
		result.setErrorMessage(errorMessage);
		result.setDocument(new byte[0]);
	}

	/** The title, then a row per element of the data that holds text. */
	private static String render(String title, String data) throws Exception {
		StringBuilder html = new StringBuilder("<html><body><h1>").append(StringEscapeUtils.escapeHtml(title)).append("</h1><table>");
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (element.getElementsByTagName("*").getLength() == 0 && !element.getTextContent().trim().isEmpty()) {
				html.append("<tr><th>").append(element.getTagName()).append("</th><td>")
						.append(StringEscapeUtils.escapeHtml(element.getTextContent().trim())).append("</td></tr>");
			}
		}
		return html.append("</table></body></html>").toString();
	}
}
