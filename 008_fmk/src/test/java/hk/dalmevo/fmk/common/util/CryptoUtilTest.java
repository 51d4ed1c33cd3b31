/*
 * Hashes a fixed password after setting the project code on the shared AppResourceUtil instance,
 * and expects a non-null result that differs from the input.
 */
package hk.dalmevo.fmk.common.util;

import hk.dalmevo.fmk.common.resource.AppResourceUtil;

import org.junit.Assert;
import org.junit.Test;

public class CryptoUtilTest {	
	
	private static final String TEST_STRING = "abc";
	
	@Test
	public void testGetSecurePassword() {
		AppResourceUtil.getInstance().setProjectCode(TEST_STRING);
		String hash = CryptoUtil.getSecurePassword(TEST_STRING);
		Assert.assertNotNull(hash);
		Assert.assertNotEquals(TEST_STRING, hash);
	}
}
