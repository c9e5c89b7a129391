package com.nf.health.app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.nf.health.app.AppTest;
import com.nf.health.app.util.Validator;

import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** What the account and settings tests share: waiting for screens, texts and SMS, and logging in. */
final class Steps {
	private Steps() {
	}

	/** Waits until an activity has been started (after a server answer), asserts its class and returns its intent. */
	static Intent awaitStarted(Activity from, Class<?> type) {
		AppTest.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return started;
	}

	/** A tap on a check box or switch (AppTest.click wants a click listener, which these lack). */
	static void tick(Activity a, int id) {
		((CompoundButton) a.findViewById(id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void awaitToast(String text) {
		AppTest.waitUntil(() -> text.equals(AppTest.lastToast()));
	}

	/** The code the stand-in received by SMS for phone. */
	static String sms(String phone) {
		AppTest.waitUntil(() -> StubServer.lastSms(phone) != null);
		AppTest.settle();
		return StubServer.lastSms(phone);
	}

	/** Whether phone and password log in on the stand-in, as LoginActivity sends them. */
	static boolean logsIn(String phone, String password) {
		AppTest.Recorder r = new AppTest.Recorder();
		AppTest.api(r).jsonLogin(phone, Validator.encodePassword(password), "login");
		return r.await("login") != null;
	}

	static AlertDialog dialog() {
		AppTest.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
