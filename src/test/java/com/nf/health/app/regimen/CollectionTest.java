/*
 * Tests the favourites list. Articles are collected through the API, then the screen is opened in
 * touch mode and checked for paging by ten, pull-to-refresh, swipe-to-delete, opening an item, and
 * reloading on return. Rows are counted and read past the list header through the base class
 * helpers. Each step that sends a request waits on loaded before checking the rows.
 */
package com.nf.health.app.regimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nf.health.app.R;
import com.nf.health.app.activity.CollectionActivity;
import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.RegimenContent;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** 我的收藏 (CollectionActivity, opened from the regimen tab's collection icon). */
public class CollectionTest extends RegimenTestBase {

	/** Collects n articles, the last one first in the list (newest first). */
	private static List<RegimenContent> collectSome(int n) {
		// Channels "1" and "2" are joined to supply enough articles; an n above their combined
		// size fails on get.
		List<RegimenContent> all = new ArrayList<>(articles("1"));
		all.addAll(articles("2"));
		List<RegimenContent> newestFirst = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			collect(all.get(i));
			// Inserting at index 0 reverses the order, so the last article collected comes first,
			// as the list shows it.
			newestFirst.add(0, all.get(i));
		}
		return newestFirst;
	}

	/** Opens the screen in touch mode, as a finger uses it (the list then keeps no selection). */
	private static ActivityController<CollectionActivity> open() {
		// Touch mode is set before the activity is built so the list starts without a selection.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		ActivityController<CollectionActivity> c = Robolectric.buildActivity(CollectionActivity.class).setup();
		loaded(c.get());
		return c;
	}

	private static DragListView list(CollectionActivity a) {
		return (DragListView) a.findViewById(R.id.listview_collection);
	}

	private static int rows(CollectionActivity a) {
		return rows(list(a));
	}

	private static View row(CollectionActivity a, int p) {
		return row(list(a), p);
	}

	private static void loadMore(CollectionActivity a) {
		loadMore(a, list(a));
	}

	/** Pulls the list (scrolled to its top) down past its header and lets go. */
	private static void pullToRefresh(CollectionActivity a) {
		DragListView lv = list(a);
		// The drag length is scaled by density; at density 2 the finger moves from y 10 to 610.
		float d = a.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// A move at the press point comes before the long move, so the drag starts from where the
		// finger went down.
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 10, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 10 + 300 * d, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10 + 300 * d, 0));
		loaded(a);
	}

	@Test
	public void collectedArticlesListRefreshesAndLoadsMorePageByPage() {
		loggedIn();
		List<RegimenContent> collected = collectSome(12);
		CollectionActivity a = open().get();
		assertEquals("我的收藏", text(a, R.id.titlebar_title_tv));
		// Twelve are collected, but only the first page of ten shows, newest first.
		assertEquals(10, rows(a));
		assertEquals(collected.get(0).getTitle(), title(row(a, 0)));

		RegimenContent newest = articles("2").get(2);
		collect(newest);
		pullToRefresh(a);
		// The refresh reloads page one, so there are still ten rows, with the new favourite at the
		// top.
		assertEquals(10, rows(a));
		assertEquals(newest.getTitle(), title(row(a, 0)));

		loadMore(a);
		// Loading more appends the rest, giving 13 favourites in all, with the oldest,
		// collected.get(11), at row 12.
		assertEquals(13, rows(a));
		assertEquals(collected.get(11).getTitle(), title(row(a, 12)));
		loadMore(a);
		// A further page is empty, so the toast appears and the count stays at 13.
		assertEquals("没有更多数据", lastToast());
		assertEquals(13, rows(a));
	}

	@Test
	public void swipingARowOpensDeleteWhichRemovesTheFavourite() {
		loggedIn();
		List<RegimenContent> collected = collectSome(3);
		CollectionActivity a = open().get();
		View row = row(a, 1);
		SwipeView swipe = (SwipeView) row.findViewById(R.id.swipeView);
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		// Moves left from x 280 to 40 in 40-pixel steps after the press at 300, far enough for the
		// swipe to end open.
		for (int x = 280; x >= 40; x -= 40) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 20, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 20, 0));
		assertEquals(SwipeView.SwipeStatus.Open, swipe.getSwipeStatus());

		assertTrue(row.findViewById(R.id.delete).performClick());
		waitUntil(() -> "取消收藏成功".equals(lastToast()));
		assertEquals(2, rows(a));
		// Deleting row 1 leaves collected items 0 and 2, so item 2 moves up to row 1; the server
		// no longer stores item 1 but still stores item 0.
		assertEquals(collected.get(2).getTitle(), title(row(a, 1)));
		assertFalse(stored(collected.get(1).getDataid()));
		assertTrue(stored(collected.get(0).getDataid()));
	}

	@Test
	public void anItemOpensItsArticleAndUncollectingThereEmptiesTheListOnReturn() throws Exception {
		loggedIn();
		RegimenContent article = collectSome(1).get(0);
		ActivityController<CollectionActivity> c = open();
		assertTrue(row(c.get(), 0).findViewById(R.id.ll_content).performClick());
		// peekNextStartedActivity reads the started Intent without removing it from the queue.
		Intent started = shadowOf(c.get()).peekNextStartedActivity();
		assertEquals(article.getDataid(), started.getStringExtra("docid"));
		assertEquals(article.getImg(), started.getStringExtra("imgurl"));
		assertTrue(fetch(started.getStringExtra("httpUrl")).contains(article.getTitle()));

		// The list is paused while the article screen is in front. It is resumed after
		// un-collecting, and it then reloads and finds no favourites.
		c.pause();
		WebViewActivity web = next(c.get(), WebViewActivity.class);
		assertEquals("取消收藏|分享|", openMenu(web));
		choose("取消收藏");
		waitUntil(() -> "取消收藏成功！".equals(lastToast()));
		c.resume();
		loaded(c.get());
		assertEquals(0, rows(c.get()));
	}

	@Test
	public void returningAfterLoadingMoreShowsTheListFromItsFirstPage() {
		loggedIn();
		List<RegimenContent> collected = collectSome(11);
		ActivityController<CollectionActivity> c = open();
		loadMore(c.get());
		assertEquals(11, rows(c.get()));
		// Pausing and resuming reloads only the first page, so the 11 rows after loading more drop
		// back to 10.
		c.pause().resume();
		loaded(c.get());
		assertEquals(10, rows(c.get()));
		assertEquals(collected.get(0).getTitle(), title(row(c.get(), 0)));
	}
}
