/*
 * Robolectric tests of the question screen for a logged-in account. open waits until the first
 * history load reports none; ask types a question, submits it and picks public or doctor in the
 * bottom menu dialog. A public question is posted at once and becomes the first history row, which
 * opens its thread; a doctor question first starts a doctor picker for a result and is sent only
 * after that result arrives. Empty and too-short questions are refused by toasts before any menu
 * shows.
 */
package com.nf.health.app.unlinked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.HealthyWenDaActivity;
import com.nf.health.app.activity.MyHealthyInqueryActivity;
import com.nf.health.app.activity.QuestionDetailsActivity;
import com.nf.health.app.activity.QuestionHistoryListActivity;
import com.nf.health.app.messages.Layouts;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MyHealthyInqueryActivity, which nothing starts, opened with no extras by a logged-in account. */
public class HealthyInqueryTest extends AppTest {

	/**
	 * Long enough to pass the ten-character minimum that the shorter question of the last test
	 * fails.
	 */
	static final String QUESTION = "最近总是失眠多梦，白天没有精神，应该怎么调理？";

	static MyHealthyInqueryActivity open() {
		MyHealthyInqueryActivity a = launch(MyHealthyInqueryActivity.class);
		// Waiting for the empty-history toast ensures the first load has finished before any
		// question is asked.
		waitUntil(() -> "暂无历史记录".equals(lastToast()));
		return a;
	}

	/** Types a question, submits it and picks a choice of the bottom menu. */
	static void ask(MyHealthyInqueryActivity a, String question, int choice) {
		type(a, R.id.et_question_content, question);
		click(a, R.id.btn_commit);
		// The latest dialog is the menu that the submit just opened.
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		assertTrue(menu.findViewById(choice).performClick());
		// Picking a choice dismisses the menu.
		assertFalse(menu.isShowing());
	}

	static ListView history(MyHealthyInqueryActivity a) {
		return (ListView) a.findViewById(R.id.lv_consult_historyId);
	}

	static String row(ListView list, int k, int id) {
		// The list is laid out before each read, so a row added since the last layout is among its
		// children.
		Layouts.layout(list);
		return ((TextView) list.getChildAt(k).findViewById(id)).getText().toString();
	}

	@Test
	public void aPublicQuestionJoinsTheHistoryWhichOpensItsThread() {
		loggedIn();
		MyHealthyInqueryActivity a = open();
		ask(a, QUESTION, R.id.tv_ask_public);
		waitUntil(() -> history(a).getAdapter() != null);
		// A question that was posted is cleared from the input.
		assertEquals("", text(a, R.id.et_question_content));
		assertEquals(QUESTION, row(history(a), 0, R.id.tv_content));
		assertEquals("未", row(history(a), 0, R.id.tv_status));

		assertTrue(history(a).performItemClick(history(a).getChildAt(0), 0, 0));
		Intent thread = shadowOf(a).getNextStartedActivity();
		assertEquals(QuestionDetailsActivity.class.getName(), thread.getComponent().getClassName());
		// Rows opened from this screen carry flag 1 and the question's positive mainid.
		assertEquals(1, thread.getIntExtra("flag", 0));
		assertTrue(thread.getIntExtra("mainid", 0) > 0);
		// With a history present, the more link opens the full history list instead of showing a
		// toast.
		click(a, R.id.tv_consult_moreId);
		assertEquals(QuestionHistoryListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aQuestionToADoctorGoesOutOnceTheDoctorIsPicked() {
		loggedIn();
		MyHealthyInqueryActivity a = open();
		ask(a, QUESTION, R.id.tv_ask_doctor);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(HealthyWenDaActivity.class.getName(), pick.getComponent().getClassName());
		// The picker is asked, with type 1, for a doctor to answer.
		assertEquals(1, pick.getIntExtra("type", 0));

		// Delivering result code 200 with doctorid 201 makes the screen send the waiting question,
		// which then joins the history.
		shadowOf(a).receiveResult(pick, 200, new Intent().putExtra("doctorid", "201"));
		waitUntil(() -> history(a).getAdapter() != null);
		assertEquals(QUESTION, row(history(a), 0, R.id.tv_content));
	}

	@Test
	public void shortOrEmptyQuestionsAndAnEmptyHistoryAreRefused() {
		loggedIn();
		MyHealthyInqueryActivity a = open();
		click(a, R.id.btn_commit);
		assertEquals("您还没有输入问题", lastToast());
		type(a, R.id.et_question_content, "睡不好怎么办");
		click(a, R.id.btn_commit);
		assertEquals("提问的问题最少十个字", lastToast());
		// Passes whether no dialog was ever shown or the last one is closed, so no menu opens for
		// a short question.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		click(a, R.id.tv_consult_moreId);
		assertEquals("暂无历史记录", lastToast());
		// With no history the more link starts no activity.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}
}
