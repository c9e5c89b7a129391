package com.nf.health.app.doctor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.nf.health.app.AppTest;
import com.nf.health.app.response.HealthApi;

/** What the doctor and consultation screens' tests share: data made through the app's calls, and gestures. */
abstract class DoctorTestBase extends AppTest {

	/** Follows doctors through the app's own call (the doctor's page sends the same). */
	static void follow(String... doctorids) {
		Recorder r = new Recorder();
		HealthApi api = api(r);
		for (String id : doctorids) {
			api.addMyDoctor(id, id);
			r.await(id);
		}
	}

	/** Waits until the list holds n data rows, then lays it out. */
	static void waitRows(ListView lv, int n) {
		waitUntil(() -> lv.getAdapter() != null
				&& lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n);
		layout(lv);
	}

	/** Lets the window lay itself out, as the next frame does. */
	static void layout(View v) {
		v.getRootView().requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls a list to its end, as a finger does. */
	static void toBottom(ListView lv) {
		for (int i = 0; i < 20 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
			lv.scrollListBy(lv.getHeight() / 2);
			layout(lv);
		}
	}

	/** The shown row of data item i (headers skipped). */
	static View row(ListView lv, int i) {
		View v = lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
		assertTrue("row " + i + " not shown", v != null);
		return v;
	}

	/** Taps data item i of a list whose rows have no click handler of their own. */
	static void clickItem(ListView lv, int i) {
		int p = i + lv.getHeaderViewsCount();
		assertTrue(lv.performItemClick(row(lv, i), p, lv.getItemIdAtPosition(p)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger dragging across v from (x0, y0) to (x1, y1) in steps, then lifting. */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		send(v, t, MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 10; i++) {
			send(v, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		send(v, t, MotionEvent.ACTION_UP, x1, y1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls a list down from its top (down) or up from its bottom, the whole height of v. */
	static void pull(View v, boolean down) {
		float top = 10, bottom = v.getHeight() - 10;
		drag(v, v.getWidth() / 2f, down ? top : bottom, v.getWidth() / 2f, down ? bottom : top);
	}

	private static void send(View v, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Swipes a SwipeView row left, as a finger does, to show its delete button. */
	static void swipeOpen(View row) {
		drag(row, 400, 20, 100, 20);
	}
}
