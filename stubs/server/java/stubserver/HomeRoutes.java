package stubserver;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarWeek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Home page figures, health state, almanac, points, doctor's advice, health plans and sports. */
final class HomeRoutes {
	/** The twelve two-hour periods (时辰) from 23:00, with the meridian of each. */
	private static final String[] HOURS = {"子时（23:00-01:00） 胆经当令", "丑时（01:00-03:00） 肝经当令",
			"寅时（03:00-05:00） 肺经当令", "卯时（05:00-07:00） 大肠经当令", "辰时（07:00-09:00） 胃经当令",
			"巳时（09:00-11:00） 脾经当令", "午时（11:00-13:00） 心经当令", "未时（13:00-15:00） 小肠经当令",
			"申时（15:00-17:00） 膀胱经当令", "酉时（17:00-19:00） 肾经当令", "戌时（19:00-21:00） 心包经当令",
			"亥时（21:00-23:00） 三焦经当令"};
	/** Points needed for each grade. */
	private static final int[] GRADES = {0, 50, 150, 300, 600, 1000};
	/** The disease a measurement out of range points to. */
	private static final Map<String, String> DISEASE_OF = new LinkedHashMap<>();

	static {
		DISEASE_OF.put("blood", "高血压");
		DISEASE_OF.put("bloodsugar", "糖尿病");
		DISEASE_OF.put("balance", "肥胖症");
	}

	private HomeRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		// Read as HealthyIndext and as HomeRecommendInfo: the union of both.
		routes.put("/m/index.action", r -> Env.ok(index(s, r.need())));
		routes.put("/m/healthinfo.action", r -> Env.ok(index(s, r.need())));
		routes.put("/m/gethealthInfo.action", r -> Env.ok(healthInfo(s, r.need())));
		routes.put("/m/getsickInfo.action", r -> {
			r.need();
			// DiseaseTrendDetailsActivity sends the name Latin-1 double-encoded.
			Map<String, Object> d = s.find("diseases", "disease_name", Forms.fixLatin1(r.p("disease_name")));
			if (d == null) {
				throw new Env.Fail("暂无该疾病的资料");
			}
			return Env.ok(Store.copy(d));
		});
		routes.put("/m/calendarInfo.action", r -> {
			r.need();
			Map<String, Object> c = calendar();
			return Env.ok(Json.obj("ccalendar", c, "list", s.map("seasons").get(c.get("solarSeason"))));
		});
		routes.put("/m/mMyscore.action", r -> Env.ok(score(r.need())));

