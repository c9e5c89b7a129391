/*
 * Robolectric tests drive the plan-choosing screen and the detail screen its rows open, checking
 * what the seeded plans show and how adding and cancelling change it. openPlans launches the
 * screen and waits for its three category tabs; page reaches a page's plan list through the pager
 * adapter, with looper time before and after so its rows exist. details opens the detail screen
 * from an intent and waits for its add/cancel button to appear. Each test's steps run in order,
 * because every add or cancel changes the state the next launch reads.
 */
package com.nf.health.app.unlinked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.AddHealthyPlanActivity;
import com.nf.health.app.activity.MyPlanDetailsActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * The health-plan screens nothing starts: AddHealthyPlanActivity (opened with no extras) with
 * one MyHealthyVpFragment page per category, and the MyPlanDetailsActivity its rows open.
 */
public class HealthPlansTest extends AppTest {

	/** Lets the window lay itself out, as the next frames do. */
	static void frames() {
		// idleFor advances the paused main looper's clock by 100 ms, running the posted tasks and
		// layout passes due in that time; without it a list's rows may not exist yet, and
		// getChildAt would return null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static AddHealthyPlanActivity openPlans() {
		AddHealthyPlanActivity a = launch(AddHealthyPlanActivity.class);
		RadioGroup tabs = (RadioGroup) a.findViewById(R.id.rg_healht_scheme_title);
		// The tabs are built once the categories arrive; waiting for all three means the pages
		// exist before any page is read.
		waitUntil(() -> tabs.getChildCount() == 3);
		return a;
	}

	/** The plan list of page k, once it has loaded. */
	static ListView page(AddHealthyPlanActivity a, int k) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.vp_sport);
		// Gives the pager time to set up its pages before the fragment's view is read.
		frames();
		View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(k).getView();
		ListView list = (ListView) root.findViewById(R.id.lv_healthy_plan);
		// The adapter is set only once the plans have loaded; the frames call that follows lays
		// out the rows.
		waitUntil(() -> list.getAdapter() != null);
		frames();
		return list;
	}

	static String tab(AddHealthyPlanActivity a, int k) {
		// Assumes every child of the group is a RadioButton, or the cast fails.
		return ((RadioButton) ((RadioGroup) a.findViewById(R.id.rg_healht_scheme_title)).getChildAt(k)).getText().toString();
	}

	static MyPlanDetailsActivity details(Intent intent) {
		MyPlanDetailsActivity d = launch(MyPlanDetailsActivity.class, intent);
		waitUntil(() -> d.findViewById(R.id.cancle_plan).getVisibility() == View.VISIBLE);
		return d;
	}

	static int takers(MyPlanDetailsActivity d) {
		// Strips every non-digit, so a label containing 12 among other characters yields 12;
		// parseInt throws NumberFormatException if no digit is left.
		return Integer.parseInt(text(d, R.id.total_num).replaceAll("\\D", ""));
	}

	@Test
	public void aPlanOpensItsDetailsWhereItIsAddedAndCancelled() {
		loggedIn();
		AddHealthyPlanActivity a = openPlans();
		assertEquals("减重", tab(a, 0));
		ListView list = page(a, 0);
		assertEquals(2, list.getCount());
		// Clicks row 0 as the list would; performItemClick returns true only if an item-click
		// listener handled it.
		assertTrue(list.performItemClick(list.getChildAt(0), 0, 0));
		Intent opened = shadowOf(a).getNextStartedActivity();
		// The row's plan id travels as the string extra schemeid; the first seeded plan is 601.
		assertEquals("601", opened.getStringExtra("schemeid"));

		MyPlanDetailsActivity d = details(opened);
		assertEquals("21天减重计划", text(d, R.id.titlebar_title_tv));
		assertEquals("每天快走30分钟，控制晚餐。", text(d, R.id.tv_content));
		assertEquals("邀请家人一起参加，效果更好。", text(d, R.id.friendship_content));
		assertEquals("我参加了0次", text(d, R.id.total_count));
		assertEquals("添加计划", text(d, R.id.cancle_plan));
		// Saved so the later launch can show the count one higher after the add.
		int before = takers(d);
		click(d, R.id.cancle_plan);
		// Adding finishes the screen with result 102.
		waitUntil(d::isFinishing);
		assertEquals(102, shadowOf(d).getResultCode());

		// The same intent opened again reads the added state: the button now offers to cancel.
		MyPlanDetailsActivity taken = details(opened);
		assertEquals("取消计划", text(taken, R.id.cancle_plan));
		assertEquals(before + 1, takers(taken));
		click(taken, R.id.cancle_plan);
		waitUntil(taken::isFinishing);
		// Cancelling finishes the screen with result 101.
		assertEquals(101, shadowOf(taken).getResultCode());
		// A fresh launch shows the add label again, so the cancel took effect.
		assertEquals("添加计划", text(details(opened), R.id.cancle_plan));
	}

	@Test
	public void aRowsAddButtonTakesThePlanAndCloses() {
		loggedIn();
		AddHealthyPlanActivity a = openPlans();
		ListView list = page(a, 0);
		assertEquals("健康早餐计划", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.sport_name)).getText().toString());
		// The row's own add button is clicked, not the row, so no detail screen opens.
		assertTrue(list.getChildAt(1).findViewById(R.id.hold_finish).performClick());
		waitUntil(a::isFinishing);
		assertEquals("添加完成", lastToast());
		// Adding from the row closes the plan screen with result 101.
		assertEquals(101, shadowOf(a).getResultCode());

		// Plan 602 is the one the second row added; its detail screen must now offer to cancel.
		Intent plan = new Intent(a, MyPlanDetailsActivity.class).putExtra("schemeid", "602");
		assertEquals("取消计划", text(details(plan), R.id.cancle_plan));

		AddHealthyPlanActivity again = openPlans();
		// Adding the same plan twice is refused by a toast instead of closing the screen.
		page(again, 0).getChildAt(1).findViewById(R.id.hold_finish).performClick();
		settle();
		assertEquals("您已添加该计划", lastToast());
	}

	@Test
	public void tabsAndPagesFollowEachOther() {
		loggedIn();
		AddHealthyPlanActivity a = openPlans();
		ViewPager pager = (ViewPager) a.findViewById(R.id.vp_sport);
		RadioGroup tabs = (RadioGroup) a.findViewById(R.id.rg_healht_scheme_title);
		tabs.getChildAt(1).performClick();
		// A tab click moves the pager to the same index without any looper time.
		assertEquals(1, pager.getCurrentItem());
		ListView sugar = page(a, 1);
		assertEquals("控糖30天", ((android.widget.TextView) sugar.getChildAt(0).findViewById(R.id.sport_name)).getText().toString());

		pager.setCurrentItem(2);
		frames();
		// The other direction needs frames before the matching tab is checked.
		assertTrue(((RadioButton) tabs.getChildAt(2)).isChecked());
		assertEquals("睡眠", tab(a, 2));
		// Switching tabs and pages sets no result, so it stays cancelled.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
