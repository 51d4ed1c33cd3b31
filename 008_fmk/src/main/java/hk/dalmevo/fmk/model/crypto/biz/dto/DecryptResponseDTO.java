/*
 * Holds the outcome of a decryption: resultCd takes RESULT_CODE_SUCCESS ("0") or RESULT_CODE_ERROR
 * ("-1"), and the three ERROR_MSG constants supply texts for errorMsg. The setters accept any
 * string, so keeping the code, the message and decryptedMsg consistent is up to whoever fills the
 * object.
 */
package hk.dalmevo.fmk.model.crypto.biz.dto;

public class DecryptResponseDTO {

    public static final String RESULT_CODE_SUCCESS = "0";
    public static final String RESULT_CODE_ERROR = "-1";
    public static final String ERROR_MSG_INVALID_PARAMETERS = "Invalid Parameters";
    public static final String ERROR_MSG_CRYPTO_ERROR = "Crypto Error";    
    public static final String ERROR_MSG_UNKNOWN = "Unknown Error";
    
    private String resultCd;
    private String decryptedMsg;
    private String errorMsg;
    
    public String getResultCd() {
        return resultCd;
    }
    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public String getDecryptedMsg() {
        return decryptedMsg;
    }
    public void setDecryptedMsg(String decryptedMsg) {
        this.decryptedMsg = decryptedMsg;
    }
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
