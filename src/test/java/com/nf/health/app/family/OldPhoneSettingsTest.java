/*
 * Exercises the elderly phone's settings screens for name, phone number, quick-dial keys and SOS
 * numbers, including both successful saves and validation toasts. Most tests start from
 * freshPhone, which binds a new IMEI to the logged-in account and opens its settings once the
 * phone's details have arrived. Saves are confirmed by reopening a screen from the same settings
 * menu, or by a fresh "my family" grid. Row buttons in the list screens are driven through adapter
 * views built with row(), including a recycled view for the same adapter.
 */
package com.nf.health.app.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.OldPersonalSettingActivity;
import com.nf.health.app.activity.OldSettongCallActivity;
import com.nf.health.app.activity.OldSettongNameActivity;
import com.nf.health.app.activity.OldSettongPhoneActivity;
import com.nf.health.app.activity.OldSettongSosActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import stubserver.StubServer;

/** The elderly phone's settings: name, phone (with SMS code), quick-dial keys and SOS numbers. */
public class OldPhoneSettingsTest extends FamilyTestBase {

	/** A fresh account with a fresh elderly phone named nick; returns its settings menu once the phone answered. */
	private static OldPersonalSettingActivity freshPhone(String nick, String phone) {
		// Showing the name row is the sign that the phone's answer arrived; until then the menu
		// rows stay hidden.
		loggedIn();
		bind("oldMobile", newImei(), phone, nick);
		OldPersonalSettingActivity s = settings(nick);
		waitUntil(() -> shown(s, R.id.old_setting_name));
		return s;
	}

	private static <T extends Activity> T open(OldPersonalSettingActivity s, int row, Class<T> type) {
		// The list screens announce an empty list with a toast as they load, so the history is
		// cleared before opening to wait for the new one.
		ShadowToast.reset();
		click(s, row);
		return next(s, type);
	}

	private static void toast(Activity a, int id, String text) {
		ShadowToast.reset();
		click(a, id);
		waitUntil(() -> text.equals(lastToast()));
	}

	private static AdapterView<?> list(Activity a) {
		// The quick-dial and SOS screens share this list id, so one helper serves both.
		return a.findViewById(R.id.oldcall_listview);
	}

	@Test
	public void theNameIsSavedAndShownInMyFamily() {
		OldPersonalSettingActivity s = freshPhone("老爸", "13900000021");
		OldSettongNameActivity a = open(s, R.id.old_setting_name, OldSettongNameActivity.class);
		assertTrue(shown(a, R.id.titlebar_right_view));
		type(a, R.id.ed_oldName, "爸爸的手机");
		toast(a, R.id.titlebar_right_view, "名称修改成功");
		assertTrue(a.isFinishing());
		assertEquals(Collections.singletonList("爸爸的手机"), column(myFamily().findViewById(R.id.gridview), R.id.tv_name));
	}

	@Test
	public void thePhoneIsChangedAfterTheSmsCodeAndShownAgain() {
		OldPersonalSettingActivity s = freshPhone("老妈", "13900000022");
		OldSettongPhoneActivity a = open(s, R.id.old_setting_phone, OldSettongPhoneActivity.class);
		// The phone screen is prefilled with the IMEI the settings screen received and the phone
		// number bound before.
		assertEquals(s.getIntent().getStringExtra("imei"), text(a, R.id.et_iemi_num));
		assertEquals("13900000022", text(a, R.id.et_phone_num));
		String phone = newPhone();
		type(a, R.id.et_phone_num, phone);
		click(a, R.id.btn_get_code);
		// The code is sent asynchronously, so the test waits until the server has recorded an SMS
		// for the new number.
		waitUntil(() -> StubServer.lastSms(phone) != null);
		type(a, R.id.et_verification_code, StubServer.lastSms(phone));
		toast(a, R.id.btn_binding, "手机号修改成功");
		assertTrue(a.isFinishing());

		// Reopening from a new settings screen shows the saved number, not the one first bound.
		OldSettongPhoneActivity again = open(settings("老妈"), R.id.old_setting_phone, OldSettongPhoneActivity.class);
		assertEquals(phone, text(again, R.id.et_phone_num));
	}

