package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Self-tests (questionnaires scored by the server) and major evaluation orders: the doctor's
 * service, the TCM check (type "medic") and the risk evaluation (type "assess"). Order status
 * is_accept: 4 unpaid, 7 paid (no doctor yet), 0 waiting for the doctor, 1 in evaluation,
 * 2 done.
 */
final class EvaluationRoutes {
	private static final Map<String, String> STATUS = new LinkedHashMap<>();

	static {
		STATUS.put("4", "待支付");
		STATUS.put("7", "已支付，待指定医生");
		STATUS.put("0", "待医生受理");
		STATUS.put("1", "评估中");
		STATUS.put("2", "已完成");
	}

	private EvaluationRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		routes.put("/evaluation/evallist.html", r -> {
			r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> e : s.list("evaluations")) {
				if (!r.has("evalFlag") || r.p("evalFlag").equals(Store.str(e.get("type")))) {
					list.add(Json.obj("type", e.get("type"), "title", e.get("title"), "descs", e.get("descs")));
				}
			}
			return Env.ok(Json.obj("list", list));
		});
		routes.put("/evaluation/resultlist.html", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			for (Map.Entry<String, Map<String, Object>> e : u.evalResults.entrySet()) {
				Map<String, Object> ev = s.find("evaluations", "type", e.getKey());
				list.add(Json.obj("type", e.getKey(), "title", ev.get("title"), "updatetime", e.getValue().get("updatetime"),
						"displayresult", Json.obj("result", e.getValue().get("result"), "score", Store.str(e.getValue().get("score")))));
			}
			return Env.ok(Json.obj("list", list));
		});
		routes.put("/evaluation/queslist.html", r -> {
			r.need();
			List<Object> qs = new ArrayList<>();
			for (Map<String, Object> q : questions(evaluation(s, r.p("evalFlag")))) {
				Map<String, Object> c = Store.copy(q);
				c.put("answercount", String.valueOf(((List<?>) q.get("answer")).size()));
				c.putIfAbsent("parentid", "0");
				c.putIfAbsent("correctanswer", "");
				qs.add(c);
			}
			return Env.ok(Json.obj("data", Json.obj("question", qs)));
		});
		routes.put("/m/evaluation!calculate.action", r -> Env.ok(calculate(s, r.need(), r.p("evalFlag"), r.p("answer")), "测评成功"));
		routes.put("/evaluation/evaltion.html", r -> {
			User u = r.need();
			List<Object> rows = new ArrayList<>();
			for (Map<String, Object> e : s.list("evaluations")) {
				Map<String, Object> res = u.evalResults.get(Store.str(e.get("type")));
				rows.add(Json.obj("type", e.get("type"), "title", e.get("title"), "descs", e.get("descs"),
						"result", res == null ? Json.obj("result", "未测评", "score", 0)
								: Json.obj("result", res.get("result"), "score", res.get("score"))));
			}
			return Env.ok(Json.obj("rowList", rows));
		});

		// ---- orders
		routes.put("/m/getMajoreval.action", r -> {
			User u = r.need();
			List<Object> rows = new ArrayList<>();
			String accepts = r.p("accepts");
			for (Map<String, Object> o : u.orders) {
				String st = Store.str(o.get("is_accept"));
				boolean hit = accepts.isEmpty()
						|| "wait".equals(accepts) && (st.equals("4") || st.equals("7") || st.equals("0"))
						|| "execute".equals(accepts) && st.equals("1")
						|| "success".equals(accepts) && st.equals("2");
				if (hit) {
					rows.add(row(o));
				}
			}
			if (accepts.isEmpty()) {
				rows = Store.page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
			}
			return Env.ok(Json.obj("data", rows));
		});
		routes.put("/m/createMajoreval.action", r -> {
			User u = r.need();
			Map<String, Object> o;
			if (r.has("doctorid")) {
				Map<String, Object> d = DoctorRoutes.requireDoctor(s, r.p("doctorid"));
				o = order(s, u, "doctor", "专家评估服务", Store.str(d.get("evaprice")), u.nick(), u.phone, "");
				assign(o, d);
			} else {
				o = order(s, u, "assess", "健康风险评估", Store.str(s.map("prices").get("assess")),
						r.p("username"), r.p("phone"), r.p("historysick"));
				o.put("_answers", riskAnswers(s, r.p("answer")));
			}
			return Env.ok(Json.obj("data", Json.list(row(o))), "订单已提交");
		});
		routes.put("/m/createChineseDetail.action", r -> {
			User u = r.need();
			Object data = Json.tryParse(r.p("data"));
			if (!(data instanceof Map) || ((Map<?, ?>) data).isEmpty()) {
				throw new Env.Fail("您还未选择症状~");
			}
			if (!r.has("username") || !r.has("phone")) {
				throw new Env.Fail("姓名或电话为空");
			}
			Map<String, Object> o = order(s, u, "medic", "中医体检", Store.str(s.map("prices").get("medic")),
					r.p("username"), r.p("phone"), r.p("historysick"));
			o.put("_answers", data);
			return Env.ok(Json.obj("major_id", Long.valueOf(Store.str(o.get("major_id")))), "提交成功");
		});
		routes.put("/m/deleteMajoreva.action", r -> {
			User u = r.need();
			Map<String, Object> o = order(u, r.p("major_id"));
			if ("1".equals(o.get("is_accept")) || "7".equals(o.get("is_accept"))) {
				throw new Env.Fail("订单进行中，不能删除");
			}
			u.orders.remove(o);
			return Env.ok(null, "删除成功");
		});
		// The order screen reads {"data":[Praise]} and the result screen DetectionResultExtra:
		// a doctor's service order answers the first, a check or risk evaluation the second.
		routes.put("/m/getMajorevalDetail.action", r -> {
			User u = r.need();
			Map<String, Object> o = order(u, r.p("major_id"));
			if ("doctor".equals(o.get("type"))) {
				return Env.ok(Json.obj("data", Json.list(row(o))));
			}
			return Env.ok(Json.obj("data", result(s, o), "userinfo", Json.obj("risk_evaluation", o.get("risk_evaluation"),
					"orderno", o.get("orderno"), "is_accept", o.get("is_accept"), "username", o.get("username"),
					"phone", o.get("phone"), "doctorname", o.get("doctorname"), "cardno", o.get("cardno"),
					"hospital", o.get("hospital"))));
		});
		routes.put("/m/getMajorevalQuestion.action", r -> {
			r.need();
			List<Object> qs = new ArrayList<>();
			for (Map<String, Object> q : s.list("riskQuestions")) {
				qs.add(Store.pub(q));
			}
			return Env.ok(qs);
		});
		routes.put("/m/getCategoryList.action", r -> {
			r.need();
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> p : s.list("projects")) {
				if (r.has("categoryid")) {
					if (r.p("categoryid").equals(Store.str(p.get("id")))) {
						for (Object g : (List<?>) p.get("groups")) {
							out.add(g);
						}
					}
				} else {
					out.add(Json.obj("id", p.get("id"), "name", p.get("name"), "img", p.get("img"), "list", new ArrayList<>()));
				}
			}
			return Env.ok(out);
		});
		// Billing: paid only when a test has switched card payment on.
		routes.put("/m/pay/payCardMajor.action", r -> {
			User u = r.need();
			Map<String, Object> o = order(u, r.p("majorid"));
			if (!"4".equals(o.get("is_accept"))) {
				throw new Env.Fail("订单无需支付");
			}
			String card = r.p("password").replace(" ", "");
			if (!card.matches("\\d{20}")) {
				throw new Env.Fail("卡密码应为20位数字");
			}
			// Unpaid: the app shows a plain-text answer as it is (its pay callback reads only a
			// hospitalid).
			if (!StubServer.cardPaymentAccepted()) {
				return Resp.text("支付失败：账户余额不足");
			}
			String hospitalid = Store.str(s.map("prices").get("hospitalid"));
			Map<String, Object> h = s.find("hospitals", "id", hospitalid);
			o.put("is_accept", "7");
			o.put("hospitalid", hospitalid);
			o.put("hospital", h.get("name"));
			o.put("cardno", card.substring(0, 4) + "************" + card.substring(16));
			touch(o);
			return Env.ok(Json.obj("hospitalid", hospitalid), "支付成功");
		});
		routes.put("/m/updateMajorevaDoctor.action", r -> {
			User u = r.need();
			Map<String, Object> o = order(u, r.p("major_id"));
			if ("4".equals(o.get("is_accept"))) {
				throw new Env.Fail("订单未支付");
			}
			Map<String, Object> d = DoctorRoutes.requireDoctor(s, r.p("doctorid"));
			if (!Store.str(o.get("hospitalid")).equals(Store.str(d.get("hospitalid")))) {
				throw new Env.Fail("请选择订单所在医院的医生");
			}
			assign(o, d);
			o.put("is_accept", "1");
			touch(o);
			return Env.ok(null, "已为评估订单指定医生");
		});
	}

	// ---- self-tests

	private static Map<String, Object> evaluation(Store s, String evalFlag) {
		Map<String, Object> e = s.find("evaluations", "type", evalFlag);
		if (e == null) {
			throw new Env.Fail("测评不存在");
		}
		return e;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> questions(Map<String, Object> e) {
		return (List<Map<String, Object>>) e.get("questions");
	}

	/**
	 * answer is {qnumber: "1,3"} with 1-based option numbers; each option weighs what weightortype
	 * gives it. The score is the share of the highest possible total, out of 100.
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> calculate(Store s, User u, String evalFlag, String answer) {
		Map<String, Object> e = evaluation(s, evalFlag);
		Object parsed = Json.tryParse(answer);
		if (!(parsed instanceof Map)) {
			throw new Env.Fail("答案格式错误");
		}
		Map<String, Object> answers = (Map<String, Object>) parsed;
		double got = 0;
		double max = 0;
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> q : questions(e)) {
			String chosen = Store.str(answers.get(Store.str(q.get("qnumber"))));
			if (chosen.isEmpty()) {
				throw new Env.Fail("第" + q.get("qnumber") + "题未作答");
			}
			Map<String, Object> weights = (Map<String, Object>) q.get("weightortype");
			List<Map<String, Object>> options = (List<Map<String, Object>>) q.get("answer");
			double best = 0;
			double sum = 0;
			for (Object w : weights.values()) {
				best = Math.max(best, Store.dbl(w));
				sum += Math.max(0, Store.dbl(w));
			}
			max += "2".equals(q.get("type")) ? sum : best;
			StringBuilder texts = new StringBuilder();
			for (String n : chosen.split(",")) {
				int k = Integer.parseInt(n.trim());
				if (k < 1 || k > options.size()) {
					throw new Env.Fail("第" + q.get("qnumber") + "题答案无效");
				}
				got += Store.dbl(weights.get(String.valueOf(k)));
				texts.append(texts.length() == 0 ? "" : "、").append(options.get(k - 1).values().iterator().next());
			}
			list.add(Json.obj("eval_name", q.get("title"), "eval_value", texts.toString()));
		}
		int score = max <= 0 ? 0 : (int) Math.round(got * 100 / max);
		String result = "";
		for (Map<String, Object> level : (List<Map<String, Object>>) e.get("results")) {
			if (score >= Store.dbl(level.get("min"))) {
				result = Store.str(level.get("result"));
				break;
			}
		}
		u.evalResults.put(evalFlag, Json.obj("result", result, "score", score, "updatetime", Store.now()));
		return Json.obj("result", result, "score", score, "url", e.get("url"), "list", list);
	}

	// ---- orders

	private static Map<String, Object> order(Store s, User u, String type, String name, String price, String username,
			String phone, String historysick) {
		String id = s.id();
		Map<String, Object> o = Json.obj("major_id", id, "type", type, "risk_evaluation", name, "is_accept", "4",
				"orderno", "NO" + Store.today().replace("-", "") + id, "ordernum", "1", "price", price,
				"username", username, "phone", phone, "mobile", phone, "historysick", historysick,
				"doctorid", "", "doctorname", "", "hospital", "", "hospitalid", "", "cardno", "");
		touch(o);
		u.orders.add(0, o);
		return o;
	}

	private static void touch(Map<String, Object> o) {
		o.put("update_time", Store.now());
		o.put("accept_desc", STATUS.get(Store.str(o.get("is_accept"))));
	}

	private static void assign(Map<String, Object> o, Map<String, Object> d) {
		o.put("doctorid", d.get("doctorid"));
		o.put("doctorname", d.get("nick"));
		o.put("hospital", d.get("hospitalname"));
		o.put("hospitalid", d.get("hospitalid"));
		touch(o);
	}

	/** Praise and DetectionHistory keys (the two lists read the same rows). */
	private static Map<String, Object> row(Map<String, Object> o) {
		return Store.pub(o);
	}

	private static Map<String, Object> order(User u, String id) {
		Map<String, Object> o = Store.find(u.orders, "major_id", id);
		if (o == null) {
			throw new Env.Fail("订单不存在");
		}
		return o;
	}

	/** Checks a risk answer {qnumber: optionKey} against the seed questions. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> riskAnswers(Store s, String answer) {
		Object parsed = Json.tryParse(answer);
		if (!(parsed instanceof Map)) {
			throw new Env.Fail("您还没有答题");
		}
		Map<String, Object> a = (Map<String, Object>) parsed;
		for (Map<String, Object> q : s.list("riskQuestions")) {
			if (Store.str(a.get(Store.str(q.get("qnumber")))).isEmpty()) {
				throw new Env.Fail("您第" + q.get("qnumber") + "题未回答");
			}
		}
		return a;
	}

	/** The page of the seed article (its "_article") on a project or risk question. */
	private static String article(Store s, Map<String, Object> item) {
		return ContentRoutes.articleUrl(s.find("articles", "docid", Store.str(item.get("_article"))));
	}

	/** DetectionResultDetail worked out from the order's answers. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> result(Store s, Map<String, Object> o) {
		Map<String, Object> answers = (Map<String, Object>) o.getOrDefault("_answers", Collections.emptyMap());
		List<Object> list = new ArrayList<>();
		String name;
		StringBuilder analysis = new StringBuilder();
		if ("medic".equals(o.get("type"))) {
			for (Map<String, Object> p : s.list("projects")) {
				for (Map<String, Object> g : (List<Map<String, Object>>) p.get("groups")) {
					for (Map<String, Object> c : (List<Map<String, Object>>) g.get("list")) {
						String chosen = Store.str(answers.get(Store.str(c.get("id"))));
						if (chosen.isEmpty()) {
							continue;
						}
						StringBuilder texts = new StringBuilder();
						for (Map<String, Object> opt : (List<Map<String, Object>>) c.get("detail")) {
							for (Map.Entry<String, Object> e : opt.entrySet()) {
								if (("," + chosen + ",").contains("," + e.getKey() + ",")) {
									texts.append(texts.length() == 0 ? "" : "、").append(e.getValue());
								}
							}
						}
						list.add(Json.obj("name", g.get("name"), "content", texts.toString(), "img", p.get("img"), "url", article(s, p)));
						analysis.append(analysis.length() == 0 ? "" : "；").append(g.get("name")).append("：").append(texts);
					}
				}
			}
			name = list.size() >= 3 ? "气虚质倾向" : "基本平和";
			analysis.insert(0, "根据您填写的症状（");
			analysis.append("），").append(list.size() >= 3 ? "您存在较明显的气虚表现，建议注意休息、适度运动。" : "您的身体状况基本良好。");
		} else {
			int risk = 0;
			for (Map<String, Object> q : s.list("riskQuestions")) {
				String key = Store.str(answers.get(Store.str(q.get("qnumber"))));
				Map<String, Object> weights = (Map<String, Object>) q.get("_risk");
				risk += weights == null ? 0 : (int) Store.dbl(weights.getOrDefault(key, 0L));
				String text = "";
				for (Map<String, Object> opt : (List<Map<String, Object>>) q.get("answer")) {
					if (opt.containsKey(key)) {
						text = Store.str(opt.get(key));
					}
				}
				list.add(Json.obj("name", q.get("title") + "：" + text, "content", text, "img", "", "url", article(s, q)));
			}
			name = risk >= 4 ? "高风险" : risk >= 2 ? "中风险" : "低风险";
			analysis.append("您的健康风险评估结果为").append(name).append("（风险分").append(risk).append("）。");
		}
		List<Object> improve = new ArrayList<>();
		for (Map<String, Object> a : s.list("articles")) {
			if (improve.size() < 2 && "1".equals(Store.str(a.get("channel")))) {
				improve.add(Json.obj("name", a.get("title"), "content", a.get("description"), "img", a.get("img"),
						"url", ContentRoutes.articleUrl(a)));
			}
		}
		// The doctor's advice: seed orders carry one; otherwise a check shows where it stands and a
		// risk evaluation shows none (the screen then says it is waiting).
		String doctor = Store.str(o.get("doctorname"));
		String advice = o.containsKey("_advice") ? Store.str(o.get("_advice"))
				: !"medic".equals(o.get("type")) ? ""
				: doctor.isEmpty() ? "请指定医生，医生评估后将给出建议。" : "已由" + doctor + "医生接诊，评估完成后将给出建议。";
		return Json.obj("list", list, "analiysis", Json.obj("name", name, "analysis", analysis.toString()),
				"improve", improve, "advice", advice);
	}
}
