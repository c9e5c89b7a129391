/*
 * Tests the doctor's advice list. Advices are added by posting the URL that a scanned code
 * carries, and then MyDocAdviceActivity is launched. The tests check the rows, swipe-to-delete
 * with its toast and empty text, the report that a row opens, and the banner that opens its
 * article. adviceCount asks the server directly, so each deletion is checked beyond the screen.
 */
package com.nf.health.app.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.AdviceDetailsActivity;
import com.nf.health.app.activity.MyDocAdviceActivity;
import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.models.DoctorAdviceList;

import org.junit.Test;

/** My doctor's advice (from the mine tab): banners, list, swipe-delete, an item opens its report. */
public class DocAdviceTest extends DoctorTestBase {

	/** Receives advices as scanning their QR codes does (the scanner posts the code's URL). */
	static void scanned(String... autoids) {
		// One recorder serves every post, and its reply key is cleared before each one, so the
		// wait below ends on this post's reply rather than the previous one's.
		Recorder r = new Recorder();
		for (String id : autoids) {
			r.results.remove("");
			api(r).postToUrl("http://mbank.service.example/m/qrcode/advice.action?autoid=" + id);
			waitUntil(() -> r.results.containsKey(""));
		}
	}

	/**
	 * Reads the server's list rather than the screen, so it confirms that a delete reached the
	 * server.
	 */
	static int adviceCount() {
		Recorder r = new Recorder();
		api(r).getAdviceList("1", "10", "list");
		return ((DoctorAdviceList) r.await("list")).getList().size();
	}

	@Test
	public void listsAdvicesOpensAReportAndSwipeDeletes() {
		loggedIn();
		scanned("301", "302");
		MyDocAdviceActivity a = launch(MyDocAdviceActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listview);
		waitRows(lv, 2);
		assertEquals("肝阳上亢", ((TextView) row(lv, 0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("2024-06-03", ((TextView) row(lv, 1).findViewById(R.id.tv_time)).getText().toString());

		// An open row dragged again is closed by one tap; the next tap opens the report.
		SwipeView first = (SwipeView) row(lv, 0);
		swipeOpen(first);
		swipeOpen(first);
		row(lv, 1).findViewById(R.id.rl_content).performClick();
		layout(lv);
		row(lv, 1).findViewById(R.id.rl_content).performClick();
		Intent report = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
		// isshare is read with a default of true, so asserting false proves the extra was present
		// and set to false.
		assertEquals("http://server.example/301/index.html", report.getStringExtra("httpUrl"));
		assertFalse(report.getBooleanExtra("isshare", true));

		swipeOpen(first);
		first.findViewById(R.id.delete).performClick();
		waitRows(lv, 1);
		assertEquals("删除成功", lastToast());
		assertEquals("气虚质", ((TextView) row(lv, 0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals(1, adviceCount());
	}

	@Test
	public void deletingTheLastAdviceShowsTheEmptyText() {
		loggedIn();
		scanned("301");
		MyDocAdviceActivity a = launch(MyDocAdviceActivity.class);
		ListView lv = (ListView) a.findViewById(R.id.listview);
		waitRows(lv, 1);
		swipeOpen(row(lv, 0));
		row(lv, 0).findViewById(R.id.delete).performClick();
		// An emptied list hides itself, so the test waits on its visibility rather than on a row
		// count of zero.
		waitUntil(() -> lv.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, lv.getEmptyView().getVisibility());
		assertEquals("您没有医嘱！", ((TextView) lv.getEmptyView()).getText().toString());
		assertEquals(0, adviceCount());
	}

	@Test
	public void theBannerShownOpensItsArticle() {
		loggedIn();
		scanned("301");
		MyDocAdviceActivity a = launch(MyDocAdviceActivity.class);
		ViewPager pager = (ViewPager) a.findViewById(R.id.home_vp);
		layout(pager);
		// Every page of the pager is a child, and only the one whose left edge equals the scroll
		// offset is on screen, so only that page is tapped.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		Intent article = shadowOf(a).getNextStartedActivity();
		assertEquals(AdviceDetailsActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("501", article.getStringExtra("id"));
	}
}
