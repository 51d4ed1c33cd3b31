package hk.dalmevo.fmk.view;

import hk.dalmevo.fmk.common.application.ApplicationData;
import hk.dalmevo.fmk.common.exception.ConcurrentException;
import hk.dalmevo.fmk.common.exception.DocViewerException;
import hk.dalmevo.fmk.common.exception.FileDownload;
import hk.dalmevo.fmk.common.exception.FileDownloadException;
import hk.dalmevo.fmk.common.exception.FilePrint;
import hk.dalmevo.fmk.common.exception.FilePrintException;
import hk.dalmevo.fmk.common.exception.FileViewer;
import hk.dalmevo.fmk.common.exception.FileViewerException;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.Base64Util;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.FileUtil;
import hk.dalmevo.fmk.model.docview.biz.dto.AbstractOpenDocViewerDTO;
import hk.dalmevo.fmk.model.docview.biz.dto.OpenDocViewerForCustomFileDTO;
import hk.dalmevo.fmk.web.application.util.ApplicationWebContextProvider;
import hk.dalmevo.fmk.web.application.util.SessionUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 *
 * Abstract class of framework controller
 *
 */
public abstract class AbstractController {

	/** The uid. */
	private String uid;

	/**
	 * Clear file downloads.
	 */
	public void clearFileDownloads() {
		// This swaps in a new empty list rather than removing the attribute, so the later
		// isNullOrEmpty checks treat both cases the same way.
		SessionUtil.setAttribute("fmkFileDownloadList", new ArrayList<FileDownload>());
	}

	/**
	 * Clear file prints.
	 */
	public void clearFilePrints() {
		SessionUtil.setAttribute("fmkFilePrintList", new ArrayList<FilePrint>());
	}

	/**
	 * Clear file viewers.
	 */
	public void clearFileViewers() {
		SessionUtil.setAttribute("fmkFileViewerList", new ArrayList<FileViewer>());
	}

	/**
	 * Gets the facade.
	 *
	 * @param facadeName
	 *            the facade name
	 * @param facadeClass
	 *            the facade class
	 * @return the facade
	 */
	public <T> T getFacade(final String facadeName, final Class<T> facadeClass) {
		Object obj = ApplicationWebContextProvider.getBean(facadeName, facadeClass);
		// The cast makes a bean of the wrong type fail here with a ClassCastException rather than
		// at the later point of use.
		return facadeClass.cast(obj);
	}

	/**
	 * Gets the user.
	 *
	 * @return the user
	 */
	public JudiciaryUser getUser() {
		// The session user object itself is changed, and on each call its application data is
		// replaced with a fresh ApplicationData that has a new controller id.
		JudiciaryUser judiciaryUser = SessionUtil.getJudiciaryUser();

		ApplicationData appData = new ApplicationData();
		appData.setUid(getUid());
		appData.addKey("controller", CommonUtil.generateID());
		appData.setSessionId(SessionUtil.getSessionId());
		appData.setLogKey((String) SessionUtil.getAttribute("logKey"));

		appData.addKey("EVENT_LOG_KEY", (String) SessionUtil.getAttribute("eventLogKey"));

		appData.addKey("PID", SessionUtil.getPId());

		// use the screenId mapped to the current functionId

		@SuppressWarnings("unchecked")
		HashMap<String, String> programIdScreenIdMap = (HashMap<String, String>) SessionUtil.getAttribute("fmkScreenIdMap");
		String currentFunctionId = (String) SessionUtil.getAttribute("fmkCurrentFunctionId");

		String screenId = null;
		// The screen id is set only when both the map and the current function id are present.
		// Otherwise the application data is left without a screen id.
		if (!CommonUtil.isNullOrEmpty(programIdScreenIdMap) && !CommonUtil.isNullOrEmpty(currentFunctionId)) {
			screenId = programIdScreenIdMap.get(currentFunctionId);
			appData.setScreenId(screenId);
		}

		judiciaryUser.setAppData(appData);
		return judiciaryUser;
	}