	@Test
	public void quickDialKeysAreAddedAndDeleted() {
		OldPersonalSettingActivity s = freshPhone("外公", "13900000023");
		OldSettongCallActivity a = open(s, R.id.old_setting_call, OldSettongCallActivity.class);
		// A new phone has no quick-dial keys, so the screen shows the empty toast and its add
		// form.
		waitUntil(() -> "无数据 请添加数据".equals(lastToast()));
		assertTrue(shown(a, R.id.oldcall_lin));
		type(a, R.id.old_ed_name, "大儿子");
		type(a, R.id.old_ed_num, "3");
		type(a, R.id.old_ed_phonenum, "13900000031");
		toast(a, R.id.next_btn, "添加快捷拨号成功");
		// A successful add clears the form for the next entry.
		assertEquals("", text(a, R.id.old_ed_name));
		// In the same visit, key 3 is taken now; key 5 joins it and its row can be deleted at once.
		type(a, R.id.old_ed_name, "小女儿");
		type(a, R.id.old_ed_num, "3");
		type(a, R.id.old_ed_phonenum, "13900000032");
		toast(a, R.id.next_btn, "该快捷键号已被占用");
		type(a, R.id.old_ed_num, "5");
		toast(a, R.id.next_btn, "添加快捷拨号成功");
		// Row 1 is the key-5 row just added, so key 3 is the one left afterwards.
		row(list(a), 1).findViewById(R.id.delete).performClick();
		waitUntil(() -> "删除成功".equals(lastToast()));
		// A quick-dial key but no SOS number: the SOS screen offers its form.
		OldSettongSosActivity sos = open(s, R.id.old_setting_sos, OldSettongSosActivity.class);
		waitUntil(() -> list(sos).getAdapter() != null);
		assertTrue(shown(sos, R.id.oldcall_lin));

		OldSettongCallActivity shown = open(s, R.id.old_setting_call, OldSettongCallActivity.class);
		waitUntil(() -> list(shown).getAdapter() != null);
		// The reopened list shows only key 3 with its name and number, which shows that the key-5
		// delete was saved.
		assertEquals(Collections.singletonList("3"), column(list(shown), R.id.oldcall_no));
		assertEquals(Collections.singletonList("大儿子"), column(list(shown), R.id.oldcall_name));
		assertEquals(Collections.singletonList("13900000031"), column(list(shown), R.id.oldcall_phonenum));
		row(list(shown), 0).findViewById(R.id.delete).performClick();
		waitUntil(() -> "删除成功".equals(lastToast()));

		open(s, R.id.old_setting_call, OldSettongCallActivity.class);
		// After the last key is deleted, the screen is empty again.
		waitUntil(() -> "无数据 请添加数据".equals(lastToast()));
	}

	@Test
	public void aRecycledQuickDialRowDeletesItsOwnKey() {
		OldPersonalSettingActivity s = freshPhone("外婆", "13900000029");
		OldSettongCallActivity a = open(s, R.id.old_setting_call, OldSettongCallActivity.class);
		waitUntil(() -> "无数据 请添加数据".equals(lastToast()));
		type(a, R.id.old_ed_name, "大儿子");
		type(a, R.id.old_ed_num, "3");
		type(a, R.id.old_ed_phonenum, "13900000033");
		toast(a, R.id.next_btn, "添加快捷拨号成功");
		type(a, R.id.old_ed_name, "小女儿");
		type(a, R.id.old_ed_num, "5");
		type(a, R.id.old_ed_phonenum, "13900000034");
		toast(a, R.id.next_btn, "添加快捷拨号成功");
		// The first row's view, reused by the list for the second row.
		list(a).getAdapter().getView(1, row(list(a), 0), list(a)).findViewById(R.id.delete).performClick();
		waitUntil(() -> "删除成功".equals(lastToast()));

		OldSettongCallActivity shown = open(s, R.id.old_setting_call, OldSettongCallActivity.class);
		waitUntil(() -> list(shown).getAdapter() != null);
		// Only key 3 remains, which proves the recycled row deleted its own key.
		assertEquals(Collections.singletonList("3"), column(list(shown), R.id.oldcall_no));
	}

	@Test
	public void sosNumbersAreAddedInsertedAfterARowAndDeleted() {
		OldPersonalSettingActivity s = freshPhone("外婆", "13900000024");
		OldSettongSosActivity a = open(s, R.id.old_setting_sos, OldSettongSosActivity.class);
		waitUntil(() -> shown(a, R.id.oldcall_lin));
		type(a, R.id.old_ed_name, "大儿子");
		type(a, R.id.old_ed_phonenum, "13900000041");
		toast(a, R.id.next_btn, "添加SOS号码成功");

		// The list shown after the add takes a number after a row, and the list after that deletes one.
		row(list(a), 0).findViewById(R.id.add_sos_button).performClick();
		// The add button opens an inline form inside row 0, and its fields are filled directly
		// because they belong to the row view.
		View form = row(list(a), 0);
		assertEquals(View.VISIBLE, form.findViewById(R.id.oldcall_lin).getVisibility());
		((TextView) form.findViewById(R.id.old_ed_name)).setText("小女儿");
		((TextView) form.findViewById(R.id.old_ed_phonenum)).setText("13900000042");
		ShadowToast.reset();
		form.findViewById(R.id.next_btn).performClick();
		// The wait needs both the toast and two rows, because the toast alone can appear before
		// the list is rebuilt.
		waitUntil(() -> "添加SOS号码成功".equals(lastToast()) && list(a).getAdapter().getCount() == 2);
		// Removing row 0 deletes the first number, so only the inserted one is left.
		row(list(a), 0).findViewById(R.id.jian_sos_button).performClick();
		waitUntil(() -> "删除成功".equals(lastToast()));

		OldSettongSosActivity left = open(s, R.id.old_setting_sos, OldSettongSosActivity.class);
		waitUntil(() -> list(left).getAdapter() != null);
		// With one SOS number stored, the empty form stays hidden on reopening.
		assertFalse(shown(left, R.id.oldcall_lin));
		assertEquals(Collections.singletonList("小女儿"), column(list(left), R.id.oldcall_name));
		assertEquals(Collections.singletonList("13900000042"), column(list(left), R.id.oldcall_phonenum));
	}

