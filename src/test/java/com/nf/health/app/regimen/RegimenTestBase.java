package com.nf.health.app.regimen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.util.PrefsUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** What the article screens' tests share: the stand-in's articles and the screens' menus. */
abstract class RegimenTestBase extends AppTest {

	/** One page of a channel's articles, as the regimen tab loads them. */
	static List<RegimenContent> articles(String channel) {
		Recorder r = new Recorder();
		api(r).getArticleList(channel, "", "10", "1", "list");
		waitUntil(() -> r.results.containsKey("list"));
		return ((RegimenContentExtra) r.results.get("list")).getList();
	}

	/** The Intent NewsItemClickListener builds for a tapped regimen article. */
	static Intent articleIntent(RegimenContent c) {
		Bundle b = new Bundle();
		b.putString("httpUrl", "http://portal.example/store/docdetail.html?articleid=" + c.getDataid() + "&userid="
				+ PrefsUtil.getString("userid", ""));
		b.putString("docid", c.getDataid());
		b.putString("title", c.getTitle());
		b.putString("imgurl", c.getImg());
		b.putString("content", c.getDescription());
		if (TextUtils.isEmpty(c.getMediaPath()) || TextUtils.isEmpty(c.getMediaType())) {
			b.putBoolean("colection", true);
		} else {
			b.putBoolean("colection", false);
			b.putString("mediaPath", c.getMediaPath());
			b.putString("mediaType", c.getMediaType());
		}
		b.putBoolean("isshare", true);
		return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtras(b);
	}

	/** Whether the stand-in keeps docId among the account's favourites. */
	static boolean stored(String docId) {
		Recorder r = new Recorder();
		api(r).checkStored(docId, "stored");
		waitUntil(() -> r.results.containsKey("stored"));
		return "true".equals(r.results.get("stored"));
	}

	/** Collects an article through the app's own call. */
	static void collect(RegimenContent c) {
		Recorder r = new Recorder();
		api(r).addStore(c.getDataid(), c.getTitle(), c.getImg(), c.getDescription(), "add");
		waitUntil(() -> r.results.containsKey("add"));
	}

	/** Opens the article's menu (the title bar's right icon) and returns its labels. */
	static String openMenu(WebViewActivity a) {
		click(a, R.id.titlebar_right_view);
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.parentView);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < items.getChildCount(); i++) {
			labels.append(((TextView) items.getChildAt(i).findViewById(R.id.dialog_textview)).getText()).append('|');
		}
		return labels.toString();
	}

	/** Taps the entry of the menu that is open now. */
	static void choose(String label) {
		Dialog d = ShadowDialog.getLatestDialog();
		ViewGroup items = (ViewGroup) d.findViewById(R.id.parentView);
		for (int i = 0; i < items.getChildCount(); i++) {
			View item = items.getChildAt(i);
			if (label.equals(((TextView) item.findViewById(R.id.dialog_textview)).getText().toString())) {
				assertTrue(item.performClick());
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + label);
	}

	/** The data rows of a list with headers (the DragListView's). */
	static int rows(ListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The row view of data position p (after the list's headers), scrolled to when out of sight. */
	static View row(ListView lv, int p) {
		int pos = p + lv.getHeaderViewsCount();
		if (pos < lv.getFirstVisiblePosition() || pos > lv.getLastVisiblePosition()) {
			lv.setSelection(pos);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return lv.getChildAt(pos - lv.getFirstVisiblePosition());
	}

	/** The title an article row shows. */
	static String title(View row) {
		return ((TextView) row.findViewById(R.id.tv_regimen_title)).getText().toString();
	}

	/** Scrolls a DragListView to its last row and lets it settle there, as a finger does to load more. */
	static void loadMore(Activity a, DragListView lv) {
		lv.setSelection(lv.getCount() - lv.getFooterViewsCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		loaded(a);
	}

	/** Waits until the screen's requests have ended (its loading view is hidden again). */
	static void loaded(Activity a) {
		waitUntil(() -> a.findViewById(R.id.l_my_activity_base_loading).getVisibility() == View.GONE);
	}

	/** The page a URL gives, fetched from the stand-in as the WebView would. */
	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
