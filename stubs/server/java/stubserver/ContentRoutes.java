package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Banners, article channels and articles, favourites, the pages the app's WebViews open, and the
 * full-URL targets: requestUrl (/m/topic/detail.action) and the QR codes scanned into postToUrl
 * (/m/qrcode/doctor.action, /m/qrcode/advice.action).
 */
final class ContentRoutes {
	private ContentRoutes() {
	}

	static void register(Map<String, Route> routes, Store s) {
		routes.put("/m/getBannerList.action", r -> {
			r.need();
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> b : s.list("banners")) {
				list.add(Json.obj("b_id", b.get("b_id"), "b_name", b.get("b_name"), "b_image", b.get("b_image"), "type", b.get("type")));
			}
			return Env.ok(list);
		});
		routes.put("/m/getBannerByID.action", r -> {
			r.need();
			Map<String, Object> b = s.find("banners", "b_id", r.p("b_id"));
			if (b == null) {
				return Resp.text("内容不存在");
			}
			return Env.ok(Store.copy(b));
		});
		routes.put("/m/articleChannel.action", r -> {
			r.need();
			return Env.ok(s.list("channels"));
		});
		// By channel and/or keywords (title, summary and tags), newest first, paged from 1. A search
		// (no channel) without a keyword is refused in plain text, which the app shows as the message.
		routes.put("/m/articleList.action", r -> {
			r.need();
			String kw = Forms.fixLatin1(r.p("keywords")).trim();
			if (!r.has("channel") && kw.isEmpty()) {
				return Resp.text("请输入搜索关键字");
			}
			List<Object> hits = new ArrayList<>();
			for (Map<String, Object> a : s.list("articles")) {
				boolean channel = !r.has("channel") || r.p("channel").equals(Store.str(a.get("channel")));
				boolean words = kw.isEmpty() || (a.get("title") + "|" + a.get("description") + "|" + a.get("descs")).contains(kw);
				if (channel && words) {
					hits.add(regimen(a));
				}
			}
			return Env.ok(Json.obj("list", Store.page(hits, r.num("page", 1), r.num("page_size", 10))));
		});
		routes.put("/m/store!obtainlist.action", r ->
				Env.ok(Json.obj("list", Store.page(pubList(r.need().stores), r.num("page", 1), r.num("page_size", 10)))));
		routes.put("/store/list.html", r -> {
			User u = r.need();
			int size = r.num("pageSize", 10);
			return Env.ok(Json.obj("list", Store.page(pubList(u.stores), r.num("pageNo", 1), size),
					"totalPage", Store.totalPages(u.stores.size(), size)));
		});
		routes.put("/m/store!add.action", r -> {
			addStore(s, r.need(), r.p("docid"), r.p("title"), r.p("content"), r.p("imgurl"));
			return Env.ok(null, "收藏成功");
		});
		routes.put("/store/add.html", r -> {
			String docid = r.has("docid") ? r.p("docid") : r.has("articleid") ? r.p("articleid") : r.p("id");
			addStore(s, r.need(), docid, r.p("title"), r.p("content"), r.has("imgurl") ? r.p("imgurl") : r.p("img"));
			return Env.ok(null, "收藏成功");
		});
		routes.put("/store/delete.html", r -> {
			removeStores(r.need(), r.p("id"));
			return Env.ok(null, "已取消收藏");
		});
		routes.put("/m/store!delete.action", r -> {
			removeStores(r.need(), r.p("ids"));
			return Env.ok(null, "删除成功");
		});
		// Read by its text: "true" when collected.
		routes.put("/m/store!isstroe.action", r -> {
			boolean stored = Store.find(r.need().stores, "docid", r.p("docid")) != null;
			return Resp.json(200, Env.body("0", stored, stored ? "已收藏" : "未收藏", stored));
		});

