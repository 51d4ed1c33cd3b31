package hk.dalmevo.fmk.spring.properties;

import hk.dalmevo.fmk.common.util.CommonUtil;
import hk.dalmevo.fmk.common.util.CryptoUtil;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * A subclass of PropertyPlaceholderConfigurer that can handle encrypted properties. An encrypted property
 * should be written as ENC(<i>encryptedString</i>), where <i>encryptedString</i> is the value encrypted using
 * {@link CryptoUtil}. By using this class, all the encrypted strings shall be decrypted during the Spring
 * bean configuration.
 *
 */
public class EncryptablePropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer {

    /**
     * The special tag to toggle the encrypted property, using ENC(...).
     */
    private static final String ENC_START = "ENC(";

    /**
     * The special tag to toggle the encrypted property, using ENC(...).
     */
    private static final String ENC_END = ")";

    /**
     * Convert the original value to string in runtime.
     * Decrypt the value if it starts with ENC_START and ends with ENC_END.
     */
    @Override
    protected String convertPropertyValue(String originalValue) {

        // Skip if the original value is not encrypted
        if (!isEncryptedValue(originalValue)) {
            // Plain values, including null, are returned untouched.
            return originalValue;
        }

        // Decrypt the value
        return CryptoUtil.decrypt(getInnerEncryptedValue(originalValue));
    }

    @Override
    protected String resolveSystemProperty(String key) {
        // System properties bypass convertPropertyValue in the parent, so they are routed through
        // it here to allow ENC(...) values there too; a missing property stays null because
        // isEncryptedValue rejects null.
        return convertPropertyValue(super.resolveSystemProperty(key));
    }

    /**
     * Evaluate whether the original value has been encrypted.
     * The value is encrypted when, after trimming, it starts with ENC_START and ends with ENC_END.
     *
     * @param value
     *            the original value String
     * @return True on the value is encrypted; otherwise, false.
     */
    private static boolean isEncryptedValue(String value) {
        // Null and empty values are never treated as encrypted, so they pass through unchanged.
        if (CommonUtil.isNullOrEmpty(value)) {
            return false;
        }
        // Surrounding whitespace is ignored for detection, and getInnerEncryptedValue trims the
        // same way so both agree on the boundaries.
        String trimmedValue = value.trim();
        if (trimmedValue.startsWith(ENC_START) && trimmedValue.endsWith(ENC_END)) {
            return true;
        }
        return false;
    }

    private static String getInnerEncryptedValue(String value) {
        String trimmedValue = value.trim();
        // Strips the first 4 and last 1 characters of the trimmed value, so "  ENC(abc) " yields
        // "abc" and "ENC()" yields an empty string passed to decryption.
        return trimmedValue.substring(ENC_START.length(), trimmedValue.length() - ENC_END.length());
    }

}
