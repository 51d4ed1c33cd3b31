package hk.dalmevo.fmk.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * File reading helpers.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/** Reads the whole file at the given path into a byte array. */
	public static byte[] readFileToByteArray(String path) throws IOException {
		return FileUtils.readFileToByteArray(new File(path));
	}

	/** Reads the rest of the stream into a byte array; the stream is left open. */
	public static byte[] readFileToByteArray(InputStream inputStream) throws IOException {
		return IOUtils.toByteArray(inputStream);
	}
}
