package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.ejb.cfs.AdminSupFileService;
import hk.dalmevo.fmk.model.cfs.biz.dto.AdminSupFileInfoDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.DocumentMetadataDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the admin support module's file store (ADMINSUPFILEWS, certificate token): files
 * saved in a repository of seed/repositories.tsv under their source file id and read back. A
 * refusal is the service's WebServiceException.
 */
public class AdminSupFileStub implements AdminSupFileService {

	private final Map<String, FileDTO> files = new LinkedHashMap<String, FileDTO>();

	@Override
	public synchronized void saveFile(AdminSupFileInfoDTO fileInfo, FileDTO file, DocumentMetadataDTO documentMetadataDTO) throws WebServiceException {
		CfsStub.repository(fileInfo.getRepositoryCode());
		if (file == null || file.getContent() == null) {
			throw new WebServiceException("The file of " + fileInfo.getSourceFileId() + " is empty");
		}
		files.put(fileInfo.getRepositoryCode() + "/" + fileInfo.getSourceFileId(), file);
	}

	@Override
	public synchronized FileDTO getFile(AdminSupFileInfoDTO fileInfo) throws WebServiceException {
		CfsStub.repository(fileInfo.getRepositoryCode());
		FileDTO file = files.get(fileInfo.getRepositoryCode() + "/" + fileInfo.getSourceFileId());
		if (file == null) {
			throw new WebServiceException("File " + fileInfo.getSourceFileId() + " is not found in repository " + fileInfo.getRepositoryCode());
		}
		return file;
	}
}
