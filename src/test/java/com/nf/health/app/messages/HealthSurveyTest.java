/*
 * Drives the follow-up survey screen end to end. openSurvey logs in a new account, opens the
 * message centre through MessageCenterTest's helpers, taps the second message and waits until the
 * survey has loaded. answer lays out the survey's ListView and reaches one radio button of one
 * question row, so every test relies on all rows being laid out at once. The tests cover a full
 * submission reopened read-only from the same Intent, a recycled row, and a submission refused
 * while a question is still open.
 */
package com.nf.health.app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.HealthSurveyActivity;
import com.nf.health.app.activity.MessageCenterActivity;

import org.junit.Test;

/** The follow-up survey (seed survey 701, three yes/no questions) as its message opens it. */
public class HealthSurveyTest extends AppTest {

	/** The survey message of a new account, tapped in the message centre. */
	static HealthSurveyActivity openSurvey() {
		loggedIn();
		MessageCenterActivity a = MessageCenterTest.open();
		// The title check guards the index before the tap, so a change in the list's order fails
		// here rather than opening the wrong screen.
		assertEquals("健康追踪问卷", MessageCenterTest.titles(MessageCenterTest.list(a)).get(1));
		// performClick returns true only when a click listener ran, so the assert fails if the
		// row's content area has no handler.
		assertTrue(MessageCenterTest.row(MessageCenterTest.list(a), 1).findViewById(R.id.ll_content).performClick());
		HealthSurveyActivity s = next(a, HealthSurveyActivity.class);
		// The hospital text is filled only once the survey data arrives, so an empty value means
		// loading has not finished; later reads would otherwise see an unfilled screen.
		waitUntil(() -> !text(s, R.id.tv_hospital).isEmpty());
		return s;
	}

	/**
	 * question is a child index of the ListView, not a scrolled adapter position; the tall layout
	 * pass puts all three question rows on screen, so question 0..2 maps straight to its row, and
	 * id picks R.id.yes_radio or R.id.no_radio.
	 */
	static RadioButton answer(HealthSurveyActivity s, int question, int id) {
		ListView list = (ListView) s.findViewById(R.id.listview_health);
		// Robolectric runs no layout by itself; without this pass the list has no children and
		// getChildAt returns null.
		MessageCenterTest.layout(list);
		return (RadioButton) list.getChildAt(question).findViewById(id);
	}

	@Test
	public void answersAndRemarksAreSubmittedAndShownReadOnlyAfterwards() {
		HealthSurveyActivity s = openSurvey();
		assertEquals("李明", text(s, R.id.tv_doctor_name));
		assertEquals("仁和中医院", text(s, R.id.tv_hospital));
		// The label keeps two leading spaces, and the assert checks them exactly.
		assertEquals("  是", answer(s, 0, R.id.yes_radio).getText().toString());
		answer(s, 0, R.id.yes_radio).performClick();
		answer(s, 1, R.id.no_radio).performClick();
		answer(s, 2, R.id.yes_radio).performClick();
		type(s, R.id.edittext_health, "睡得好多了");
		click(s, R.id.button_health);
		// A successful submit finishes the screen, so waiting for isFinishing lets the request
		// complete before the toast is read.
		waitUntil(s::isFinishing);
		assertEquals("提交成功！", lastToast());

		// Reopening with the same Intent reloads the now answered survey, which then shows
		// read-only: no submit button, the saved remark and answers restored, and the buttons
		// locked.
		Intent again = s.getIntent();
		HealthSurveyActivity done = launch(HealthSurveyActivity.class, again);
		waitUntil(() -> !text(done, R.id.tv_hospital).isEmpty());
		assertEquals(View.GONE, done.findViewById(R.id.button_health).getVisibility());
		assertEquals("睡得好多了", text(done, R.id.edittext_health));
		assertTrue(answer(done, 0, R.id.yes_radio).isChecked());
		assertTrue(answer(done, 1, R.id.no_radio).isChecked());
		assertTrue(answer(done, 2, R.id.yes_radio).isChecked());
		// Question 1 was answered no, so its yes button must be both unchecked and not clickable.
		assertFalse(answer(done, 1, R.id.yes_radio).isChecked());
		assertFalse(answer(done, 1, R.id.yes_radio).isClickable());
	}

	@Test
	public void aRecycledRowShowsItsOwnQuestionUnanswered() {
		HealthSurveyActivity s = openSurvey();
		answer(s, 0, R.id.yes_radio).performClick();
		ListView list = (ListView) s.findViewById(R.id.listview_health);
		// Passing row 0's view as the convertView for position 1 makes the adapter reuse the view
		// that holds question 0's checked yes; the assert fails if that checked state leaks onto
		// question 1.
		View row = list.getAdapter().getView(1, list.getChildAt(0), list);
		assertFalse(((RadioButton) row.findViewById(R.id.yes_radio)).isChecked());
	}

	@Test
	public void aSurveyWithAnUnansweredQuestionIsNotSent() {
		HealthSurveyActivity s = openSurvey();
		answer(s, 0, R.id.yes_radio).performClick();
		// Question 1 is left unanswered, which is what makes the submit fail.
		answer(s, 2, R.id.no_radio).performClick();
		click(s, R.id.button_health);
		assertEquals("请选择答案后,点击完成", lastToast());
		// settle lets pending work run, so a late finish would show up in isFinishing.
		settle();
		assertFalse(s.isFinishing());
		assertEquals(View.VISIBLE, s.findViewById(R.id.button_health).getVisibility());
	}
}
