package hk.dalmevo.fmk.ejb.notifsrv;

import hk.dalmevo.fmk.common.security.user.JudiciaryUser;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.ejb.webservice.WSClientHandler;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.EmailMessageDTO;
import hk.dalmevo.fmk.model.notifsrv.biz.dto.SendEmailResultDTO;

/**
 * The Class to provide the IP Notification Service method to send email using
 * the Interface
 * 
 */
public final class EmailService {

	

	private static final String WEBSERVICE_CONFIG_CODE = "IPNOTSRVWS";

	/**
	 * Message used when the email request is null.
	 */
	private static final String EX_SENDEMAIL_INPUT_INVALID = "Please input the valid EmailMessageDTO!";

	/**
	 * Send Email based on IPNotificationServer Interface
	 * 
	 * @param user
	 * @param request
	 * @return A Send Email Result DTO
	 */
	public static SendEmailResultDTO sendEmail(final JudiciaryUser user, final EmailMessageDTO request) throws Exception {

		// Check the input is valid or not
		if (CommonUtil.isNull(request)) {
			// A null request fails here, before any endpoint lookup or remote call is made.
			throw new RuntimeException(EX_SENDEMAIL_INPUT_INVALID);
		}

		SendEmailResultDTO result = new SendEmailResultDTO();

		// Create EndPoint interface
		String endpoint = WSClientHandler.getEndpointByWSConfigCode(WEBSERVICE_CONFIG_CODE);
		// A new client proxy is built for each call, carrying the calling user, so no client state
		// is kept between requests.
		NotifServer client = WSClientHandler.handleMessage(user, NotifServer.class, endpoint);

		// Call the method
		result = client.sendEmail(request);

		// Whatever the remote sendEmail returns is passed back to the caller unchanged. Remote
		// faults propagate out as the declared Exception.
		return result;
	}

}
