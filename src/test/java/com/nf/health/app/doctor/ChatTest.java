/*
 * Exercises the doctor chat end to end: the message icon on a followed doctor's row in my doctors
 * opens ChatActivity through openChat. The tests then check sending with its empty-input toast,
 * the reply shown after a pull down, paging a twenty-message thread by pulling up, and the unread
 * badge clearing once the chat is viewed. Row indexes are data indexes, because row skips list
 * headers.
 */
package com.nf.health.app.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.ChatActivity;
import com.nf.health.app.activity.MyDoctorActivity;
import com.nf.health.app.response.HealthApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Chat with a doctor, opened from the doctor's row in my doctors. */
public class ChatTest extends DoctorTestBase {

	/**
	 * Needs a logged-in account that follows at least one doctor, because it waits for the first
	 * row before tapping that row's message icon.
	 */
	static ChatActivity openChat() {
		MyDoctorActivity mine = launch(MyDoctorActivity.class);
		ListView lv = (ListView) mine.findViewById(R.id.listview);
		waitRows(lv, 1);
		row(lv, 0).findViewById(R.id.iv_msg).performClick();
		return next(mine, ChatActivity.class);
	}

	static String content(ListView lv, int i) {
		return ((TextView) row(lv, i).findViewById(R.id.tv_chatcontent)).getText().toString();
	}

	@Test
	public void sendsAMessageAndPullingDownShowsTheDoctorsReply() {
		loggedIn();
		follow("201");
		ChatActivity a = openChat();
		assertEquals("李明", text(a, R.id.doctor_nickName));
		ListView lv = (ListView) a.findViewById(R.id.lv_details);

		click(a, R.id.bt_send);
		assertEquals("请输入提问问题！", lastToast());

		type(a, R.id.et_content, "李医生您好，我最近总是失眠");
		click(a, R.id.bt_send);
		waitRows(lv, 1);
		assertEquals("", text(a, R.id.et_content));
		assertEquals("李医生您好，我最近总是失眠", content(lv, 0));

		// A pull down fetches the thread again, and it now holds the doctor's acknowledgement as
		// row 1. Only that reply layout has the prompt view.
		pull(a.findViewById(R.id.pull_refresh_view), true);
		waitRows(lv, 2);
		assertNull(row(lv, 0).findViewById(R.id.prompt));
		assertNotNull(row(lv, 1).findViewById(R.id.prompt));
		assertEquals("您好，我是李明医生，已收到您的留言，会尽快回复您。", content(lv, 1));
	}

	@Test
	public void aLongThreadShowsAPageAndPullingUpLoadsTheRest() {
		loggedIn();
		follow("201");
		Recorder r = new Recorder();
		HealthApi api = api(r);
		for (int i = 1; i <= 20; i++) {
			api.addMyDoctorMessage("201", "第" + i + "条留言", "m" + i);
			r.await("m" + i);
		}
		ChatActivity a = openChat();
		ListView lv = (ListView) a.findViewById(R.id.lv_details);
		waitRows(lv, 20);
		// Selecting the last row puts the list's end on screen, which the pull up from the bottom
		// needs before it loads the next page.
		lv.setSelection(19);
		layout(lv);
		pull(a.findViewById(R.id.pull_refresh_view), false);
		waitRows(lv, 21);
		lv.setSelection(20);
		layout(lv);
		assertEquals("第20条留言", content(lv, 20));
	}

	@Test
	public void theDoctorsUnreadRepliesShowOnTheRowUntilTheChatIsRead() {
		loggedIn();
		follow("201");
		Recorder r = new Recorder();
		api(r).addMyDoctorMessage("201", "李医生您好", "m");
		r.await("m");
		// Built with a controller so the same my doctors instance can be paused and resumed after
		// the chat is read.
		ActivityController<MyDoctorActivity> c = Robolectric.buildActivity(MyDoctorActivity.class).setup();
		ListView lv = (ListView) c.get().findViewById(R.id.listview);
		waitRows(lv, 1);
		TextView badge = (TextView) row(lv, 0).findViewById(R.id.tv_unread_msg);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());

		row(lv, 0).findViewById(R.id.iv_msg).performClick();
		ChatActivity chat = next(c.get(), ChatActivity.class);
		waitRows((ListView) chat.findViewById(R.id.lv_details), 2);
		// Resuming reloads the list asynchronously, so the badge is polled until it is gone.
		c.pause().resume();
		waitUntil(() -> {
			layout(lv);
			return row(lv, 0).findViewById(R.id.tv_unread_msg).getVisibility() == View.GONE;
		});
	}
}
