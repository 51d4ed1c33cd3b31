/*
 * Spring DriverManagerDataSource that keeps its configured password encrypted and decrypts it
 * through CryptoUtil on every getPassword call.
 */
package hk.dalmevo.fmk.common.datasource;

import hk.dalmevo.fmk.common.util.CryptoUtil;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

public final class DefaultDriverManagerDataSource extends DriverManagerDataSource {

	@Override
	public String getPassword() {

		String password = super.getPassword();
		return CryptoUtil.decrypt(password);
	}
}
