/*
 * Exercises phone registration against StubServer: a full sign-up that lands on the login screen,
 * each input check with its toast, a refusal for a phone already taken, and the privacy link. fill
 * launches a fresh registration screen and enters all four fields, ticking the protocol box only
 * if asked, so each negative case starts from clean fields. Outcomes are judged by what was
 * stored, what was started, and whether the phone and password log in through the API.
 */
package com.nf.health.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.IntroductionActivity;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.RegistrationActivity;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;

/** Registration by phone, started as LoginActivity starts it (no extras). */
public class RegistrationTest extends AppTest {

	private RegistrationActivity fill(String phone, String code, String password, String again, boolean ticked) {
		RegistrationActivity a = launch(RegistrationActivity.class);
		type(a, R.id.et_teleNum, phone);
		type(a, R.id.et_verification_code, code);
		type(a, R.id.et_new_password, password);
		type(a, R.id.et_submit_password, again);
		if (ticked) {
			Steps.tick(a, R.id.cb_protocol);
		}
		return a;
	}

	@Test
	public void smsCodePasswordAndTickRegisterThePhoneThenOpenLogin() {
		String phone = newPhone();
		RegistrationActivity a = launch(RegistrationActivity.class);
		type(a, R.id.et_teleNum, phone);
		// This tap sends the code; Steps.sms then reads the code StubServer recorded for the
		// phone.
		click(a, R.id.btn_get_code);
		type(a, R.id.et_verification_code, Steps.sms(phone));
		type(a, R.id.et_new_password, "abc123");
		type(a, R.id.et_submit_password, "abc123");
		Steps.tick(a, R.id.cb_protocol);
		click(a, R.id.iv_success_submit);

		Steps.awaitStarted(a, LoginActivity.class);
		assertEquals("注册成功！", lastToast());
		// Registering stores the phone as the username.
		assertEquals(phone, PrefsUtil.getString("username", ""));
		assertTrue(Steps.logsIn(phone, "abc123"));
	}

	@Test
	public void eachWrongEntryShowsItsMessageAndRegistersNothing() {
		String phone = newPhone();
		RegistrationActivity a = launch(RegistrationActivity.class);
		// Replacing the first digit with 2 keeps the length, so only the number's format is wrong.
		type(a, R.id.et_teleNum, "2" + phone.substring(1));
		click(a, R.id.btn_get_code);
		assertEquals("请输入正确的手机号", lastToast());
		type(a, R.id.et_teleNum, phone);
		click(a, R.id.btn_get_code);
		String code = Steps.sms(phone);

		// Each fill is valid except for one entry, so each toast comes from that one check.
		a = fill(phone, code, "abc123", "abc123", false);
		click(a, R.id.iv_success_submit);
		assertEquals("你没有同意服务条款", lastToast());
		// Dropping the first digit leaves the number one digit short.
		a = fill(phone.substring(1), code, "abc123", "abc123", true);
		click(a, R.id.iv_success_submit);
		assertEquals("请输入正确的手机号", lastToast());
		a = fill(phone, code, "ab1", "ab1", true);
		click(a, R.id.iv_success_submit);
		assertEquals("密码为6-16位字母、数字或下划线", lastToast());
		// Picks a code that cannot match the real one: 654321 if the real code is 123456, and
		// 123456 otherwise.
		a = fill(phone, code.equals("123456") ? "654321" : "123456", "abc123", "abc123", true);
		click(a, R.id.iv_success_submit);
		assertEquals("验证码错误", lastToast());
		a = fill(phone, code, "abc123", "abc124", true);
		click(a, R.id.iv_success_submit);
		assertEquals("两次输入的密码不一致", lastToast());

		// settle drains pending work, so a stray registration would have reached the server before
		// the login is tried.
		settle();
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertFalse(Steps.logsIn(phone, "abc123"));
	}

	@Test
	public void aPhoneRegisteredBeforeIsRefused() {
		String phone = newPhone();
		// register creates the account first, so the second attempt with the same phone is refused
		// by the server, and its toast is awaited.
		register(phone, "abc123", "先来");
		RegistrationActivity a = launch(RegistrationActivity.class);
		type(a, R.id.et_teleNum, phone);
		click(a, R.id.btn_get_code);
		String code = Steps.sms(phone);
		a = fill(phone, code, "xyz789", "xyz789", true);
		click(a, R.id.iv_success_submit);

		Steps.awaitToast("注册失败！");
		assertNull(shadowOf(a).peekNextStartedActivity());
		// The first password still logs in, so the refused attempt changed nothing.
		assertTrue(Steps.logsIn(phone, "abc123"));
	}

	@Test
	public void thePrivacyLinkOpensThePrivacyText() {
		RegistrationActivity a = launch(RegistrationActivity.class);
		click(a, R.id.tv_protocol);
		IntroductionActivity intro = next(a, IntroductionActivity.class);
		assertEquals("隐私条款", text(intro, R.id.titlebar_title_tv));
		assertEquals(intro.getString(R.string.my_privacy), text(intro, R.id.tv_content));
	}
}
