package hk.dalmevo.fmk.view.example;

import hk.dalmevo.fmk.common.application.JudiciaryUploadedFile;
import hk.dalmevo.fmk.common.exception.BusinessException;
import hk.dalmevo.fmk.common.exception.BusinessMessage;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.view.AbstractController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.DualListModel;
import org.primefaces.model.StreamedContent;

/**
 * The example of a project's controller (bean "exampleController" of context-webapp.xml, page
 * pages/restricted/example.xhtml). DefaultWebInterceptor runs around its actions: the
 * BusinessException of search comes back as the page's message dialog with the text of the
 * project's message; the other actions open the framework's dialogs with a project message, send a
 * file to the browser or hand it to the page's PrintHelper, take the files the page uploads, or
 * close another function's tab of the portal.
 */
public class ExampleController extends AbstractController {

	/** Message box of the page template (the message dialog). */
	private static final String MESSAGE_BOX = "msgBox";

	/** The file the example downloads and prints. */
	private static final String EXAMPLE_FILE = "The registry counter closes at 4 pm.";

	private String recordNo;

	/** The files the page's j:fileUpload hands the controller. */
	private List<JudiciaryUploadedFile> uploadedFiles = new ArrayList<JudiciaryUploadedFile>();

	public String getRecordNo() {
		return recordNo;
	}

	public void setRecordNo(String recordNo) {
		this.recordNo = recordNo;
	}

	/** The judges of the page's pick list. */
	private DualListModel<String> judges = new DualListModel<String>(new ArrayList<String>(Arrays.asList("judge01", "judge02")),
			new ArrayList<String>());

	public DualListModel<String> getJudges() {
		return judges;
	}

	public void setJudges(DualListModel<String> judges) {
		this.judges = judges;
	}

	public List<JudiciaryUploadedFile> getUploadedFiles() {
		return uploadedFiles;
	}

	/**
	 * Looks the record up; the example holds none, so the project's message FMK-0001 comes back.
	 */
	public void search() {
		throw new BusinessException(new BusinessMessage("FMK-0001"), MESSAGE_BOX);
	}

	public void confirm() {
		createConfirmationMessageBox("FMK-0004", null, null, null);
	}

	public void inform() {
		createInformationMessageBox("FMK-0003", null, null, null);
	}

	public void warn() {
		createWarningMessageBox("FMK-0002", null, null, null);
	}

	public void fail() {
		createErrorMessageBox("FMK-0001", null, null, null);
	}

	/**
	 * Sends the example's text file to the browser (AbstractController.fileDownload).
	 */
	public void download() throws IOException {
		fileDownload(new ByteArrayInputStream(EXAMPLE_FILE.getBytes("UTF-8")), "text/plain", "example notice.txt");
	}

	/**
	 * The example's text file for the page's j:fileDownload.
	 */
	public StreamedContent getExampleFile() throws IOException {
		return new DefaultStreamedContent(new ByteArrayInputStream(EXAMPLE_FILE.getBytes("UTF-8")), "text/plain", "example.txt");
	}

	/**
	 * Hands the example's text file to the page's PrintHelper, for the printer of alias PDF, one copy.
	 */
	public void print() throws IOException {
		filePrint(EXAMPLE_FILE.getBytes("UTF-8"), "PDF", 1);
	}

	/**
	 * Closes the maintenance notices' tab of the portal (the ServerWindow of connect2ClientWindow): the
	 * close request is stored under the event code of applicationController.sendWindowRequest and
	 * handed to the portal's PortalHelper.
	 */
	public void closeNotices() {
		connect2ClientWindow(AppResourceUtil.getInstance().getProjectCode(), "FMK_NOTICE", "TAB", null).closeClientFunction();
	}

	/**
	 * Goes to the home page by its screen id (applicationFunction.xml).
	 */
	public void goHome() {
		pageForward("FMKHOME");
	}
}
