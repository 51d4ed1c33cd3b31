/*
 * Static wrappers over the basic java.util.Base64 encoder and decoder that convert between
 * strings, bytes and Base64 text. Overloads without a Charset use the platform default charset for
 * text-to-byte steps.
 */
package hk.dalmevo.fmk.common.util;

import java.nio.charset.Charset;
import java.util.Base64;

public final class Base64Util {

	public static String encodeToString(String str) {
		// Uses the platform default charset, so non-ASCII input can encode differently on JVMs
		// with different defaults.
		return encodeToString(str.getBytes());
	}

	public static String encodeToString(String str, Charset cs) {
		return encodeToString(str.getBytes(cs));
	}

	/**
	 * Encode byte array to string
	 * 
	 * @param bytes
	 * @return
	 */
	public static String encodeToString(byte[] bytes) {
		Base64.Encoder encoder = Base64.getEncoder();
		return encoder.encodeToString(bytes);
	}

	public static String encodeToString(byte[] bytes, Charset cs) {
		Base64.Encoder encoder = Base64.getEncoder();
		// Base64 output is ASCII, so cs only controls how those output bytes become a String.
		return new String(encoder.encode(bytes), cs);
	}

	public static String decodeToString(String s) {
		return new String(decode(s));
	}

	public static String decodeToString(String s, Charset cs) {
		return new String(decode(s), cs);
	}

	/**
	 * Decode base64 string to byte array
	 * 
	 * @param base64
	 * @return
	 */
	public static byte[] decode(String base64) {
		Base64.Decoder decoder = Base64.getDecoder();
		// Throws IllegalArgumentException if the input is not valid Base64.
		return decoder.decode(base64);
	}

	public static byte[] decode(String base64, Charset cs) {
		Base64.Decoder decoder = Base64.getDecoder();
		return decoder.decode(base64.getBytes(cs));
	}
}
