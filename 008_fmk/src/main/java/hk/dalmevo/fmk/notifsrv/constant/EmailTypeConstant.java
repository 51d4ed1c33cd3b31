package hk.dalmevo.fmk.notifsrv.constant;

/**
 * Content type codes are not in display order: plain text 1, encrypted 2, HTML 3.
 */
public interface EmailTypeConstant {

	/**
	 * {@link EmailTypeConstant.CONTENT_TYPE_HTML} as email content type
	 */
	final int CONTENT_TYPE_HTML = 3;
	
	/**
	 * {@link EmailTypeConstant.CONTENT_TYPE_PLAINTEXT} as email content type
	 */
	final int CONTENT_TYPE_PLAINTEXT = 1;
	
	/**
	 * {@link EmailTypeConstant.CONTENT_TYPE_ENCRYPTED} as email content type
	 */
	final int CONTENT_TYPE_ENCRYPTED = 2;
	
}