	/**
	 * Gets the uid.
	 *
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * Sets the uid.
	 *
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Rethrow concurrent exception.
	 *
	 * @param e
	 *            the e
	 * @param suppMsgParameterList
	 *            the supp msg parameter list
	 */
	public void rethrowConcurrentException(Throwable e, List<String> suppMsgParameterList) {
		ConcurrentException ce = null;
		// Walks the whole cause chain without stopping at the first match, so when several
		// ConcurrentExceptions are nested, the deepest one is the one rethrown.
		if (!(e instanceof ConcurrentException)) {
			do {
				e = e.getCause();
				if (e instanceof ConcurrentException) {
					ce = ((ConcurrentException) e);
				}
			} while (e != null);
		} else {
			ce = (ConcurrentException) e;
		}
		// When no ConcurrentException is found anywhere in the chain, the method returns normally,
		// and the caller must go on to handle the original throwable itself.
		if (ce != null) {
			// The supplementary parameters are set on the found exception instance itself,
			// replacing any it already carried, before it is rethrown.
			ce.setSuppMsgParameterList(suppMsgParameterList);
			throw ce;
		}
	}

	/**
	 * Adds the parameter.
	 *
	 * @param param
	 *            the param
	 * @return the list
	 */
	public List<String> addParameter(String param) {
		List<String> suppParamList = new ArrayList<String>();
		suppParamList.add(param);
		return suppParamList;
	}

	/**
	 *
	 * @param bytes
	 * @return string
	 */
	public String getBase64String(byte[] bytes) {
		String base64String = "";
		// A null or empty array yields an empty string rather than null, so the callers that read
		// streams still build an entry when the read fails.
		if (bytes != null && bytes.length > 0) {
			base64String = Base64Util.encodeToString(bytes);
		}
		return base64String;
	}

	/**
	 *
	 * @param base64String
	 * @return byte[]
	 */
	public byte[] getBase64Array(String base64String) {
		byte[] base64Array = null;
		// Only null is passed through as null. Any other string, including an empty one, goes to
		// Base64Util.decode.
		if (base64String != null) {
			base64Array = Base64Util.decode(base64String);
		}
		return base64Array;
	}

