package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.exception.WebServiceException;
import hk.dalmevo.fmk.ejb.cfs.EcfGetDocService;
import hk.dalmevo.fmk.model.cfs.biz.dto.EcfDocumentCopyDTO;
import hk.dalmevo.fmk.model.cfs.biz.dto.FileDTO;

/**
 * Stand-in for the e-filing document store's copy service (ECFGETDOCWS, certificate token): a
 * copy of a document the save service holds, given to the court it was filed for. A refusal is
 * the service's WebServiceException.
 */
public class EcfGetDocStub implements EcfGetDocService {

	private final EcfSaveDocStub store;

	public EcfGetDocStub(EcfSaveDocStub store) {
		this.store = store;
	}

	@Override
	public FileDTO getDocument(EcfDocumentCopyDTO ecfDocumentCopyDTO) throws WebServiceException {
		synchronized (store) {
			FileDTO document = store.documents.get(ecfDocumentCopyDTO.getCfsFileId());
			if (document == null) {
				throw new WebServiceException("Document " + ecfDocumentCopyDTO.getCfsFileId() + " is not found");
			}
			if (!store.metadata.get(ecfDocumentCopyDTO.getCfsFileId()).getCourtCode().equals(ecfDocumentCopyDTO.getCourtCode())) {
				throw new WebServiceException("Document " + ecfDocumentCopyDTO.getCfsFileId() + " is not filed in court "
						+ ecfDocumentCopyDTO.getCourtCode());
			}
			return document;
		}
	}
}
