/*
 * Maps named message constants to String codes and looks a constant up by its code.
 */
package hk.dalmevo.fmk.model.icmsdocservice.biz.dto.ws;

public enum WsMessageCode {
	ERR_PARAM_NOT_FOUND("CMD0005"),
	ERR_PARAM_INVALID_FORMAT("CMD0003"),
	ID_NOT_FOUND("CMD0001"),
	CD_NOT_FOUND("CMD0004"),
	CASE_NOT_FOUND("CMD0002"),
	CASE_NOT_MATCHED("CMD0002"),
	DOCFOLIO_ALREADY_UNDER_SUBFLR("CMD0002");

	private String code;

	WsMessageCode(String code) {
		this.code = code;
	}
	
	/**
	 * Scans in declaration order and returns the first match, so CMD0002 always yields
	 * CASE_NOT_FOUND. Null, empty or unknown codes give null.
	 */
	public static WsMessageCode parseCode(String code) {
		if (code != null && code.length() > 0) {
			for (WsMessageCode cd : WsMessageCode.values()) {
				if (cd.getCode().equals(code)) {
					return cd;
				}
			}
		}
		return null;
	}

	public String getCode() {
		return code;
	}
}
