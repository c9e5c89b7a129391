/*
 * Tests the settings screen's rows for a logged-in account: the password change, the login phone
 * change, the message switches, and logout, each checked against StubServer through the API. open
 * launches SettingActivity, taps a row and returns the screen that row starts. The
 * message-settings tests compare the switch states with what serverSettings reads back, and they
 * poll, since the updates answer later. ShadowAlertDialog.reset runs between dialog steps, so
 * Steps.dialog waits for the new dialog instead of returning the one it already saw.
 */
package com.nf.health.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.InforSetActivity;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.ModifyAccountActivity;
import com.nf.health.app.activity.ModifyPwActivity;
import com.nf.health.app.activity.SettingActivity;
import com.nf.health.app.models.CheckMessage;
import com.nf.health.app.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** SettingActivity as MainMineFragment starts it (no extras), for a logged-in account, and the screens it opens. */
public class SettingsTest extends AppTest {

	private static <T extends Activity> T open(int row, Class<T> type) {
		SettingActivity s = launch(SettingActivity.class);
		click(s, row);
		return next(s, type);
	}

	@Test
	public void changingThePasswordLogsInWithTheNewOneOnly() {
		String phone = newPhone();
		loggedIn(phone, "abc123", "老王");
		ModifyPwActivity m = open(R.id.rl_modify_password, ModifyPwActivity.class);
		type(m, R.id.current_pwd, "abc123");
		type(m, R.id.pws_one, "xyz789");
		type(m, R.id.pws_two, "xyz789");
		click(m, R.id.bt_success);

		// The screen finishes only after the server call, so waiting on it covers the request; the
		// new password is then stored in the preferences.
		waitUntil(m::isFinishing);
		assertEquals("修改密码成功！", lastToast());
		assertEquals("xyz789", PrefsUtil.getString("password", ""));
		assertTrue(Steps.logsIn(phone, "xyz789"));
		assertFalse(Steps.logsIn(phone, "abc123"));
	}

	@Test
	public void aPasswordChangeIsRefusedForAWrongCurrentPasswordOrBadNewOne() {
		String phone = newPhone();
		loggedIn(phone, "abc123", "老王");
		ModifyPwActivity m = open(R.id.rl_modify_password, ModifyPwActivity.class);
		// With every field empty, the empty-password check fires first.
		click(m, R.id.bt_success);
		assertEquals("密码不能为空", lastToast());
		type(m, R.id.current_pwd, "abc123");
		type(m, R.id.pws_one, "xyz78");
		type(m, R.id.pws_two, "xyz78");
		click(m, R.id.bt_success);
		// Five characters trip the length check.
		assertEquals("密码必须大于6位", lastToast());
		type(m, R.id.pws_one, "xyz789");
		type(m, R.id.pws_two, "xyz780");
		click(m, R.id.bt_success);
		assertEquals("两次输入的密码不一致", lastToast());
		// Only the current password is now wrong: pws_one still holds xyz789 from the step above,
		// and pws_two is set to match it, so the request reaches the server and is refused there.
		type(m, R.id.current_pwd, "abc124");
		type(m, R.id.pws_two, "xyz789");
		click(m, R.id.bt_success);

		Steps.awaitToast("原密码错误");
		assertFalse(m.isFinishing());
		assertTrue(Steps.logsIn(phone, "abc123"));
	}

	@Test
	public void changingTheLoginPhoneWithItsSmsCodeMovesTheLogin() {
		String phone = newPhone();
		String newPhone = newPhone();
		loggedIn(phone, "abc123", "老王");
		ModifyAccountActivity m = open(R.id.rl_modify_account, ModifyAccountActivity.class);
		assertEquals(phone, text(m, R.id.tv_current_acc));
		type(m, R.id.et_acc_pw, "abc123");
		type(m, R.id.et_acc_phone, newPhone);
		click(m, R.id.btn_get_code);
		// The code goes to the new phone, which is why it is read for newPhone.
		type(m, R.id.et_verification_code, Steps.sms(newPhone));
		click(m, R.id.btn_commit);

		waitUntil(m::isFinishing);
		assertEquals("修改成功", lastToast());
		// The stored username follows the new phone.
		assertEquals(newPhone, PrefsUtil.getString("username", ""));
		assertTrue(Steps.logsIn(newPhone, "abc123"));
		assertFalse(Steps.logsIn(phone, "abc123"));
	}

