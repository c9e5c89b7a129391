/*
 * Covers binding a health box user, an elderly phone and an app account from the "my family"
 * screen, and unbinding all three from the cancel-binding screen. Each test logs in first and
 * reaches AccountBindingActivity through binding(row), which taps a row on "my family". Input
 * errors are checked through the toasts they raise, and success is checked through the result code
 * and the names on the refreshed family grid. Bindings that are only setup go straight through the
 * API with bind from FamilyTestBase, so the UI under test is limited to the screen being checked.
 */
package com.nf.health.app.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.nf.health.app.R;
import com.nf.health.app.activity.AccountBindingActivity;
import com.nf.health.app.activity.CancelBindingActivity;
import com.nf.health.app.activity.MyFamilyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** Binding a health box's user, an elderly phone or an app account from "my family", and unbinding them. */
public class AccountBindingTest extends FamilyTestBase {

	/** AccountBindingActivity of the kind behind the given "my family" row. */
	private static AccountBindingActivity binding(int row) {
		// myFamily() waits until the grid's adapter is set, so the row tap lands on a loaded
		// screen.
		MyFamilyActivity family = myFamily();
		click(family, row);
		return next(family, AccountBindingActivity.class);
	}

	/** Types the user's input into the elderly-phone form. */
	private static void phoneForm(Activity a, String imei, String nick, String phone, String code) {
		type(a, R.id.et_iemi_num, imei);
		type(a, R.id.et_name_num, nick);
		type(a, R.id.et_phone_num, phone);
		type(a, R.id.et_verification_code, code);
	}

	private static void clickAndWaitForToast(Activity a, int id, String toast) {
		// Clearing the toast history first stops a toast with the same text from an earlier step
		// from satisfying the wait at once.
		ShadowToast.reset();
		click(a, id);
		try {
			waitUntil(() -> toast.equals(lastToast()));
		} catch (AssertionError e) {
			// On timeout, the error is rethrown with the toast actually seen, which is the useful
			// detail when a check fails.
			throw new AssertionError("toast " + lastToast());
		}
	}

