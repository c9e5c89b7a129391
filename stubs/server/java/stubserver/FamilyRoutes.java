package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Family: members bound to an account (health-box users "family", elderly phones "oldMobile",
 * other app accounts "simple"), their data, the older family-account model, and elderly-phone
 * settings (quick dial, SOS, track).
 */
final class FamilyRoutes {
	private FamilyRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		Set<String> others = new HashSet<>(routes.keySet());
		routes.put("/m/mfamilyIndex.action", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> f : u.family) {
				Map<String, Object> m = Store.pub(f);
				User member = s.users.get(Store.str(f.get("touserid")));
				if (member != null) {
					for (String k : new String[] {"himg", "sex", "birthday", "height", "weight", "sick_history", "national"}) {
						m.put(k, Store.str(member.profile.get(k)));
					}
					Map<String, Object> score = HomeRoutes.score(member);
					m.putAll(score);
					m.put("score", score.get("current_score"));
					m.put("health", HomeRoutes.health(member));
				}
				list.add(m);
			}
			return Env.ok(Json.obj("list", list));
		});
		routes.put("/m/mfamilyBind.action", r -> {
			User u = r.need();
			String type = r.p("type");
			Map<String, Object> f;
			if ("family".equals(type)) {
				f = bindBoxUser(s, u, r.p("device"), r.p("userno"), r.p("nick"));
			} else if ("oldMobile".equals(type)) {
				f = bindPhone(s, u, r.p("device"), r.p("userno"), r.p("nick"));
			} else if ("simple".equals(type)) {
				User other = s.byLogin(r.p("device"));
				if (other == null || other.password == null || !other.password.equals(r.p("userno"))) {
					throw new Env.Fail("账号或密码错误");
				}
				if (other == u) {
					throw new Env.Fail("不能绑定自己的账号");
				}
				f = bind(s, u, "simple", other.userid, r.p("device"), r.has("nick") ? r.p("nick") : other.nick());
				f.put("cellphone", other.phone);
			} else {
				throw new Env.Fail("绑定类型错误");
			}
			return Env.ok(f.get("touserid"), "绑定成功");
		});
		routes.put("/m/mFamilyBindBindBoxdevice.action", r -> {
			User u = r.need();
			Map<String, Object> box = box(s, r.p("account"), r.p("password"));
			for (Map<String, Object> bu : DeviceRoutes.boxUsers(box)) {
				if (Store.find(u.family, "touserid", Store.str(bu.get("userid"))) == null) {
					bindBoxUser(s, u, r.p("account"), Store.str(bu.get("userno")), "");
				}
			}
			return Env.ok(null, "绑定成功");
		});
		routes.put("/m/mFamilyBindPhone.action", r -> {
			Map<String, Object> f = bindPhone(s, r.need(), r.p("imei"), r.has("cellphone") ? r.p("cellphone") : r.p("account"), r.p("nicks"));
			return Env.ok(f.get("touserid"), "绑定成功");
		});
		routes.put("/m/mfamilyAccount.action", r -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> f : r.need().family) {
				list.add(Json.obj("account", f.get("account"), "touserid", f.get("touserid"), "type", f.get("type"), "nick", f.get("nick")));
			}
			return Env.ok(Json.obj("list", list));
		});
		routes.put("/m/mfamilyUnbind.action", r -> {
			User u = r.need();
			u.family.remove(binding(u, r.p("touserid")));
			return Env.ok(null, "解除绑定成功");
		});
		routes.put("/m/mFamilyUserDataGetData.action", r -> {
			User member = member(s, binding(r.need(), r.p("touserid")));
			return Env.ok(Json.obj("deviceData", DeviceRoutes.deviceList(member)));
		});
		routes.put("/m/mFamilyUserDataGetDetailData.action", r -> {
			User member = member(s, binding(r.need(), r.p("touserid")));
			return Env.ok(DeviceRoutes.detail(member, r.p("deviceType"), r.num("pageNo", 1), r.num("pageSize", 10)));
		});
		routes.put("/m/mfamilyUpdnick.action", r -> {
			Map<String, Object> f = binding(r.need(), r.p("touserid"));
			if (r.has("nick")) {
				f.put("nick", r.p("nick"));
			}
			if (r.has("cellphone")) {
				f.put("cellphone", r.p("cellphone"));
			}
			return Env.ok(null, "修改成功");
		});
		routes.put("/m/mfamilyFetDevUser.action", r -> {
			r.need();
			Map<String, Object> box = box(s, r.p("boxno"), r.p("password"));
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> bu : DeviceRoutes.boxUsers(box)) {
				list.add(Json.obj("boxno", bu.get("userno"), "nick", bu.get("nick"), "userid", bu.get("userid")));
			}
			return Env.ok(list);
		});
		routes.put("/m/mfamilyBindToUser.action", r -> {
			User u = r.need();
			for (Map<String, Object> box : s.list("boxes")) {
				Map<String, Object> bu = Store.find(DeviceRoutes.boxUsers(box), "userid", r.p("touserid"));
				if (bu != null) {
					bindBoxUser(s, u, Store.str(box.get("boxno")), Store.str(bu.get("userno")), "");
					return Env.ok(r.p("touserid"), "绑定成功");
				}
			}
			throw new Env.Fail("用户不存在");
		});

		// ---- the older family-account model: a "family" account holds member accounts.
		routes.put("/user/family/list.html", r -> {
			User fam = r.has("familyid") && s.byLogin(r.p("familyid")) != null ? s.byLogin(r.p("familyid")) : r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> p : fam.persons) {
				User m = s.users.get(Store.str(p.get("userid")));
				list.add(Json.obj("userid", p.get("userid"), "nick", m == null ? "" : m.nick(),
						"userHimg", m == null ? "" : Store.str(m.profile.get("himg"))));
			}
			return Env.ok(Json.obj("data", list));
		});
		routes.put("/user/family/manage.html", r -> {
			User u = r.need();
			User m = s.byLogin(r.p("memberid"));
			if ("delete".equals(r.p("manageFlag"))) {
				Map<String, Object> p = Store.find(u.persons, "userid", m == null ? r.p("memberid") : m.userid);
				if (p == null) {
					throw new Env.Fail("成员不存在");
				}
				u.persons.remove(p);
				return Env.ok(null, "删除成功");
			}
			if (m == null || m.password == null || !m.password.equals(r.p("password"))) {
				throw new Env.Fail("用户名或密码错误");
			}
			if (Store.find(u.persons, "userid", m.userid) != null) {
				throw new Env.Fail("该成员已添加");
			}
			u.persons.add(Json.obj("userid", m.userid));
			return Env.ok(null, "添加成功");
		});

		// ---- elderly phones
		routes.put("/m/oldmobile!mobify.action", r -> {
			r.need();
			Map<String, Object> p = phone(s, r.p("imei"));
			return Env.ok(null, Boolean.FALSE.equals(p.get("supported")) ? "不支持修改此手机" : "该手机支持修改设置");
		});
		// Both lists together, or exactly {} when both are empty.
		routes.put("/m/oldmobile!list.action", r -> {
			r.need();
			Map<String, Object> p = phone(s, r.p("imei"));
			List<?> quick = (List<?>) p.get("quick");
			List<?> sos = (List<?>) p.get("sos");
			return Env.ok(quick.isEmpty() && sos.isEmpty() ? Json.obj() : Json.obj("quick", quick, "sos", sos));
		});
		routes.put("/m/oldmobile!update.action", r -> {
			r.need();
			Map<String, Object> p = phone(s, r.p("imei"));
			if (!"quick".equals(r.p("type")) && !"sos".equals(r.p("type"))) {
				throw new Env.Fail("类型错误");
			}
			Object data = Json.tryParse(r.p("data"));
			if (!(data instanceof List)) {
				throw new Env.Fail("数据格式错误");
			}
			p.put(r.p("type"), data);
			return Env.ok(true, "设置成功");
		});
		routes.put("/m/oldmobile!track.action", r -> {
			r.need();
			return Env.ok(phone(s, r.p("imei")).get("track"));
		});
		// The app takes any JSON answer for a success and shows a body that is not JSON as the
		// failure's message: these paths refuse in plain text.
		for (Map.Entry<String, Route> e : routes.entrySet()) {
			Route route = e.getValue();
			if (!others.contains(e.getKey())) {
				e.setValue(r -> {
					try {
						return route.handle(r);
					} catch (Env.Fail f) {
						return Resp.text(f.getMessage());
					}
				});
			}
		}
	}

	static Map<String, Object> bindBoxUser(Store s, User u, String boxno, String userno, String nick) {
		Map<String, Object> bu = DeviceRoutes.boxUser(s, boxno, userno);
		Map<String, Object> f = bind(s, u, "family", Store.str(bu.get("userid")), boxno, nick.isEmpty() ? Store.str(bu.get("nick")) : nick);
		f.put("boxno", boxno);
		f.put("userno", userno);
		return f;
	}

	private static Map<String, Object> bindPhone(Store s, User u, String imei, String cellphone, String nick) {
		if (!imei.matches("\\d{15}")) {
			throw new Env.Fail("IMEI号输入格式不正确");
		}
		if (cellphone.isEmpty() || nick.isEmpty()) {
			throw new Env.Fail("手机号或昵称未输入");
		}
		s.phones.computeIfAbsent(imei, k -> Json.obj("imei", imei, "supported", true, "quick", new ArrayList<>(),
				"sos", new ArrayList<>(), "track", new ArrayList<>()));
		for (Map<String, Object> f : u.family) {
			if (imei.equals(f.get("account"))) {
				throw new Env.Fail("该手机已绑定");
			}
		}
		Map<String, Object> f = bind(s, u, "oldMobile", s.id(), imei, nick);
		f.put("cellphone", cellphone);
		return f;
	}

	private static Map<String, Object> bind(Store s, User u, String type, String touserid, String account, String nick) {
		if (Store.find(u.family, "touserid", touserid) != null) {
			throw new Env.Fail("已绑定，无需重复绑定");
		}
		Map<String, Object> f = Json.obj("id", s.id(), "type", type, "userid", u.userid, "touserid", touserid,
				"binduserid", touserid, "account", account, "nick", nick, "himg", "", "boxno", "", "userno", "",
				"cellphone", "", "post_time", Store.now());
		u.family.add(f);
		return f;
	}

	private static Map<String, Object> binding(User u, String touserid) {
		Map<String, Object> f = Store.find(u.family, "touserid", touserid);
		if (f == null) {
			throw new Env.Fail("未绑定该成员");
		}
		return f;
	}

	/** The member's account; an elderly phone has none of its own, so it shows no data. */
	private static User member(Store s, Map<String, Object> f) {
		User m = s.users.get(Store.str(f.get("touserid")));
		return m != null ? m : new User(Store.str(f.get("touserid")));
	}

	private static Map<String, Object> box(Store s, String boxno, String password) {
		Map<String, Object> box = s.find("boxes", "boxno", boxno);
		if (box == null || !Store.str(box.get("password")).equals(password)) {
			throw new Env.Fail("设备编号或密码错误");
		}
		return box;
	}

	private static Map<String, Object> phone(Store s, String imei) {
		Map<String, Object> p = s.phones.get(imei);
		if (p == null) {
			throw new Env.Fail("设备不存在");
		}
		return p;
	}
}
