package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Health boxes (binding) and health data: measurements, device summaries and charts. */
final class DeviceRoutes {
	/** Device type to {name, image, tip}. */
	static final Map<String, String[]> DEVICES = new LinkedHashMap<>();
	/** Device type to its columns: {key, name, unit, normal min, normal max, axis ticks}. */
	static final Map<String, String[][]> COLUMNS = new LinkedHashMap<>();

	static {
		DEVICES.put("bloodsugar", new String[] {"血糖数据", "device_bloodsugar.png", "空腹血糖3.9-6.1mmol/L，餐后两小时血糖低于7.8mmol/L为正常"});
		DEVICES.put("blood", new String[] {"血压数据", "device_blood.png", "收缩压90-140mmHg，舒张压60-90mmHg为正常"});
		DEVICES.put("urine", new String[] {"尿液数据", "device_urine.png", "各项指标为阴性(-)为正常，pH值4.6-8.0"});
		DEVICES.put("balance", new String[] {"体重数据", "device_balance.png", "成人体脂率男性10%-20%、女性18%-28%为正常"});
		DEVICES.put("bracelet", new String[] {"手环数据", "device_bracelet.png", "每天步行6000步以上，睡眠7-8小时为宜"});
		COLUMNS.put("bloodsugar", new String[][] {
				{"before_glucose", "空腹血糖", "mmol/L", "3.9", "6.1", "0,5,10,15,20"},
				{"after_glucose", "餐后血糖", "mmol/L", "4.4", "7.8", "0,5,10,15,20"}});
		COLUMNS.put("blood", new String[][] {
				{"high", "收缩压", "mmHg", "90", "140", "0,50,100,150,200"},
				{"low", "舒张压", "mmHg", "60", "90", "0,50,100,150,200"},
				{"heart_rate", "心率", "次/分", "60", "100", "0,50,100,150,200"}});
		String graded = "0,1,2,3,4";
		COLUMNS.put("urine", new String[][] {
				{"glucose_value", "葡萄糖", "", "-", "-", graded},
				{"bilirubin_value", "胆红素", "", "-", "-", graded},
				{"acetone_body_value", "酮体", "", "-", "-", graded},
				{"scale_value", "比重", "", "1.005", "1.030", "1.000,1.010,1.020,1.030,1.040"},
				{"red_cell_value", "隐血", "", "-", "-", graded},
				{"ph_value", "pH值", "", "4.6", "8.0", "4,5,6,7,8,9"},
				{"urine_protein_value", "蛋白质", "", "-", "-", graded},
				{"urobilinogen_value", "尿胆原", "", "-", "-", graded},
				{"nitrite_value", "亚硝酸盐", "", "-", "-", graded},
				{"white_cell_value", "白细胞", "", "-", "-", graded}});
		COLUMNS.put("balance", new String[][] {
				{"weight", "体重", "kg", "", "", "0,30,60,90,120,150"},
				{"fat_value", "体脂率", "%", "10", "28", "0,10,20,30,40,50"},
				{"skeleton_value", "骨量", "kg", "", "", "0,1,2,3,4,5"},
				{"muscle_value", "肌肉率", "%", "", "", "0,20,40,60,80,100"},
				{"viscus_fat_value", "内脏脂肪", "级", "1", "9", "0,5,10,15,20"},
				{"water_value", "水分", "%", "45", "65", "0,20,40,60,80,100"},
				{"heat_value", "基础代谢", "kcal", "", "", "0,500,1000,1500,2000,2500"}});
		COLUMNS.put("bracelet", new String[][] {
				{"setnum", "步数", "步", "6000", "", "0,5000,10000,15000,20000"},
				{"kilometer", "距离", "km", "", "", "0,5,10,15,20"},
				{"calorie", "热量", "kcal", "", "", "0,200,400,600,800,1000"},
				{"sleep", "睡眠", "小时", "7", "9", "0,3,6,9,12"},
				{"energy", "运动量", "", "", "", "0,25,50,75,100"}});
	}

