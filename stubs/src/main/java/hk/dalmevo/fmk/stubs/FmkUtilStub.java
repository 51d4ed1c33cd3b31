package hk.dalmevo.fmk.stubs;

import hk.dalmevo.fmk.ejb.fmkutilsrv.FmkUtilService;
import hk.dalmevo.fmk.model.encoding.biz.dto.EncodingResultDTO;

import java.util.List;

/**
 * Stand-in for the framework's central utility service (certificate token): the character
 * conversions of the conversion service's stand-in, under the utility service's names.
 */
public class FmkUtilStub implements FmkUtilService {

	private final EncodingStub encoding;

	public FmkUtilStub(EncodingStub encoding) {
		this.encoding = encoding;
	}

	@Override
	public EncodingResultDTO convertGBKToUTF8(String message) {
		return encoding.convertGBKToUTF8(message);
	}

	@Override
	public EncodingResultDTO convertUTF8ToGBK(String message) {
		return encoding.convertUTF8ToGBK(message);
	}

	@Override
	public List<EncodingResultDTO> convertGBKToUTF8InList(List<String> messages) {
		return encoding.convertGBKToUTF8InList(messages);
	}

	@Override
	public List<EncodingResultDTO> convertUTF8ToGBKInList(List<String> messages) {
		return encoding.convertUTF8ToGBKInList(messages);
	}
}
