/*
 * Supplies the username/password pair that AbstractFmkUTPasswordCallback loads into its shared map
 * on first use. Both values come from encrypted application configuration keys and are decrypted
 * with CryptoUtil. If either one decrypts to null or empty, the code throws an IOException that
 * names the project code and the failing key, and no map is returned.
 */
package hk.dalmevo.fmk.webservice.security;

import hk.dalmevo.fmk.common.resource.AppConfigData;
import hk.dalmevo.fmk.common.resource.AppResourceUtil;
import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This handler is used at producer to verify an incoming UsernameToken.
 */
public final class WSSecurityUTPasswordCallback extends
		AbstractFmkUTPasswordCallback {

	@Override
	public Map<String, String> getUsernamePasswordMap() throws IOException {
		Map<String, String> passMap = null;

		AppConfigData appConfigData = AppResourceUtil.getInstance()
				.getAppConfigData();

		String userId = appConfigData
				.getValue("WS.SECURITY.ENCRYPTED.USERID");
		String pwd = appConfigData
				.getValue("WS.SECURITY.ENCRYPTED.PWD");

		userId = CryptoUtil.decrypt(userId);
		pwd = CryptoUtil.decrypt(pwd);

		if (CommonUtil.isNullOrEmpty(userId)) {
			throw new IOException(
					"Application Configuration cannot be decrypted and set wrongly in table 'CFMK_PROJ_CFG' ( project_code:"
							+ AppResourceUtil.getInstance().getProjectCode()
							+ ", Config_key :"
							+ "WS.SECURITY.ENCRYPTED.USERID" + ")");
		}

		if (CommonUtil.isNullOrEmpty(pwd)) {
			throw new IOException(
					"Application Configuration cannot be decrypted and set wrongly in table 'CFMK_PROJ_CFG' ( project_code:"
							+ AppResourceUtil.getInstance().getProjectCode()
							+ ", Config_key :"
							+ "WS.SECURITY.ENCRYPTED.PWD" + ")");
		}

		passMap = new HashMap<String, String>();
		// The returned map holds exactly one entry, keyed by the decrypted user ID.
		passMap.put(userId, pwd);

		return passMap;
	}
}