	private DeviceRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		// ---- health boxes
		routes.put("/m/saveBindBoxDevice.action", r -> {
			User u = r.need();
			try {
				boxUser(s, r.p("boxno"), r.p("userno"));
			} catch (Env.Fail f) {
				// Plain text: MyDeviceActivity takes any JSON answer for a success.
				return Resp.text(f.getMessage());
			}
			u.box.put("boxno", r.p("boxno"));
			u.box.put("userno", r.p("userno"));
			return Env.ok(null, "保存成功");
		});
		routes.put("/m/getBindBoxDevice.action", r -> {
			User u = r.need();
			return Env.ok(Json.obj("boxno", Store.str(u.box.get("boxno")), "userno", Store.str(u.box.get("userno"))));
		});
		routes.put("/box/binding.html", r -> {
			User u = r.need();
			FamilyRoutes.bindBoxUser(s, u, r.p("boxno"), r.p("userno"), "");
			return Env.ok(Json.obj("list", boxBindings(u)), "绑定成功");
		});
		routes.put("/bind/list.html", r -> Env.ok(Json.obj("list", Store.page(boxBindings(r.need()), r.num("page", 1), r.num("size", 10)))));
		routes.put("/bind/nobinding.html", r -> {
			User u = r.need();
			List<String> boxes = new ArrayList<>();
			if (u.box.get("boxno") != null) {
				boxes.add(Store.str(u.box.get("boxno")));
			}
			List<Map<String, Object>> bound = boxBindings(u);
			for (Map<String, Object> b : bound) {
				boxes.add(Store.str(b.get("boxno")));
			}
			List<Object> free = new ArrayList<>();
			for (Map<String, Object> box : s.list("boxes")) {
				if (!boxes.contains(Store.str(box.get("boxno")))) {
					continue;
				}
				for (Map<String, Object> bu : boxUsers(box)) {
					if (Store.find(bound, "userno", Store.str(bu.get("userno"))) == null) {
						free.add(Json.obj("boxno", box.get("boxno"), "userno", bu.get("userno"), "nick", bu.get("nick")));
					}
				}
			}
			return Env.ok(Json.obj("list", Store.page(free, r.num("page", 1), r.num("size", 10))));
		});
		routes.put("/bind/remove.html", r -> {
			User u = r.need();
			Map<String, Object> b = Store.find(boxBindings(u), "id", r.p("id"));
			if (b == null) {
				throw new Env.Fail("绑定不存在");
			}
			u.family.remove(Store.find(u.family, "id", r.p("id")));
			return Env.ok(null, "解绑成功");
		});

