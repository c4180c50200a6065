/*
 * Reads a stream into a caller's buffer until a given length or the end of the stream.
 */
package com.taltator.rbpm.util;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

	public static int readFully(InputStream inputStream, byte[] buffer,
			int contentLength) {
		int realLength = 0;
		int offset = 0;
		try {
			// read may return fewer bytes than asked, so the loop repeats until contentLength
			// bytes or -1. A 5-byte stream with contentLength 8 returns 5, and buffer must hold
			// contentLength bytes.
			while (offset < contentLength) {
				int read = inputStream.read(buffer, offset, contentLength - offset);
				if (read == -1) {
					break;
				}
				offset += read;
			}
			realLength = offset;
			Logger.info("MainActivity", "ger i is -->" + realLength);

			return realLength;
		} catch (IOException e) {
			// sneakyThrow rethrows the IOException unchecked; the throw keyword is there only for
			// the compiler.
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		throw (T) thrown;
	}
}
