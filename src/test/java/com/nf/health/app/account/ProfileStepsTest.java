/*
 * Runs the four profile screens (nick, height, weight, birthday) under the two type extras they
 * are started with, and checks what reaches the server and the stored preferences. walkSteps fills
 * each screen and follows its intent to the next one, leaving both rulers at their defaults, then
 * waits for MainActivity. serverProfile reads the profile back through the API, and assertProfile
 * pins the values those steps produce. The ruler test instead scrolls each ruler to a chosen mark
 * and releases it, then checks the value passed on in the intent extras.
 */
package com.nf.health.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.activity.RegisterBirthdayActivity;
import com.nf.health.app.activity.RegisterHeightActivity;
import com.nf.health.app.activity.RegisterNickActivity;
import com.nf.health.app.activity.RegisterWeightActivity;
import com.nf.health.app.customview.SlideRuler;
import com.nf.health.app.customview.VerticalSlideRuler;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile steps nick → height → weight → birthday: type "0" as the welcome pages start them for a new
 * user, type "3" as LoginActivity starts them for an account without a nick.
 */
public class ProfileStepsTest extends AppTest {

	private static RegisterNickActivity nickScreen(String type) {
		// The two flows differ only by the type extra set here.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterNickActivity.class);
		intent.putExtra("type", type);
		return launch(RegisterNickActivity.class, intent);
	}

	/** Nick "小红", woman, the rulers' own 170 cm and 50 kg, born 1990-05-20; returns the birthday screen after its tap. */
	private static RegisterBirthdayActivity walkSteps(String type) {
		RegisterNickActivity n = nickScreen(type);
		type(n, R.id.edit_nickname, "小红");
		Steps.tick(n, R.id.radio_woman);
		click(n, R.id.next_btn);
		RegisterHeightActivity h = next(n, RegisterHeightActivity.class);
		click(h, R.id.next_btn);
		RegisterWeightActivity w = next(h, RegisterWeightActivity.class);
		click(w, R.id.next_btn);
		RegisterBirthdayActivity b = next(w, RegisterBirthdayActivity.class);
		((DatePicker) b.findViewById(R.id.datePicker)).updateDate(1990, 4, 20);
		click(b, R.id.next_btn);
		Steps.awaitStarted(b, MainActivity.class);
		return b;
	}

	private static UserInfo serverProfile() {
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		// await blocks until the request tagged info answers, so the profile read reflects the
		// steps just sent.
		return (UserInfo) r.await("info");
	}

	private static void assertProfile(UserInfo info) {
		assertEquals("小红", info.getNick());
		// Sex 2 is the value sent after ticking the woman radio.
		assertEquals("2", info.getSex());
		assertEquals("170", info.getHeight());
		assertEquals("50", info.getWeight());
		assertEquals("1990-5-20", info.getBirthday());
	}

	@Test
	public void aNewUsersStepsRegisterTheProfileLogInAndOpenTheMainScreen() {
		walkSteps("0");
		// Type 0 registers and logs in on its own, so a non-empty token and ticket in the
		// preferences show that the login happened.
		String token = PrefsUtil.getString("ordertoken", "");
		assertTrue(token.length() > 0);
		assertTrue(PrefsUtil.getString("NF_USER_INFO", "").length() > 0);
		assertProfile(serverProfile());
		// The stored token serves as the login name here, together with the saved password.
		assertTrue(Steps.logsIn(token, PrefsUtil.getString("password", "")));
	}

	@Test
	public void typeThreeUpdatesTheLoggedInAccountInstead() {
		String phone = newPhone();
		Recorder r = new Recorder();
		// Type 3 needs an account that is already logged in, so one is registered and logged in
		// through the API first, and its code is stored as NF_USER_INFO with isLogin set.
		api(r).phoneRegister("", phone, "abc123", "phone");
		// Registration answers 0 on success.
		assertEquals("0", r.await("phone"));
		api(r).jsonLogin(phone, Validator.encodePassword("abc123"), "login");
		AJAXLogin login = (AJAXLogin) r.await("login");
		PrefsUtil.putString("NF_USER_INFO", login.getCode());
		PrefsUtil.putBoolean("isLogin", true);

		walkSteps("3");
		// The ticket is unchanged, so the steps updated this account and did not create a new one.
		assertEquals(login.getCode(), PrefsUtil.getString("NF_USER_INFO", ""));
		UserInfo info = serverProfile();
		// The matching user id confirms that the profile landed on the existing account.
		assertEquals(login.getUserid(), info.getUserid());
		assertProfile(info);
	}

	/** Lifts the finger off a ruler: its touch listener snaps to the mark under the centre line. */
	private static void release(View scroller) {
		long now = SystemClock.uptimeMillis();
		// Only the release is sent, with no down or move events, because the snap works from the
		// scroll position already set; settle lets the snap finish.
		scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		settle();
	}

	@Test
	public void theRulersGiveTheMarkUnderTheirCentreLine() {
		RegisterNickActivity n = nickScreen("0");
		type(n, R.id.edit_nickname, "小红");
		click(n, R.id.next_btn);
		RegisterHeightActivity h = next(n, RegisterHeightActivity.class);
		View sv = h.findViewById(R.id.sv);
		VerticalSlideRuler vr = (VerticalSlideRuler) h.findViewById(R.id.v_slide_ruler);
		// 181 cm is mark total - 181 + start, counted from the top.
		int mark = vr.getTotalCount() - 181 + vr.getStartValue();
		// Scrolling to the mark's offset, minus half the view height, plus the ruler's delay, puts
		// that mark under the centre line. For example, with a start of 100 and a total of 150,
		// 181 cm is mark 150 - 181 + 100 = 69.
		sv.scrollTo(0, (int) (mark * vr.getUnitWidth() - sv.getHeight() / 2f + vr.getDelay()));
		release(sv);
		click(h, R.id.next_btn);
		RegisterWeightActivity w = next(h, RegisterWeightActivity.class);
		// The snapped value travels on as the string extra height.
		assertEquals("181", w.getIntent().getStringExtra("height"));

		View hsv = w.findViewById(R.id.hsv);
		SlideRuler ruler = (SlideRuler) w.findViewById(R.id.ruler);
		// 63 kg is mark 63 - start, counted from the left.
		hsv.scrollTo((int) ((63 - ruler.getStartValue()) * ruler.getUnitWidth() - hsv.getWidth() / 2f + ruler.getDelay()), 0);
		release(hsv);
		click(w, R.id.next_btn);
		RegisterBirthdayActivity b = next(w, RegisterBirthdayActivity.class);
		// The weight screen passes the height on along with its own weight, so both extras reach
		// the birthday screen.
		assertEquals("63", b.getIntent().getStringExtra("weight"));
		assertEquals("181", b.getIntent().getStringExtra("height"));
	}
}
