/*
 * Checks one password for each result code of PasswordUtil.validatePassword.
 */
package hk.dalmevo.fmk.common.util;

import org.junit.Assert;
import org.junit.Test;

/**
 * The password rules, the last one against the classpath word list.
 */
public class PasswordUtilTest {

	@Test
	public void eachResultCode() throws Exception {
		// Both a 4-character and a 16-character password fail on length, while the 8- and
		// 9-character ones below get past the length check.
		Assert.assertEquals(PasswordUtil.RESPONSE_CODE_INVALID_LENGTH, PasswordUtil.validatePassword("a1b2"));
		Assert.assertEquals(PasswordUtil.RESPONSE_CODE_INVALID_LENGTH, PasswordUtil.validatePassword("a1i7z9g9m8a1f3s3"));
		Assert.assertEquals(PasswordUtil.RESPONSE_CODE_NO_ALPHABET, PasswordUtil.validatePassword("12345678"));
		Assert.assertEquals(PasswordUtil.RESPONSE_CODE_NO_NUMBER, PasswordUtil.validatePassword("xqzjvkwp"));
		// It has letters, digits and a valid length, so only the dictionary rule can reject it.
		Assert.assertEquals(PasswordUtil.RESPONSE_CODE_HAS_DICTIONARY_WORD, PasswordUtil.validatePassword("7Garden42"));
		Assert.assertEquals(PasswordUtil.RESPONSE_CODE_OK, PasswordUtil.validatePassword("x7qz9kw2"));
	}
}
