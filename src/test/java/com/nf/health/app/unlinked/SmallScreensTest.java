/*
 * Robolectric tests of small screens that are each launched directly with the extras they read.
 * The nickname screen pre-fills the given name and returns it with RESULT_OK only when it is not
 * empty. The device screen shows its submit button only while editing, keeps it after an unknown
 * box number, hides it after binding succeeds, and shows the saved box and user number when
 * launched again. The push screen shows the notification's title and alert, or a placeholder when
 * it has no extras.
 */
package com.nf.health.app.unlinked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.ModifyUserNameActivity;
import com.nf.health.app.activity.MyDeviceActivity;
import com.nf.health.app.activity.TestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** The small screens nothing starts, each opened from an intent with the extras it reads. */
public class SmallScreensTest extends AppTest {

	@Test
	public void aNicknameIsEditedAndReturned() {
		// The current nickname is passed in under userName and pre-fills the field.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ModifyUserNameActivity.class).putExtra("userName", "老张");
		ModifyUserNameActivity a = launch(ModifyUserNameActivity.class, i);
		assertEquals("修改昵称", text(a, R.id.titlebar_title_tv));
		assertEquals("老张", text(a, R.id.et_username));
		// An empty name gets a toast and the screen stays open.
		type(a, R.id.et_username, "");
		click(a, R.id.titlebar_right_tv);
		assertEquals("请输入昵称", lastToast());
		assertFalse(a.isFinishing());
		type(a, R.id.et_username, "张大哥");
		click(a, R.id.titlebar_right_tv);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The edited name returns in the result under the same userName key.
		assertEquals("张大哥", shadowOf(a).getResultIntent().getStringExtra("userName"));
	}

	@Test
	public void theHealthBoxIsBoundAndShownAgain() {
		loggedIn();
		MyDeviceActivity a = launch(MyDeviceActivity.class);
		// The account has no bound box, so the field starts empty and no submit button shows.
		assertEquals("", text(a, R.id.box_num));
		assertEquals(View.GONE, a.findViewById(R.id.bt_success_submit).getVisibility());
		// Edit mode shows the submit button.
		click(a, R.id.tv_edit);
		assertEquals(View.VISIBLE, a.findViewById(R.id.bt_success_submit).getVisibility());
		type(a, R.id.box_num, "HB0009");
		type(a, R.id.new_user_num, "01");
		click(a, R.id.bt_success_submit);
		// An unknown box number is refused, and the screen stays in edit mode.
		waitUntil(() -> "设备编号不存在".equals(lastToast()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.bt_success_submit).getVisibility());

		type(a, R.id.box_num, "HB0001");
		click(a, R.id.bt_success_submit);
		waitUntil(() -> "绑定成功！".equals(lastToast()));
		// A successful bind leaves edit mode.
		assertEquals(View.GONE, a.findViewById(R.id.bt_success_submit).getVisibility());
		MyDeviceActivity again = launch(MyDeviceActivity.class);
		// A fresh launch loads the binding asynchronously, so the field is read only once it has
		// filled.
		waitUntil(() -> !text(again, R.id.box_num).isEmpty());
		assertEquals("HB0001", text(again, R.id.box_num));
		assertEquals("01", text(again, R.id.new_user_num));
		// The back button finishes the screen.
		click(again, R.id.titlebar_back_mydevice);
		assertTrue(again.isFinishing());
	}

	@Test
	public void thePushScreenShowsTheNotificationItOpens() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "用药提醒")
				.putExtra(JPushInterface.EXTRA_ALERT, "该吃药了");
		TestActivity a = launch(TestActivity.class, i);
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		// The screen shows one text view, built from both extras, as the first child of the
		// content frame.
		assertEquals("Title : 用药提醒  Content : 该吃药了", ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void thePushScreenOpenedWithoutANotificationShowsItsPlaceholder() {
		// With no extras the screen shows its fixed placeholder text.
		TestActivity a = launch(TestActivity.class);
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		assertEquals("用户自定义打开的Activity", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
