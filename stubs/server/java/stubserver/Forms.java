package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form, query-string, cookie and multipart parsing, and the app's Latin-1 double-encoding. */
final class Forms {
	private Forms() {
	}

	/** One uploaded file of a multipart body. */
	static final class Part {
		final String filename;
		final String contentType;
		final byte[] data;

		Part(String filename, String contentType, byte[] data) {
			this.filename = filename;
			this.contentType = contentType;
			this.data = data;
		}
	}

	/** Parses a=1&b=2 (URL-encoded, UTF-8) into the map. */
	static void parseUrlEncoded(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** Parses a Cookie header "a=1;b=2" (the app sends no space after ';'). */
	static Map<String, String> parseCookies(String header) {
		Map<String, String> m = new LinkedHashMap<>();
		if (header == null) {
			return m;
		}
		for (String piece : header.split(";")) {
			int eq = piece.indexOf('=');
			if (eq > 0) {
				m.put(piece.substring(0, eq).trim(), piece.substring(eq + 1).trim());
			}
		}
		return m;
	}

	/**
	 * The app turns some Chinese text into new String(utf8Bytes, "ISO-8859-1") before
	 * form-encoding it; this undoes that. Text with a char above U+00FF was not so encoded and is
	 * returned as is.
	 */
	static String fixLatin1(String s) {
		if (s == null) {
			return null;
		}
		for (int k = 0; k < s.length(); k++) {
			if (s.charAt(k) > 0xFF) {
				return s;
			}
		}
		return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** Splits a multipart/form-data body: text fields go to params, files to files. */
	static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, Part> files) {
		String boundary = null;
		for (String piece : contentType.split(";")) {
			piece = piece.trim();
			if (piece.startsWith("boundary=")) {
				boundary = piece.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the boundary
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int dataStart = headerEnd + 4;
			int dataEnd = next - 2; // CRLF before the next boundary
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(body, dataStart, Math.max(0, dataEnd - dataStart));
			String name = headerValue(headers, "name");
			String filename = headerValue(headers, "filename");
			String type = "application/octet-stream";
			for (String line : headers.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-type:")) {
					type = line.substring(13).trim();
				}
			}
			if (name != null) {
				if (filename != null) {
					files.put(name, new Part(filename, type, out.toByteArray()));
				} else {
					params.put(name, new String(out.toByteArray(), StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String headerValue(String headers, String key) {
		String marker = " " + key + "=\"";
		int k = headers.indexOf(marker);
		if (k < 0) {
			marker = ";" + key + "=\"";
			k = headers.indexOf(marker);
		}
		if (k < 0) {
			return null;
		}
		int from = k + marker.length();
		int end = headers.indexOf('"', from);
		return end < 0 ? null : headers.substring(from, end);
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[k + j] != needle[j]) {
					continue outer;
				}
			}
			return k;
		}
		return -1;
	}
}