		routes.put("/m/topic/detail.action", r -> {
			r.need();
			Map<String, Object> a = s.find("articles", "docid", r.p("id"));
			if (a == null) {
				throw new Env.Fail("内容不存在");
			}
			return Env.ok(Json.obj("list", Json.list(Json.obj("id", a.get("docid"), "title", a.get("title"),
					"img", a.get("img"), "description", a.get("description")))));
		});
		routes.put("/m/qrcode/doctor.action", r -> {
			User u = r.need();
			Map<String, Object> d = DoctorRoutes.requireDoctor(s, r.p("doctorid"));
			u.doctors.add(r.p("doctorid"));
			return Env.ok(null, "已关注医生" + d.get("nick"));
		});
		routes.put("/m/qrcode/advice.action", r -> {
			User u = r.need();
			Map<String, Object> a = s.find("advices", "autoid", r.p("autoid"));
			if (a == null) {
				throw new Env.Fail("二维码无效");
			}
			if (!u.advices.contains(r.p("autoid"))) {
				u.advices.add(0, r.p("autoid"));
			}
			return Env.ok(null, "已收到" + a.get("doctorname") + "的医嘱");
		});
		routes.put("/store/docdetail.html", r -> {
			Map<String, Object> a = s.find("articles", "docid", r.p("articleid"));
			if (a == null) {
				return new Resp(404, "text/html;charset=UTF-8", "<html><body>文章不存在</body></html>".getBytes(StandardCharsets.UTF_8));
			}
			return Resp.html(page(Store.str(a.get("title")), "<img src=\"" + a.get("img") + "\"/><p>" + esc(Store.str(a.get("content"))) + "</p>"));
		});
	}

	/** The advice report /<autoid>/index.html the advice list opens. */
	static Route prefixRoute(String path, Store s) {
		if (!path.matches("/\\d+/index\\.html")) {
			return null;
		}
		String autoid = path.substring(1, path.indexOf('/', 1));
		return r -> {
			Map<String, Object> a = s.find("advices", "autoid", autoid);
			if (a == null) {
				return new Resp(404, "text/html;charset=UTF-8", "<html><body>医嘱不存在</body></html>".getBytes(StandardCharsets.UTF_8));
			}
			StringBuilder body = new StringBuilder();
			for (String[] f : new String[][] {{"医生", "doctorname"}, {"日期", "datetime"}, {"评估结果", "evalresult"},
					{"宜食", "suitablefood"}, {"忌食", "banfood"}, {"调养", "recuperate"}}) {
				body.append("<p>").append(f[0]).append("：").append(esc(Store.str(a.get(f[1])))).append("</p>");
			}
			return Resp.html(page("医嘱报告", body.toString()));
		};
	}

	static String articleUrl(Map<String, Object> a) {
		return "http://mbank.service.example/store/docdetail.html?articleid=" + a.get("docid");
	}

	private static Map<String, Object> regimen(Map<String, Object> a) {
		return Json.obj("docid", a.get("docid"), "dataid", a.get("docid"), "title", a.get("title"),
				"description", a.get("description"), "descs", a.get("descs"), "img", a.get("img"),
				"mediaType", a.get("mediaType"), "mediaPath", a.get("mediaPath"));
	}

	private static void addStore(Store s, User u, String docid, String title, String content, String img) {
		if (docid.isEmpty()) {
			throw new Env.Fail("收藏内容不存在");
		}
		if (Store.find(u.stores, "docid", docid) != null) {
			throw new Env.Fail("已收藏");
		}
		Map<String, Object> a = s.find("articles", "docid", docid);
		Map<String, Object> row = a != null ? regimen(a)
				: Json.obj("docid", docid, "dataid", docid, "title", title, "description", content, "descs", "",
						"img", img, "mediaType", "", "mediaPath", "");
		row.put("id", s.id());
		row.put("post_time", Store.now());
		u.stores.add(0, row);
	}

	/** Removes favourites by docid or favourite id (comma-separated). */
	private static void removeStores(User u, String ids) {
		int removed = 0;
		for (String id : ids.split(",")) {
			Map<String, Object> row = Store.find(u.stores, "docid", id.trim());
			if (row == null) {
				row = Store.find(u.stores, "id", id.trim());
			}
			if (row != null) {
				u.stores.remove(row);
				removed++;
			}
		}
		if (removed == 0) {
			throw new Env.Fail("收藏不存在");
		}
	}

	private static List<Map<String, Object>> pubList(List<Map<String, Object>> l) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : l) {
			out.add(Store.pub(m));
		}
		return out;
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + esc(title) + "</title></head><body><h1>"
				+ esc(title) + "</h1>" + body + "</body></html>";
	}

	private static String esc(String t) {
		return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
