package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** One parsed request: path, merged query and form parameters, cookies, uploaded files, caller. */
final class Req {
	final String method;
	final String path;
	final Map<String, String> params = new LinkedHashMap<>();
	final Map<String, String> cookies;
	final Map<String, Forms.Part> files = new LinkedHashMap<>();
	/** The user the NF_USER_INFO ticket names, or null. */
	final User user;

	Req(String method, String path, Map<String, String> cookies, User user) {
		this.method = method;
		this.path = path;
		this.cookies = cookies;
		this.user = user;
	}

	/** A parameter, or "" when absent. */
	String p(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}

	boolean has(String key) {
		String v = params.get(key);
		return v != null && !v.isEmpty();
	}

	int num(String key, int def) {
		try {
			return Integer.parseInt(p(key).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The logged-in user; answers "请先登录" when the ticket is missing or unknown. */
	User need() {
		if (user == null) {
			throw new Env.Fail("-1", "请先登录");
		}
		return user;
	}
}
