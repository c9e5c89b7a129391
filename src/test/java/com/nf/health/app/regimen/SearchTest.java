/*
 * Tests the search screen. The search helper launches it, types a keyword, taps search and waits
 * for loading to end. The tests cover paging through matches, opening a result's article, reusing
 * and clearing the kept history, refusing an empty keyword, and showing the empty picture when
 * nothing matches. History checks launch a fresh screen, so they read what was kept across
 * launches.
 */
package com.nf.health.app.regimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.SearchActivity;
import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.customview.DragListView;

import org.junit.Test;

/** 搜索 (SearchActivity, opened from the regimen tab's search icon): articles by keyword, with a kept history. */
public class SearchTest extends RegimenTestBase {

	private static DragListView results(SearchActivity a) {
		return (DragListView) a.findViewById(R.id.listview_collection);
	}

	private static ListView history(SearchActivity a) {
		return (ListView) a.findViewById(R.id.listView2);
	}

	private static SearchActivity search(String keyword) {
		SearchActivity a = launch(SearchActivity.class);
		type(a, R.id.et_search, keyword);
		click(a, R.id.tv_search);
		loaded(a);
		return a;
	}

	@Test
	public void keywordSearchPagesThroughMatchesAndAResultOpensItsArticle() throws Exception {
		loggedIn();
		SearchActivity a = search("体质");
		// While results are shown, the history list is hidden.
		assertEquals(View.GONE, history(a).getVisibility());
		assertEquals(2, rows(results(a)));
		assertEquals("气虚体质怎么调", title(row(results(a), 0)));
		assertEquals("阳虚体质的保养", title(row(results(a), 1)));

		loadMore(a, results(a));
		assertEquals("没有更多数据", lastToast());
		assertEquals(2, rows(results(a)));

		DragListView lv = results(a);
		// The position passed adds the header count, so data row 1, the second result, is clicked;
		// its docid is expected to be "1007".
		lv.performItemClick(row(lv, 1), 1 + lv.getHeaderViewsCount(), 1);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1007", started.getStringExtra("docid"));
		assertTrue(fetch(started.getStringExtra("httpUrl")).contains("阳虚体质的保养"));
	}

	@Test
	public void historyIsShownReusedAndCleared() {
		loggedIn();
		search("睡眠");
		SearchActivity a = launch(SearchActivity.class);
		ListView h = history(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.del_btn).getVisibility());
		assertEquals(1, h.getAdapter().getCount());
		View entry = h.getAdapter().getView(0, null, h);
		assertEquals("睡眠", ((TextView) entry.findViewById(R.id.show_name)).getText().toString());

		// Tapping a history entry fills in its keyword and runs the search again, giving the two
		// matches.
		h.performItemClick(entry, 0, 0);
		loaded(a);
		assertEquals("睡眠", text(a, R.id.et_search));
		assertEquals(2, rows(results(a)));

		a = launch(SearchActivity.class);
		click(a, R.id.del_btn);
		// Clearing empties the history and hides the clear button, and a new launch shows no
		// history either.
		assertEquals(0, history(a).getAdapter().getCount());
		assertEquals(View.GONE, a.findViewById(R.id.del_btn).getVisibility());
		assertEquals(0, history(launch(SearchActivity.class)).getAdapter().getCount());
	}

	@Test
	public void anEmptyKeywordIsRefusedAndNotKept() {
		loggedIn();
		SearchActivity a = search("");
		assertEquals("请输入搜索关键字", lastToast());
		// An empty keyword sends no request, so the result list never gets an adapter, the empty
		// picture stays hidden, and nothing is kept.
		assertNull(results(a).getAdapter());
		assertEquals(View.GONE, a.findViewById(R.id.Search_no_image).getVisibility());
		assertEquals(0, history(launch(SearchActivity.class)).getAdapter().getCount());
	}

	@Test
	public void aKeywordWithoutMatchesShowsTheEmptyPicture() {
		loggedIn();
		SearchActivity a = search("没有这篇");
		assertEquals(0, rows(results(a)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.Search_no_image).getVisibility());
	}
}
