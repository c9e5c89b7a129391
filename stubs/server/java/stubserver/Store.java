package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The in-memory store: accounts, login tickets, SMS, uploaded images, and the seed catalogue. */
final class Store {
	final Map<String, Object> seed;
	final Map<String, User> users = new LinkedHashMap<>();
	/** NF_USER_INFO ticket to userid. */
	final Map<String, String> tickets = new LinkedHashMap<>();
	/** Last SMS content per mobile. */
	final Map<String, String> sms = new LinkedHashMap<>();
	/** Uploaded images by file name. */
	final Map<String, byte[]> images = new LinkedHashMap<>();
	/** Elderly phones by IMEI: {quick: [...], sos: [...], track: [...]}. */
	final Map<String, Map<String, Object>> phones = new LinkedHashMap<>();
	private int nextId = 5000;
	private int nextUserId = 10001;

	@SuppressWarnings("unchecked")
	Store() {
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			if (in == null) {
				throw new IllegalStateException("stubserver/seed.json is not on the class path");
			}
			seed = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (Map<String, Object> p : list("phones")) {
			phones.put(str(p.get("imei")), copy(p));
		}
		for (Map<String, Object> u : list("users")) {
			User user = newUser(str(u.get("userid")), (String) u.get("token"), (String) u.get("password"));
			user.phone = str(u.get("phone"));
			if (u.get("type") != null) {
				user.type = str(u.get("type"));
			}
			for (String k : new String[] {"nick", "sex", "birthday", "weight", "height", "himg", "sick_history", "card_id", "national"}) {
				if (u.containsKey(k)) {
					user.profile.put(k, u.get(k));
				}
			}
			for (Object a : (List<Object>) u.getOrDefault("advices", Collections.emptyList())) {
				user.advices.add(str(a));
			}
			for (Object d : (List<Object>) u.getOrDefault("doctors", Collections.emptyList())) {
				user.doctors.add(str(d));
			}
			for (Object o : (List<Object>) u.getOrDefault("orders", Collections.emptyList())) {
				user.orders.add(copy((Map<String, Object>) o));
			}
			for (Object o : (List<Object>) u.getOrDefault("evalResults", Collections.emptyList())) {
				Map<String, Object> e = copy((Map<String, Object>) o);
				user.evalResults.put(str(e.remove("type")), e);
			}
			// Messages of the seed (safety alerts), newest on top, with the fields log() gives.
			for (Object o : (List<Object>) u.getOrDefault("logs", Collections.emptyList())) {
				Map<String, Object> log = Json.obj("log_id", id(), "msgid", "", "post_time", now(), "img", "", "status", "0");
				log.putAll(copy((Map<String, Object>) o));
				user.logs.add(0, log);
			}
			Map<String, Object> recs = (Map<String, Object>) u.getOrDefault("records", Collections.emptyMap());
			for (Map.Entry<String, Object> e : recs.entrySet()) {
				List<Map<String, Object>> l = new ArrayList<>();
				for (Object o : (List<Object>) e.getValue()) {
					l.add(copy((Map<String, Object>) o));
				}
				user.records.put(e.getKey(), l);
			}
		}
	}

	// ---- seed access

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> list(String key) {
		Object v = seed.get(key);
		return v == null ? Collections.emptyList() : (List<Map<String, Object>>) v;
	}

	@SuppressWarnings("unchecked")
	Map<String, Object> map(String key) {
		return (Map<String, Object>) seed.get(key);
	}

	/** The seed item of list key whose field equals id, or null. */
	Map<String, Object> find(String key, String field, String id) {
		return find(list(key), field, id);
	}

	static Map<String, Object> find(List<Map<String, Object>> l, String field, String id) {
		for (Map<String, Object> m : l) {
			if (str(m.get(field)).equals(id)) {
				return m;
			}
		}
		return null;
	}

	// ---- accounts

	User newUser(String userid, String token, String password) {
		while (userid == null || userid.isEmpty() || users.containsKey(userid)) {
			userid = String.valueOf(nextUserId++);
		}
		User u = new User(userid);
		u.token = token;
		u.password = password;
		users.put(userid, u);
		// Every account gets the welcome note and the follow-up surveys of the seed.
		log(u, "1", "欢迎使用", "欢迎您注册成为会员，祝您身体健康！", "");
		for (Map<String, Object> s : list("surveys")) {
			log(u, "10", "健康追踪问卷", "您有一份来自" + str(s.get("hospitalname")) + "的健康追踪问卷，请及时填写。", str(s.get("id")));
		}
		return u;
	}

	/** A login name is a phone, a registration token or a userid. */
	User byLogin(String login) {
		if (login == null || login.isEmpty()) {
			return null;
		}
		for (User u : users.values()) {
			if (login.equals(u.phone) || login.equals(u.token) || login.equals(u.userid)) {
				return u;
			}
		}
		return null;
	}

	User byPhone(String phone) {
		for (User u : users.values()) {
			if (!phone.isEmpty() && phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	String newTicket(User u) {
		String code = UUID.randomUUID().toString().replace("-", "");
		tickets.put(code, u.userid);
		return code;
	}

	User byTicket(String code) {
		String id = code == null ? null : tickets.get(code);
		return id == null ? null : users.get(id);
	}

	void log(User u, String type, String title, String content, String msgid) {
		u.logs.add(0, Json.obj("log_id", id(), "msgid", msgid, "type", type, "log_title", title,
				"log_content", content, "post_time", now(), "img", "", "status", "0"));
	}

	// ---- helpers

	String id() {
		return String.valueOf(nextId++);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static String str(Object o) {
		if (o == null) {
			return "";
		}
		if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
			return String.valueOf(((Double) o).longValue());
		}
		return o.toString();
	}

	static double dbl(Object o) {
		try {
			return Double.parseDouble(str(o).trim());
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** A deep copy of a JSON object, so answers never hand out the store's own maps. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> copy(Map<String, Object> m) {
		return (Map<String, Object>) Json.parse(Json.write(m));
	}

	/** Page page (1-based) of size size. */
	static <T> List<T> page(List<T> all, int page, int size) {
		if (size <= 0) {
			size = 10;
		}
		int from = Math.max(0, (Math.max(page, 1) - 1) * size);
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	static int totalPages(int count, int size) {
		return size <= 0 ? 1 : (count + size - 1) / size;
	}

	/** A copy of m without the keys that start with '_' (the store's internal fields). */
	static Map<String, Object> pub(Map<String, Object> m) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : m.entrySet()) {
			if (!e.getKey().startsWith("_")) {
				out.put(e.getKey(), e.getValue());
			}
		}
		return out;
	}
}
