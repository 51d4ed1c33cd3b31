/*
 * Holds the outcome of an encryption, with the same result codes ("0" success, "-1" error) and
 * error texts as DecryptResponseDTO, and encryptedMsg in place of the decrypted output. Each field
 * is set on its own with no check, so a caller must keep resultCd and errorMsg in step.
 */
package hk.dalmevo.fmk.model.crypto.biz.dto;

public class EncryptResponseDTO {
    
    public static final String RESULT_CODE_SUCCESS = "0";
    public static final String RESULT_CODE_ERROR = "-1";
    public static final String ERROR_MSG_INVALID_PARAMETERS = "Invalid Parameters";
    public static final String ERROR_MSG_CRYPTO_ERROR = "Crypto Error";    
    public static final String ERROR_MSG_UNKNOWN = "Unknown Error";
    
    private String resultCd;
    private String encryptedMsg;
    private String errorMsg;
    
    public String getResultCd() {
        return resultCd;
    }
    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }
    public String getEncryptedMsg() {
        return encryptedMsg;
    }
    public void setEncryptedMsg(String encryptedMsg) {
        this.encryptedMsg = encryptedMsg;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
