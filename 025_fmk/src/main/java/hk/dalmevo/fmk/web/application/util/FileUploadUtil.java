package hk.dalmevo.fmk.web.application.util;

import hk.dalmevo.fmk.common.application.JudiciaryUploadedFile;

import java.io.IOException;

import org.primefaces.model.UploadedFile;

/**
 * Turns the files PrimeFaces hands the upload listener into the framework's uploaded files.
 */
public class FileUploadUtil {

	/**
	 * @param uploadedFile the file as PrimeFaces received it
	 * @return its content, name, size and MIME type
	 * @throws IOException when its content cannot be read
	 */
	public static JudiciaryUploadedFile toJudiciaryUploadedFile(UploadedFile uploadedFile) throws IOException {
		JudiciaryUploadedFile judiciaryUploadedFile = new JudiciaryUploadedFile();
		judiciaryUploadedFile.setFileInputStream(uploadedFile.getInputstream());
		judiciaryUploadedFile.setFileContent(uploadedFile.getContents());
		judiciaryUploadedFile.setFileName(uploadedFile.getFileName());
		judiciaryUploadedFile.setFileSize(uploadedFile.getSize());
		judiciaryUploadedFile.setFileType(uploadedFile.getContentType());
		return judiciaryUploadedFile;
	}
}
