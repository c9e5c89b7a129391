/*
 * Walks the TCM check screen: a grid of three projects, each loading its own symptom groups into
 * the same ExpandableListView, then a contact dialog whose submit creates one order and opens
 * doctor selection. openProject waits on the first group's name because the list keeps the
 * previous project's adapter until the new groups arrive. The first test reads the stored order
 * back through the API to check how answers from several projects are combined into items.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DoctorDetectionActivity;
import com.nf.health.app.activity.DoctorSelectedActivity;
import com.nf.health.app.models.DetectionProject;
import com.nf.health.app.models.DetectionResultExtra;
import com.nf.health.app.models.DetectionResultItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The TCM check: projects, symptom questions, the submit dialog, then the doctor screen. */
public class DoctorDetectionTest extends AppTest {

	/** Opens project p of the grid and waits for its symptom groups, the first named first. */
	static ExpandableListView openProject(DoctorDetectionActivity check, int p, String first) {
		GridView grid = check.findViewById(R.id.gridview);
		// A null view is enough to pick project p; position and id are both p.
		grid.performItemClick(null, p, p);
		ExpandableListView groups = check.findViewById(R.id.lv_expandable);
		// The group count alone could be met by the previous project's groups, so the wait also
		// checks group 0's name.
		waitUntil(() -> groups.getExpandableListAdapter() != null
				&& groups.getExpandableListAdapter().getGroupCount() > 0
				&& first.equals(((DetectionProject) groups.getExpandableListAdapter().getGroup(0)).getName()));
		assertEquals(View.VISIBLE, check.findViewById(R.id.ll_level2).getVisibility());
		return groups;
	}

	static boolean shown(ExpandableListView list, int group, int child) {
		// A fresh child view, with nothing to reuse, so the checkbox shows the adapter's state for
		// that option rather than an on-screen row's.
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		return ((CheckBox) row.findViewById(R.id.cb_content)).isChecked();
	}

	@Test
	public void symptomsOfTwoProjectsAreSubmittedAsOneOrder() {
		// The login name becomes the dialog's preset user name.
		loggedIn(newPhone(), "abc123", "体检用户");
		DoctorDetectionActivity check = launch(DoctorDetectionActivity.class);
		GridView grid = check.findViewById(R.id.gridview);
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		click(check, R.id.btn_all_finish);
		// Submitting before any symptom is picked only shows a toast.
		assertEquals("您还未选择症状~", lastToast());

		ExpandableListView head = openProject(check, 0, "头部症状");
		assertEquals("头面部", text(check, R.id.tv_title_name));
		assertEquals(2, head.getExpandableListAdapter().getGroupCount());
		RiskEvaluationTest.clickChild(head, 0, 1);
		RiskEvaluationTest.clickChild(head, 0, 0);
		RiskEvaluationTest.clickChild(head, 1, 2);
		// Picking option 0 after option 1 in head group 0 unchecks option 1, so that group takes
		// one answer.
		assertFalse(shown(head, 0, 1));
		assertTrue(shown(head, 0, 0));

		ExpandableListView limbs = openProject(check, 1, "手足");
		RiskEvaluationTest.clickChild(limbs, 0, 0);
		RiskEvaluationTest.clickChild(limbs, 0, 1);
		// In the limbs group both picks stay checked, so that group takes several answers.
		assertTrue(shown(limbs, 0, 0) && shown(limbs, 0, 1) && !shown(limbs, 0, 2));

		click(check, R.id.btn_all_finish);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("体检用户", ((android.widget.TextView) dialog.findViewById(R.id.et_username)).getText().toString());
		// The dialog lists one row for each project with answers: head and limbs, 2.
		assertEquals(2, ((ListView) dialog.findViewById(R.id.listview)).getAdapter().getCount());
		dialog.findViewById(R.id.btn_submit).performClick();
		waitUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
		// The dialog is closed by the time doctor selection has started.
		assertFalse(dialog.isShowing());
		DoctorSelectedActivity selected = next(check, DoctorSelectedActivity.class);

		Recorder r = new Recorder();
		// The order is read back by the major id that doctor selection received; the recorder
		// keeps the result under the tag "detail".
		api(r).loadMajorEvaluationDetail(selected.getIntent().getStringExtra("majorid"), "detail");
		waitUntil(() -> r.results.containsKey("detail"));
		DetectionResultExtra detail = (DetectionResultExtra) r.results.get("detail");
		assertEquals("中医体检", detail.getUserinfo().getRisk_evaluation());
		List<String> found = new ArrayList<>();
		for (DetectionResultItem item : detail.getData().getList()) {
			found.add(item.getName() + "：" + item.getContent());
		}
		// Each group with answers becomes one item, several answers in one group are joined with
		// 、, and the order of projects and groups is kept.
		assertEquals(List.of("头部症状：头晕", "面色：面色红润", "手足：手脚冰凉、四肢乏力"), found);
	}

	@Test
	public void answersStayWithTheirProjectAndTheDialogNeedsContact() {
		loggedIn();
		DoctorDetectionActivity check = launch(DoctorDetectionActivity.class);
		GridView grid = check.findViewById(R.id.gridview);
		waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		RiskEvaluationTest.clickChild(openProject(check, 0, "头部症状"), 0, 2);
		openProject(check, 2, "睡眠情况");
		ExpandableListView head = openProject(check, 0, "头部症状");
		// Going to project 2 and back to project 0 keeps the option picked there earlier.
		assertTrue(shown(head, 0, 2));
		int[] status = new int[3];
		for (int i = 0; i < 3; i++) {
			status[i] = ((DetectionProject) grid.getAdapter().getItem(i)).getmStatus();
		}
		// 2 open, 1 visited without answers, 0 not visited
		assertArrayEquals(new int[] {2, 0, 1}, status);

		click(check, R.id.btn_all_finish);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((android.widget.TextView) dialog.findViewById(R.id.et_username)).setText("");
		dialog.findViewById(R.id.btn_submit).performClick();
		assertEquals("姓名或电话为空", lastToast());
		assertTrue(dialog.isShowing());
	}
}
