package hk.dalmevo.fmk.applet.util;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * 
 * Base64Util is a class used for encode data to a base64 String and decode
 * base64 String to byte array
 *
 */
public class Base64Util {
	/**
	 * 
	 * <p> This method is to encode text to a base64 String</P>
	 * 
	 * @param text - String, To indicate the input data of String type
	 * @return String - it will return the String after encode.
	 */
	public static String encodeToString(String text) {
		return encodeToString(text.getBytes());
	}

	/**
	 * 
	 * <p> This method is to encode text to a base64 String</P>
	 * 
	 * @param text - String, To indicate the input data of String type
	 * @param charset - To indicate character set
	 * @return String - it will return the String after encode.
	 */
	public static String encodeToString(String text, Charset charset) {
		return encodeToString(text.getBytes(charset));
	}

	/**
	 * 
	 * <p> This method is to encode bytes to a base64 String</P>
	 * 
	 * @param text - byte array, To indicate the input data of byte array type
	 * @return String - it will return the String after encode. 
	 */
	public static String encodeToString(byte[] text) {
		Base64.Encoder encoder = Base64.getEncoder();
		return encoder.encodeToString(text);
	}

	/**
	 * 
	 * <p> This method is to encode bytes to a base64 String</P>
	 * 
	 * @param text - byte array, To indicate the input data of byte array type
	 * @param charset - To indicate character set
	 * @return String - it will return the String after encode.
	 */
	public static String encodeToString(byte[] text, Charset charset) {
		Base64.Encoder encoder = Base64.getEncoder();
		return new String(encoder.encode(text), charset);
	}

	/**
	 * 
	 * <p> This method is to decode from encoded text String to text String</P>
	 * 
	 * @param encodedText - String, To indicate the encoded text
	 * @return String - it will return the String after decode.
	 */
	public static String decodeToString(String encodedText) {
		return new String(decode(encodedText));
	}

	/**
	 * 
	 * <p> This method is to decode from encoded text String to text String</P>
	 * 
	 * @param encodedText - String, To indicate the encoded text
	 * @param charset - To indicate character set
	 * @return String - it will return the String after decode.
	 */
	public static String decodeToString(String encodedText, Charset charset) {
		return new String(decode(encodedText), charset);
	}

	/**
	 * 
	 * <p> This method is to decode from encoded text String to byte array</p>
	 * 
	 * @param encodedText - String, To indicate the encoded text
	 * @return byte array - it will return the bytes after decode.
	 */
	public static byte[] decode(String encodedText) {
		Base64.Decoder decoder = Base64.getDecoder();
		return decoder.decode(encodedText);
	}

	/**
	 * 
	 * <p> This method is to decode from encoded text String to byte array</p>
	 * 
	 * @param encodedText - String, To indicate the encoded text
	 * @param charset - To indicate character set
	 * @return byte array - it will return the bytes after decode.
	 */
	public static byte[] decode(String encodedText, Charset charset) {
		Base64.Decoder decoder = Base64.getDecoder();
		return decoder.decode(encodedText.getBytes(charset));
	}
}
