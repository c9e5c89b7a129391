/*
 * Robolectric tests of the safety alert screen, launched with the extras log_id and type.
 * alertOfSeedAccount logs in through the login API, stores the returned code and the logged-in
 * flag in preferences, and returns the seeded alert's id; open launches the screen and waits for
 * the elder's name to load. Type 3 shows who raised the alert, why, two log lines, and a button
 * that dials the family. Type 4 hides that button and the title but still shows the log.
 */
package com.nf.health.app.unlinked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.SafetyRemindActivity;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * SafetyRemindActivity, which nothing starts, opened on a safety alert (extras log_id and the
 * message's type) of the seed account 张三, whose family's elder 王大爷 raised one.
 */
public class SafetyRemindTest extends AppTest {

	/** Logs in as the seed account 13800000000 and returns the log_id of its safety alert (seed). */
	static String alertOfSeedAccount() {
		// The Recorder collects the API's asynchronous replies; await blocks until the reply
		// tagged login is in.
		Recorder r = new Recorder();
		api(r).jsonLogin("13800000000", Validator.encodePassword("123456"), "login");
		PrefsUtil.putString("NF_USER_INFO", ((AJAXLogin) r.await("login")).getCode());
		PrefsUtil.putBoolean("isLogin", true);
		// The alert id is fixed seed data, not part of the login reply.
		return "900001";
	}

	static SafetyRemindActivity open(String logId, String type) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SafetyRemindActivity.class)
				.putExtra("log_id", logId).putExtra("type", type);
		SafetyRemindActivity a = launch(SafetyRemindActivity.class, i);
		// The name is empty until the alert has loaded, so a non-empty name means every field is
		// filled.
		waitUntil(() -> !text(a, R.id.sicker_user_name).isEmpty());
		return a;
	}

	@Test
	public void anAlertShowsWhoWhyAndItsLogAndDialsTheFamily() {
		SafetyRemindActivity a = open(alertOfSeedAccount(), "3");
		assertEquals("王大爷", text(a, R.id.sicker_user_name));
		assertTrue(text(a, R.id.analyse_content).startsWith("收缩压150mmHg"));
		LinearLayout log = (LinearLayout) a.findViewById(R.id.ll_log_data);
		assertEquals(2, log.getChildCount());
		assertEquals("2024-06-02 09:00 血压150/95mmHg，心率80次/分", ((TextView) log.getChildAt(0)).getText().toString());

		// The host's dialer.
		ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dial");
		// Robolectric's package manager knows no dialer; registering an activity whose filter
		// matches ACTION_DIAL, tel data and the default category gives the dial intent a handler.
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(dialer);
		IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
		dial.addDataScheme("tel");
		dial.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(dialer, dial);
		click(a, R.id.contact_family_member);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		// The number is the family member's phone taken from the alert data, as a tel: URI.
		assertEquals("tel:13900000011", started.getData().toString());
	}

	@Test
	public void typeFourHidesTheDialButtonAndTitle() {
		SafetyRemindActivity a = open(alertOfSeedAccount(), "4");
		assertEquals(View.GONE, a.findViewById(R.id.contact_family_member).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.sick_title).getVisibility());
		// Hiding the dial controls leaves the log lines in place.
		assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_log_data)).getChildCount());
	}
}
