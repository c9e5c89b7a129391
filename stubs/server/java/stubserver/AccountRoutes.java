package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** Account, login, profile, SMS, feedback and version paths. */
final class AccountRoutes {
	private static final Random RANDOM = new Random();

	private AccountRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		// Anonymous profile from the registration steps: a new account named by a token, with a
		// generated password the app logs in with at once.
		routes.put("/m/registerInfo.action", r -> {
			String token = "T" + Long.toString(Math.abs(RANDOM.nextLong()), 36);
			String password = String.valueOf(100000 + RANDOM.nextInt(900000));
			User u = s.newUser(null, token, password);
			u.profile.put("nick", Forms.fixLatin1(r.p("nick_name")));
			for (String k : new String[] {"sex", "birthday", "weight", "height"}) {
				u.profile.put(k, r.p(k));
			}
			return Env.ok(Json.obj("token", token, "password", password), "注册成功");
		});
		routes.put("/user!jlogin.action", r -> login(s, r.p("userid"), decodePassword(r.p("password"))));
		routes.put("/loginAjax.do", r -> login(s, r.p("username"), decodePassword(r.p("password"))));
		routes.put("/user!jlogout.action", r -> {
			s.tickets.remove(r.p("code"));
			return Env.ok(null, "退出成功");
		});
		routes.put("/m/user/userinfo.action", r -> Env.ok(userInfo(r.need()))
				.header("Set-Cookie", "NF_USER_SESSION=" + r.need().userid + "S; Path=/"));
		routes.put("/m/user/changePassword.action", r -> {
			User u = r.need();
			if (!u.password.equals(r.p("oldpassword"))) {
				// Plain text: the app shows a failure only for an answer that is not JSON.
				return Resp.text("原密码错误");
			}
			if (!r.has("newpassword")) {
				throw new Env.Fail("新密码不能为空");
			}
			u.password = r.p("newpassword");
			return Env.ok(null, "密码修改成功");
		});
		routes.put("/m/user/updateUser.action", r -> {
			User u = r.need();
			if (r.params.containsKey("nick_name")) {
				u.profile.put("nick", r.p("nick_name"));
			}
			for (String k : new String[] {"sex", "birthday", "weight", "height", "sick_history", "card_id", "national"}) {
				if (r.params.containsKey(k)) {
					u.profile.put(k, r.p(k));
				}
			}
			return Env.ok(null, "修改成功");
		});
		routes.put("/m/backPassword.action", r -> {
			User u = s.byPhone(r.p("phone"));
			if (u == null) {
				return codeOnly("1", "该手机号未注册");
			}
			String sent = s.sms.get(r.p("phone"));
			if (sent == null || !r.has("code") || !sent.contains(r.p("code"))) {
				return codeOnly("2", "验证码错误");
			}
			if (!r.has("password")) {
				return codeOnly("3", "密码不能为空");
			}
			u.password = r.p("password");
			return codeOnly("0", "密码重置成功");
		});
		routes.put("/user/reg/submit.html", r -> {
			applyProfile(r.need(), r.params);
			return Env.ok(null, "提交成功");
		});
		routes.put("/user/edit/save.html", r -> {
			User u = r.need();
			Object data = Json.tryParse(r.p("data"));
			if (data instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> m = (Map<String, Object>) data;
				for (Map.Entry<String, Object> e : m.entrySet()) {
					applyProfile(u, Json.obj(e.getKey(), Store.str(e.getValue())));
				}
			}
			return Env.ok(null, "保存成功");
		});
		routes.put("/public/sms/sendSms.action", r -> {
			if (!r.has("mobile")) {
				throw new Env.Fail("手机号不能为空");
			}
			String expected = md5(r.p("type") + r.p("mobile") + r.p("content") + "YOUR_SMS_SALT");
			if (!strip(expected).equalsIgnoreCase(strip(r.p("md5")))) {
				throw new Env.Fail("短信签名错误");
			}
			s.sms.put(r.p("mobile"), r.p("content"));
			return Env.ok(null, "短信发送成功");
		});
		routes.put("/m/user/uploadImage.action", r -> {
			r.need().profile.put("himg", r.p("imgurl"));
			return Env.ok(null, "头像保存成功");
		});
		routes.put("/m/phoneRegister.action", r -> {
			String phone = r.p("phone");
			if (phone.isEmpty() || !r.has("password")) {
				return codeOnly("1", "手机号或密码为空");
			}
			User owner = s.byPhone(phone);
			User u = r.has("token") ? s.byLogin(r.p("token")) : null;
			if (owner != null && owner != u) {
				return codeOnly("2", "该手机号已注册");
			}
			if (u == null) {
				u = s.newUser(null, null, r.p("password"));
			}
			u.phone = phone;
			u.password = r.p("password");
			return codeOnly("0", "注册成功");
		});
		routes.put("/m/user/changeAccount.action", r -> {
			User u = r.need();
			String phone = r.p("telphone");
			if (!u.password.equals(decodePassword(r.p("password")))) {
				// Plain text: ModifyAccountActivity takes any code as success.
				return Resp.text("密码错误");
			}
			User owner = s.byPhone(phone);
			if (phone.isEmpty() || owner != null && owner != u) {
				return Resp.text("该手机号已被使用");
			}
			u.phone = phone;
			return codeOnly("0", "修改成功");
		});
		routes.put("/feedback.html", r -> {
			if (!r.has("message")) {
				throw new Env.Fail("反馈内容不能为空");
			}
			r.need().feedback.add(r.p("message"));
			return Env.ok(null, "感谢您的反馈");
		});
		routes.put("/annex/version/obtain.html", r -> version(s, r));
		routes.put("/m/version.action", r -> version(s, r));
	}

	private static Resp login(Store s, String login, String password) {
		User u = s.byLogin(login);
		if (u == null || u.password == null || !u.password.equals(password)) {
			return Resp.text("用户名或密码错误");
		}
		String code = s.newTicket(u);
		s.log(u, "2", "登录提醒", "您的账号于" + Store.now() + "登录。如非本人操作，请及时修改密码。", "");
		return Env.ok(Json.obj("code", code, "userid", u.userid), "登录成功")
				.header("Set-Cookie", "NF_USER_SESSION=" + u.userid + "S; Path=/");
	}

	/** UserInfo and PersonalInfor in one object (both read /m/user/userinfo.action). */
	static Map<String, Object> userInfo(User u) {
		Map<String, Object> m = Json.obj("userid", u.userid, "type", u.type, "account", u.phone, "cellphone", u.phone,
				"token", u.token == null ? "" : u.token);
		for (String k : new String[] {"nick", "sex", "birthday", "himg", "sick_history", "card_id", "national"}) {
			m.put(k, Store.str(u.profile.get(k)));
		}
		// PersonalInfor reads height and weight as int, UserInfo as String: whole numbers go out
		// as JSON numbers, which both accept.
		for (String k : new String[] {"height", "weight"}) {
			String v = Store.str(u.profile.get(k));
			m.put(k, v.matches("\\d+") ? (Object) Long.valueOf(v) : v);
		}
		return m;
	}

	private static void applyProfile(User u, Map<String, ?> params) {
		for (Map.Entry<String, ?> e : params.entrySet()) {
			String k = "nick_name".equals(e.getKey()) ? "nick" : e.getKey();
			if (k.matches("nick|sex|birthday|weight|height|himg|sick_history|card_id|national")) {
				u.profile.put(k, Store.str(e.getValue()));
			}
		}
	}

	/** {"code":..., "success":..., "msg":...}: these paths are read by their code alone. */
	private static Resp codeOnly(String code, String msg) {
		return Resp.json(200, Env.body(code, "0".equals(code), msg, null));
	}

	/**
	 * Version of the seed, in the shapes of both readers: Version{version,downloadurl,isnecessary}
	 * in data, and {msg,version,isreborn,downloadurl} at the top and in data. isreborn "n" means
	 * the app (v, else the version every request carries) is older than the seed's, or than the one a
	 * test set with StubServer.setLatestVersion.
	 */
	private static Resp version(Store s, Req r) {
		Map<String, Object> v = new LinkedHashMap<>(s.map("version"));
		if (StubServer.latestVersion() != null) {
			v.put("version", StubServer.latestVersion());
		}
		String current = r.has("v") ? r.p("v") : r.p("version");
		boolean older = compareVersions(current, Store.str(v.get("version"))) < 0;
		String msg = older ? Store.str(v.get("msg")) : "当前已是最新版本";
		Map<String, Object> data = Json.obj("version", v.get("version"), "downloadurl", v.get("downloadurl"),
				"isnecessary", v.get("isnecessary"), "isreborn", older ? "n" : "y", "msg", msg);
		Map<String, Object> body = Env.body("0", true, msg, data);
		body.put("version", v.get("version"));
		body.put("isreborn", older ? "n" : "y");
		body.put("downloadurl", v.get("downloadurl"));
		return Resp.json(200, body);
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int p = k < x.length && x[k].matches("\\d+") ? Integer.parseInt(x[k]) : 0;
			int q = k < y.length && y[k].matches("\\d+") ? Integer.parseInt(y[k]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	/** Undoes the app's password encoding: each char as "$" + decimal code + "1;". */
	static String decodePassword(String encoded) {
		if (!encoded.matches("(\\$\\d+1;)+")) {
			return encoded;
		}
		StringBuilder sb = new StringBuilder();
		for (String piece : encoded.split(";")) {
			String digits = piece.substring(1, piece.length() - 1);
			sb.append((char) Integer.parseInt(digits));
		}
		return sb.toString();
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String strip(String hex) {
		return hex.replaceFirst("^0+", "");
	}
}
