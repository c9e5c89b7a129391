package stubserver;

import java.util.Map;

/** The server's answer envelope: {"code":"0","success":true,"msg":"...","data":...}. */
final class Env {
	private Env() {
	}

	/** Thrown by a route to answer with an error envelope. */
	static final class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}

		Fail(String msg) {
			this("1", msg);
		}
	}

	static Map<String, Object> body(String code, boolean success, String msg, Object data) {
		return Json.obj("code", code, "success", success, "msg", msg, "data", data);
	}

	static Resp ok(Object data) {
		return ok(data, "操作成功");
	}

	static Resp ok(Object data, String msg) {
		return Resp.json(200, body("0", true, msg, data));
	}

	static Resp fail(String code, String msg) {
		return Resp.json(200, body(code, false, msg, null));
	}
}
