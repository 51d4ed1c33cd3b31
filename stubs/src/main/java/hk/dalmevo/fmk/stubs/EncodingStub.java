package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.common.util.EncodingUtil;
import hk.dalmevo.fmk.ejb.encoding.EncodingService;
import hk.dalmevo.fmk.model.encoding.biz.dto.EncodingResultDTO;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the central character conversion service (certificate token): a message is the
 * hexadecimal of its bytes in the source encoding (EncodingUtil.bytesToHexString); the result
 * holds its text, the hexadecimal of its bytes in the target encoding, and whether every character
 * has a form there ("Y") or not ("N", the others listed in incompleteList).
 */
public class EncodingStub implements EncodingService {

	static final Charset GBK = Charset.forName("GBK");

	@Override
	public EncodingResultDTO convertGBKToUTF8(String message) {
		return convert(message, GBK, StandardCharsets.UTF_8);
	}

	@Override
	public EncodingResultDTO convertUTF8ToGBK(String message) {
		return convert(message, StandardCharsets.UTF_8, GBK);
	}

	@Override
	public List<EncodingResultDTO> convertGBKToUTF8InList(List<String> messages) {
		List<EncodingResultDTO> results = new ArrayList<EncodingResultDTO>();
		for (String message : messages) {
			results.add(convertGBKToUTF8(message));
		}
		return results;
	}

	@Override
	public List<EncodingResultDTO> convertUTF8ToGBKInList(List<String> messages) {
		List<EncodingResultDTO> results = new ArrayList<EncodingResultDTO>();
		for (String message : messages) {
			results.add(convertUTF8ToGBK(message));
		}
		return results;
	}

	static EncodingResultDTO convert(String message, Charset from, Charset to) {
		EncodingResultDTO result = new EncodingResultDTO();
		result.setEncoding(to.name());
		try {
			String text = from.newDecoder().decode(ByteBuffer.wrap(EncodingUtil.hexStringToBytes(message))).toString();
			CharsetEncoder encoder = to.newEncoder();
			StringBuilder converted = new StringBuilder();
			List<String> incomplete = new ArrayList<String>();
			for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
				String character = new String(Character.toChars(text.codePointAt(i)));
				if (encoder.canEncode(character)) {
					converted.append(character);
				} else {
					incomplete.add(character);
				}
			}
			result.setMessage(text);
			result.setHex(EncodingUtil.bytesToHexString(converted.toString().getBytes(to)));
			result.setCompleteness(incomplete.isEmpty() ? "Y" : "N");
			result.setIncompleteList(incomplete);
		} catch (Exception e) {
			result.setErrorMessage("The message is not " + from.name() + " in hexadecimal: " + e.getMessage());
		}
		return result;
	}
}
