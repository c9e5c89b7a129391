/*
 * Walks the two-step password reset against StubServer. The first screen checks the phone and the
 * SMS code; the second takes the new password twice and sends the reset. confirmScreen runs step
 * one with the code StubServer recorded for the phone and returns the confirm screen it starts, so
 * step two always follows a real hand-off. Success is judged by logging in through the API with
 * the new and the old password, not by the screens alone.
 */
package com.nf.health.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.ConfirmPwdActivity;
import com.nf.health.app.activity.ForgetPasswordsActivity;
import com.nf.health.app.activity.LoginActivity;

import org.junit.Test;

/** Password reset: ForgetPasswordsActivity as LoginActivity starts it (no extras), then ConfirmPwdActivity. */
public class PasswordResetTest extends AppTest {

	/** Step 1 with the code the stand-in received; returns the confirm screen. */
	private ConfirmPwdActivity confirmScreen(String phone) {
		ForgetPasswordsActivity f = launch(ForgetPasswordsActivity.class);
		type(f, R.id.et_teleNum, phone);
		click(f, R.id.iv_rigister);
		// Steps.sms waits until StubServer has a code for this phone, so the tap on iv_rigister,
		// which requests it, has to come first.
		type(f, R.id.et_verification, Steps.sms(phone));
		click(f, R.id.iv_rigister_submit);
		return next(f, ConfirmPwdActivity.class);
	}

	@Test
	public void smsCodeAndNewPasswordTwiceResetThePassword() {
		String phone = newPhone();
		register(phone, "old111", "阿明");
		ConfirmPwdActivity c = confirmScreen(phone);
		// The confirm screen carries over the phone verified in step one.
		assertEquals(phone, text(c, R.id.et_teleNum));
		type(c, R.id.et_password, "new222");
		type(c, R.id.et_ok_password, "new222");
		click(c, R.id.iv_success_submit);

		Steps.awaitStarted(c, LoginActivity.class);
		assertTrue(c.isFinishing());
		assertTrue(Steps.logsIn(phone, "new222"));
		assertFalse(Steps.logsIn(phone, "old111"));
	}

	@Test
	public void aWrongCodeOrNoCodeStaysOnTheFirstStep() {
		ForgetPasswordsActivity f = launch(ForgetPasswordsActivity.class);
		click(f, R.id.iv_rigister_submit);
		assertEquals("手机号/短信验证为空", lastToast());
		String phone = newPhone();
		type(f, R.id.et_teleNum, phone);
		click(f, R.id.iv_rigister);
		String code = Steps.sms(phone);
		// Picks a code that cannot match: if the real code is 123456, then 654321 is typed, and
		// otherwise 123456, so the wrong-code branch always runs.
		type(f, R.id.et_verification, code.equals("123456") ? "654321" : "123456");
		click(f, R.id.iv_rigister_submit);
		assertEquals("验证码输入错误 ！", lastToast());
		assertNull(shadowOf(f).peekNextStartedActivity());
	}

	@Test
	public void theSecondStepChecksItsEntriesAndTheServersRefusal() {
		String phone = newPhone();
		register(phone, "old111", "阿明");
		ConfirmPwdActivity c = confirmScreen(phone);
		type(c, R.id.et_password, "new222");
		type(c, R.id.et_ok_password, "new223");
		click(c, R.id.iv_success_submit);
		assertEquals("两次输入的密码不一致", lastToast());
		type(c, R.id.et_ok_password, "new222");
		// The passwords now match, so a phone that differs from the verified one trips the next
		// check.
		type(c, R.id.et_teleNum, newPhone());
		click(c, R.id.iv_success_submit);
		assertEquals("手机号码不一致！", lastToast());
		// settle drains pending work, so any request sent by mistake would reach the server before
		// the old password is tried.
		settle();
		assertTrue(Steps.logsIn(phone, "old111"));

		// A phone nobody registered gets its code, but the server refuses the reset.
		String stranger = newPhone();
		c = confirmScreen(stranger);
		type(c, R.id.et_password, "new222");
		type(c, R.id.et_ok_password, "new222");
		click(c, R.id.iv_success_submit);
		// This refusal comes from the server, so the toast is awaited and not read at once; the
		// screen stays open until the back view is tapped.
		Steps.awaitToast("修改密码失败 ！");
		assertNull(shadowOf(c).peekNextStartedActivity());
		assertFalse(c.isFinishing());
		click(c, R.id.titlebar_back_view);
		assertTrue(c.isFinishing());
	}
}
