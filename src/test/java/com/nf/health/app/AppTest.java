package com.nf.health.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.callback.Logger;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.OrderLogin;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.net.VolleyHelper;
import com.nf.health.app.response.HealthApi;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: starts the stand-in server and gives the host's part (waiting for the
 * network while the paused main looper runs, accounts made through the app's own calls).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

	@Before
	public void startServer() {
		StubServer.ensureStarted();
		// Answers of an earlier test were dropped with its main looper: forget their requests, and
		// release the URLs they held, or later requests to the same URL would wait for them for good.
		Set<?> current = currentRequests();
		synchronized (current) {
			current.clear();
		}
		Map<?, ?> waiting = ReflectionHelpers.getField(
				VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue(), "mWaitingRequests");
		synchronized (waiting) {
			waiting.clear();
		}
	}

	private static Set<?> currentRequests() {
		return ReflectionHelpers.getField(
				VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue(), "mCurrentRequests");
	}

	/** Runs the main looper until cond holds: Volley answers arrive from its network threads. */
	public static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the app's requests of this moment finish: runs the main looper until Volley has none left. */
	public static void settle() {
		Set<?> current = currentRequests();
		waitUntil(() -> {
			synchronized (current) {
				return current.isEmpty();
			}
		});
	}

	/** A new mobile number, unique in this run. */
	public static String newPhone() {
		return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
	}

	/** A Logger as a screen is one: records what each slot of the request chain receives. */
	public static class Recorder implements Logger {
		public final Map<String, Object> results = new HashMap<>();
		public final Map<String, Object> failures = new HashMap<>();
		public final List<String> ends = new ArrayList<>();

		@Override
		public void logVerbose(String tag, Object message) {
			results.put(tag, message);
		}

		@Override
		public void logDebug(String tag, Object message) {
			failures.put(tag, message);
		}

		@Override
		public void logInfo(String tag, Object message) {
		}

		@Override
		public void logError(String tag, Object message) {
			ends.add(tag);
		}

		/** Waits for the request under tag to end, and returns its result (null on failure). */
		public Object await(String tag) {
			waitUntil(() -> ends.contains(tag));
			return results.get(tag);
		}
	}

	/** A HealthApi as the screens build it, with a recording Logger. */
	public static HealthApi api(Recorder recorder) {
		return new HealthApi(RuntimeEnvironment.getApplication(), recorder);
	}

	/**
	 * Registers an account through the app's own calls (profile steps, then the phone) on the
	 * stand-in server, and returns the token of the profile.
	 */
	public static String register(String phone, String password, String nick) {
		Recorder r = new Recorder();
		HealthApi api = api(r);
		api.submitRegisterInfo(nick, "1", "1990-05-20", "65", "172", "info");
		OrderLogin order = (OrderLogin) r.await("info");
		api.phoneRegister(order.getToken(), phone, password, "phone");
		assertEquals("0", r.await("phone"));
		return order.getToken();
	}

	/** Registers an account and stores the login as LoginActivity does after a login. */
	public static UserInfo loggedIn(String phone, String password, String nick) {
		register(phone, password, nick);
		Recorder r = new Recorder();
		HealthApi api = api(r);
		api.jsonLogin(phone, Validator.encodePassword(password), "login");
		AJAXLogin login = (AJAXLogin) r.await("login");
		PrefsUtil.putString("NF_USER_INFO", login.getCode());
		PrefsUtil.putBoolean("isLogin", true);
		api.getUserInfo("info");
		UserInfo info = (UserInfo) r.await("info");
		PrefsUtil.putString("username", phone);
		PrefsUtil.putString("password", password);
		PrefsUtil.putString("userid", info.getUserid());
		PrefsUtil.putString("usernick", info.getNick());
		PrefsUtil.putString("usersex", info.getSex());
		PrefsUtil.putString("userhight", info.getHeight());
		PrefsUtil.putString("userweight", info.getWeight());
		PrefsUtil.putString("birthday", info.getBirthday());
		PrefsUtil.putBoolean("IS_FIRST_TIME", true);
		PrefsUtil.putBoolean("IS_FIRST_TIME_USE", true);
		return info;
	}

	/** A logged-in account with a fresh phone. */
	public static UserInfo loggedIn() {
		return loggedIn(newPhone(), "abc123", "测试用户");
	}

	/** Starts an activity as Android does (create, start, resume, visible) and lets it load. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		settle();
		return c.get();
	}

	public static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The activity the given one started last (asserting its class), started in turn. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started from " + from.getClass().getSimpleName(), started != null);
		assertEquals(type.getName(), started.getComponent().getClassName());
		return launch(type, started);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("no view " + id, v != null);
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
