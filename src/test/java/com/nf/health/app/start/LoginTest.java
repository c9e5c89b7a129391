/*
 * Logs in through the welcome pages and login screen with accounts the test registers, then checks
 * where each login leads and what it stores. A good login reaches MainActivity and stores the
 * phone, password, nick, both login flags and the user id. An empty nick leads to the nick step
 * with type "3". Empty fields are refused by toast before any request is made. A wrong password
 * leaves one error toast and stores nothing. waitForNext is also used by MainTabsTest, which
 * reaches the main screen the same way.
 */
package com.nf.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.activity.RegisterNickActivity;
import com.nf.health.app.activity.WelcomeActivity;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the welcome pages with an account registered on the stand-in server. */
public class LoginTest extends AppTest {

	@Test
	public void registeredAccountLogsInToMainWithItsDataStored() {
		String phone = newPhone();
		register(phone, "abc123", "小周");
		WelcomeActivity welcome = Starts.welcomeLastPage();
		click(welcome, R.id.btn_login);
		LoginActivity login = next(welcome, LoginActivity.class);
		Starts.logIn(login, phone, "abc123");
		// waitForNext polls until the login screen has started another screen, then starts that
		// screen as MainActivity.
		MainActivity main = waitForNext(login, MainActivity.class);
		// Reaching main also finishes the welcome pages that stayed under login, which
		// FirstStartTest saw still running.
		assertTrue(welcome.isFinishing());

		assertEquals(phone, PrefsUtil.getString("username", ""));
		assertEquals("abc123", PrefsUtil.getString("password", ""));
		assertEquals("小周", PrefsUtil.getString("usernick", ""));
		assertTrue(PrefsUtil.getBoolean("isLogin", false));
		assertTrue(PrefsUtil.getBoolean("IS_FIRST_TIME_USE", false));
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		// The stored userid must equal the one the API reports for the same account.
		assertEquals(((UserInfo) r.await("info")).getUserid(), PrefsUtil.getString("userid", ""));
		assertTrue(login.isFinishing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void accountWithoutNickGoesOnToTheNickStepAsAnUpdate() {
		String phone = newPhone();
		register(phone, "abc123", "");
		LoginActivity login = Starts.loginScreen();
		Starts.logIn(login, phone, "abc123");
		// The next screen is awaited by polling, not read at once, because it appears only after
		// the login's answer.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent nick = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterNickActivity.class.getName(), nick.getComponent().getClassName());
		assertEquals("3", nick.getStringExtra("type"));
		// The default "x" proves the nick was stored as an empty string, rather than left unset.
		assertEquals("", PrefsUtil.getString("usernick", "x"));
	}

	@Test
	public void emptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
		LoginActivity login = Starts.loginScreen();
		Starts.logIn(login, "", "abc123");
		assertEquals("用户名不能为空", lastToast());
		Starts.logIn(login, newPhone(), "");
		assertEquals("密码不能为空", lastToast());
		// Settling lets any pending work run, so a request sent despite the toasts would show up
		// as a started screen or a stored NF_USER_INFO.
		settle();
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertEquals("", PrefsUtil.getString("NF_USER_INFO", ""));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageOnceAfterTheThirdTry() {
		String phone = newPhone();
		register(phone, "abc123", "小周");
		LoginActivity login = Starts.loginScreen();
		Starts.logIn(login, phone, "abc124");
		// The test waits for the first toast, then settles so any further toasts can appear. A
		// count of exactly one therefore shows the error was shown only once.
		waitUntil(() -> lastToast() != null);
		settle();
		assertEquals("用户名或密码错误", lastToast());
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(login).peekNextStartedActivity());
		assertEquals("", PrefsUtil.getString("username", ""));
		// After the failure the loading overlay must be back to GONE, so it cannot block the next
		// try.
		assertEquals(View.GONE, login.findViewById(R.id.l_my_activity_base_loading).getVisibility());
	}

	/** Waits for the screen to start the next one, and starts it. */
	static <T extends Activity> T waitForNext(Activity from, Class<T> type) {
		// Polls the screen's started intents without using them up, then lets next take the intent
		// and start the screen.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, type);
	}
}
