/*
 * Tests the message centre list and the message detail screen against the test server. list,
 * messages, titles and row read the DragListView: messages skips the header and footer views the
 * list adds, and row first runs a tall layout pass so every message row exists as a child, then
 * turns a message index into a child index. open launches the activity and waits for the first
 * page, and scrollToEnd brings the list to rest at its end so it asks for the next page. The tests
 * cover paging and refresh, the unread mark, swipe and delete, the empty note, and a message
 * deleted before it is opened.
 */
package com.nf.health.app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.MessageCenterActivity;
import com.nf.health.app.activity.SystemInformationActivity;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.Message;
import com.nf.health.app.models.MyMessage;
import com.nf.health.app.util.Validator;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MessageCenterActivity as the home tab starts it (no extras), and the system message it opens. */
public class MessageCenterTest extends AppTest {

	/** The message list. */
	static DragListView list(MessageCenterActivity a) {
		return (DragListView) a.findViewById(R.id.lv_message_centre);
	}

	/** The messages the list holds, without DragListView's refresh header and load-more footer. */
	static List<Message> messages(DragListView list) {
		ListAdapter adapter = list.getAdapter();
		List<Message> out = new ArrayList<>();
		// Adapter positions run header rows, then messages, then footer rows; with one header, 20
		// messages and one footer the count is 22 and k runs 1..20.
		for (int k = list.getHeaderViewsCount(); k < adapter.getCount() - list.getFooterViewsCount(); k++) {
			// The cast holds only because every position between header and footer is a message.
			out.add((Message) adapter.getItem(k));
		}
		return out;
	}

	static List<String> titles(DragListView list) {
		List<String> out = new ArrayList<>();
		for (Message m : messages(list)) {
			out.add(m.getLog_title());
		}
		return out;
	}

	/** The row view of the message at index, after a layout pass tall enough to show every row. */
	static View row(DragListView list, int index) {
		layout(list);
		// Child indices start at the first visible position and include the header rows, so the
		// header count is added and getFirstVisiblePosition subtracted; with one header and the
		// list at its top, message 2 is child 3.
		return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
	}

	static void layout(View v) {
		Layouts.layout(v);
	}

	/** Shows the end of the list and lets it come to rest, as a fling to the bottom does. */
	static void scrollToEnd(DragListView list) {
		layout(list);
		// The layout pass puts the last row on screen, and the idle callback makes the list check
		// its end as a real fling would; callers then wait for the next page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The message centre as the home tab's message icon opens it, once its first page is in. */
	static MessageCenterActivity open() {
		MessageCenterActivity a = launch(MessageCenterActivity.class);
		// A non-empty list means the first page request has come back.
		waitUntil(() -> !messages(list(a)).isEmpty());
		return a;
	}

	@Test
	public void theListPagesOnAndASwipedRowDeletes() {
		String phone = newPhone();
		loggedIn(phone, "abc123", "老李");
		// Every login leaves a login notice: 20 more make a second page.
		for (int k = 0; k < 20; k++) {
			Recorder r = new Recorder();
			api(r).jsonLogin(phone, Validator.encodePassword("abc123"), "login");
			r.await("login");
		}
		MessageCenterActivity a = open();
		DragListView list = list(a);
		// A page holds 20, so the first page shows only the 20 newest messages, all login notices.
		assertEquals(20, messages(list).size());
		assertEquals("登录提醒", titles(list).get(0));

		scrollToEnd(list);
		// The second page brings the last three, ending with the survey and the welcome message at
		// indices 21 and 22.
		waitUntil(() -> messages(list).size() == 23);
		assertEquals("健康追踪问卷", titles(list).get(21));
		assertEquals("欢迎使用", titles(list).get(22));
		scrollToEnd(list);
		// A further load with nothing left keeps 23 rows and reports 没有更多消息.
		waitUntil(() -> "没有更多消息".equals(lastToast()));
		assertEquals(23, messages(list).size());
		// Coming back to the screen refreshes from the first page.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		settle();
		assertEquals(20, messages(list).size());

		// The delete button of the top row removes it on the server; the reloaded list has 19 rows
		// and another login notice first.
		assertTrue(row(list, 0).findViewById(R.id.delete).performClick());
		waitUntil(() -> messages(list).size() == 19);
		assertEquals("登录提醒", titles(list).get(0));
	}

	@Test
	public void aMessageOpensItsTextAndIsThenShownRead() {
		loggedIn();
		MessageCenterActivity a = open();
		DragListView list = list(a);
		// A visible mesg_isread marks an unread message; row 2 of a new account is the welcome
		// message.
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.mesg_isread).getVisibility());
		assertTrue(row(list, 2).findViewById(R.id.ll_content).performClick());

