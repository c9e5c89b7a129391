/*
 * Tests the question history and a single question's thread. asked creates questions through
 * commitNoteToDoctor, openHistory opens the history from the online screen's title icon, and
 * shownList finds the list of the visible tab inside ii_middle, because each tab keeps its own
 * list. The tests cover sorting into three tabs by state, follow-up, follow and rating in the
 * thread, swipe delete, paging ten at a time, refreshes after a load-more, and recreation showing
 * one tab.
 */
package com.nf.health.app.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.DoctorOnlineActivity;
import com.nf.health.app.activity.QuestionDetailsActivity;
import com.nf.health.app.activity.QuestionHistoryListActivity;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.SwipeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Question history (three tabs) and a question's thread: follow-up, follow the doctor, rate; delete. */
public class QuestionTest extends DoctorTestBase {

	/** Asks through the app's call: of a doctor (the stand-in's doctor acknowledges at once) or of all (""). */
	static void asked(String question, String doctorid) {
		// Waits for the reply so the question exists before any screen loads. An empty doctor id
		// asks all doctors, which leaves the question waiting.
		Recorder r = new Recorder();
		api(r).commitNoteToDoctor(question, doctorid, "ask");
		r.await("ask");
	}

	/** The history as DoctorOnlineActivity's title icon opens it on the consult tab. */
	static QuestionHistoryListActivity openHistory() {
		DoctorOnlineActivity online = DoctorOnlineTest.openOnline();
		click(online, R.id.titlebar_right_view);
		return next(online, QuestionHistoryListActivity.class);
	}

	/** The list of the tab shown now (hidden tabs' views are gone). */
	static ListView shownList(Activity a) {
		// The first visible tab wins, so aRecreatedHistoryShowsOnlyItsTab separately checks that
		// exactly one tab is visible.
		ViewGroup middle = (ViewGroup) a.findViewById(R.id.ii_middle);
		for (int i = 0; i < middle.getChildCount(); i++) {
			View tab = middle.getChildAt(i);
			if (tab.getVisibility() == View.VISIBLE) {
				return (ListView) tab.findViewById(R.id.listview);
			}
		}
		throw new AssertionError("no tab shown");
	}

	/**
	 * Switches to the tab of the given radio button, lets the switch settle, and waits until that
	 * tab's list holds the given number of data rows, which may be 0.
	 */
	static ListView tab(Activity a, int radio, int rows) {
		a.findViewById(radio).performClick();
		settle();
		ListView lv = shownList(a);
		waitRows(lv, rows);
		return lv;
	}

	static String rowText(ListView lv, int i, int id) {
		return ((TextView) row(lv, i).findViewById(id)).getText().toString();
	}

	@Test
	public void tabsSortQuestionsByStateAndATapOpensTheThread() {
		loggedIn();
		asked("舌苔很厚是什么原因引起的", "201");
		asked("春天容易过敏，怎么预防比较好", "");
		QuestionHistoryListActivity a = openHistory();
		ListView answered = shownList(a);
		// The history opens on the answered tab. The question to doctor 201 is there, marked 未查看,
		// while the question to all sits under no-reply and the rated tab is empty.
		waitRows(answered, 1);
		assertEquals("舌苔很厚是什么原因引起的", rowText(answered, 0, R.id.tv_consult_contentId));
		assertEquals("未查看", rowText(answered, 0, R.id.tv_question_status));
		assertEquals("春天容易过敏，怎么预防比较好", rowText(tab(a, R.id.rb_no_reply, 1), 0, R.id.tv_consult_contentId));
		tab(a, R.id.rb_finish, 0);

		clickItem(tab(a, R.id.rb_alreply, 1), 0);
		QuestionDetailsActivity d = next(a, QuestionDetailsActivity.class);
		// The flag extra tells the thread which tab it came from, and 2 stands for answered.
		assertEquals(2, d.getIntent().getIntExtra("flag", 0));
		waitRows((ListView) d.findViewById(R.id.lv_details), 2);
		assertEquals("李明", text(d, R.id.doctor_name));
		assertEquals("舌苔很厚是什么原因引起的", text(d, R.id.tv_title));
	}

