package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.cfs.CentralizedFileService;
import hk.dalmevo.fmk.model.cfs.biz.dto.CfsFileInfoDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.MiscFileDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the central file store (CFSWS, certificate token): files saved in the
 * repositories of seed/repositories.tsv under their source file id with their metadata, read,
 * found by metadata and deleted. A refusal is the service's WebServiceException.
 */
public class CfsStub implements CentralizedFileService {

	/** The files and their metadata, by repository code and source file id (CfsFileInfoDTO's identity). */
	private final Map<CfsFileInfoDTO, FileDTO> files = new LinkedHashMap<CfsFileInfoDTO, FileDTO>();

	@Override
	public synchronized void saveFile(CfsFileInfoDTO fileInfo, FileDTO file) throws WebServiceException {
		repository(fileInfo.getRepositoryCode());
		if (CommonUtil.isNullOrEmpty(fileInfo.getSourceFileId()) || file == null || file.getContent() == null) {
			throw new WebServiceException("A file needs a source file id and content");
		}
		if (fileInfo.getMetadata() == null) {
			fileInfo.setMetadata(new HashMap<String, Object>());
		}
		files.remove(fileInfo);
		files.put(fileInfo, file);
	}

	@Override
	public synchronized FileDTO getFile(CfsFileInfoDTO fileInfo) throws WebServiceException {
		repository(fileInfo.getRepositoryCode());
		FileDTO file = files.get(fileInfo);
		if (file == null) {
			throw notFound(fileInfo);
		}
		return file;
	}

	@Override
	public synchronized List<MiscFileDTO> getFilesByMetadata(CfsFileInfoDTO fileInfo) throws WebServiceException {
		List<MiscFileDTO> found = new ArrayList<MiscFileDTO>();
		for (CfsFileInfoDTO kept : matching(fileInfo)) {
			MiscFileDTO file = new MiscFileDTO();
			file.setSourceFileId(kept.getSourceFileId());
			file.setFileName(files.get(kept).getFileName());
			found.add(file);
		}
		return found;
	}

	@Override
	public synchronized void deleteFile(CfsFileInfoDTO fileInfo) throws WebServiceException {
		repository(fileInfo.getRepositoryCode());
		if (files.remove(fileInfo) == null) {
			throw notFound(fileInfo);
		}
	}

	@Override
	public synchronized Set<String> deleteFilesByMetadata(CfsFileInfoDTO fileInfo) throws WebServiceException {
		Set<String> deleted = new LinkedHashSet<String>();
		for (CfsFileInfoDTO kept : matching(fileInfo)) {
			files.remove(kept);
			deleted.add(kept.getSourceFileId());
		}
		return deleted;
	}

	/** The files of the repository whose metadata holds every entry of the given metadata. */
	private List<CfsFileInfoDTO> matching(CfsFileInfoDTO fileInfo) throws WebServiceException {
		repository(fileInfo.getRepositoryCode());
		List<CfsFileInfoDTO> matching = new ArrayList<CfsFileInfoDTO>();
		Map<String, Object> wanted = fileInfo.getMetadata() == null ? new HashMap<String, Object>() : fileInfo.getMetadata();
		for (CfsFileInfoDTO candidate : files.keySet()) {
			if (candidate.getRepositoryCode().equals(fileInfo.getRepositoryCode())
					&& candidate.getMetadata().entrySet().containsAll(wanted.entrySet())) {
				matching.add(candidate);
			}
		}
		return matching;
	}

	static void repository(String repositoryCode) throws WebServiceException {
		if (CommonUtil.isNullOrEmpty(repositoryCode) || Seed.rowsFor("repositories", "repositoryCode", repositoryCode).isEmpty()) {
			throw new WebServiceException("Repository " + repositoryCode + " is not registered");
		}
	}

	private static WebServiceException notFound(CfsFileInfoDTO fileInfo) {
		return new WebServiceException("File " + fileInfo.getSourceFileId() + " is not found in repository " + fileInfo.getRepositoryCode());
	}
}
