/*
 * Tests the family account's member grid: adding a member through FamilyAddActivity, deleting one
 * in edit mode with a confirm dialog, and picking one to switch into the main screen. Setup calls
 * the app's API directly through a Recorder, and every login stores the returned code under
 * NF_USER_INFO. Because of that, the last login decides which account later calls act for, so the
 * tests log the family account back in after making members. Each test adds its own member
 * server-side and removes it in a finally block, so the family's member list is unchanged for
 * other tests.
 */
package com.nf.health.app.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.FamilyAddActivity;
import com.nf.health.app.activity.FamilyListActivity;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The family account (seed user 10003, type "family"): its member accounts, adding, deleting and picking one. */
public class FamilyListTest extends FamilyTestBase {

	/**
	 * The phone that logs in as the family account.
	 */
	private static final String FAMILY = "13800000002";

	/** Logs in through the app's calls; returns the account's user id. */
	private static String login(String phone, String password) {
		Recorder r = new Recorder();
		// The password is encoded the same way the app encodes it before sending.
		api(r).jsonLogin(phone, Validator.encodePassword(password), "login");
		AJAXLogin login = (AJAXLogin) r.await("login");
		// Later API calls use the value stored here, so this call switches the acting account.
		PrefsUtil.putString("NF_USER_INFO", login.getCode());
		return login.getUserid();
	}

	/** A new account's user id (logged in on the side; the family's ticket is set afterwards). */
	private static String newMember(String phone) {
		// This login leaves the new member's code stored, so callers must log the family account
		// in again before acting for it.
		register(phone, "pw1234", "成员");
		return login(phone, "pw1234");
	}

	/** The family login as LoginActivity stores it, and FamilyListActivity as the family branch starts it. */
	private static FamilyListActivity familyList() {
		login(FAMILY, "123456");
		PrefsUtil.putString("username", FAMILY);
		PrefsUtil.putBoolean("isLogin", true);
		// The family id is copied from the stored username, which is how the family branch of
		// login leaves it.
		PrefsUtil.putString("familyid", PrefsUtil.getString("username", ""));
		return launch(FamilyListActivity.class, new Intent(RuntimeEnvironment.getApplication(), FamilyListActivity.class));
	}

	private static void manage(String flag, String member, String password) {
		Recorder r = new Recorder();
		api(r).manageFamilyMember(flag, member, password, "m");
		// await blocks until the tagged answer arrives, so the next step sees the change made.
		r.await("m");
	}

	/** The user ids shown on the member cells. */
	private static List<String> members(FamilyListActivity a) {
		AdapterView<?> grid = a.findViewById(R.id.gridview);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView name = row(grid, i).findViewById(R.id.tv_name);
			// Only cells with a visible name are counted, so cells without a shown name do not
			// appear among the user ids.
			if (name.getVisibility() == View.VISIBLE) {
				out.add(name.getText().toString());
			}
		}
		return out;
	}

	private static View withText(View v, String text) {
		// Depth-first search for the first TextView whose text matches exactly; it returns null
		// when none does.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the add cell and opens FamilyAddActivity as started for result. */
	private static FamilyAddActivity add(FamilyListActivity list, int memberCount) {
		((AdapterView<?>) list.findViewById(R.id.gridview)).performItemClick(null, memberCount, 0);
		// Peeking first keeps the intent, and the next call then consumes the same entry to check
		// request code 1.
		Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
		assertEquals(1, shadowOf(list).getNextStartedActivityForResult().requestCode);
		return launch(FamilyAddActivity.class, started);
	}

	@Test
	public void membersAreAddedDeletedInEditModeAndOneIsPickedForUse() {
		// Two members are made but only the first is added up front; the second is added through
		// the UI, and the test deletes it itself, so the finally block only removes the first.
		String first = newMember(newPhone());
		String secondPhone = newPhone();
		String second = newMember(secondPhone);
		login(FAMILY, "123456");
		manage("add", first, "pw1234");
		try {
			FamilyListActivity list = familyList();
			List<String> before = members(list);
			assertTrue(before.contains(first));

			FamilyAddActivity add = add(list, before.size());
			assertEquals("添加成员", text(add, R.id.titlebar_title_tv));
			type(add, R.id.tv_userid, secondPhone);
			type(add, R.id.tv_code, "pw1234");
			click(add, R.id.submit_bt);
			waitUntil(add::isFinishing);
			// Robolectric does not pass a finished activity's result back on its own, so the add
			// screen's result is handed to the list by hand.
			shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
			waitUntil(() -> members(list).contains(second));
			assertEquals(before.size() + 1, members(list).size());

			AdapterView<?> grid = list.findViewById(R.id.gridview);
			int at = members(list).indexOf(second);
			assertEquals(View.GONE, row(grid, at).findViewById(R.id.iv_delete).getVisibility());
			// The cell after the add cell switches the grid into edit mode, and that shows the
			// delete icons.
			grid.performItemClick(null, members(list).size() + 1, 0);
			View delete = row(grid, at).findViewById(R.id.iv_delete);
			assertEquals(View.VISIBLE, delete.getVisibility());
			delete.performClick();
			Dialog confirm = ShadowDialog.getLatestDialog();
			View decor = confirm.getWindow().getDecorView();
			// The confirm dialog names the member's user id in its question.
			assertTrue(withText(decor, "确定要删除" + second + "?") != null);
			withText(decor, "确定").performClick();
			waitUntil(() -> !members(list).contains(second));
			assertEquals(before, members(list));

			// Tapping a member switches to that account: MainActivity starts, the username becomes
			// the member's id, and the list finishes.
			grid.performItemClick(null, members(list).indexOf(first), 0);
			assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
			assertEquals(first, PrefsUtil.getString("username", ""));
			assertTrue(list.isFinishing());
		} finally {
			// The family account is logged in again because the member pick replaced the stored
			// identity.
			login(FAMILY, "123456");
			manage("delete", first, null);
		}
	}

	@Test
	public void addingNeedsBothFieldsAndTheMembersRightPasswordAndCancelKeepsTheMember() {
		String phone = newPhone();
		String member = newMember(phone);
		login(FAMILY, "123456");
		manage("add", member, "pw1234");
		try {
			FamilyListActivity list = familyList();
			FamilyAddActivity add = add(list, members(list).size());
			// The empty account is checked before the empty password, and both fail locally.
			click(add, R.id.submit_bt);
			assertEquals("账号不能为空", lastToast());
			type(add, R.id.tv_userid, newPhone());
			click(add, R.id.submit_bt);
			assertEquals("密码不能为空", lastToast());
			String other = newPhone();
			newMember(other);
			// newMember left the new account logged in, so the family account logs in again before
			// the submit.
			login(FAMILY, "123456");
			type(add, R.id.tv_userid, other);
			type(add, R.id.tv_code, "pw9999");
			click(add, R.id.submit_bt);
			waitUntil(() -> "用户名或密码错误".equals(lastToast()));
			assertFalse(add.isFinishing());

			AdapterView<?> grid = list.findViewById(R.id.gridview);
			grid.performItemClick(null, members(list).size() + 1, 0);
			row(grid, members(list).indexOf(member)).findViewById(R.id.iv_delete).performClick();
			// Cancelling the confirm dialog must leave the member in place; settle lets any
			// pending work run before the check.
			withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
			settle();
			assertTrue(members(list).contains(member));
		} finally {
			login(FAMILY, "123456");
			manage("delete", member, null);
		}
	}
}