		SystemInformationActivity info = next(a, SystemInformationActivity.class);
		waitUntil(() -> !text(info, R.id.remind_them).isEmpty());
		assertEquals("欢迎使用", text(info, R.id.remind_them));
		assertEquals("欢迎您注册成为会员，祝您身体健康！", text(info, R.id.remind_content));
		assertFalse(text(info, R.id.cru_time).isEmpty());
		// Opening the centre again gives a fresh list from the server, where the opened message
		// shows as read and the survey at row 1 still shows as unread.
		MessageCenterActivity back = open();
		assertEquals(View.GONE, row(list(back), 2).findViewById(R.id.mesg_isread).getVisibility());
		assertEquals(View.VISIBLE, row(list(back), 1).findViewById(R.id.mesg_isread).getVisibility());
	}

	@Test
	public void aSwipeUncoversDeleteAndATapFirstClosesTheOpenRow() {
		loggedIn();
		MessageCenterActivity a = open();
		DragListView list = list(a);
		SwipeView swipe = (SwipeView) row(list, 0);
		// The events drag a finger 100 px to the left along the row (x 400 to 300 at y 30), which
		// opens it; idling the main looper lets the row finish settling.
		swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 30, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 360, 30, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 300, 30, 0));
		swipe.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 300, 30, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SwipeView.SwipeStatus.Open, swipe.getSwipeStatus());

		// While a row is open, the first tap on another row only closes the open one and starts
		// nothing; the second tap opens the message.
		assertTrue(row(list, 2).findViewById(R.id.ll_content).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SwipeView.SwipeStatus.Close, swipe.getSwipeStatus());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(row(list, 2).findViewById(R.id.ll_content).performClick());
		assertEquals(SystemInformationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deletingEveryMessageLeavesTheEmptyNote() {
		loggedIn();
		MessageCenterActivity a = open();
		DragListView list = list(a);
		// Each pass deletes the top row and waits for the list to shrink by one, for the three
		// messages a new account has.
		for (int left = 2; left >= 0; left--) {
			int n = left;
			assertTrue(row(list, 0).findViewById(R.id.delete).performClick());
			waitUntil(() -> messages(list).size() == n);
		}
		// With the last message gone the list is hidden and the empty note is shown instead.
		waitUntil(() -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void aMessageDeletedMeanwhileIsRefusedByTheServer() {
		loggedIn();
		Recorder r = new Recorder();
		// The first page is fetched and its top message deleted through the app's own API, so the
		// detail screen opens with an id the server no longer has.
		api(r).getLogList("1", "20", "logs");
		String logId = ((MyMessage) r.await("logs")).getList().get(0).getLog_id();
		api(r).deleteLog(logId, "delete");
		r.await("delete");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SystemInformationActivity.class).putExtra("log_id", logId);
		SystemInformationActivity info = launch(SystemInformationActivity.class, i);
		// The server's refusal shows as a toast, and the title stays empty.
		waitUntil(() -> "消息不存在".equals(lastToast()));
		assertEquals("", text(info, R.id.remind_them));
	}
}