	@Test
	public void anSosNameTakenAfterARowIsSavedWithItsSpace() {
		OldPersonalSettingActivity s = freshPhone("姨妈", "13900000028");
		OldSettongSosActivity a = open(s, R.id.old_setting_sos, OldSettongSosActivity.class);
		waitUntil(() -> shown(a, R.id.oldcall_lin));
		type(a, R.id.old_ed_name, "大儿子");
		type(a, R.id.old_ed_phonenum, "13900000043");
		toast(a, R.id.next_btn, "添加SOS号码成功");
		row(list(a), 0).findViewById(R.id.add_sos_button).performClick();
		View form = row(list(a), 0);
		((TextView) form.findViewById(R.id.old_ed_name)).setText("Li Ming");
		((TextView) form.findViewById(R.id.old_ed_phonenum)).setText("13900000044");
		ShadowToast.reset();
		form.findViewById(R.id.next_btn).performClick();
		waitUntil(() -> "添加SOS号码成功".equals(lastToast()));

		OldSettongSosActivity again = open(s, R.id.old_setting_sos, OldSettongSosActivity.class);
		waitUntil(() -> list(again).getAdapter() != null);
		// The name typed after a row keeps its inner space when saved and reloaded.
		assertEquals(Arrays.asList("大儿子", "Li Ming"), column(list(again), R.id.oldcall_name));
	}

	@Test
	public void aPhoneThatCannotBeChangedOffersOnlyItsName() {
		loggedIn();
		// This fixed IMEI is bound with no fresh data, and its settings show the name row while
		// the phone, quick-dial and SOS rows stay hidden.
		bind("oldMobile", "860000000000002", "13900000025", "旧手机");
		OldPersonalSettingActivity s = settings("旧手机");
		waitUntil(() -> shown(s, R.id.old_setting_name));
		assertFalse(shown(s, R.id.old_setting_phone));
		assertFalse(shown(s, R.id.old_setting_call));
		assertFalse(shown(s, R.id.old_setting_sos));
	}

	@Test
	public void nameAndPhoneAreCheckedBeforeSaving() {
		OldPersonalSettingActivity s = freshPhone("舅舅", "13900000026");
		OldSettongNameActivity name = open(s, R.id.old_setting_name, OldSettongNameActivity.class);
		toast(name, R.id.titlebar_right_view, "修改名称不可为空");
		type(name, R.id.ed_oldName, "一二三四五六七八九十一");
		// Eleven characters go over the ten-character limit.
		toast(name, R.id.titlebar_right_view, "名称不超过10个字");
		assertFalse(name.isFinishing());

		OldSettongPhoneActivity phone = open(s, R.id.old_setting_phone, OldSettongPhoneActivity.class);
		type(phone, R.id.et_phone_num, "1390000002");
		toast(phone, R.id.btn_get_code, "手机号码输入错误！");
		// The ten-digit number fails both when asking for a code and when saving.
		toast(phone, R.id.btn_binding, "手机号码输入错误！");
		String number = newPhone();
		type(phone, R.id.et_phone_num, number);
		click(phone, R.id.btn_get_code);
		waitUntil(() -> StubServer.lastSms(number) != null);
		// Appending a digit makes the code wrong while the phone stays valid.
		type(phone, R.id.et_verification_code, StubServer.lastSms(number) + "9");
		toast(phone, R.id.btn_binding, "验证码输入错误！");
		assertFalse(phone.isFinishing());
	}

	@Test
	public void aQuickDialKeyMustBeFreeAndFrom1To9WithAnElevenDigitPhone() {
		loggedIn();
		bind("oldMobile", "860000000000001", "13900000027", "爷爷");
		OldPersonalSettingActivity s = settings("爷爷");
		OldSettongCallActivity a = open(s, R.id.old_setting_call, OldSettongCallActivity.class);
		waitUntil(() -> list(a).getAdapter() != null);
		// This IMEI already has key 1 set, which makes the taken-key check below possible without
		// adding one first.
		assertEquals(Collections.singletonList("1"), column(list(a), R.id.oldcall_no));
		type(a, R.id.old_ed_name, "邻居");
		type(a, R.id.old_ed_phonenum, "13900000051");
		// Name and phone stay valid while the key varies, so each toast comes from the key check
		// alone: 0 is too small, 10 too large, 1 taken.
		type(a, R.id.old_ed_num, "0");
		toast(a, R.id.next_btn, "快捷键号最小为1");
		type(a, R.id.old_ed_num, "10");
		toast(a, R.id.next_btn, "快捷键号最大为9");
		type(a, R.id.old_ed_num, "1");
		toast(a, R.id.next_btn, "该快捷键号已被占用");
		type(a, R.id.old_ed_num, "2");
		// Key 2 is free, so only the ten-digit phone can fail here.
		type(a, R.id.old_ed_phonenum, "1390000005");
		toast(a, R.id.next_btn, "手机号格式不正确");
	}
}
