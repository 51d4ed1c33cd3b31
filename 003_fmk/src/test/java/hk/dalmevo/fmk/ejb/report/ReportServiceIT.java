/*
 * Runs ReportService against a live report server. start, once per class, launches the running
 * program, loads the Spring context and readies web-service parameters; close shuts the context
 * after the tests. The test renders a report from a request, data parameters and a Hearing object,
 * checks its HTML rows, fetches it back by id, and checks the failure results for an unoffered
 * format and an unknown id.
 */
package hk.dalmevo.fmk.ejb.report;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestDataParameterDTO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportRequestRequestParameterDTO;
import hk.dalmevo.fmk.model.report.biz.dto.ReportResultDTO;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * ReportService against the report server of the running program's stand-in: the request and its
 * data as ReportService turns them into XML, the report rendered from them, and retrieved again.
 */
public class ReportServiceIT {

	private static ClassPathXmlApplicationContext context;

	/** A report's data, as a project's DTO. */
	public static final class Hearing {
		/**
		 * The rendered rows are built from these field names and values, so the asserts below
		 * expect a caseNo row and a judge row; changing either field changes the expected HTML.
		 */
		private final String caseNo = "HCA 1/2026";

		private final String judge = "Alice";
	}

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
		context = new ClassPathXmlApplicationContext("config/fmk-context.xml");
		// The project code is set on the shared AppResourceUtil singleton before the application
		// BO is initialised.
		AppResourceUtil.getInstance().setProjectCode("FMK");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	@Test
	public void aReportIsRenderedFromItsDataAndRetrievedByItsId() throws Exception {
		JudiciaryUser user = new JudiciaryUser();
		user.setInternalUserProperty("LOGIN_NAME", "judge01");
		user.setAppData(new ApplicationData());
		ReportRequestRequestParameterDTO request = new ReportRequestRequestParameterDTO();
		request.setReportName("FMKRPT001");
		request.setReportFormat("HTML");
		ReportRequestDataParameterDTO parameters = new ReportRequestDataParameterDTO();
		// A data parameter shows up as its own row, so courtCode becomes the row the fourth assert
		// looks for.
		parameters.getDataParameter().put("courtCode", "HC");

		ReportResultDTO result = ReportService.generateDocument(user, request, parameters, new Hearing(), null);
		// The service's error message is the assert message, so a failed render shows its reason.
		Assert.assertEquals(result.getErrorMessage(), "SUCCESSFUL", result.getStatus());
		String document = new String(result.getDocument(), StandardCharsets.UTF_8);
		Assert.assertTrue(document, document.contains("<h1>Hearing list</h1>"));
		Assert.assertTrue(document, document.contains("<tr><th>caseNo</th><td>HCA 1/2026</td></tr>"));
		Assert.assertTrue(document, document.contains("<tr><th>judge</th><td>Alice</td></tr>"));
		Assert.assertTrue(document, document.contains("<tr><th>courtCode</th><td>HC</td></tr>"));
		Assert.assertArrayEquals(result.getDocument(), ReportService.retrieveDocument(user, result.getReportId()).getDocument());

		// The same request is reused with only the format changed; the service reports the refusal
		// through status and message instead of throwing.
		request.setReportFormat("PDF");
		ReportResultDTO refused = ReportService.generateDocument(user, request, parameters, new Hearing(), null);
		Assert.assertEquals("FAILED", refused.getStatus());
		Assert.assertEquals("Report FMKRPT001 is not offered in PDF", refused.getErrorMessage());
		Assert.assertEquals("Report RPT-9999 is not found", ReportService.retrieveDocument(user, "RPT-9999").getErrorMessage());
	}
}