	/**
	 * This method is an accumulated version. Developer should call filePrint() to print out the files according to the signatures currently added.
	 *
	 * In a case where mulitple print files have 1 alias, you can group them with the same alias parameter.
	 *
	 *
	 * @param inputStream
	 *            - binary input stream
	 * @param printAlias
	 *            - printer alias to identify printing documents
	 * @param printCount
	 *            - the number of prints
	 */
	public void addPrintFile(InputStream inputStream, String printAlias, int printCount) {
		@SuppressWarnings("unchecked")
		List<FilePrint> list = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
		// An empty list found in the session is replaced by a new list, just as a missing one is.
		// Either way the list is written back below, so every call leaves the session holding the
		// list.
		if (CommonUtil.isNullOrEmpty(list)) {
			list = new ArrayList<FilePrint>();
		}

		byte[] bytes = null;
		// A read failure is only printed. The bytes stay null, and the entry is still added with
		// an empty Base64 string.
		try {
			bytes = IOUtils.toByteArray(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FilePrint filePrint = new FilePrint();
		filePrint.setBase64String(getBase64String(bytes));
		filePrint.setPrintAlias(printAlias);
		filePrint.setPrintCount(printCount);
		list.add(filePrint);

		SessionUtil.setAttribute("fmkFilePrintList", list);
	}

	/**
	 * This method is an accumulated version. Developer should call filePrint() to print out the files according to the signatures currently added.
	 *
	 * In a case where mulitple print files have 1 alias, you can group them with the same alias parameter.
	 *
	 *
	 * @param bytes
	 *            - binary message
	 * @param printAlias
	 *            - printer alias to identify printing documents
	 * @param printCount
	 *            - the number of prints
	 */
	public void addPrintFile(byte[] bytes, String printAlias, int printCount) {
		@SuppressWarnings("unchecked")
		List<FilePrint> list = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
		if (CommonUtil.isNullOrEmpty(list)) {
			list = new ArrayList<FilePrint>();
		}

		FilePrint filePrint = new FilePrint();
		// Unlike the stream overload, this does not go through getBase64String, so null or empty
		// bytes reach Base64Util directly.
		filePrint.setBase64String(Base64Util.encodeToString(bytes));
		filePrint.setPrintAlias(printAlias);
		filePrint.setPrintCount(printCount);
		list.add(filePrint);

		SessionUtil.setAttribute("fmkFilePrintList", list);
	}

	/**
	 * This method is an accumulated version. Developer can call fileDownload() to download the files according to the signatures currently added
	 *
	 * In a case where there are multiple files to be downloaded, you can call addFile(InputStream inputStream, String clientSideContentType, String fileName) repeatly
	 *
	 * In a case where only one file to be downloaded, you can call fileDownload(InputStream inputStream, String clientSideContentType, String fileName)
	 *
	 * @param inputStream
	 *            - the file input stream
	 * @param clientSideContentType
	 *            ,the type to be consumed by client
	 * @param fileName
	 *            ,the file name showed on client side
	 */
	public void addFile(InputStream inputStream, String clientSideContentType, String fileName) {
		@SuppressWarnings("unchecked")
		List<FileDownload> list = (List<FileDownload>) SessionUtil.getAttribute("fmkFileDownloadList");
		// Entries are appended in the order the calls are made. Nothing removes duplicates, so
		// adding the same file twice queues it twice.
		if (CommonUtil.isNullOrEmpty(list)) {
			list = new ArrayList<FileDownload>();
		}
		byte[] bytes = null;
		try {
			bytes = IOUtils.toByteArray(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileDownload fileDownload = new FileDownload();
		fileDownload.setBase64String(getBase64String(bytes));
		fileDownload.setFileName(fileName);
		fileDownload.setContentType(clientSideContentType);
		list.add(fileDownload);
		SessionUtil.setAttribute("fmkFileDownloadList", list);
	}

	/**
	 * Downloads the files added by addFile(InputStream inputStream, String contentType, String fileName)
	 *
	 * @throws FileDownloadException
	 *             always, carrying the files to download
	 *
	 */
	public void fileDownload() throws FileDownloadException {
		@SuppressWarnings("unchecked")
		List<FileDownload> list = (List<FileDownload>) SessionUtil.getAttribute("fmkFileDownloadList");
		if (CommonUtil.isNullOrEmpty(list)) {
			throw new RuntimeException("No file found, Please call signature addFile(InputStream inputStream, String contentType, String fileName) before call batchFileDownload");
		}
		// Download is signalled by throwing rather than returning. The exception carries the
		// accumulated list, and the session list is not cleared here, so call clearFileDownloads()
		// to avoid sending the same files again on a later call.
		throw new FileDownloadException(list);
	}

	/**
	 * Downloads a single file.
	 *
	 * @param inputStream
	 *            - the file input stream
	 * @param clientSideContentType
	 *            ,the type to be consumed by client
	 * @param fileName
	 *            ,the file name for showingly from client
	 * @throws FileDownloadException
	 *             always, carrying the file to download
	 *
	 */
	public void fileDownload(InputStream inputStream, String clientSideContentType, String fileName) throws FileDownloadException {
		byte[] bytes = null;
		try {
			bytes = IOUtils.toByteArray(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This always throws. The content travels inside FileDownloadException, and a failed read
		// still sends an empty Base64 string.
		throw new FileDownloadException(getBase64String(bytes), clientSideContentType, fileName);
	}

	/**
	 * This method should be called followed by addPrintFiles
	 * addPrintFile(InputStream inputStream, String printAlias, int printCount)
	 *
	 *
	 *
	 * @throws FilePrintException
	 */
	public void filePrint() throws FilePrintException {
		@SuppressWarnings("unchecked")
		List<FilePrint> list = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
		if (CommonUtil.isNullOrEmpty(list)) {
			throw new RuntimeException("No file found, Please call signature addPrintFile(InputStream inputStream, String contentType, String fileName) before call batchFileDownload");
		}
		// The session print list is left in place after the throw, so later addPrintFile calls
		// append to it unless clearFilePrints() is called first.
		throw new FilePrintException(list);
	}

	/**
	 * This method should be called followed by addPrintFiles
	 * addPrintFile(InputStream inputStream, String printAlias, int printCount)
	 *
	 * Print files will be grouped by printAlias
	 *
	 * @throws FilePrintException
	 */
	public void filePrintGroupByAlias() throws FilePrintException {
		@SuppressWarnings("unchecked")
		List<FilePrint> list = (List<FilePrint>) SessionUtil.getAttribute("fmkFilePrintList");
		if (CommonUtil.isNullOrEmpty(list)) {
			throw new RuntimeException("No file found, Please call signature addPrintFile(InputStream inputStream, String contentType, String fileName) before call batchFileDownload");
		}
		// The true flag asks FilePrintException to group the queued files by their print alias.
		throw new FilePrintException(list, true);
	}

	/**
	 * Print out a file by using Inputstream.
	 *
	 * If Developer want to print out multiple files. The print process will be executed for multiple times.
	 *
	 * @param inputStream
	 *            , inputStream
	 * @param printAlias
	 *            - printer alias to identify printing documents
	 * @param printCount
	 *            - the number of prints
	 * @throws FilePrintException
	 */
	public void filePrint(InputStream inputStream, String printAlias, int printCount) throws FilePrintException {
		String base64String = null;
		try {
			// This reads through FileUtil rather than IOUtils. On failure the Base64 string stays
			// null, not empty, and the print exception is still thrown.
			base64String = Base64Util.encodeToString(FileUtil.readFileToByteArray(inputStream));
		} catch (Exception e) {
			e.printStackTrace();
		}
		throw new FilePrintException(base64String, printAlias, printCount);
	}

	/**
	 *
	 * Print out a file by using byte array.
	 *
	 * If Developer want to print out multiple files. The print process will be executed for multiple times.
	 *
	 * @param bytes
	 *            , bytes array
	 * @param printAlias
	 *            - printer alias to identify printing documents
	 * @param printCount
	 *            - the number of prints
	 * @throws FilePrintException
	 */
	public void filePrint(byte[] bytes, String printAlias, int printCount) throws FilePrintException {
		// This always throws for the single file and does not touch the session print list.
		throw new FilePrintException(Base64Util.encodeToString(bytes), printAlias, printCount);
	}

	/**
	 * This method is an accumulated version. Developer should call fileViewer() to show files according to the signatures currently added.
	 *
	 *
	 * @param inputStream
	 *            - binary input stream
	 * @param docName
	 *            - document name
	 * @param printAliase
	 *            - printer alias to identify printing documents
	 *
	 */
	public void addDoc2FileViewer(InputStream inputStream, String docName, String printAliase) {
		@SuppressWarnings("unchecked")
		List<FileViewer> list = (List<FileViewer>) SessionUtil.getAttribute("fmkFileViewerList");
		if (CommonUtil.isNullOrEmpty(list)) {
			list = new ArrayList<FileViewer>();
		}

		byte[] bytes = null;
		try {
			bytes = IOUtils.toByteArray(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileViewer fileViewer = new FileViewer();
		fileViewer.setBase64String(getBase64String(bytes));
		fileViewer.setDocName(docName);
		fileViewer.setPrintAlias(printAliase);
		list.add(fileViewer);

		SessionUtil.setAttribute("fmkFileViewerList", list);
	}

	/**
	 * Opens the document viewer for one document.
	 *
	 * @param abstractOpenDocViewerDTO
	 *            param
	 * @param windowWidth
	 *            - width of window
	 * @param windowHeight
	 *            - height of window
	 */
	public void docViewer(AbstractOpenDocViewerDTO abstractOpenDocViewerDTO, int windowWidth, int windowHeight) {
		// isNullOrEmpty is applied to the DTO itself, so a null DTO is rejected here before any
		// viewer exception is built.
		if (CommonUtil.isNullOrEmpty(abstractOpenDocViewerDTO)) {
			throw new RuntimeException("No document viewer DTO found");
		}

		List<AbstractOpenDocViewerDTO> list = new ArrayList<AbstractOpenDocViewerDTO>();
		list.add(abstractOpenDocViewerDTO);
		throw new DocViewerException(list, windowWidth, windowHeight, AppResourceUtil.getInstance().getSiteInfo());
	}

	/**
	 * Opens the document viewer for a list of documents.
	 *
	 * @param abstractOpenDocViewerDTOList
	 *            param
	 * @param windowWidth
	 *            - width of window
	 * @param windowHeight
	 *            - height of window
	 */
	private void docViewer(List<AbstractOpenDocViewerDTO> abstractOpenDocViewerDTOList, int windowWidth, int windowHeight) {
		if (CommonUtil.isNullOrEmpty(abstractOpenDocViewerDTOList)) {
			throw new RuntimeException("No document viewer DTO found");
		}

		throw new DocViewerException(abstractOpenDocViewerDTOList, windowWidth, windowHeight, AppResourceUtil.getInstance().getSiteInfo());
	}

	/**
	 * This method should be called followed by addDoc2FileViewer(InputStream inputStream, String docName, String printAlias)
	 *
	 * Files will be sorted by adding order in one viewer.
	 *
	 *
	 *
	 * @throws FileViewerException
	 */
	public void fileViewer(int width, int height) throws FileViewerException {
		@SuppressWarnings("unchecked")
		List<FileViewer> list = (List<FileViewer>) SessionUtil.getAttribute("fmkFileViewerList");
		if (CommonUtil.isNullOrEmpty(list)) {
			throw new RuntimeException("No document found, Please call method addDoc2FileViewer before call fileViewer");
		}
		// The viewer list stays in the session after this throw, so use clearFileViewers() to
		// start a fresh set of documents.
		throw new FileViewerException(list, width, height);
	}

	/**
	 * This method should be called followed by addDoc2FileViewer(InputStream inputStream, String docName, String printAlias)
	 *
	 * Files will be sorted by adding order in one viewer.
	 *
	 *
	 *
	 * @throws FileViewerException
	 */
	private void fileViewer(int width, int height, boolean isMultiple) throws FileViewerException {
		@SuppressWarnings("unchecked")
		List<FileViewer> list = (List<FileViewer>) SessionUtil.getAttribute("fmkFileViewerList");
		if (CommonUtil.isNullOrEmpty(list)) {
			throw new RuntimeException("No document found, Please call method addDoc2FileViewer before call fileViewer");
		}

		// In single mode the whole list goes to one file viewer in the order added. In multiple
		// mode each entry becomes its own document-viewer DTO.
		if (!isMultiple) {
			throw new FileViewerException(list, width, height);
		} else {
			List<AbstractOpenDocViewerDTO> abstractOpenDocViewerDTOList = new ArrayList<AbstractOpenDocViewerDTO>();
			for (FileViewer fileViewer : list) {
				OpenDocViewerForCustomFileDTO openDocViewerForCustomFileDTO = new OpenDocViewerForCustomFileDTO();
				openDocViewerForCustomFileDTO.setFileName(fileViewer.getDocName());
				// The document name is reused as doc id, file id and title, so two entries with
				// the same docName get the same ids.
				openDocViewerForCustomFileDTO.setDocId(fileViewer.getDocName());
				openDocViewerForCustomFileDTO.setFileName(fileViewer.getDocName());
				openDocViewerForCustomFileDTO.setFileId(fileViewer.getDocName());
				openDocViewerForCustomFileDTO.setTitle(fileViewer.getDocName());
				openDocViewerForCustomFileDTO.setBase64String(fileViewer.getBase64String());

				abstractOpenDocViewerDTOList.add(openDocViewerForCustomFileDTO);
			}
			// This always throws DocViewerException. The list cannot be empty here because the
			// check above has already thrown for an empty list.
			docViewer(abstractOpenDocViewerDTOList, width, height);
		}

	}

	/**
	 * Shows one file in the file viewer, read from the inputStream.
	 *
	 * @param inputStream
	 *            , inputStream
	 * @param docName
	 *            - document name
	 * @param printAliase
	 *            - printer alias to identify printing documents
	 * @param width
	 *            - width of window
	 * @param height
	 *            - height of window
	 * @throws FileViewerException
	 */
	public void fileViewer(InputStream inputStream, String docName, String printAliase, int width, int height) throws FileViewerException {
		byte[] bytes = null;
		try {
			bytes = IOUtils.toByteArray(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This always throws. Unlike the accumulated version, it leaves the session viewer list
		// untouched.
		throw new FileViewerException(getBase64String(bytes), docName, printAliase, width, height);
	}

	/**
	 * Shows one file read from the inputStream, either in the file viewer or in the document viewer.
	 *
	 * @param inputStream
	 *            , inputStream
	 * @param docName
	 *            - document name
	 * @param printAliase
	 *            - printer alias to identify printing documents
	 * @param width
	 *            - width of window
	 * @param height
	 *            - height of window
	 * @param isMultiple
	 *            - true to use the document viewer
	 * @throws FileViewerException
	 */
	private void fileViewer(InputStream inputStream, String docName, String printAliase, int width, int height, boolean isMultiple) throws FileViewerException, DocViewerException {
		OpenDocViewerForCustomFileDTO openDocViewerForCustomFileDTO = null;
		if (!isMultiple) {
			this.fileViewer(inputStream, docName, printAliase, width, height);
		} else {
			byte[] bytes = null;
			try {
				// If reading the stream fails, the catch only prints the trace and the DTO stays
				// null, so the call below then throws a RuntimeException for a missing DTO instead
				// of opening an empty viewer.
				bytes = IOUtils.toByteArray(inputStream);

				openDocViewerForCustomFileDTO = new OpenDocViewerForCustomFileDTO();
				openDocViewerForCustomFileDTO.setBase64String(getBase64String(bytes));
				openDocViewerForCustomFileDTO.setFileName(docName);
				openDocViewerForCustomFileDTO.setDocId(docName);
				openDocViewerForCustomFileDTO.setFileName(docName);
				openDocViewerForCustomFileDTO.setFileId(docName);
				openDocViewerForCustomFileDTO.setTitle(docName);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is the public single-DTO overload, which wraps the DTO in a one-element list
			// and throws DocViewerException.
			docViewer(openDocViewerForCustomFileDTO, width, height);
		}
	}
}
