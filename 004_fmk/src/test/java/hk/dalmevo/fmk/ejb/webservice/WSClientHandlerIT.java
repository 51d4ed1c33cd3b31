/*
 * Calls each central service through WSClientHandler as one shared clerk user, against services
 * the running program serves. Proxies come either from a web-service config code with
 * handleMessageByWSCode or from a WSDL address with handleMessage. start launches the program,
 * loads the Spring context, readies web-service parameters and fills the user; close shuts the
 * context. Each test saves or sends data, then reads it back or checks a result, and then checks
 * the message of the fault an invalid input causes.
 */
package hk.dalmevo.fmk.ejb.webservice;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.common.util.EncodingUtil;
import hk.dalmevo.fmk.ejb.alrs.AuditLogRoutingService;
import hk.dalmevo.fmk.ejb.batch.BatchDispatcherService;
import hk.dalmevo.fmk.ejb.cfs.AdminSupFileService;
import hk.dalmevo.fmk.ejb.cfs.CentralizedFileService;
import hk.dalmevo.fmk.ejb.cfs.EcfGetDocService;
import hk.dalmevo.fmk.ejb.cfs.EcfSaveDocService;
import hk.dalmevo.fmk.ejb.encoding.EncodingService;
import hk.dalmevo.fmk.ejb.fmksecsrv.FmkSecurityService;
import hk.dalmevo.fmk.ejb.fmkutilsrv.FmkUtilService;
import hk.dalmevo.fmk.model.alrs.biz.dto.ALRSReconRequestDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.AlrsRequestDTO;
import hk.dalmevo.fmk.model.alrs.biz.dto.AlrsResultDTO;
import hk.dalmevo.fmk.model.application.biz.FmkApplicationBO;
import hk.dalmevo.fmk.model.batch.biz.dto.BatchDispatcherResultDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.AdminSupFileInfoDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.CfsFileInfoDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.DocumentMetadataDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.EcfDocumentCopyDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;
import hk.dalmevo.fmk.model.encoding.biz.dto.EncodingResultDTO;
import hk.dalmevo.fmk.stubs.RunningProgram;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.ws.soap.SOAPFaultException;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The central services a project's code reaches through WSClientHandler (certificate token and
 * wsheader of the calling user), against the running program's stand-in.
 */
public class WSClientHandlerIT {

	/**
	 * Base address of the local services; handleMessage callers append a service name and ?wsdl to
	 * it.
	 */
	private static final String STUBS = "http://127.0.0.1:8080/stubs/services/";

