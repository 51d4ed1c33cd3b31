package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;
import hk.dalmevo.fmk.ejb.fmksecsrv.FmkSecurityService;
import hk.dalmevo.fmk.model.crypto.biz.dto.DecryptResponseDTO;
import hk.dalmevo.fmk.model.crypto.biz.dto.EncryptResponseDTO;

/**
 * Stand-in for the central crypto service (certificate token): encrypts and decrypts messages
 * with the framework's CryptoUtil key, answering the result codes and messages of its DTOs.
 */
public class FmkSecurityStub implements FmkSecurityService {

	@Override
	public EncryptResponseDTO encrypt(String plainMessage) {
		EncryptResponseDTO response = new EncryptResponseDTO();
		String encrypted = CommonUtil.isNullOrEmpty(plainMessage) ? null : CryptoUtil.encrypt(plainMessage);
		response.setResultCd(encrypted == null ? EncryptResponseDTO.RESULT_CODE_ERROR : EncryptResponseDTO.RESULT_CODE_SUCCESS);
		response.setEncryptedMsg(encrypted);
		if (encrypted == null) {
			response.setErrorMsg(CommonUtil.isNullOrEmpty(plainMessage) ? EncryptResponseDTO.ERROR_MSG_INVALID_PARAMETERS : EncryptResponseDTO.ERROR_MSG_CRYPTO_ERROR);
		}
		return response;
	}

	@Override
	public DecryptResponseDTO decrypt(String encryptedMessage) {
		DecryptResponseDTO response = new DecryptResponseDTO();
		String decrypted = CommonUtil.isNullOrEmpty(encryptedMessage) ? null : CryptoUtil.decrypt(encryptedMessage);
		response.setResultCd(decrypted == null ? DecryptResponseDTO.RESULT_CODE_ERROR : DecryptResponseDTO.RESULT_CODE_SUCCESS);
		response.setDecryptedMsg(decrypted);
		if (decrypted == null) {
			response.setErrorMsg(CommonUtil.isNullOrEmpty(encryptedMessage) ? DecryptResponseDTO.ERROR_MSG_INVALID_PARAMETERS : DecryptResponseDTO.ERROR_MSG_CRYPTO_ERROR);
		}
		return response;
	}
}
