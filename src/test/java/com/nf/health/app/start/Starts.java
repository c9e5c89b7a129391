package com.nf.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.SplashActivity;
import com.nf.health.app.activity.WelcomeActivity;

import java.time.Duration;

/** The start's screens reached as a user reaches them. */
final class Starts {
	private Starts() {
	}

	/** The splash as Android starts it, left to route itself after its 1 s. */
	static SplashActivity splashRouted() {
		SplashActivity splash = AppTest.launch(SplashActivity.class);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(splash.isFinishing());
		return splash;
	}

	/** A first start on to the welcome pages, turned through to page three. */
	static WelcomeActivity welcomeLastPage() {
		WelcomeActivity welcome = AppTest.next(splashRouted(), WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.vp_welcomeId);
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(shows(welcome, "记录健康数据"));
		pager.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(welcome, "中医养生在身边"));
		pager.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(welcome, "关爱家人健康"));
		assertFalse(shows(welcome, "记录健康数据"));
		return welcome;
	}

	/** Whether a text is on screen: a shown TextView within the window's visible area. */
	static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}

	private static boolean shows(View v, String text) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return false;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The login screen opened from the last welcome page. */
	static LoginActivity loginScreen() {
		WelcomeActivity welcome = welcomeLastPage();
		AppTest.click(welcome, R.id.btn_login);
		return AppTest.next(welcome, LoginActivity.class);
	}

	/** Types phone and password into the login screen and presses the login button. */
	static void logIn(LoginActivity login, String phone, String password) {
		AppTest.type(login, R.id.login_acc_et, phone);
		AppTest.type(login, R.id.login_pwd_et, password);
		AppTest.click(login, R.id.login_ok_btn);
	}
}