		// ---- measurements
		routes.put("/m/data/getDeviceData.action", r -> Env.ok(deviceList(r.need())));
		routes.put("/m/data/addDeviceGlucose.action", r -> add(r, "bloodsugar", "before_glucose", "after_glucose"));
		routes.put("/m/data/addDeviceBlood.action", r -> add(r, "blood", "high", "low"));
		routes.put("/m/data/addBracelet.action", r -> add(r, "bracelet", "setnum", "sleep", "kilometer"));
		routes.put("/m/data/addDeviceBalance.action", r -> add(r, "balance", "weight"));
		routes.put("/m/data/addDeviceUrine.action", r -> add(r, "urine"));
		routes.put("/data/detail.html", r -> Env.ok(detail(r.need(), r.p("deviceType"), 1, 10)));
		// Generic entry of measurements: deviceType plus that device's columns.
		routes.put("/data/manage/add.html", r -> {
			if (!COLUMNS.containsKey(r.p("deviceType"))) {
				throw new Env.Fail("设备类型不存在");
			}
			return add(r, r.p("deviceType"));
		});
		routes.put("/m/data/getDataBannerNew.action", r -> {
			r.need();
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> b : s.list("dataBanners")) {
				Map<String, Object> a = s.find("articles", "docid", Store.str(b.get("articleid")));
				out.add(Json.obj("title", a.get("title"), "img", b.get("img"), "articleid", b.get("articleid")));
			}
			return Env.ok(out);
		});
	}

	/** Saves one measurement. required: columns of which one must be a number (none: any column given). */
	private static Resp add(Req r, String type, String... required) {
		User u = r.need();
		boolean any = false;
		for (String k : required) {
			any |= !Double.isNaN(Store.dbl(r.p(k)));
		}
		for (String[] c : required.length == 0 ? COLUMNS.get(type) : new String[0][]) {
			any |= r.has(c[0]);
		}
		if (!any) {
			throw new Env.Fail("请输入正确的数值");
		}
		Map<String, Object> rec = Json.obj("time", Store.now());
		for (String[] c : COLUMNS.get(type)) {
			if (r.has(c[0])) {
				rec.put(c[0], r.p(c[0]));
			}
		}
		// The scale sends no height: keep the profile's.
		if ("balance".equals(type) && r.has("height")) {
			u.profile.put("height", r.p("height"));
		}
		u.records.computeIfAbsent(type, k -> new ArrayList<>()).add(rec);
		String judge = judge(type, rec);
		return Env.ok(null, "保存成功！" + DEVICES.get(type)[0].replace("数据", "") + judge);
	}

	/** "正常", or the columns out of their normal range ("收缩压偏高"...). */
	static String judge(String type, Map<String, Object> rec) {
		StringBuilder sb = new StringBuilder();
		for (String[] c : COLUMNS.get(type)) {
			String v = Store.str(rec.get(c[0]));
			// Manual entry sends "0" for what it does not measure.
			if (v.isEmpty() || "0".equals(v)) {
				continue;
			}
			String flag = "";
			if ("-".equals(c[3])) {
				flag = v.startsWith("+") ? "阳性" : "";
			} else {
				double d = Store.dbl(v);
				if (!c[3].isEmpty() && d < Store.dbl(c[3])) {
					flag = "偏低";
				} else if (!c[4].isEmpty() && d > Store.dbl(c[4])) {
					flag = "偏高";
				}
			}
			if (!flag.isEmpty()) {
				sb.append(sb.length() == 0 ? "" : "，").append(c[1]).append(flag);
			}
		}
		return sb.length() == 0 ? "正常" : sb.toString();
	}

	/** The latest measurement of type, or null. */
	static Map<String, Object> latest(User u, String type) {
		List<Map<String, Object>> l = u.records.get(type);
		return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
	}

	/** "空腹血糖 5.6mmol/L 餐后血糖 7.2mmol/L" of a measurement. */
	static String summary(String type, Map<String, Object> rec) {
		StringBuilder sb = new StringBuilder();
		for (String[] c : COLUMNS.get(type)) {
			String v = Store.str(rec.get(c[0]));
			if (!v.isEmpty() && !"0".equals(v)) {
				sb.append(sb.length() == 0 ? "" : " ").append(c[1]).append(" ").append(v).append(c[2]);
			}
		}
		return sb.toString();
	}

	/** One DeviceData per device type: today's latest values, and when and how it was measured. */
	static List<Object> deviceList(User u) {
		List<Object> out = new ArrayList<>();
		for (Map.Entry<String, String[]> d : DEVICES.entrySet()) {
			Map<String, Object> rec = latest(u, d.getKey());
			boolean today = rec != null && Store.str(rec.get("time")).startsWith(Store.today());
			out.add(Json.obj("deviceType", d.getKey(), "deviceName", d.getValue()[0],
					"deviceImg", "http://mbank.service.example/simg/" + d.getValue()[1], "deviceDataDesc", d.getValue()[2],
					"deviceTime", rec == null ? "" : rec.get("time"),
					"deviceData", Json.obj("dataItem", today ? summary(d.getKey(), rec) : "",
							"result", rec == null ? "" : judge(d.getKey(), rec) + " " + Store.str(rec.get("time")).substring(5, 16))));
		}
		return out;
	}

	/** DataDetailExtra: one chart per column over the page (1 = newest) of measurements. */
	static Map<String, Object> detail(User u, String type, int page, int size) {
		String[][] columns = COLUMNS.get(type);
		if (columns == null) {
			throw new Env.Fail("设备类型不存在");
		}
		List<Map<String, Object>> recs = new ArrayList<>(u.records.getOrDefault(type, Collections.emptyList()));
		Collections.reverse(recs);
		recs = Store.page(recs, page, size);
		Collections.reverse(recs);
		List<Object> charts = new ArrayList<>();
		List<Object> after = new ArrayList<>();
		for (String[] c : columns) {
			List<String> xs = new ArrayList<>();
			List<String> ys = new ArrayList<>();
			double max = Double.NaN;
			double min = Double.NaN;
			for (Map<String, Object> rec : recs) {
				String v = Store.str(rec.get(c[0]));
				// Manual entry sends "0" for what it does not measure.
				if (v.isEmpty() || "0".equals(v)) {
					continue;
				}
				xs.add(Store.str(rec.get("time")).substring(5, 16));
				ys.add(v);
				double d = Store.dbl(v);
				if (!Double.isNaN(d)) {
					max = Double.isNaN(max) ? d : Math.max(max, d);
					min = Double.isNaN(min) ? d : Math.min(min, d);
				}
			}
			Map<String, Object> chart = Json.obj("name", c[1], "unit", c[2], "column_key", c[0],
					"isSpecial", "-".equals(c[3]) ? "1" : "0", "xValue", xs, "yValue", ys,
					"y_array", new ArrayList<>(Arrays.asList(c[5].split(","))),
					"max", Double.isNaN(max) ? "" : Store.str(max), "min", Double.isNaN(min) ? "" : Store.str(min),
					"normal_min", c[3], "normal_max", c[4]);
			charts.add(chart);
			if ("after_glucose".equals(c[0])) {
				after.add(chart);
			}
		}
		return Json.obj("deviceData", charts, "afterdeviceData", after, "deviceDesc", DEVICES.get(type)[2]);
	}

	private static List<Map<String, Object>> boxBindings(User u) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> f : u.family) {
			if ("family".equals(f.get("type"))) {
				l.add(f);
			}
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> boxUsers(Map<String, Object> box) {
		return (List<Map<String, Object>>) box.get("users");
	}

	/** The box user userno of box boxno (whose password, when given, must match). */
	static Map<String, Object> boxUser(Store s, String boxno, String userno) {
		Map<String, Object> box = s.find("boxes", "boxno", boxno);
		if (box == null) {
			throw new Env.Fail("设备编号不存在");
		}
		Map<String, Object> bu = Store.find(boxUsers(box), "userno", userno);
		if (bu == null) {
			throw new Env.Fail("用户编号不存在");
		}
		return bu;
	}
}
