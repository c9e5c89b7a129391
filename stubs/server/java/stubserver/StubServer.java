package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers. The app talks to http://user.service.example (login),
 * http://mbank.service.example (every other call, and images under /simg/) and
 * http://server.example (image upload), which cannot be reached from here. This server answers
 * the paths the app calls, the way the app's own code reads them, on 127.0.0.1 port 80; the JVM
 * setting -Djdk.net.hosts.file=stubs/hosts points those host names at it. It is plain JDK code
 * (com.sun.net.httpserver) with an in-memory store: it registers accounts, checks passwords,
 * hands out NF_USER_INFO login tickets, keeps what the app saves and answers with it, pages,
 * searches and deletes. Catalogue content (articles, doctors, questionnaires, projects...) comes
 * from the small seed file stubserver/seed.json. SMS messages are kept, not sent; card payment is
 * billing and answers unpaid unless a test switches it on. Tests and the start runner call
 * {@link #ensureStarted()}; nobody starts it by hand.
 */
public final class StubServer {
	private static StubServer instance;
	private static volatile boolean cardPaymentAccepted;
	private static volatile String latestVersion;
	private static volatile boolean uploadsRefused;
	private static volatile boolean downloadsMissing;
	private static final boolean LOG = Boolean.getBoolean("stubserver.log");

	final Store store = new Store();
	private final Map<String, Route> routes = new LinkedHashMap<>();

	private StubServer() {
		AccountRoutes.register(routes, store);
		MessageRoutes.register(routes, store);
		DoctorRoutes.register(routes, store);
		EvaluationRoutes.register(routes, store);
		DeviceRoutes.register(routes, store);
		FamilyRoutes.register(routes, store);
		HomeRoutes.register(routes, store);
		ContentRoutes.register(routes, store);
		FileRoutes.register(routes, store);
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void ensureStarted() {
		if (instance != null) {
			return;
		}
		StubServer s = new StubServer();
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", s::serve);
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			http.setExecutor(pool);
			http.start();
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:80", e);
		}
		instance = s;
	}

	/** The last SMS text sent to mobile (the server keeps it and sends nothing), or null. */
	public static String lastSms(String mobile) {
		StubServer s = instance;
		if (s == null) {
			return null;
		}
		synchronized (s.store) {
			return s.store.sms.get(mobile);
		}
	}

	/** Test code only: whether card payment (payMajorByCard) succeeds. Default false: unpaid. */
	public static void setCardPaymentAccepted(boolean accepted) {
		cardPaymentAccepted = accepted;
	}

	static boolean cardPaymentAccepted() {
		return cardPaymentAccepted;
	}

	/** Test code only: the app version the server offers (version check); null: the seed's. */
	public static void setLatestVersion(String version) {
		latestVersion = version;
	}

	static String latestVersion() {
		return latestVersion;
	}

	/** Test code only: whether the image host refuses uploads (its page then has no link). Default false. */
	public static void setUploadsRefused(boolean refused) {
		uploadsRefused = refused;
	}

	static boolean uploadsRefused() {
		return uploadsRefused;
	}

	/** Test code only: whether the app package download answers 404. Default false. */
	public static void setDownloadsMissing(boolean missing) {
		downloadsMissing = missing;
	}

	static boolean downloadsMissing() {
		return downloadsMissing;
	}

	private void serve(HttpExchange ex) throws IOException {
		Resp resp;
		try {
			resp = dispatch(ex);
		} catch (Exception e) {
			e.printStackTrace();
			resp = Env.fail("500", "服务器繁忙，请稍后重试！");
		}
		for (Map.Entry<String, String> h : resp.headers.entrySet()) {
			ex.getResponseHeaders().add(h.getKey(), h.getValue());
		}
		ex.getResponseHeaders().set("Content-Type", resp.type);
		if (LOG) {
			System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
		}
		ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(resp.body);
		}
	}

	private Resp dispatch(HttpExchange ex) throws Exception {
		URI uri = ex.getRequestURI();
		String path = uri.getPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> cookies = Forms.parseCookies(ex.getRequestHeaders().getFirst("Cookie"));
		synchronized (store) {
			Req r = new Req(ex.getRequestMethod(), path, cookies, store.byTicket(cookies.get("NF_USER_INFO")));
			Forms.parseUrlEncoded(uri.getRawQuery(), r.params);
			if (contentType != null && contentType.startsWith("multipart/form-data")) {
				Forms.parseMultipart(body, contentType, r.params, r.files);
			} else if (body.length > 0) {
				Forms.parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
			}
			if (LOG) {
				System.out.println("[stub] " + path + " " + r.params);
			}
			Route route = routes.get(path);
			if (route == null) {
				route = FileRoutes.prefixRoute(path, store);
			}
			if (route == null) {
				route = ContentRoutes.prefixRoute(path, store);
			}
			if (route == null) {
				return Resp.json(404, Env.body("404", false, "接口不存在", null));
			}
			try {
				return route.handle(r);
			} catch (Env.Fail f) {
				return Env.fail(f.code, f.getMessage());
			}
		}
	}
}