	@Test
	public void aPhoneChangeIsRefusedForAWrongCodePasswordOrATakenPhone() {
		String phone = newPhone();
		String taken = newPhone();
		register(taken, "abc123", "别人");
		loggedIn(phone, "abc123", "老王");
		ModifyAccountActivity m = open(R.id.rl_modify_account, ModifyAccountActivity.class);
		type(m, R.id.et_acc_pw, "abc123");
		type(m, R.id.et_acc_phone, taken);
		click(m, R.id.btn_get_code);
		String code = Steps.sms(taken);
		// Types a code that cannot match the one sent, so the wrong-code toast comes before the
		// taken phone matters.
		type(m, R.id.et_verification_code, code.equals("123456") ? "654321" : "123456");
		click(m, R.id.btn_commit);
		assertEquals("验证码错误", lastToast());

		// With the right code, the server checks the phone and refuses the taken number.
		type(m, R.id.et_verification_code, code);
		click(m, R.id.btn_commit);
		Steps.awaitToast("该手机号已被使用");
		// Only the password field changes, and this refusal is again awaited from the server.
		type(m, R.id.et_acc_pw, "abc124");
		click(m, R.id.btn_commit);
		Steps.awaitToast("密码错误");
		assertFalse(m.isFinishing());
		assertEquals(phone, PrefsUtil.getString("username", ""));
		assertTrue(Steps.logsIn(phone, "abc123"));
	}

	private static CheckMessage serverSettings() {
		Recorder r = new Recorder();
		api(r).getLogSetting("settings");
		// This polls the results map for the tag directly and casts the stored value, instead of
		// using Recorder.await.
		waitUntil(() -> r.results.containsKey("settings"));
		return (CheckMessage) r.results.get("settings");
	}

	private static boolean on(InforSetActivity a, int id) {
		return ((ToggleButton) a.findViewById(id)).isChecked();
	}

	@Test
	public void messageSettingsShowTheServersValuesAndSwitchOffOnlyAfterConfirming() {
		loggedIn();
		InforSetActivity a = open(R.id.rl_msg_setting, InforSetActivity.class);
		// All three switches start on, and loading the settings shows no toast.
		assertTrue(on(a, R.id.sound_tb) && on(a, R.id.shake_tb) && on(a, R.id.yongyao_tb));
		assertNull(lastToast());

		// Off asks first; "关闭" sends it.
		Steps.tick(a, R.id.sound_tb);
		AlertDialog d = Steps.dialog();
		assertTrue(((TextView) d.findViewById(R.id.text_message)).getText().toString().startsWith("关闭声音"));
		// ok_btn confirms, and only then is the off value sent.
		d.findViewById(R.id.ok_btn).performClick();
		Steps.awaitToast("设置成功");
		// Polls the server until sound reads n, since the update answers later.
		waitUntil(() -> "n".equals(serverSettings().getSound()));
		assertFalse(on(a, R.id.sound_tb));

		// "取消" reloads the settings, which puts the switch back on.
		ShadowAlertDialog.reset();
		Steps.tick(a, R.id.yongyao_tb);
		Steps.dialog().findViewById(R.id.no_btn).performClick();
		waitUntil(() -> on(a, R.id.yongyao_tb));
		// settle lets any request from the cancel land before the server's value is read; it must
		// still be y.
		settle();
		assertEquals("y", serverSettings().getMedic());

		// On needs no confirmation.
		ShadowAlertDialog.reset();
		Steps.tick(a, R.id.sound_tb);
		waitUntil(() -> "y".equals(serverSettings().getSound()));
		// Switching on shows no dialog; the reset above means any new dialog would show up here.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("y", serverSettings().getSafety());
	}

	@Test
	public void cancellingSwitchingOffSendsNoUpdate() {
		loggedIn();
		InforSetActivity a = open(R.id.rl_msg_setting, InforSetActivity.class);
		Steps.tick(a, R.id.yongyao_tb);
		Steps.dialog().findViewById(R.id.no_btn).performClick();
		waitUntil(() -> on(a, R.id.yongyao_tb));
		settle();
		// No toast here means no update was answered.
		assertNull(lastToast());
	}

	@Test
	public void loggingOutClearsTheTicketAndOpensLogin() {
		loggedIn();
		// The ticket is kept so it can be put back below and shown to be refused after logout.
		String ticket = PrefsUtil.getString("NF_USER_INFO", "");
		SettingActivity s = launch(SettingActivity.class);
		click(s, R.id.bt_success_submit);

		Steps.awaitStarted(s, LoginActivity.class);
		assertTrue(s.isFinishing());
		assertEquals("", PrefsUtil.getString("NF_USER_INFO", ""));
		assertEquals("", PrefsUtil.getString("password", ""));
		// The default of true makes the check fail unless isLogin was actually written as false.
		assertFalse(PrefsUtil.getBoolean("isLogin", true));
		// The server no longer knows the ticket.
		PrefsUtil.putString("NF_USER_INFO", ticket);
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		// await yields null when the request fails, here because the server refuses the old
		// ticket.
		assertNull(r.await("info"));
	}
}
