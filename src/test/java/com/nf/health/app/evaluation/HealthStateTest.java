/*
 * Checks the health state screen after one kind of health data is stored, either a blood pressure
 * reading or a constitution self-test. openState reads the health index through the API and puts
 * its state into the intent, so the marker image comes from that state, while the cause, trend and
 * advice sections load afterwards into three ViewGroups that line() reads row by row.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DiseaseTrendDetailsActivity;
import com.nf.health.app.activity.MyHealthyStateActivity;
import com.nf.health.app.models.HealthyIndext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Health state: the state marker, its causes, the disease trends and what to do. */
public class HealthStateTest extends AppTest {

	/** MyHealthyStateActivity as the home page starts it, with the state the home page read. */
	static MyHealthyStateActivity openState() {
		// Orders.call waits for the index to arrive, so the state is known before the screen
		// starts.
		HealthyIndext index = (HealthyIndext) Orders.call((a, t) -> a.getHealthInfoIndex(t));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHealthyStateActivity.class)
				.putExtra("state", index.getHealth());
		return launch(MyHealthyStateActivity.class, intent);
	}

	static String line(ViewGroup section, int row, int id) {
		// Each section's children are its rows, so the row index goes straight to getChildAt.
		return ((TextView) section.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void highBloodPressureShowsItsTrendAndOpensTheDisease() {
		loggedIn();
		Orders.call((a, t) -> a.addDeviceBlood("150", "96", "80", t));
		MyHealthyStateActivity state = openState();
		assertEquals("我的健康状态", text(state, R.id.titlebar_title_tv));
		// one measurement 10 points off: 90, 健康
		assertEquals(R.drawable.home_state_one, shadowOf(state.findViewById(R.id.healthy_types).getBackground()).getCreatedFromResId());
		ViewGroup causes = state.findViewById(R.id.ll_evaluation);
		ViewGroup trends = state.findViewById(R.id.ll_trend);
		ViewGroup ways = state.findViewById(R.id.ll_ways);
		// The sections fill after the screen starts, so the trend count is waited for before the
		// other sections are read.
		waitUntil(() -> trends.getChildCount() == 1);
		assertEquals(1, causes.getChildCount());
		assertEquals("高血压", line(trends, 0, R.id.tv_data_name));
		// Advice rows are numbered from 1, and the row text keeps blank lines between items.
		assertEquals("1", line(ways, 0, R.id.tv_num));
		assertEquals("每日食盐不超过6克\r\n\r\n规律测量血压\r\n\r\n戒烟限酒\r\n\r\n", line(ways, 0, R.id.tv_data_des));

		// Tapping the trend row opens its disease, titled with the same name.
		trends.getChildAt(0).performClick();
		DiseaseTrendDetailsActivity disease = next(state, DiseaseTrendDetailsActivity.class);
		assertEquals("高血压", text(disease, R.id.titlebar_title_tv));
		waitUntil(() -> text(disease, R.id.tv_title).length() > 0);
		assertEquals("在未使用降压药的情况下，收缩压≥140mmHg和/或舒张压≥90mmHg。", text(disease, R.id.tv_title));
		assertEquals("1.  高盐饮食\n2.  遗传因素\n3.  精神紧张\n", text(disease, R.id.tv_one));
		// Causes and complications come as numbered lines, and each complication adds a line of
		// detail under its name.
		assertEquals("1.  冠心病\n长期高血压可加重动脉粥样硬化。\n2.  脑卒中\n血压控制不佳是脑卒中的主要危险因素。\n", text(disease, R.id.tv_three));
	}

	@Test
	public void aSelfTestResultIsACauseWithoutTrends() {
		loggedIn();
		HashMap<String, String> answers = new HashMap<>();
		answers.put("1", "1");
		answers.put("2", "2");
		answers.put("3", "2");
		answers.put("4", "3");
		// The answers go as a map of string keys and values, with "1" as the second argument and
		// tag t from Orders.call.
		Orders.call((a, t) -> a.calculateEvaluation(answers, "1", t));
		MyHealthyStateActivity state = openState();
		// the self-test's 60 points alone: 亚健康
		assertEquals(R.drawable.home_state_three, shadowOf(state.findViewById(R.id.healthy_types).getBackground()).getCreatedFromResId());
		ViewGroup causes = state.findViewById(R.id.ll_evaluation);
		waitUntil(() -> causes.getChildCount() == 1);
		assertEquals("中医体质自测", line(causes, 0, R.id.tv_data_name));
		assertEquals("气虚（60分）", line(causes, 0, R.id.tv_data_des));
		// A self-test result counts as a cause but adds no trend and no advice rows.
		assertEquals(0, ((ViewGroup) state.findViewById(R.id.ll_trend)).getChildCount());
		assertEquals(0, ((ViewGroup) state.findViewById(R.id.ll_ways)).getChildCount());
	}
}
