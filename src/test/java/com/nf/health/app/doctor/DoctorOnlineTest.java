/*
 * Tests asking a question online. openOnline starts DoctorOnlineActivity with type 0, ask types a
 * question, taps submit and returns any dialog it opens, and questions reads one history tab from
 * the server. The tests cover the length checks, picking a doctor in HealthyWenDaActivity and
 * handing the pick back, and asking all doctors.
 */
package com.nf.health.app.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.nf.health.app.R;
import com.nf.health.app.activity.DoctorOnlineActivity;
import com.nf.health.app.activity.HealthyWenDaActivity;
import com.nf.health.app.models.ConsultDetail;
import com.nf.health.app.models.ConsultHistory;
import com.nf.health.app.models.ConsultHistoryItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Ask online (from home): a question of ten characters or more, to a picked doctor or to all. */
public class DoctorOnlineTest extends DoctorTestBase {

	/** DoctorOnlineActivity as the home tab starts it once the home figures are in (no open orders: type 0). */
	static DoctorOnlineActivity openOnline() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorOnlineActivity.class);
		intent.putExtra("type", 0);
		return launch(DoctorOnlineActivity.class, intent);
	}

	/** Types the question and taps 提问; returns the menu that asks whom to ask, if one opened. */
	static Dialog ask(DoctorOnlineActivity a, String question) {
		// Resetting first means a null return proves this tap opened no dialog, rather than
		// finding an earlier one.
		ShadowDialog.reset();
		type(a, R.id.et_question_content, question);
		click(a, R.id.btn_commit);
		return ShadowDialog.getLatestDialog();
	}

	/** The account's questions of one history tab (flag 1 waiting, 2 answered, 3 rated). */
	static List<ConsultHistoryItem> questions(String flag) {
		Recorder r = new Recorder();
		api(r).getAddNoteMainList(flag, "1", "10", "list");
		return ((ConsultHistory) r.await("list")).getData();
	}

	@Test
	public void asksAPickedDoctorOrAllDoctors() {
		loggedIn();
		DoctorOnlineActivity a = openOnline();

		ask(a, "最近总是失眠多梦，白天没有精神").findViewById(R.id.tv_ask_doctor).performClick();
		// The started intent is kept because receiveResult needs it to route the picker's result
		// back to this activity.
		Intent pick = shadowOf(a).peekNextStartedActivityForResult().intent;
		HealthyWenDaActivity wenda = next(a, HealthyWenDaActivity.class);
		ListView recommended = (ListView) wenda.findViewById(R.id.lv_recommend_doctor);
		waitUntil(() -> ((ListView) wenda.findViewById(R.id.lv_doctor)).getAdapter() != null);
		waitRows(recommended, 3);
		// Picks recommended doctor 1 of the 3 rows, and the detail lookup below confirms that the
		// question went to that doctor.
		clickItem(recommended, 1);
		click(wenda, R.id.titlebar_right_tv);
		assertTrue(wenda.isFinishing());
		assertEquals(200, shadowOf(wenda).getResultCode());
		// The picker's result is delivered to the asking activity by hand, using the intent that
		// started the picker and the same code 200.
		shadowOf(a).receiveResult(pick, 200, shadowOf(wenda).getResultIntent());
		waitUntil(() -> "提问成功".equals(lastToast()));
		assertEquals("", text(a, R.id.et_question_content));
		// The question is read from tab 2, the answered tab, because a question to a chosen doctor
		// is acknowledged at once.
		ConsultHistoryItem asked = questions("2").get(0);
		assertEquals("最近总是失眠多梦，白天没有精神", asked.getContent());
		Recorder r = new Recorder();
		api(r).getAddNoteDetail(String.valueOf(asked.getId()), "", "1", "20", "detail");
		assertEquals("王芳", ((ConsultDetail) r.await("detail")).getDoctor_info().getUsernick());

		ask(a, "饭后胃胀，应该怎么调理比较好").findViewById(R.id.tv_ask_public).performClick();
		// A public question lands on tab 1, the waiting tab, and the wait covers the asynchronous
		// commit.
		waitUntil(() -> questions("1").size() == 1);
		assertEquals("饭后胃胀，应该怎么调理比较好", questions("1").get(0).getContent());
	}

	@Test
	public void sendingWithNoDoctorOfMyOwnOrPickedKeepsThePickerOpen() {
		loggedIn();
		DoctorOnlineActivity a = openOnline();
		ask(a, "最近总是失眠多梦，白天没有精神").findViewById(R.id.tv_ask_doctor).performClick();
		HealthyWenDaActivity wenda = next(a, HealthyWenDaActivity.class);
		waitUntil(() -> ((ListView) wenda.findViewById(R.id.lv_doctor)).getAdapter() != null);
		click(wenda, R.id.titlebar_right_tv);
		assertFalse(wenda.isFinishing());
	}

	@Test
	public void aQuestionNeedsTenCharacters() {
		loggedIn();
		DoctorOnlineActivity a = openOnline();
		assertNull(ask(a, ""));
		assertEquals("您还没有输入问题", lastToast());
		// These nine characters, counting the question mark, fall one short. The next call adds a
		// comma, which makes ten and opens the menu.
		assertNull(ask(a, "头痛怎么办呢医生？"));
		assertEquals("提问的问题最少十个字", lastToast());
		assertTrue(ask(a, "头痛怎么办呢，医生？").isShowing());
	}
}
