/*
 * Drives a first start from the splash through to the third welcome page, then tries both buttons
 * there. Login opens LoginActivity and records IS_FIRST_TIME but leaves the welcome pages running.
 * Enter starts RegisterNickActivity with type "0" and finishes them.
 */
package com.nf.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.RegisterNickActivity;
import com.nf.health.app.activity.WelcomeActivity;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;

/** A fresh install: the splash, then the three welcome pages and their two ways on. */
public class FirstStartTest extends AppTest {

	@Test
	public void splashLeadsToTheWelcomePagesWhoseLastOpensLoginAndRegistration() {
		WelcomeActivity welcome = Starts.welcomeLastPage();
		click(welcome, R.id.btn_login);
		Intent login = shadowOf(welcome).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login press itself stores IS_FIRST_TIME as true. ReturningUserTest shows that this
		// flag alone sends the next splash to the nick step instead of the welcome pages.
		assertTrue(PrefsUtil.getBoolean("IS_FIRST_TIME", false));
		assertFalse(welcome.isFinishing());

		// The welcome screen is still alive after the login press, so the same screen can be
		// reused here to try the second route.
		click(welcome, R.id.btn_enter);
		Intent register = shadowOf(welcome).getNextStartedActivity();
		assertEquals(RegisterNickActivity.class.getName(), register.getComponent().getClassName());
		assertEquals("0", register.getStringExtra("type"));
		assertTrue(welcome.isFinishing());
	}
}