	@Test
	public void threadTakesAFollowUpFollowsTheDoctorAndRatesTheAnswer() {
		loggedIn();
		asked("舌苔很厚是什么原因引起的", "201");
		QuestionHistoryListActivity history = openHistory();
		ListView answered = shownList(history);
		waitRows(answered, 1);
		clickItem(answered, 0);
		QuestionDetailsActivity a = next(history, QuestionDetailsActivity.class);
		ListView thread = (ListView) a.findViewById(R.id.lv_details);
		waitRows(thread, 2);

		click(a, R.id.bt_send);
		assertEquals("请输入提问问题！", lastToast());
		type(a, R.id.et_content, "需要吃药调理吗");
		click(a, R.id.bt_send);
		waitRows(thread, 3);
		assertEquals("需要吃药调理吗", ((TextView) row(thread, 2).findViewById(R.id.tv_chatcontent)).getText().toString());

		assertEquals("关注", text(a, R.id.btn_attention));
		click(a, R.id.btn_attention);
		waitUntil(() -> "取消关注".equals(text(a, R.id.btn_attention)));
		assertEquals("201", MyDoctorTest.myDoctors().get(0).getDoctorid());

		click(a, R.id.titlebar_right_view);
		Dialog rating = ShadowDialog.getLatestDialog();
		RatingBar stars = (RatingBar) rating.findViewById(R.id.appraisse_star);
		// A rating of 0 is raised to 1, and each level shows its own label.
		stars.setRating(0);
		assertEquals(1, (int) stars.getRating());
		assertEquals("不满意", ((TextView) rating.findViewById(R.id.apraise_content)).getText().toString());
		stars.setRating(3);
		assertEquals("满意", ((TextView) rating.findViewById(R.id.apraise_content)).getText().toString());
		stars.setRating(5);
		assertEquals("非常满意", ((TextView) rating.findViewById(R.id.apraise_content)).getText().toString());
		View submit = rating.findViewById(R.id.btn_submit);
		assertTrue(submit.isEnabled());
		submit.performClick();
		waitUntil(() -> "评分成功".equals(lastToast()));
		// After rating, the prompt shows, the title bar's rate button is hidden, and the question
		// moves to tab 3.
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_prompt).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.titlebar_right_view).getVisibility());
		assertEquals(1, DoctorOnlineTest.questions("3").size());
	}

	@Test
	public void aRatedQuestionOpensWithoutRatingAndSwipeDeletes() {
		loggedIn();
		asked("舌苔很厚是什么原因引起的", "201");
		asked("春天容易过敏，怎么预防比较好", "201");
		Recorder r = new Recorder();
		// Rates the first listed answered question with 4 through the API, moving it to the rated
		// tab before the history opens.
		api(r).scoreNote(String.valueOf(DoctorOnlineTest.questions("2").get(0).getId()), "4", "grade");
		waitUntil(() -> r.results.containsKey("grade"));
		QuestionHistoryListActivity a = openHistory();
		ListView rated = tab(a, R.id.rb_finish, 1);

		row(rated, 0).findViewById(R.id.rl_content).performClick();
		QuestionDetailsActivity d = next(a, QuestionDetailsActivity.class);
		waitUntil(() -> d.findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, d.findViewById(R.id.titlebar_right_view).getVisibility());

		// After a load-more (an empty page 2) another answer is rated: deleting the shown row lists it.
		((DragListView) rated).onScrollStateChanged(rated, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		// The second question is rated only after page 2 was loaded, so the list's next refresh
		// must start again at page 1 to show it.
		api(r).scoreNote(String.valueOf(DoctorOnlineTest.questions("2").get(0).getId()), "4", "grade2");
		waitUntil(() -> r.results.containsKey("grade2"));
		SwipeView row = (SwipeView) row(rated, 0);
		swipeOpen(row);
		assertEquals(SwipeView.SwipeStatus.Open, row.getSwipeStatus());
		row.findViewById(R.id.delete).performClick();
		// After the delete, the server holds one rated question, the later one, and the reloaded
		// list must show it as its single row.
		waitUntil(() -> DoctorOnlineTest.questions("3").size() == 1);
		settle();
		waitRows(rated, 1);
	}

	/** Loading more (here an empty second page) must not leave the list's and the thread's later refreshes on page 2. */
	@Test
	public void refreshesAfterLoadingMoreStartAgainAtTheFirstPage() {
		loggedIn();
		asked("舌苔很厚是什么原因引起的", "201");
		ActivityController<QuestionHistoryListActivity> c = Robolectric.buildActivity(QuestionHistoryListActivity.class).setup();
		DragListView answered = (DragListView) shownList(c.get());
		waitRows(answered, 1);
		// Triggers load-more on the history, which finds page 2 empty, before the thread is
		// opened.
		answered.onScrollStateChanged(answered, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		clickItem(answered, 0);
		QuestionDetailsActivity a = next(c.get(), QuestionDetailsActivity.class);
		DragListView thread = (DragListView) a.findViewById(R.id.lv_details);
		waitRows(thread, 2);
		// Scrolls to the thread's end first, where a user would trigger its load-more.
		toBottom(thread);
		thread.onScrollStateChanged(thread, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		settle();
		type(a, R.id.et_content, "需要吃药调理吗");
		click(a, R.id.bt_send);
		waitRows(thread, 3);

		c.pause().resume();
		settle();
		waitRows(answered, 1);
		// The refreshed row's status text must be empty, unlike the 未查看 that an unviewed row
		// shows.
		assertEquals("", rowText(answered, 0, R.id.tv_question_status));
	}

	@Test
	public void historyLoadsTenAtATimeUntilTheLastPage() {
		loggedIn();
		// Eleven public questions fill one page of ten plus one row on page 2.
		for (int i = 1; i <= 11; i++) {
			asked("第" + i + "个问题，请医生帮忙看看", "");
		}
		QuestionHistoryListActivity a = openHistory();
		DragListView lv = (DragListView) tab(a, R.id.rb_no_reply, 10);
		toBottom(lv);
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitRows(lv, 11);
		toBottom(lv);
		// Row 10 holds the first question asked, so the list shows the newest first.
		assertEquals("第1个问题，请医生帮忙看看", rowText(lv, 10, R.id.tv_consult_contentId));
		// At the list's end the footer is the last laid-out child, and its text view is the
		// footer's first child.
		TextView footer = (TextView) ((ViewGroup) lv.getChildAt(lv.getChildCount() - 1)).getChildAt(0);
		assertEquals("没有更多了", footer.getText().toString());
	}

	/** Recreated (as on rotation), the history shows only the tab it was on, not the old tabs as well. */
	@Test
	public void aRecreatedHistoryShowsOnlyItsTab() {
		loggedIn();
		asked("春天容易过敏，怎么预防比较好", "");
		ActivityController<QuestionHistoryListActivity> c = Robolectric.buildActivity(QuestionHistoryListActivity.class).setup();
		tab(c.get(), R.id.rb_no_reply, 1);
		// recreate rebuilds the activity as a configuration change would, with the no-reply tab
		// selected beforehand.
		c.recreate();
		settle();
		ViewGroup middle = (ViewGroup) c.get().findViewById(R.id.ii_middle);
		int shown = 0;
		// Counts the visible tabs, because more than one would mean the old tab views were kept
		// alongside the new ones.
		for (int i = 0; i < middle.getChildCount(); i++) {
			shown += middle.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, shown);
		ListView waiting = shownList(c.get());
		waitRows(waiting, 1);
		assertEquals("春天容易过敏，怎么预防比较好", rowText(waiting, 0, R.id.tv_consult_contentId));
	}
}
