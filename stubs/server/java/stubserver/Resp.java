package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A response: status, content type, body and extra headers. */
final class Resp {
	final int status;
	final String type;
	final byte[] body;
	final Map<String, String> headers = new LinkedHashMap<>();

	Resp(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	static Resp json(int status, Object value) {
		return new Resp(status, "application/json;charset=UTF-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
	}

	static Resp html(String html) {
		return new Resp(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** A plain-text body: the app shows a body that is not JSON as the message itself. */
	static Resp text(String text) {
		return new Resp(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	Resp header(String name, String value) {
		headers.put(name, value);
		return this;
	}
}
