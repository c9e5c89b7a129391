/*
 * Drives the detection history list through Robolectric against orders made with the Orders
 * helper, checking paging, swipe-to-delete and which screen each kind of order opens. The helpers
 * turn a data position into an on-screen child view by adding the header count and subtracting the
 * first visible position, so they reach only rows that are laid out. layout() idles the main
 * looper for 50 ms so that layout passes and posted work run before a view is looked up. Each test
 * logs in and creates its orders before opening the list, because the list reads the orders when
 * it loads.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DetectionHistoryListActivity;
import com.nf.health.app.activity.DetectionResultActivity;
import com.nf.health.app.activity.DoctorSelectedActivity;
import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.SwipeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Detection history: paged orders, swipe-delete, and each order opening by its status. */
public class DetectionHistoryTest extends AppTest {

	/**
	 * Launches the history screen and hands the activity back through out[0], since the return
	 * value is the list. It then waits until the adapter holds rows data rows plus two more
	 * entries, the header and footer that row() and loadMore() step over; 20 rows means a count of
	 * 22.
	 */
	static DragListView openHistory(DetectionHistoryListActivity[] out, int rows) {
		DetectionHistoryListActivity history = launch(DetectionHistoryListActivity.class);
		out[0] = history;
		DragListView list = history.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2);
		// The wait above only sees adapter data; this idle lets the list create its child views so
		// that row() can find them.
		layout();
		return list;
	}

	/** Lets the window draw (layout passes run on frames). */
	static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The row view the list shows for data position p. */
	static View row(ListView list, int p) {
		// The child index is p plus the header views minus the first visible position: with one
		// header and the list at the top, p = 2 gives child 3. A row scrolled out of view gives
		// another child or null.
		return list.getChildAt(p + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	static String rowText(ListView list, int p, int id) {
		return ((TextView) row(list, p).findViewById(id)).getText().toString();
	}

	/** Drags a row's content to the left, as a finger does, to show its delete button. */
	static void swipeOpen(SwipeView swipe) {
		// All four events share the down time t, are stamped 10 ms apart, and sit at the row's
		// vertical middle.
		long t = SystemClock.uptimeMillis();
		float y = swipe.getHeight() / 2f;
		// The finger goes down at x 300 and lifts at x 60, a 240 px leftward drag: first a 20 px
		// move, then a 130 px one, then the lift 90 px further left.
		float[] xs = {300, 280, 150, 60};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < xs.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0);
			// The events go straight to the SwipeView rather than through the list, so only the
			// row's own touch handling decides whether it opens.
			swipe.dispatchTouchEvent(e);
			// recycle hands each obtained event back to the platform's pool once it has been
			// dispatched.
			e.recycle();
		}
		layout();
	}

	static void loadMore(DragListView list) {
		// the last row (the footer is not selectable)
		list.setSelection(list.getCount() - 2);
		layout();
		// The idle scroll state is reported by hand; this is what makes the list act on load-more
		// while its last row is selected.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void ordersPageDeleteAndOpenByStatus() {
		loggedIn();
		// Twenty unpaid risk orders come first, then an assigned risk order, then a paid check
		// order, so 22 orders exist and the last two made head the list.
		for (int i = 0; i < 20; i++) {
			Orders.risk();
		}
		Orders.assign(Orders.risk());
		Orders.pay(Orders.check());

		DetectionHistoryListActivity[] h = new DetectionHistoryListActivity[1];
		DragListView list = openHistory(h, 20);
		DetectionHistoryListActivity history = h[0];
		// Rows run newest first: row 0 is the paid check order, row 1 the assigned risk order, and
		// row 2 the newest unpaid risk order.
		assertEquals("中医体检", rowText(list, 0, R.id.tv_content));
		assertEquals("已支付，待指定医生", rowText(list, 0, R.id.tv_status));
		assertEquals("评估中", rowText(list, 1, R.id.tv_status));
		assertEquals("待支付", rowText(list, 2, R.id.tv_status));
		assertEquals(Color.RED, ((TextView) row(list, 1).findViewById(R.id.tv_status)).getCurrentTextColor());
		// The assigned order's row has no delete view, so only rows like row 2 can be swiped away.
		assertNull(row(list, 1).findViewById(R.id.delete));

		// The first load-more brings the two orders left over (24 = 22 rows plus two). The second
		// finds nothing and only shows a toast, leaving the count at 24.
		loadMore(list);
		waitUntil(() -> list.getAdapter().getCount() == 24);
		loadMore(list);
		waitUntil(() -> "没有更多数据了".equals(lastToast()));
		assertEquals(24, list.getAdapter().getCount());

		// Back to the top, so that row(list, 2) points at a laid-out row.
		list.setSelection(0);
		layout();
		SwipeView swipe = row(list, 2).findViewById(R.id.swipeView);
		swipeOpen(swipe);
		assertEquals(SwipeView.SwipeStatus.Open, swipe.getSwipeStatus());
		// Deleting unpaid row 2 drops the count from 24 to 23, and the row below it moves up into
		// position 2.
		swipe.findViewById(R.id.delete).performClick();
		waitUntil(() -> "删除成功".equals(lastToast()));
		assertEquals(23, list.getAdapter().getCount());

		// ListView positions count the header, so data row 0 is position 1 with id 0. The paid
		// check order goes to doctor selection with its hospital id.
		list.performItemClick(row(list, 0), 1, 0);
		DoctorSelectedActivity selected = next(history, DoctorSelectedActivity.class);
		assertEquals("101", selected.getIntent().getStringExtra("hospitalid"));
		// The doctor selection screen then shows a dialog of its own.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);

		// The assigned risk order opens the result screen, whose answer list holds the five
		// answers of Orders.RISK_ANSWERS.
		list.performItemClick(row(list, 1), 2, 1);
		DetectionResultActivity result = next(history, DetectionResultActivity.class);
		waitUntil(() -> text(result, R.id.tv_hospital).length() > 0);
		assertEquals("风险评估结果", text(result, R.id.titlebar_title_tv));
		assertEquals("医院医生：仁和中医院(李明)", text(result, R.id.tv_hospital));
		ListView answers = (ListView) result.findViewById(R.id.lv_pinggu);
		assertEquals(5, answers.getAdapter().getCount());
		assertEquals(View.VISIBLE, result.findViewById(R.id.tv_waiting).getVisibility());
		answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
		// Tapping an answer opens a web article, so the result screen builds a docdetail URL with
		// an article id.
		assertTrue(next(result, WebViewActivity.class).getIntent().getStringExtra("httpUrl").contains("docdetail.html?articleid="));

		// Row 2 is now another unpaid risk order. Tapping its content area sends it to doctor
		// selection with a major id but no hospital id.
		row(list, 2).findViewById(R.id.ll_content).performClick();
		DoctorSelectedActivity unpaid = next(history, DoctorSelectedActivity.class);
		assertNull(unpaid.getIntent().getStringExtra("hospitalid"));
		assertTrue(unpaid.getIntent().getStringExtra("majorid").length() > 0);
	}

	@Test
	public void anOpenSwipeTakesTheNextTap() {
		loggedIn();
		for (int i = 0; i < 4; i++) {
			Orders.risk();
		}
		DetectionHistoryListActivity[] h = new DetectionHistoryListActivity[1];
		// Four orders fit in one page, so the adapter holds 6 entries.
		DragListView list = openHistory(h, 4);
		SwipeView first = row(list, 0).findViewById(R.id.swipeView);
		swipeOpen(first);
		assertEquals(SwipeView.SwipeStatus.Open, first.getSwipeStatus());
		// While the first row is open, a tap on another row's content only closes the open row and
		// starts nothing.
		row(list, 1).findViewById(R.id.ll_content).performClick();
		layout();
		assertEquals(SwipeView.SwipeStatus.Close, first.getSwipeStatus());
		assertNull(shadowOf(h[0]).peekNextStartedActivity());
		// With no row open, the same tap starts doctor selection for that order.
		row(list, 1).findViewById(R.id.ll_content).performClick();
		next(h[0], DoctorSelectedActivity.class);

		// The footer comes into view with the deleted row, with no scroll: no load-more.
		swipeOpen(first);
		first.findViewById(R.id.delete).performClick();
		waitUntil(() -> "删除成功".equals(lastToast()));
		layout();
		// settle runs the work still pending. The last toast is still the delete one, which shows
		// that no load-more request made a new toast.
		settle();
		assertEquals("删除成功", lastToast());
	}

	@Test
	public void ordersMadeWhileAwayShowOnReturnAndLoadMore() {
		loggedIn();
		// Built with setup() so that the same activity can later be paused and resumed; with no
		// orders yet, the empty view shows.
		ActivityController<DetectionHistoryListActivity> c = Robolectric.buildActivity(DetectionHistoryListActivity.class).setup();
		DetectionHistoryListActivity history = c.get();
		waitUntil(() -> history.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		for (int i = 0; i < 21; i++) {
			Orders.risk();
		}
		// Orders made while the screen is showing appear only after pause and resume, which
		// reloads the list.
		c.pause().resume();
		DragListView list = history.findViewById(R.id.listview);
		// 21 orders with a first page of 20 give 22 entries; the load-more then brings the 21st,
		// for 23.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 22);
		layout();
		loadMore(list);
		waitUntil(() -> list.getAdapter().getCount() == 23);
	}

	@Test
	public void noOrdersShowEmptyThenACheckOpensItsResult() {
		loggedIn();
		// A first history screen, opened with no orders, shows its empty view.
		DetectionHistoryListActivity empty = launch(DetectionHistoryListActivity.class);
		waitUntil(() -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

		// assign pays the check order and gives it a doctor; a second history screen then lists it
		// as its only row.
		Orders.assign(Orders.check());
		DetectionHistoryListActivity[] h = new DetectionHistoryListActivity[1];
		DragListView list = openHistory(h, 1);
		// Unlike the paid check order in the first test, an assigned check order opens the result
		// screen, which shows the check's result, the doctor line and two improvement rows.
		list.performItemClick(row(list, 0), 1, 0);
		DetectionResultActivity result = next(h[0], DetectionResultActivity.class);
		waitUntil(() -> result.findViewById(R.id.ll_doctor_detection).getVisibility() == View.VISIBLE);
		assertEquals("体检结果", text(result, R.id.titlebar_title_tv));
		assertEquals("您的检测结果为：基本平和", text(result, R.id.tv_detection_result));
		assertEquals("已由李明医生接诊，评估完成后将给出建议。", text(result, R.id.tv_advice1));
		assertEquals(2, ((ListView) result.findViewById(R.id.lv_improve)).getAdapter().getCount());
	}
}
