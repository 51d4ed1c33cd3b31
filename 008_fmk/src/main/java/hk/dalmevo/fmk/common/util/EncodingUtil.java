/*
 * Stateless helpers convert between hex strings, integers, Unicode code points, strings and byte
 * arrays. unicodeHexStringToUTF8HexString chains hexStringToDecimal, unicodeToUtf8 and
 * bytesToHexString to turn a code point written in hex into the uppercase hex of its UTF-8 bytes.
 */
package hk.dalmevo.fmk.common.util;

import java.io.UnsupportedEncodingException;

public final class EncodingUtil {
	//--------------------------------------------------------------------------------------------//
	// Methods
	//--------------------------------------------------------------------------------------------//
	public static byte[] hexStringToBytes(final String hex) {
		if(CommonUtil.isNullOrEmpty(hex))
			return null;
		// The length is halved with integer division, so an odd trailing digit is ignored: "ABC"
		// gives one byte, 0xAB. Pairs above 7F wrap to negative bytes, so "FF" becomes -1.
		byte[] b = new byte[hex.length() / 2];
	    for (int i = 0; i < b.length; i++) {
	    	final int index = i * 2;
	        final int v = Integer.parseInt(hex.substring(index, index + 2), 16);
	        b[i] = (byte) v;
	    }
	    return b;
	}
	
	public static int hexStringToDecimal(final String hex) {
		return Integer.parseInt(hex, 16);
	}
	
	public static String decToHexString(final int dec) {
		return Integer.toHexString(dec).toUpperCase();
	}
	
	public static String unicodeHexStringToUTF8HexString(final String unicodeHex) throws UnsupportedEncodingException {
		if(CommonUtil.isNullOrEmpty(unicodeHex))
			return null;
		// Example: "E9" parses to 233, which becomes a one-character string whose UTF-8 bytes are
		// C3 A9, so the result is "C3A9".
		final int unicodeDec = hexStringToDecimal(unicodeHex);
		final String utf8 = unicodeToUtf8(unicodeDec);
		return bytesToHexString(utf8.getBytes("UTF-8"));
	}
	
	public static String unicodeToUtf8(final int unicodeDec) {
		return new StringBuilder().appendCodePoint(unicodeDec).toString();
	}
	
	public static int toUnicodePointInDec(final String str) {
		// Adds up every code point in the string, so the result equals a code point only for a
		// one-code-point string; "ab" gives 97 + 98 = 195.
		return new StringBuilder(str).codePoints().sum();
	}
	
	/**
	 * Encode a bytes array to a String with a char-encoding
	 * 
	 * @param b Bytes array
	 * @param encoding Character encoding, e.g. UTF-8, etc; <code>null</code> for default character encoding
	 * @return A String with the char-encoding; otherwise, <code>null</code>
	 */
	public static String encode(final byte[] b, final String encoding) throws UnsupportedEncodingException {
		if(b==null)
			return null;
		// A null or empty encoding falls back to the platform default charset.
		return !CommonUtil.isNullOrEmpty(encoding) ? new String(b, encoding) : new String(b);
	}
	
	public static String bytesToHexString(final byte[] b) {
		final StringBuilder str = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// Formatting a negative byte with %02x uses its unsigned value, so -1 prints as "ff"
			// and every byte takes exactly two digits. A null array throws NullPointerException at
			// b.length.
			str.append(String.format("%02x", b[i]));
		}
		return str.toString().toUpperCase();
	}
}
