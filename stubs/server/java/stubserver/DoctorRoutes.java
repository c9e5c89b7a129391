package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Doctors (follow, search, home page, chat) and consultation notes (Q&A threads). */
final class DoctorRoutes {
	private DoctorRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		routes.put("/m/myDoctor!doctorList.action", r -> {
			User u = r.need();
			List<Map<String, Object>> mine = new ArrayList<>();
			for (String id : u.doctors) {
				mine.add(doctor(s, u, s.find("doctors", "doctorid", id)));
			}
			return Env.ok(Json.obj("list", Store.page(mine, r.num("page", 1), r.num("page_size", 10))));
		});
		routes.put("/m/myDoctor!add.action", r -> {
			User u = r.need();
			requireDoctor(s, r.p("doctorid"));
			u.doctors.add(r.p("doctorid"));
			return Env.ok(null, "关注成功");
		});
		routes.put("/m/myDoctor!del.action", r -> {
			if (!r.need().doctors.remove(r.p("doctorid"))) {
				throw new Env.Fail("您未关注该医生");
			}
			return Env.ok(null, "已取消关注");
		});
		// keywords (Latin-1 double-encoded) searches names, hospitals, departments and skills;
		// hospitalid lists one hospital's doctors.
		routes.put("/m/doctor!queryDoctor.action", r -> {
			User u = r.need();
			String kw = Forms.fixLatin1(r.p("keywords")).trim();
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> d : s.list("doctors")) {
				boolean hit = r.has("hospitalid") ? r.p("hospitalid").equals(Store.str(d.get("hospitalid")))
						: kw.isEmpty() || (d.get("nick") + "|" + d.get("hospitalname") + "|" + d.get("department") + "|"
								+ d.get("goodremedy") + "|" + d.get("professional")).contains(kw);
				if (hit) {
					out.add(doctor(s, u, d));
				}
			}
			return Env.ok(out);
		});
		routes.put("/m/doctor!recDoctor.action", r -> {
			User u = r.need();
			List<Map<String, Object>> rec = new ArrayList<>();
			for (Map<String, Object> d : s.list("doctors")) {
				if (Boolean.TRUE.equals(d.get("recommended"))) {
					rec.add(doctor(s, u, d));
				}
			}
			return Env.ok(Json.obj("list", Store.page(rec, r.num("page", 1), r.num("page_size", 10))));
		});
		routes.put("/m/doctorHome.action", r -> {
			User u = r.need();
			Map<String, Object> d = requireDoctor(s, r.p("doctorid"));
			return Env.ok(Json.obj("attention", u.doctors.contains(r.p("doctorid")) ? "1" : "0",
					"pyament_evaprice", d.get("evaprice"), "pyament_infomaion", d.get("payinfo"),
					"relevant_clause", d.get("clause"), "doctorData", doctor(s, u, d)));
		});
		// Chat with a doctor, oldest first; reading it marks the doctor's messages read.
		routes.put("/m/myDoctor!getMyDoctorMessage.action", r -> {
			User u = r.need();
			requireDoctor(s, r.p("doctorid"));
			List<Map<String, Object>> chat = u.chats.getOrDefault(r.p("doctorid"), new ArrayList<>());
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> m : Store.page(chat, r.num("page", 1), r.num("page_size", 10))) {
				m.put("_read", true);
				list.add(Store.pub(m));
			}
			return Env.ok(Json.obj("list", list));
		});
		// data comes Latin-1 double-encoded. The doctor answers a first message with a greeting.
		routes.put("/m/myDoctor!addMyDoctorMessage.action", r -> {
			User u = r.need();
			String doctorid = r.p("doctoruserid");
			Map<String, Object> d = requireDoctor(s, doctorid);
			String text = Forms.fixLatin1(r.p("data"));
			if (text.trim().isEmpty()) {
				throw new Env.Fail("消息内容不能为空");
			}
			List<Map<String, Object>> chat = u.chats.computeIfAbsent(doctorid, k -> new ArrayList<>());
			Map<String, Object> mine = Json.obj("content", text, "createtime", Store.now(),
					"himg", Store.str(u.profile.get("himg")), "touserid", doctorid);
			chat.add(mine);
			boolean answered = false;
			for (Map<String, Object> m : chat) {
				answered |= u.userid.equals(m.get("touserid"));
			}
			if (!answered) {
				chat.add(Json.obj("content", "您好，我是" + d.get("nick") + "医生，已收到您的留言，会尽快回复您。",
						"createtime", Store.now(), "himg", d.get("himg"), "touserid", u.userid, "_read", false));
			}
			return Env.ok(Json.obj("list", Json.list(Store.pub(mine))), "发送成功");
		});

		// ---- consultation notes. flag/status: 1 waiting for a reply, 2 replied, 3 scored; flag 0
		// (MyHealthyInqueryActivity's history) lists them all.
		routes.put("/communicate/addnote/commit.html", r -> {
			User u = r.need();
			if (r.params.containsKey("mainnoteid")) {
				Map<String, Object> note = note(r.need(), r.p("mainnoteid"));
				if (!r.has("data")) {
					throw new Env.Fail("请输入提问问题！");
				}
				reply(note, u.userid, u.nick(), Store.str(u.profile.get("himg")), r.p("data"));
				return Env.ok(null, "提交成功");
			}
			return Env.ok(Json.obj("mainid", Long.valueOf(ask(s, u, "", r.p("data"), r.p("doctorid")))), "提问成功");
		});
		routes.put("/communicate/note/commit.html", r ->
				Env.ok(Json.obj("mainid", Long.valueOf(ask(s, r.need(), r.p("title"), r.p("data"), ""))), "提问成功"));
		routes.put("/communicate/addnote/mainlist.html", r -> {
			User u = r.need();
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> n : u.notes) {
				if (r.p("flag").equals(String.valueOf(status(n))) || "0".equals(r.p("flag"))) {
					rows.add(Json.obj("id", Long.valueOf(Store.str(n.get("id"))), "content", n.get("content"),
							"createtime", n.get("createtime"), "islook", n.get("islook"), "status", status(n),
							"title", n.get("title")));
				}
			}
			int size = r.num("pageSize", 10);
			return Env.ok(Json.obj("data", Store.page(rows, r.num("pageNo", 1), size),
					"totalPage", Store.totalPages(rows.size(), size)));
		});
		routes.put("/communicate/note/mainlist.html", r -> {
			User u = r.need();
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> n : u.notes) {
				rows.add(Json.obj("id", Long.valueOf(Store.str(n.get("id"))), "title", n.get("title"),
						"content", n.get("content"), "createtime", n.get("createtime"), "status", String.valueOf(status(n)),
						"replyno", replies(n).size() - 1));
			}
			int size = r.num("pageSize", 10);
			return Env.ok(Json.obj("list", Store.page(rows, r.num("pageNo", 1), size),
					"totalPage", Store.totalPages(rows.size(), size)));
		});
		routes.put("/communicate/note/detail.html", r -> {
			Map<String, Object> n = note(r.need(), r.p("mainid"));
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> m : Store.page(replies(n), r.num("pageNo", 1), r.num("pageSize", 10))) {
				rows.add(Json.obj("usernick", m.get("usernick"), "createtime", m.get("updatetime"), "content", m.get("content")));
			}
			return Env.ok(Json.obj("list", rows));
		});
		routes.put("/m/addnote!detail.action", r -> {
			User u = r.need();
			Map<String, Object> n = note(u, r.p("mainid"));
			n.put("islook", "y");
			Map<String, Object> d = s.find("doctors", "doctorid", Store.str(n.get("doctorid")));
			Map<String, Object> info = d == null
					? Json.obj("userid", "", "usernick", "", "professional", "", "givedesc", "", "status", false)
					: Json.obj("userid", d.get("doctorid"), "usernick", d.get("nick"), "professional", d.get("professional"),
							"givedesc", "", "status", u.doctors.contains(Store.str(d.get("doctorid"))));
			List<Object> data = new ArrayList<>();
			for (Map<String, Object> m : Store.page(replies(n), r.num("pageNo", 1), r.num("pageSize", 10))) {
				data.add(Store.pub(m));
			}
			return Env.ok(Json.obj("mainnote", Json.obj("id", Long.valueOf(Store.str(n.get("id"))), "content", n.get("content"),
					"createtime", n.get("createtime"), "is_mark", n.get("is_mark")), "doctor_info", info, "data", data));
		});
		routes.put("/communicate/addnote/del.html", r -> {
			User u = r.need();
			u.notes.remove(note(u, r.p("mainid")));
			return Env.ok(null, "删除成功");
		});
		routes.put("/m/noteScore.action", r -> {
			Map<String, Object> n = note(r.need(), r.p("mainid"));
			if (status(n) == 1) {
				throw new Env.Fail("医生还未回复，暂不能评分");
			}
			if (status(n) == 3) {
				throw new Env.Fail("您已评过分了");
			}
			n.put("is_mark", "y");
			n.put("score", r.p("score"));
			return Env.ok(null, "评分成功");
		});
	}

	/** One doctor in the keys of MyDoctor and DoctorSerach. */
	static Map<String, Object> doctor(Store s, User u, Map<String, Object> d) {
		String id = Store.str(d.get("doctorid"));
		int unread = 0;
		for (Map<String, Object> m : u.chats.getOrDefault(id, new ArrayList<>())) {
			if (Boolean.FALSE.equals(m.get("_read"))) {
				unread++;
			}
		}
		return Json.obj("id", Long.valueOf(id), "count", unread, "doctorid", id, "userid", id, "nick", d.get("nick"),
				"himg", d.get("himg"), "experience", d.get("experience"), "goodremedy", d.get("goodremedy"),
				"professional", d.get("professional"), "hospital", d.get("hospitalname"), "hospitalname", d.get("hospitalname"),
				"hospitalid", d.get("hospitalid"), "department", d.get("department"), "mobile", d.get("mobile"),
				"del", "n", "stauts", "1", "isstore", u.doctors.contains(id));
	}

	static Map<String, Object> requireDoctor(Store s, String doctorid) {
		Map<String, Object> d = s.find("doctors", "doctorid", doctorid);
		if (d == null) {
			throw new Env.Fail("医生不存在");
		}
		return d;
	}

	/** Opens a thread; a question to a doctor gets the doctor's acknowledgement at once. */
	private static String ask(Store s, User u, String title, String text, String doctorid) {
		if (text == null || text.trim().isEmpty()) {
			throw new Env.Fail("请输入提问问题！");
		}
		Map<String, Object> d = doctorid.isEmpty() ? null : requireDoctor(s, doctorid);
		String id = s.id();
		Map<String, Object> n = Json.obj("id", id, "title", title.isEmpty() ? text : title, "content", text,
				"createtime", Store.now(), "islook", "y", "is_mark", "n", "doctorid", doctorid, "_replies", new ArrayList<>());
		u.notes.add(0, n);
		reply(n, u.userid, u.nick(), Store.str(u.profile.get("himg")), text);
		if (d != null) {
			reply(n, Store.str(d.get("doctorid")), Store.str(d.get("nick")), Store.str(d.get("himg")),
					"您好，我是" + d.get("nick") + "医生，您的问题已收到，我会结合您的情况尽快详细答复。");
			n.put("islook", "n");
		}
		return id;
	}

	private static void reply(Map<String, Object> n, String userid, String nick, String himg, String text) {
		replies(n).add(Json.obj("userid", userid, "usernick", nick, "himg", himg, "content", text, "updatetime", Store.now()));
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> replies(Map<String, Object> n) {
		return (List<Map<String, Object>>) n.get("_replies");
	}

	private static int status(Map<String, Object> n) {
		if ("y".equals(n.get("is_mark"))) {
			return 3;
		}
		String doctorid = Store.str(n.get("doctorid"));
		for (Map<String, Object> m : replies(n)) {
			if (!doctorid.isEmpty() && doctorid.equals(m.get("userid"))) {
				return 2;
			}
		}
		return 1;
	}

	private static Map<String, Object> note(User u, String id) {
		Map<String, Object> n = Store.find(u.notes, "id", id);
		if (n == null) {
			throw new Env.Fail("问题不存在");
		}
		return n;
	}
}
