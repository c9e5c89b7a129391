/*
 * Walks the risk evaluation: a form of contact fields and five questions, whose submit creates an
 * order and starts doctor selection for a result. That screen takes a 20-digit card password,
 * which the stub server refuses until card payment is switched on, and then shows a doctor dialog.
 * Choosing a doctor finishes doctor selection with RESULT_OK, which finishes the form in turn.
 * clickChild is shared with DoctorDetectionTest, and each switch-on is undone in a finally block
 * so that later steps and tests see refused payments.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DoctorSelectedActivity;
import com.nf.health.app.activity.RiskEvaluationActivity;
import com.nf.health.app.models.Praise;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** Risk evaluation: questions and contact, the order, card payment and the doctor. */
public class RiskEvaluationTest extends AppTest {

	/** RiskEvaluationActivity as DoctorOnlineActivity starts it, with its questions loaded. */
	static RiskEvaluationActivity openRisk() {
		RiskEvaluationActivity risk = launch(RiskEvaluationActivity.class);
		// The content layout becomes visible once the questions have loaded.
		waitUntil(() -> risk.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
		return risk;
	}

	/** Taps option child of question group in an expandable list. */
	static void clickChild(ExpandableListView list, int group, int child) {
		// Expanding first gives the child a flat position, which a child of a collapsed group
		// lacks.
		list.expandGroup(group);
		// The packed child position is turned into the list's flat position, and a null view is
		// enough for the click.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	/** Types a card password and pays, then waits for the stand-in's answer. */
	static void pay(DoctorSelectedActivity selected, String password) {
		type(selected, R.id.et_pwd, password);
		click(selected, R.id.btn_commit);
		// settle lets the payment reply arrive before the caller checks it.
		settle();
	}

	@Test
	public void riskOrderIsPaidThenGivenAHospitalDoctor() {
		loggedIn(newPhone(), "abc123", "风险用户");
		RiskEvaluationActivity risk = openRisk();
		// The login name fills the user name field.
		assertEquals("风险用户", text(risk, R.id.et_username));
		ExpandableListView questions = risk.findViewById(R.id.lv_expandable);
		assertEquals(5, questions.getExpandableListAdapter().getGroupCount());
		for (int q = 0; q < 5; q++) {
			// q % 2 picks options 0, 1, 0, 1, 0 for the five questions.
			clickChild(questions, q, q % 2);
		}
		type(risk, R.id.et_msg, "无病史");
		click(risk, R.id.btn_submit);
		waitUntil(() -> shadowOf(risk).peekNextStartedActivity() != null);
		DoctorSelectedActivity selected = next(risk, DoctorSelectedActivity.class);

		pay(selected, "12345678901234567890");
		// The field groups the 20 digits in fours, separated by spaces.
		assertEquals("1234 5678 9012 3456 7890", text(selected, R.id.et_pwd));
		assertEquals("支付失败：账户余额不足", lastToast());
		// A refused payment shows the failure toast and no doctor dialog.
		assertEquals(null, ShadowDialog.getLatestDialog());

		// With payment accepted, the same click opens the doctor dialog; finally switches
		// acceptance off again even if the wait fails.
		StubServer.setCardPaymentAccepted(true);
		try {
			click(selected, R.id.btn_commit);
			waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		} finally {
			StubServer.setCardPaymentAccepted(false);
		}
		Dialog doctors = ShadowDialog.getLatestDialog();
		ListView list = doctors.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		doctors.findViewById(R.id.btn_submit).performClick();
		// Submitting without a doctor only shows a toast.
		assertEquals("请指定体验医生", lastToast());
		list.performItemClick(null, 1, 1);
		// A fresh row built for position 1 shows whether the click above checked that doctor.
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(((CheckBox) row.findViewById(R.id.cb_selected)).isChecked());
		doctors.findViewById(R.id.btn_submit).performClick();
		waitUntil(selected::isFinishing);
		// Doctor selection ends with RESULT_OK for the form to receive.
		assertEquals(Activity.RESULT_OK, shadowOf(selected).getResultCode());
		assertEquals("已为评估订单指定医生", lastToast());

		// The form gets the result by hand, and finishes on RESULT_OK.
		shadowOf(risk).receiveResult(shadowOf(risk).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(risk.isFinishing());
		Recorder r = new Recorder();
		// The executing list now holds this single order with the chosen doctor.
		api(r).getMajorEvaluations("execute", "orders");
		@SuppressWarnings("unchecked")
		List<Praise> orders = (List<Praise>) r.await("orders");
		assertEquals(1, orders.size());
		assertEquals("赵强", orders.get(0).getDoctorname());
		assertEquals("健康风险评估", orders.get(0).getRisk_evaluation());
	}

	@Test
	public void formNeedsContactAndEveryAnswerAndCardNeedsTwentyDigits() {
		loggedIn();
		RiskEvaluationActivity risk = openRisk();
		ExpandableListView questions = risk.findViewById(R.id.lv_expandable);
		// An empty phone number is caught before the answers are checked.
		type(risk, R.id.et_phonenum, "");
		click(risk, R.id.btn_submit);
		assertEquals("姓名或电话为空", lastToast());
		type(risk, R.id.et_phonenum, "13900000000");
		click(risk, R.id.btn_submit);
		assertEquals("您还没有答题", lastToast());

		clickChild(questions, 0, 0);
		// Option 1 replaces option 0 in the first question, so each question keeps one answer.
		clickChild(questions, 0, 1);
		assertFalse(answerShown(questions, 0, 0));
		assertTrue(answerShown(questions, 0, 1));
		clickChild(questions, 2, 0);
		click(risk, R.id.btn_submit);
		// Groups 0 and 2 are answered but group 1 is not; the toast numbers questions from 1, so
		// group 1 is question 2, and no activity starts.
		assertEquals("您第2题未回答", lastToast());
		assertEquals(null, shadowOf(risk).peekNextStartedActivity());

		// Doctor selection is started directly with major id "1" to check the password input on
		// its own.
		Intent intent = new Intent(risk, DoctorSelectedActivity.class).putExtra("majorid", "1");
		DoctorSelectedActivity selected = launch(DoctorSelectedActivity.class, intent);
		click(selected, R.id.btn_commit);
		assertEquals("密码不能为空", lastToast());
		type(selected, R.id.et_pwd, "1234567890123456789");
		click(selected, R.id.btn_commit);
		// 19 digits are refused, since the password must have 20.
		assertEquals("请输入正确的20位密码", lastToast());
	}

	private static boolean answerShown(ExpandableListView list, int group, int child) {
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		// The option's checkbox carries the id tv_title.
		return ((CheckBox) row.findViewById(R.id.tv_title)).isChecked();
	}
}
