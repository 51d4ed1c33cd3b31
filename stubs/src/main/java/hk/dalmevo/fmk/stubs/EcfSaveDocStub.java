package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.cfs.EcfSaveDocService;
import hk.dalmevo.fmk.model.cfs.biz.dto.DocumentMetadataDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the e-filing document store's save service (ECFSAVEDOCWS, certificate token):
 * documents saved under their ICMS document id (their cfsFileId) for the court their metadata
 * names. A refusal is the service's WebServiceException.
 */
public class EcfSaveDocStub implements EcfSaveDocService {

	final Map<String, FileDTO> documents = new LinkedHashMap<String, FileDTO>();

	final Map<String, DocumentMetadataDTO> metadata = new LinkedHashMap<String, DocumentMetadataDTO>();

	@Override
	public synchronized void saveDocument(int icmsDocId, FileDTO fileDTO, DocumentMetadataDTO documentMetadataDTO) throws WebServiceException {
		if (fileDTO == null || fileDTO.getContent() == null || documentMetadataDTO == null
				|| CommonUtil.isNullOrEmpty(documentMetadataDTO.getCourtCode())) {
			throw new WebServiceException("Document " + icmsDocId + " needs content and a court code");
		}
		documents.put(String.valueOf(icmsDocId), fileDTO);
		metadata.put(String.valueOf(icmsDocId), documentMetadataDTO);
	}
}