		// ---- doctor's advice
		routes.put("/m/advice!getMList.action", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			for (String id : Store.page(u.advices, r.num("page", 1), r.num("length", 10))) {
				Map<String, Object> a = s.find("advices", "autoid", id);
				list.add(Json.obj("autoid", id, "doctorname", a.get("doctorname"), "datetime", a.get("datetime"),
						"banfood", a.get("banfood"), "suitablefood", a.get("suitablefood"), "recuperate", a.get("recuperate"),
						"evalMjaor", a.get("evalresult")));
			}
			return Env.ok(Json.obj("list", list));
		});
		// An advice the user was not given is refused in plain text, as DADetailsActivity reads failures.
		routes.put("/m/advice!getMDetail1_1.action", r -> {
			try {
				return Env.ok(Store.copy(advice(s, r.need(), r.p("autoid"))));
			} catch (Env.Fail f) {
				return Resp.text(f.getMessage());
			}
		});
		// Medication reminders worked out from the advice: each dose of today at its time
		// ("yyyy-MM-dd HH:mm:ss", which MyRemindListActivity cuts into date and time). The unit is
		// the medication's "type", paged by pageNo and pageSize. Logged out, it refuses in plain
		// text, as the app reads failures.
		routes.put("/doctor_advice/remind.html", r -> {
			User u = r.user;
			if (u == null) {
				return Resp.text("请先登录");
			}
			String[][] times = {{"08:00"}, {"08:00", "18:00"}, {"08:00", "12:00", "18:00"}, {"07:00", "11:00", "15:00", "19:00"}};
			List<Object> list = new ArrayList<>();
			for (String id : u.advices) {
				for (Object o : (List<?>) s.find("advices", "autoid", id).get("medicationmethods")) {
					Map<?, ?> m = (Map<?, ?>) o;
					int perDay = Math.max(1, Math.min(4, (int) Store.dbl(m.get("medicineByDay"))));
					for (String t : times[perDay - 1]) {
						list.add(Json.obj("remindtime", Store.today() + " " + t + ":00", "remindinfo", m.get("medicineName") + " "
								+ m.get("medicineMethod") + " 每次" + m.get("medicineByNum") + Store.str(m.get("type"))));
					}
				}
			}
			return Env.ok(Json.obj("list", Store.page(list, r.num("pageNo", 1), r.num("pageSize", 10))));
		});
		routes.put("/doctor_advice/quickmark.html", r -> {
			Map<String, Object> a = advice(s, r.need(), r.p("autoid"));
			return Env.ok(Json.obj("autoid", a.get("autoid"), "doctorname", a.get("doctorname"), "evalresult", a.get("evalresult")));
		});
		routes.put("/m/advice!deleteDoctorAdvice.action", r -> {
			User u = r.need();
			advice(s, u, r.p("autoid"));
			u.advices.remove(r.p("autoid"));
			return Env.ok(null, "删除成功");
		});

		// ---- health plans
		routes.put("/m/scheme/getSchemeByUser.action", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			for (String id : u.schemes) {
				Map<String, Object> sc = s.find("schemes", "id", id);
				list.add(Json.obj("id", id, "schemename", sc.get("schemename"), "himg", sc.get("himg"), "desc", sc.get("describe"),
						"sign", u.schemeSigns.contains(Store.today() + "|" + id) ? "y" : "n"));
			}
			return Env.ok(Json.obj("list", list));
		});
		routes.put("/m/scheme/addToUser.action", r -> {
			User u = r.need();
			Map<String, Object> sc = scheme(s, r.p("scheme_id"));
			if (!u.schemes.add(r.p("scheme_id"))) {
				// Plain text: the app takes any JSON answer for a success.
				return Resp.text("您已添加该计划");
			}
			return Env.ok(planSummary(sc), "添加成功");
		});
		routes.put("/m/scheme/adduserSchemeSign.action", r -> {
			User u = r.need();
			Map<String, Object> sc = scheme(s, r.p("schemeid"));
			if (!u.schemes.contains(r.p("schemeid"))) {
				throw new Env.Fail("请先添加该计划");
			}
			if (!u.schemeSigns.add(Store.today() + "|" + r.p("schemeid"))) {
				throw new Env.Fail("今天已签到");
			}
			return Env.ok(planSummary(sc), "签到成功");
		});
		routes.put("/m/scheme/delSchemeByUserid.action", r -> {
			User u = r.need();
			Map<String, Object> sc = scheme(s, r.p("schemeid"));
			if (!u.schemes.remove(r.p("schemeid"))) {
				throw new Env.Fail("您未添加该计划");
			}
			return Env.ok(planSummary(sc), "已取消计划");
		});
		routes.put("/m/scheme/detail.action", r -> {
			User u = r.need();
			String id = r.p("schemeid");
			Map<String, Object> sc = scheme(s, id);
			int takers = 0;
			for (User other : s.users.values()) {
				takers += other.schemes.contains(id) ? 1 : 0;
			}
			int signs = 0;
			for (String sign : u.schemeSigns) {
				signs += sign.endsWith("|" + id) ? 1 : 0;
			}
			return Env.ok(Json.obj("id", id, "schemename", sc.get("schemename"), "describe", sc.get("describe"),
					"detail", sc.get("schemename"), "friendship", sc.get("friendship"), "aim", sc.get("aim"),
					"num", String.valueOf(Store.dbl(sc.get("basenum")) > 0 ? (long) Store.dbl(sc.get("basenum")) + takers : takers),
					"person_num", String.valueOf(signs), "del", u.schemes.contains(id) ? "y" : "n"));
		});
		// SchemeCaterogy reads the category's id as "category".
		routes.put("/m/scheme/categorylist.action", r -> {
			r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> c : s.list("schemeCategories")) {
				list.add(Json.obj("id", c.get("id"), "category", c.get("id"), "categoryname", c.get("categoryname")));
			}
			return Env.ok(Json.obj("caterogy", list));
		});
		routes.put("/m/scheme/list.action", r -> {
			r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> sc : s.list("schemes")) {
				if (r.p("category_id").equals(Store.str(sc.get("category_id")))) {
					list.add(planSummary(sc));
				}
			}
			return Env.ok(Json.obj("list", list));
		});

		// ---- sports
		routes.put("/m/getRecomSportList.action", r -> {
			User u = r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> sp : s.list("sports")) {
				String id = Store.str(sp.get("id"));
				list.add(Json.obj("id", id, "name", sp.get("name"), "desc", sp.get("desc"), "img", sp.get("img"),
						"status", u.sportsDone.contains(Store.today() + "|" + id) ? "y" : "n"));
			}
			return Env.ok(list);
		});
		routes.put("/m/getRecomSportInfo.action", r -> {
			r.need();
			Map<String, Object> sp = s.find("sports", "id", r.p("id"));
			if (sp == null) {
				throw new Env.Fail("运动不存在");
			}
			return Env.ok(sp.get("info"));
		});
		routes.put("/m/sportComplete.action", r -> {
			User u = r.need();
			if (s.find("sports", "id", r.p("id")) == null) {
				throw new Env.Fail("运动不存在");
			}
			if (!u.sportsDone.add(Store.today() + "|" + r.p("id"))) {
				throw new Env.Fail("今天已完成该运动");
			}
			return Env.ok(null, "已完成");
		});
	}

	/** HealthyIndext and HomeRecommendInfo in one object. */
	private static Map<String, Object> index(Store s, User u) {
		int score = healthScore(u);
		int done = 0;
		for (Map<String, Object> sp : s.list("sports")) {
			done += u.sportsDone.contains(Store.today() + "|" + Store.str(sp.get("id"))) ? 1 : 0;
		}
		int total = s.list("sports").size();
		int unread = 0;
		for (Map<String, Object> log : u.logs) {
			unread += "0".equals(log.get("status")) ? 1 : 0;
		}
		int open = 0;
		for (Map<String, Object> o : u.orders) {
			open += "2".equals(o.get("is_accept")) ? 0 : 1;
		}
		List<Object> recommend = new ArrayList<>();
		for (Map.Entry<String, String[]> d : DeviceRoutes.DEVICES.entrySet()) {
			Map<String, Object> rec = DeviceRoutes.latest(u, d.getKey());
			List<Object> values = new ArrayList<>();
			if (rec != null && Store.str(rec.get("time")).startsWith(Store.today())) {
				for (String[] c : DeviceRoutes.COLUMNS.get(d.getKey())) {
					String v = Store.str(rec.get(c[0]));
					if (!v.isEmpty() && !"0".equals(v)) {
						values.add(Json.obj("value", v, "unit", c[2]));
					}
				}
			}
			recommend.add(Json.obj("type", d.getKey(), "name", values.isEmpty() ? "今日还未测量" + d.getValue()[0] : d.getValue()[0],
					"value", values));
		}
		String health = health(score);
		Map<String, Object> c = calendar();
		return Json.obj("score", String.valueOf(score), "health", health, "hour", hour(),
				"complete", done, "total", total, "notice", unread, "majoreval", open, "recomsport", total - done,
				"describe", health.isEmpty() ? "您还没有健康数据，快去测量或做个自测吧" : "您当前的健康状态：" + health,
				"recommend", recommend, "ccalendar", c, "recommendList", s.map("recommendList").get(c.get("solarSeason")));
	}

	/**
	 * 0 with no data; otherwise 100 less 10 for each device whose latest measurement is out of
	 * range, averaged with the self-test scores.
	 */
	private static int healthScore(User u) {
		int measured = 0;
		int score = 100;
		for (String type : DeviceRoutes.DEVICES.keySet()) {
			Map<String, Object> rec = DeviceRoutes.latest(u, type);
			if (rec != null) {
				measured++;
				score -= "正常".equals(DeviceRoutes.judge(type, rec)) ? 0 : 10;
			}
		}
		List<Double> parts = new ArrayList<>();
		if (measured > 0) {
			parts.add((double) score);
		}
		for (Map<String, Object> e : u.evalResults.values()) {
			parts.add(Store.dbl(e.get("score")));
		}
		double sum = 0;
		for (double p : parts) {
			sum += p;
		}
		return parts.isEmpty() ? 0 : (int) Math.round(sum / parts.size());
	}

	static String health(User u) {
		return health(healthScore(u));
	}

	private static String health(int score) {
		return score == 0 ? "" : score >= 90 ? "健康" : score >= 75 ? "良好" : score >= 60 ? "亚健康" : "疾病";
	}

	/** HealthyInfo: what drives the state, the diseases it points to, and what to watch. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> healthInfo(Store s, User u) {
		List<Object> causes = new ArrayList<>();
		List<Object> trends = new ArrayList<>();
		List<Object> notices = new ArrayList<>();
		for (Map.Entry<String, String[]> d : DeviceRoutes.DEVICES.entrySet()) {
			Map<String, Object> rec = DeviceRoutes.latest(u, d.getKey());
			if (rec == null) {
				continue;
			}
			String judge = DeviceRoutes.judge(d.getKey(), rec);
			causes.add(Json.obj("name", d.getValue()[0], "desc", DeviceRoutes.summary(d.getKey(), rec) + "，" + judge,
					"imageurl", "http://mbank.service.example/simg/" + d.getValue()[1]));
			Map<String, Object> disease = s.find("diseases", "disease_name", Store.str(DISEASE_OF.get(d.getKey())));
			if (disease != null && !"正常".equals(judge)) {
				trends.add(Json.obj("disease_name", disease.get("disease_name"), "imageurl", disease.get("img"),
						"data", Json.obj("desc", ((Map<String, Object>) disease.get("define")).get("desc"))));
				List<Object> tips = new ArrayList<>();
				for (Object t : (List<Object>) disease.get("notice")) {
					tips.add(Json.obj("desc", t));
				}
				notices.add(Json.obj("disease_name", disease.get("disease_name"), "data", tips));
			}
		}
		for (Map.Entry<String, Map<String, Object>> e : u.evalResults.entrySet()) {
			Map<String, Object> ev = s.find("evaluations", "type", e.getKey());
			causes.add(Json.obj("name", ev.get("title"), "desc", e.getValue().get("result") + "（" + e.getValue().get("score") + "分）",
					"imageurl", ev.get("img")));
		}
		return Json.obj("judgecause", causes, "sickTende", trends, "notice", notices);
	}

	/** Score: points for what the user has done, and the grade they reach. */
	static Map<String, Object> score(User u) {
		int points = 5 * u.evalResults.size() + 3 * u.sportsDone.size() + 5 * u.surveys.size() + 2 * u.schemeSigns.size();
		for (List<Map<String, Object>> l : u.records.values()) {
			points += 2 * l.size();
		}
		int grade = 0;
		while (grade + 1 < GRADES.length && points >= GRADES[grade + 1]) {
			grade++;
		}
		int next = grade + 1 < GRADES.length ? GRADES[grade + 1] : points;
		return Json.obj("current_score", String.valueOf(points), "current_grade", String.valueOf(grade),
				"next_score", String.valueOf(next));
	}

	private static String hour() {
		int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return HOURS[((h + 1) / 2) % 12];
	}

	/**
	 * Today's almanac, worked out by the lunar library (cn.6tail lunar), with the current period
	 * (时辰). The season is the lunar month's (孟夏 gives 夏), the solar term the one in force.
	 */
	private static Map<String, Object> calendar() {
		Solar d = Solar.fromCalendar(Calendar.getInstance());
		Lunar l = d.getLunar();
		String y = l.getYearInGanZhi();
		String m = l.getMonthInGanZhi();
		String day = l.getDayInGanZhi();
		return Json.obj("solarYear", String.valueOf(d.getYear()), "solarMonth", String.valueOf(d.getMonth()),
				"solarDay", String.valueOf(d.getDay()), "weekDay", "星期" + d.getWeekInChinese(),
				"weekyear", String.valueOf(SolarWeek.fromYmd(d.getYear(), d.getMonth(), d.getDay(), 1).getIndexInYear()),
				"solarSeason", l.getSeason().substring(1), "solarTerm", l.getPrevJieQi(true).getName(),
				"lunar", l.getMonthInChinese() + "月" + l.getDayInChinese(), "cyclicaYear", y, "animalsYear", l.getYearShengXiao(),
				"cyclicaMonth", m, "cyclicaDay", day, "cyclicaDesc", y + "年 " + m + "月 " + day + "日",
				"sFestival", String.join(" ", d.getFestivals()), "lFestival", String.join(" ", l.getFestivals()),
				"suit", String.join(" ", l.getDayYi()), "avoid", String.join(" ", l.getDayJi()),
				"jixing", String.join(" ", l.getDayJiShen()), "xiongxing", String.join(" ", l.getDayXiongSha()), "hour", hour());
	}

	private static Map<String, Object> advice(Store s, User u, String autoid) {
		if (!u.advices.contains(autoid)) {
			throw new Env.Fail("医嘱不存在");
		}
		return s.find("advices", "autoid", autoid);
	}

	private static Map<String, Object> scheme(Store s, String id) {
		Map<String, Object> sc = s.find("schemes", "id", id);
		if (sc == null) {
			throw new Env.Fail("计划不存在");
		}
		return sc;
	}

	/** A plan's row; the app shows "detail" as the plan's name (SchemeCaterogyList, SchemeDetails). */
	private static Map<String, Object> planSummary(Map<String, Object> sc) {
		return Json.obj("id", sc.get("id"), "schemename", sc.get("schemename"), "himg", sc.get("himg"),
				"describe", sc.get("describe"), "detail", sc.get("schemename"));
	}
}
