/*
 * Starts the splash over different stored preferences and checks where it routes. A logged-in user
 * with a nick goes to MainActivity, and one with an empty nick goes to RegisterNickActivity with
 * type "3". IS_FIRST_TIME alone leads to RegisterNickActivity without extras, and with
 * IS_FIRST_TIME_USE also set and no username the splash leads to LoginActivity.
 */
package com.nf.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nf.health.app.AppTest;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.activity.RegisterNickActivity;
import com.nf.health.app.activity.SplashActivity;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;

/** The splash's routes for a user who has been here before, from what the app stored. */
public class ReturningUserTest extends AppTest {

	@Test
	public void storedUsernameWithNickStartsInMainAndWithoutNickAtTheNickStep() {
		loggedIn();
		MainActivity main = next(Starts.splashRouted(), MainActivity.class);
		assertEquals(false, main.isFinishing());

		// Only the nick is cleared and the rest of the login stays stored, so the splash sends the
		// user to the nick step with the same type "3" as a login without a nick.
		PrefsUtil.putString("usernick", "");
		Intent nick = shadowOf(Starts.splashRouted()).getNextStartedActivity();
		assertEquals(RegisterNickActivity.class.getName(), nick.getComponent().getClassName());
		assertEquals("3", nick.getStringExtra("type"));
	}

	@Test
	public void firstUseNotMarkedGoesToTheNickStepAndNoStoredUsernameToLogin() {
		PrefsUtil.putBoolean("IS_FIRST_TIME", true);
		Intent nick = shadowOf(Starts.splashRouted()).getNextStartedActivity();
		assertEquals(RegisterNickActivity.class.getName(), nick.getComponent().getClassName());
		assertEquals(null, nick.getExtras());

		// With IS_FIRST_TIME_USE added and no username stored, the splash goes to login instead of
		// the nick step.
		PrefsUtil.putBoolean("IS_FIRST_TIME_USE", true);
		SplashActivity splash = Starts.splashRouted();
		next(splash, LoginActivity.class);
	}
}
