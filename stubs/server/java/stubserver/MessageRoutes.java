package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Message centre, message settings, and the doctors' follow-up surveys. */
final class MessageRoutes {
	private MessageRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		routes.put("/m/logList.action", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			// A safety alert (a log with "_lines") is opened by SafetyRemindActivity alone, not listed:
			// the message list opens every message in SystemInformationActivity, which reads text.
			List<Map<String, Object>> listed = new ArrayList<>();
			for (Map<String, Object> log : u.logs) {
				if (!log.containsKey("_lines")) {
					listed.add(log);
				}
			}
			for (Map<String, Object> log : Store.page(listed, r.num("page", 1), r.num("page_size", 10))) {
				list.add(Store.pub(log));
			}
			return Env.ok(Json.obj("list", list));
		});
		routes.put("/m/deleteLogByID.action", r -> {
			User u = r.need();
			Map<String, Object> log = Store.find(u.logs, "log_id", r.p("log_id"));
			if (log == null) {
				throw new Env.Fail("消息不存在");
			}
			u.logs.remove(log);
			return Env.ok(null, "删除成功");
		});
		// Read as LoginRemind by SystemInformationActivity and as Security by SafetyRemindActivity:
		// both sets of keys. log_content is the text, except for a safety alert (a log with
		// "_lines"), where it is the alert's log lines [{msg}] SafetyRemindActivity lists.
		routes.put("/m/logInfo.action", r -> {
			User u = r.need();
			Map<String, Object> log = Store.find(u.logs, "log_id", r.p("log_id"));
			if (log == null) {
				throw new Env.Fail("消息不存在");
			}
			log.put("status", "1");
			Map<String, Object> d = Store.pub(log);
			d.put("nickname", log.containsKey("_nickname") ? log.get("_nickname") : u.nick());
			d.put("telphone", log.containsKey("_telphone") ? log.get("_telphone") : u.phone);
			d.put("analysis", Store.str(log.get("_analysis")));
			if (log.get("_lines") instanceof List) {
				List<Object> lines = new ArrayList<>();
				for (Object line : (List<?>) log.get("_lines")) {
					lines.add(Json.obj("msg", line));
				}
				d.put("log_content", lines);
			}
			return Env.ok(d);
		});
		routes.put("/m/log!setting.action", r -> Env.ok(new LinkedHashMap<>(r.need().settings)));
		routes.put("/m/log!updateSetting.action", r -> {
			User u = r.need();
			for (String k : new String[] {"sound", "safety", "medic"}) {
				if (r.has(k)) {
					u.settings.put(k, r.p(k));
				}
			}
			return Env.ok(true, "设置成功");
		});
		routes.put("/m/user/getDoctorMessageCount.action", r -> {
			int unread = 0;
			for (List<Map<String, Object>> chat : r.need().chats.values()) {
				for (Map<String, Object> m : chat) {
					if (Boolean.FALSE.equals(m.get("_read"))) {
						unread++;
					}
				}
			}
			return Env.ok(String.valueOf(unread));
		});
		// Receipt of a pushed message: marks that message read.
		routes.put("/msg/receive.html", r -> {
			Map<String, Object> log = Store.find(r.need().logs, "log_id", r.p("msg"));
			if (log != null) {
				log.put("status", "1");
			}
			return Env.ok(null, "已接收");
		});

		routes.put("/m/getSurveyList.action", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> sv : Store.page(s.list("surveys"), r.num("pageNo", 1), r.num("pageSize", 10))) {
				String id = Store.str(sv.get("id"));
				list.add(Json.obj("id", id, "nick", sv.get("username"), "hospital", sv.get("hospitalname"),
						"type", u.surveys.containsKey(id) ? 2 : 1));
			}
			return Env.ok(list);
		});
		routes.put("/m/getSurveyInfo.action", r -> Env.ok(survey(s, r.need(), r.p("id"))));
		routes.put("/m/surveyComplete.action", r -> {
			User u = r.need();
			Map<String, Object> sv = s.find("surveys", "id", r.p("id"));
			if (sv == null) {
				throw new Env.Fail("问卷不存在");
			}
			if (u.surveys.containsKey(r.p("id"))) {
				throw new Env.Fail("问卷已提交");
			}
			if (!(Json.tryParse(r.p("answer")) instanceof Map)) {
				throw new Env.Fail("请选择答案后提交");
			}
			u.surveys.put(r.p("id"), Json.obj("answer", r.p("answer"), "remarks", r.p("remarks"), "time", Store.now()));
			for (Map<String, Object> log : u.logs) {
				if ("10".equals(log.get("type")) && r.p("id").equals(log.get("msgid"))) {
					log.put("status", "1");
				}
			}
			return Env.ok(null, "提交成功");
		});
		// The app takes any JSON answer for a success and shows a body that is not JSON as the
		// failure's message: the message centre's and the surveys' paths refuse in plain text.
		for (String path : new String[] {"/m/logList.action", "/m/deleteLogByID.action", "/m/logInfo.action",
				"/m/getSurveyInfo.action", "/m/surveyComplete.action"}) {
			Route route = routes.get(path);
			routes.put(path, r -> {
				try {
					return route.handle(r);
				} catch (Env.Fail f) {
					return Resp.text(f.getMessage());
				}
			});
		}
	}

	/**
	 * RemindDetail: type "1" while open, "2" once answered (then with the answers and remarks).
	 * The answers are kept as the app sends them: {question num: "1" (option 1) or "2"}.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> survey(Store s, User u, String id) {
		Map<String, Object> sv = s.find("surveys", "id", id);
		if (sv == null) {
			throw new Env.Fail("问卷不存在");
		}
		Map<String, Object> d = Store.copy(sv);
		Map<String, Object> done = u.surveys.get(id);
		Map<String, Object> answers = done == null ? new LinkedHashMap<>() : (Map<String, Object>) Json.parse((String) done.get("answer"));
		List<Object> questions = (List<Object>) d.get("question");
		for (Object q : questions) {
			((Map<String, Object>) q).put("answer", Store.str(answers.get(Store.str(((Map<String, Object>) q).get("num")))));
		}
		d.put("type", done == null ? "1" : "2");
		d.put("remarks", done == null ? "" : done.get("remarks"));
		d.put("time", done == null ? Store.today() : done.get("time"));
		return d;
	}
}