	@Test
	public void aHealthBoxListsItsUsersAndBindsThePickedOne() {
		loggedIn();
		AccountBindingActivity a = binding(R.id.rl_healthy_device);
		assertEquals("绑定健管机", text(a, R.id.titlebar_title_tv));
		type(a, R.id.et_device_num, "HB0001");
		type(a, R.id.et_device_pwd, "123456");
		click(a, R.id.btn_binding);
		// After the device number and password are accepted, the server's user list arrives and is
		// shown in a dialog; the activity does not finish yet.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		AdapterView<?> users = dialog.findViewById(R.id.listview);
		assertEquals(Arrays.asList("01", "02"), column(users, R.id.tv_userno));
		assertEquals(Arrays.asList("王大爷", "王奶奶"), column(users, R.id.tv_usernick));
		// The checkbox click marks the second user as picked, and submit sends that pick.
		row(users, 1).findViewById(R.id.cb_select).performClick();
		dialog.findViewById(R.id.btn_submit).performClick();
		waitUntil(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// A fresh "my family" screen lists only the picked user, not both users of the box.
		assertEquals(Collections.singletonList("王奶奶"), column(myFamily().findViewById(R.id.gridview), R.id.tv_name));
	}

	@Test
	public void aHealthBoxNeedsItsNumberPasswordAndAPickedUser() {
		loggedIn();
		AccountBindingActivity a = binding(R.id.rl_healthy_device);
		// Checks run in order: an empty field fails before the server is asked, and a wrong
		// password fails at the server.
		clickAndWaitForToast(a, R.id.btn_binding, "设备编号或密码为空");
		type(a, R.id.et_device_num, "HB0001");
		type(a, R.id.et_device_pwd, "654321");
		clickAndWaitForToast(a, R.id.btn_binding, "设备编号或密码错误");
		type(a, R.id.et_device_pwd, "123456");
		click(a, R.id.btn_binding);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
		// Submitting with no user ticked raises a toast and keeps the activity open.
		assertEquals("请再最后一个按钮点击完成", lastToast());
		assertFalse(a.isFinishing());
		// The list redraws 王奶奶, just ticked, in the row it recycles from 王大爷: only 王奶奶 stays ticked.
		AdapterView<?> users = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		View first = row(users, 0);
		row(users, 1).findViewById(R.id.cb_select).performClick();
		// The view for position 1 is built into row 0's recycled view, which tests whether the
		// tick state follows the position or the view.
		users.getAdapter().getView(1, first, users);
		assertFalse(((CheckBox) row(users, 0).findViewById(R.id.cb_select)).isChecked());
	}

	@Test
	public void anElderlyPhoneIsBoundWithTheSmsCodeAndJoinsTheFamily() {
		loggedIn();
		// A fresh IMEI and phone keep this binding from clashing with other tests' data on the
		// shared server.
		String imei = newImei();
		String phone = newPhone();
		AccountBindingActivity a = binding(R.id.rl_old_age_account);
		assertEquals("绑定老年手机账号", text(a, R.id.titlebar_title_tv));
		assertTrue(shown(a, R.id.tishi_imei));
		type(a, R.id.et_phone_num, phone);
		// Requesting a code makes the server record an SMS for that phone, which
		// StubServer.lastSms then reads back as the code to type.
		clickAndWaitForToast(a, R.id.btn_get_code, "验证码发送成功！");
		phoneForm(a, imei, "外婆", phone, StubServer.lastSms(phone));
		clickAndWaitForToast(a, R.id.btn_binding, "绑定成功");
		assertTrue(a.isFinishing());
		assertEquals(Collections.singletonList("外婆"), column(myFamily().findViewById(R.id.gridview), R.id.tv_name));
	}

	@Test
	public void anElderlyPhoneNeedsA15DigitImeiAnElevenDigitPhoneAndTheRightCode() {
		loggedIn();
		String phone = newPhone();
		AccountBindingActivity a = binding(R.id.rl_old_age_account);
		// A ten-digit phone fails before any code is sent.
		type(a, R.id.et_phone_num, "1390000000");
		clickAndWaitForToast(a, R.id.btn_get_code, "手机号码输入错误！");
		type(a, R.id.et_phone_num, phone);
		clickAndWaitForToast(a, R.id.btn_get_code, "验证码发送成功！");
		String code = StubServer.lastSms(phone);
		// This IMEI has 14 digits, so the IMEI check fails even though the code is right.
		phoneForm(a, "86000000000000", "外公", phone, code);
		clickAndWaitForToast(a, R.id.btn_binding, "IMEI号输入格式不正确");
		// Picks a code that cannot equal the one actually sent.
		String wrong = code.equals("000000") ? "111111" : "000000";
		phoneForm(a, newImei(), "外公", phone, wrong);
		clickAndWaitForToast(a, R.id.btn_binding, "验证码输入错误！");
		// Each form here is valid except for one field, so every toast isolates a single check:
		// IMEI, then code, then nickname.
		phoneForm(a, newImei(), "", phone, code);
		clickAndWaitForToast(a, R.id.btn_binding, "昵称未输入");
		assertFalse(a.isFinishing());
	}

	@Test
	public void anAppAccountIsBoundWithItsPassword() {
		// The other account is registered before loggedIn so that the binding belongs to the
		// logged-in user and points at an existing account.
		String other = newPhone();
		register(other, "pw1234", "小明");
		loggedIn();
		AccountBindingActivity a = binding(R.id.rl_app_account);
		assertEquals("绑定爱尚康账号", text(a, R.id.titlebar_title_tv));
		type(a, R.id.et_app_num, other);
		type(a, R.id.et_app_pwd, "pw1235");
		clickAndWaitForToast(a, R.id.btn_binding, "账号或密码错误");
		type(a, R.id.et_app_pwd, "pw1234");
		clickAndWaitForToast(a, R.id.btn_binding, "绑定成功");
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(Collections.singletonList("小明"), column(myFamily().findViewById(R.id.gridview), R.id.tv_name));
	}

	@Test
	public void cancelBindingListsEachKindAndUnbindsThemOneByOne() {
		String other = newPhone();
		register(other, "pw1234", "小明");
		loggedIn();
		String imei = newImei();
		// The three kinds are bound through the API in this order, and the cancel list shows them
		// in the same order with their labels.
		bind("family", "HB0001", "01", "");
		bind("oldMobile", imei, "13900000003", "外婆");
		bind("simple", other, "pw1234", "");
		MyFamilyActivity family = myFamily();
		click(family, R.id.rl_cancel_bind);
		CancelBindingActivity a = next(family, CancelBindingActivity.class);
		AdapterView<?> list = a.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(Arrays.asList("健管机账户:", "老年手机账户:", "爱尚康账户:"), column(list, R.id.tv_account_key));
		assertEquals(Arrays.asList("HB0001", imei, other), column(list, R.id.tv_account_value));
		// Each pass cancels the current first row and waits for the count to drop, through 2, 1
		// and 0.
		for (int left = 2; left >= 0; left--) {
			row(list, 0).findViewById(R.id.btn_cancel).performClick();
			// The lambda needs an effectively final copy of the loop counter.
			int expected = left;
			waitUntil(() -> list.getAdapter().getCount() == expected);
		}
		click(a, R.id.titlebar_back_view);
		// Leaving after unbinding returns RESULT_OK, and a fresh "my family" screen is empty.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(column(myFamily().findViewById(R.id.gridview), R.id.tv_name).isEmpty());
	}
}