	/**
	 * Shared by every test and only filled in start, so it has a login name and an empty
	 * ApplicationData before any call.
	 */
	private static final JudiciaryUser USER = new JudiciaryUser();

	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		RunningProgram.start();
		context = new ClassPathXmlApplicationContext("config/fmk-context.xml");
		AppResourceUtil.getInstance().setProjectCode("FMK");
		context.getBean("fmkApplicationBO", FmkApplicationBO.class).initWebserviceParameter();
		USER.setInternalUserProperty("LOGIN_NAME", "clerk01");
		USER.setAppData(new ApplicationData());
	}

	@AfterClass
	public static void close() {
		context.close();
	}

	/**
	 * Builds a FileDTO whose content is the UTF-8 bytes of the text, so reads back decode with
	 * UTF-8 to compare.
	 */
	private static FileDTO file(String name, String content) {
		FileDTO file = new FileDTO();
		file.setFileName(name);
		file.setContent(content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void fileStoresSaveFindAndRemoveFiles() throws Exception {
		CentralizedFileService cfs = WSClientHandler.handleMessageByWSCode(USER, CentralizedFileService.class,
				CentralizedFileService.WEBSERVICE_CONFIG_CODE);
		CfsFileInfoDTO info = new CfsFileInfoDTO();
		info.setRepositoryCode("FMKUTILSRV");
		info.setSourceFileId("F-1");
		Map<String, Object> metadata = new HashMap<String, Object>();
		metadata.put("caseNo", "HCA 1/2026");
		info.setMetadata(metadata);
		// The file is saved with caseNo metadata, and both reading by the same info and searching
		// by its metadata find it.
		cfs.saveFile(info, file("order.txt", "The order"));
		Assert.assertEquals("The order", new String(cfs.getFile(info).getContent(), StandardCharsets.UTF_8));
		Assert.assertEquals("order.txt", cfs.getFilesByMetadata(info).get(0).getFileName());

		// ApplicationFacade's removal of a file of the framework's repository
		FmkApplicationBO bo = context.getBean("fmkApplicationBO", FmkApplicationBO.class);
		// The BO is given the calling user before removeCfsFile; removing F-1 through it makes the
		// next getFile on the same info fail with not found.
		bo.setJudiciaryUser(USER);
		bo.removeCfsFile("HQ", "F-1");
		try {
			cfs.getFile(info);
			Assert.fail();
		} catch (WebServiceException e) {
			Assert.assertEquals("File F-1 is not found in repository FMKUTILSRV", e.getMessage());
		}
		// An unregistered repository code makes saveFile throw a WebServiceException naming the
		// code.
		info.setRepositoryCode("NONE");
		try {
			cfs.saveFile(info, file("order.txt", "The order"));
			Assert.fail();
		} catch (WebServiceException e) {
			Assert.assertEquals("Repository NONE is not registered", e.getMessage());
		}

		AdminSupFileService adminSup = WSClientHandler.handleMessageByWSCode(USER, AdminSupFileService.class,
				AdminSupFileService.WEBSERVICE_CONFIG_CODE);
		AdminSupFileInfoDTO adminSupInfo = new AdminSupFileInfoDTO();
		adminSupInfo.setRepositoryCode("ADMINSUP");
		// This service identifies files by a number rather than the string id the centralized
		// service uses.
		adminSupInfo.setSourceFileId(7);
		adminSup.saveFile(adminSupInfo, file("leave.txt", "Leave form"), new DocumentMetadataDTO());
		Assert.assertEquals("leave.txt", adminSup.getFile(adminSupInfo).getFileName());

		DocumentMetadataDTO court = new DocumentMetadataDTO();
		court.setCourtCode("HC");
		// Document 42 is saved for court HC, so reading copy 42 with HC returns the writ and
		// reading it with DC fails.
		WSClientHandler.handleMessageByWSCode(USER, EcfSaveDocService.class, EcfSaveDocService.WEBSERVICE_CONFIG_CODE)
				.saveDocument(42, file("writ.pdf", "Writ"), court);
		EcfGetDocService ecf = WSClientHandler.handleMessageByWSCode(USER, EcfGetDocService.class, EcfGetDocService.WEBSERVICE_CONFIG_CODE);
		EcfDocumentCopyDTO copy = new EcfDocumentCopyDTO();
		copy.setCfsFileId("42");
		copy.setCourtCode("HC");
		copy.setDocumentCopyType(EcfDocumentCopyDTO.DocumentCopyType.MAIN);
		Assert.assertEquals("Writ", new String(ecf.getDocument(copy).getContent(), StandardCharsets.UTF_8));
		copy.setCourtCode("DC");
		try {
			ecf.getDocument(copy);
			Assert.fail();
		} catch (WebServiceException e) {
			Assert.assertEquals("Document 42 is not filed in court DC", e.getMessage());
		}
	}

	@Test
	public void auditLogRoutingRoutesBatchesOfThePendingAuditTrail() throws Exception {
		AuditLogRoutingService alrs = WSClientHandler.handleMessageByWSCode(USER, AuditLogRoutingService.class,
				AuditLogRoutingService.WEBSERVICE_CONFIG_CODE);
		AlrsRequestDTO request = new AlrsRequestDTO();
		request.setConfigurationCode("FMK_AUDIT");
		// Asks for two batches per call; the first call routes 20 audit trails and the second 5,
		// so the order of these calls matters.
		request.setNoOfBatch(2);
		AlrsResultDTO routed = alrs.getAuditTrail(request);
		Assert.assertEquals(Integer.valueOf(20), routed.getNoOfAuditTrail());
		Assert.assertEquals(Integer.valueOf(5), alrs.getAuditTrail(request).getNoOfAuditTrail());
		Assert.assertEquals(Integer.valueOf(1), alrs.resendAuditTrail(request).getNoOfBatch());
		ALRSReconRequestDTO recon = new ALRSReconRequestDTO();
		recon.setConfigurationCode("FMK_AUDIT");
		// Recon then counts 20 + 5 = 25 routed and none pending.
		Assert.assertEquals(Integer.valueOf(25), alrs.reconAuditTrail(recon).getNoOfRoutedAuditTrail());
		Assert.assertEquals(Integer.valueOf(0), alrs.reconAuditTrail(recon).getNoOfPendingAuditTrail());
		request.setConfigurationCode("NONE");
		try {
			alrs.getAuditTrail(request);
			Assert.fail();
		} catch (SOAPFaultException e) {
			Assert.assertEquals("Configuration code NONE is not recognized", e.getMessage());
		}
	}

	@Test
	public void batchDispatcherStartsTheJobsItKnows() throws Exception {
		BatchDispatcherService dispatcher = WSClientHandler.handleMessage(USER, BatchDispatcherService.class,
				STUBS + "BatchDispatcherService?wsdl");
		// A start time of now gives RUNNING, one an hour ahead (3600000 ms) gives SCHEDULED, and
		// each start gets its own execution id.
		BatchDispatcherResultDTO now = dispatcher.startBatchJob("FMK_BATCH", "fmkDailyJob", "FMK", new Date(), Arrays.asList("2026-01-01"));
		Assert.assertEquals("RUNNING", now.getStatus());
		BatchDispatcherResultDTO later = dispatcher.startBatchJob("FMK_BATCH", "fmkDailyJob", "FMK",
				new Date(System.currentTimeMillis() + 3600000), Arrays.asList("2026-01-02"));
		Assert.assertEquals("SCHEDULED", later.getStatus());
		Assert.assertNotEquals(now.getExecutionId(), later.getExecutionId());
		try {
			// An empty parameter list is refused because the job takes one parameter, as the
			// message states.
			dispatcher.startBatchJob("FMK_BATCH", "fmkDailyJob", "FMK", new Date(), Collections.<String>emptyList());
			Assert.fail();
		} catch (WebServiceException e) {
			Assert.assertEquals("Job fmkDailyJob takes 1 parameters, not 0", e.getMessage());
		}
	}

	@Test
	public void characterConversionBetweenGbkAndUtf8() throws Exception {
		Charset gbk = Charset.forName("GBK");
		EncodingService encoding = WSClientHandler.handleMessage(USER, EncodingService.class, STUBS + "EncodingService?wsdl");
		// Text goes over the wire as a hex string of its bytes: GBK bytes in, and the result
		// carries both the decoded text and the hex of its UTF-8 bytes.
		EncodingResultDTO utf8 = encoding.convertGBKToUTF8(EncodingUtil.bytesToHexString("法院".getBytes(gbk)));
		Assert.assertEquals("法院", utf8.getMessage());
		Assert.assertEquals(EncodingUtil.bytesToHexString("法院".getBytes(StandardCharsets.UTF_8)), utf8.getHex());
		Assert.assertEquals("Y", utf8.getCompleteness());
		// The service cannot convert the second character to GBK, so the result is marked N, lists
		// that character as incomplete, and its hex holds the GBK bytes of the first character
		// only.
		EncodingResultDTO partly = encoding.convertUTF8ToGBKInList(Arrays.asList(EncodingUtil.bytesToHexString("法\u0E01".getBytes(StandardCharsets.UTF_8)))).get(0);
		Assert.assertEquals("N", partly.getCompleteness());
		Assert.assertEquals("[\u0E01]", partly.getIncompleteList().toString());
		Assert.assertEquals(EncodingUtil.bytesToHexString("法".getBytes(gbk)), partly.getHex());

		FmkUtilService util = WSClientHandler.handleMessage(USER, FmkUtilService.class, STUBS + "FmkUtilService?wsdl");
		Assert.assertEquals("法院", util.convertUTF8ToGBK(EncodingUtil.bytesToHexString("法院".getBytes(StandardCharsets.UTF_8))).getMessage());
		// Input that is not hex yields an error message in the result rather than a fault.
		Assert.assertNotNull(util.convertGBKToUTF8("not hex").getErrorMessage());
	}

	@Test
	public void cryptoServiceEncryptsAndDecrypts() throws Exception {
		FmkSecurityService crypto = WSClientHandler.handleMessage(USER, FmkSecurityService.class, STUBS + "FmkSecurityService?wsdl");
		String encrypted = crypto.encrypt("Judge#2026").getEncryptedMsg();
		// The local CryptoUtil.decrypt reads what the service encrypted, and the service's own
		// decrypt gives the same text back.
		Assert.assertEquals("Judge#2026", CryptoUtil.decrypt(encrypted));
		Assert.assertEquals("Judge#2026", crypto.decrypt(encrypted).getDecryptedMsg());
		// Empty input is answered with result code -1 and an error text instead of a fault.
		Assert.assertEquals("-1", crypto.decrypt("").getResultCd());
		Assert.assertEquals("Invalid Parameters", crypto.decrypt("").getErrorMsg());
	}
}
