/*
 * Checks a device's history screens against data posted through the API: DataDetails2Activity's
 * chart for each metric tab, and DataDetailsHistoryActivity's table. details builds the intent
 * with the device type and name, and a family member if one is given; open launches it and waits
 * until the metric tabs have been added. Chart values are read from the static
 * DataDetails2Activity.pointList, so each assertion reflects the tab selected last. The tests
 * cover the user's own blood pressure, a bound family member's values, and urine grades mapped
 * onto a five-step scale.
 */
package com.nf.health.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DataDetails2Activity;
import com.nf.health.app.activity.DataDetailsHistoryActivity;
import com.nf.health.app.models.Family;
import com.nf.health.app.response.HealthApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A device's history: DataDetails2Activity's chart per metric, and DataDetailsHistoryActivity's table. */
public class DataDetailsTest extends AppTest {

	/** The intent MainDataItemClickListener builds for the data tab's item (FamilyMemberItemClickListener adds "member"). */
	private static Intent details(String type, String name, Family member) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataDetails2Activity.class);
		intent.putExtra("deviceType", type);
		intent.putExtra("deviceName", name);
		if (member != null) {
			intent.putExtra("member", member);
		}
		return intent;
	}

	private static DataDetails2Activity open(Intent intent) {
		DataDetails2Activity a = launch(DataDetails2Activity.class, intent);
		RadioGroup tabs = (RadioGroup) a.findViewById(R.id.rg_details_titleId);
		waitUntil(() -> tabs.getChildCount() > 0);
		return a;
	}

	private static void addBlood(String high, String low, String rate) {
		Recorder r = new Recorder();
		api(r).addDeviceBlood(high, low, rate, "add");
		// Only a non-null result is required, because a failed add would leave the chart
		// assertions with no data behind them.
		assertTrue(r.await("add") != null);
	}

	/** The user taps the metric tab at index. */
	private static void tab(DataDetails2Activity a, int index) {
		((RadioGroup) a.findViewById(R.id.rg_details_titleId)).getChildAt(index).performClick();
		Devices.idle();
	}

	@Test
	public void ownBloodPressureIsChartedPerMetricAndListedInTheHistory() {
		loggedIn();
		addBlood("120", "80", "70");
		addBlood("135", "85", "75");
		DataDetails2Activity a = open(details("blood", "血压", null));
		RadioGroup tabs = (RadioGroup) a.findViewById(R.id.rg_details_titleId);
		// Blood pressure has three metric tabs, and the first one is checked on open.
		assertEquals(3, tabs.getChildCount());
		assertEquals("收缩压", ((RadioButton) tabs.getChildAt(0)).getText().toString());
		assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
		assertEquals("血压", text(a, R.id.tv_datadetails_deviceId));
		assertEquals("单位:  mmHg", text(a, R.id.tv_unit));
		// The points keep the order the readings were added: 120, then 135.
		assertEquals(Arrays.asList(120f, 135f), DataDetails2Activity.pointList);

		tab(a, 1);
		// The second tab charts the low values sent, 80 and 85.
		assertEquals(Arrays.asList(80f, 85f), DataDetails2Activity.pointList);
		click(a, R.id.tv_datadetails_historyId);
		DataDetailsHistoryActivity h = next(a, DataDetailsHistoryActivity.class);
		assertEquals("舒张压", text(h, R.id.titlebar_title_tv));
		ListAdapter rows = ((ListView) h.findViewById(R.id.lv_datadetails_historyId)).getAdapter();
		// Three rows: a header, then one row for each reading in the order it was added.
		assertEquals(3, rows.getCount());
		assertEquals(Arrays.asList("时间", "数据(mmHg)"), row(h, rows, 0));
		assertEquals("80", row(h, rows, 1).get(1));
		assertEquals("85", row(h, rows, 2).get(1));
		// Times show as month-day hour:minute, in the shape of 05-20 08:30.
		assertTrue(row(h, rows, 2).get(0).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

	/** A history row as shown: time, value. */
	private static List<String> row(DataDetailsHistoryActivity h, ListAdapter rows, int i) {
		// getView with a null convertView inflates a fresh row, so the texts are the ones the
		// adapter sets for row i.
		android.view.View v = rows.getView(i, null, (ListView) h.findViewById(R.id.lv_datadetails_historyId));
		return Arrays.asList(((TextView) v.findViewById(R.id.tv_ddh_timeId)).getText().toString(),
				((TextView) v.findViewById(R.id.tv_ddh_dataId)).getText().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void familyMembersChartShowsTheMembersOwnValues() {
		String phone = newPhone();
		// The member account is created and given its reading while logged in as that member;
		// loggedIn() then switches to a new account, which binds it.
		loggedIn(phone, "member1", "老爸");
		addBlood("150", "95", "80");
		loggedIn();
		Recorder r = new Recorder();
		HealthApi api = api(r);
		// Both requests end under the tag "", so their results are waited for themselves.
		api.bindFamily("simple", phone, "member1", "", "bind");
		waitUntil(() -> r.results.containsKey("bind"));
		api.getFamilyIndex("family");
		waitUntil(() -> r.results.containsKey("family"));
		// The bound member is the first entry in the family list; passing that member in the
		// intent makes the chart load the member's 150 reading instead of the logged-in user's.
		Family dad = ((List<Family>) r.results.get("family")).get(0);

		DataDetails2Activity a = open(details("blood", "血压", dad));
		assertEquals("血压", text(a, R.id.titlebar_title_tv));
		assertEquals(Arrays.asList(150f), DataDetails2Activity.pointList);
		// The third tab charts the rate, 80.
		tab(a, 2);
		assertEquals(Arrays.asList(80f), DataDetails2Activity.pointList);
	}

	@Test
	public void gradedUrineValuesAreChartedOnTheirFiveStepScale() {
		loggedIn();
		Recorder r = new Recorder();
		HealthApi api = api(r);
		for (String grade : new String[] {"-", "-+", "+", "++", "+++"}) {
			// Each post puts the grade in the first field and also uses it as the tag, so the five
			// posts give one point per grade.
			api.addDeviceUrine(grade, "-", "-", "1.010", "-", "6.0", "-", "1", "-", "-", grade);
			r.await(grade);
		}
		DataDetails2Activity a = open(details("urine", "尿液", null));
		assertEquals("葡萄糖", ((RadioButton) ((RadioGroup) a.findViewById(R.id.rg_details_titleId)).getChildAt(0)).getText().toString());
		// The five grades, from - to +++, chart as 0 through 4.
		assertEquals(Arrays.asList(0f, 1f, 2f, 3f, 4f), DataDetails2Activity.pointList);
		tab(a, 3);
		// The fourth tab holds a number: 1.010 is charted as 1.01 for all five readings.
		assertEquals(Arrays.asList(1.01f, 1.01f, 1.01f, 1.01f, 1.01f), DataDetails2Activity.pointList);
		// pH's six labels, 4 to 9, each sit on a grid line: five dashed lines above the bottom one.
		tab(a, 5);
		Canvas grid = new Canvas();
		((ViewGroup) a.findViewById(R.id.rl_broken_line_bg)).getChildAt(0).draw(grid);
		// Each dashed line is drawn as one path, so five paths means five lines.
		assertEquals(5, shadowOf(grid).getPathPaintHistoryCount());
	}
}
