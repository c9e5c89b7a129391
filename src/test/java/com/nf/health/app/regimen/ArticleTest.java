/*
 * Drives the article screen opened with the Intent from articleIntent. It checks the page loaded
 * into the WebView, toggles the favourite through the title bar menu and confirms each change with
 * stored, shares through the WeChat button on the share board, and plays a video article's header.
 * Menu labels are compared as the one string openMenu joins with "|".
 */
package com.nf.health.app.regimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.WebViewActivity;
import com.nf.health.app.models.RegimenContent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Reading an article (WebViewActivity as a regimen tab item opens it): collect, un-collect, share. */
public class ArticleTest extends RegimenTestBase {

	@Test
	public void regimenItemOpensTheArticleWhichIsCollectedAndUncollected() throws Exception {
		loggedIn();
		RegimenContent article = articles("1").get(0);
		Intent intent = articleIntent(article);
		WebViewActivity a = launch(WebViewActivity.class, intent);

		// The WebView's last loaded URL must equal the httpUrl extra, and fetching that URL must
		// return a page containing the title.
		String url = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(intent.getStringExtra("httpUrl"), url);
		assertTrue(fetch(url).contains(article.getTitle()));

		// The menu offers "收藏" before collecting and "取消收藏" after, so its labels reflect the state
		// the screen holds.
		assertEquals("收藏|分享|", openMenu(a));
		choose("收藏");
		// The collect request finishes asynchronously, so the test waits for the success toast
		// before asking whether the article is stored.
		waitUntil(() -> "收藏成功".equals(lastToast()));
		assertTrue(stored(article.getDataid()));

		assertEquals("取消收藏|分享|", openMenu(a));
		choose("取消收藏");
		waitUntil(() -> "取消收藏成功！".equals(lastToast()));
		assertFalse(stored(article.getDataid()));
		assertEquals("收藏|分享|", openMenu(a));
	}

	@Test
	public void anArticleCollectedBeforeOpensWithUncollectOffered() {
		loggedIn();
		RegimenContent article = articles("2").get(1);
		// Collecting before launch makes the screen's own lookup find the article stored, so the
		// menu opens with un-collect offered.
		collect(article);
		WebViewActivity a = launch(WebViewActivity.class, articleIntent(article));
		loaded(a);
		assertEquals("取消收藏|分享|", openMenu(a));
	}

	@Test
	public void shareBoardSharesTheArticleThroughTheShareService() {
		loggedIn();
		RegimenContent article = articles("1").get(2);
		Intent intent = articleIntent(article);
		WebViewActivity a = launch(WebViewActivity.class, intent);
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The service's shares list is not reset between tests, so the size before is kept and the
		// new entry is read at that index.
		int before = service.shares.size();

		openMenu(a);
		choose("分享");
		PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(board.isShowing());
		ViewGroup buttons = (ViewGroup) board.getContentView();
		// Only the board button whose text is "微信" is clicked.
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View b = buttons.getChildAt(i);
			if ("微信".equals(((TextView) b).getText().toString())) {
				b.performClick();
			}
		}
		// Running the pending main-looper tasks lets the share finish and the board close before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();

		List<Object[]> shares = service.shares;
		assertEquals(before + 1, shares.size());
		// Each share entry is an Object array holding the platform name at index 0 and the share
		// content at index 1.
		assertEquals("微信", shares.get(before)[0]);
		BaseShareContent shared = (BaseShareContent) shares.get(before)[1];
		assertTrue(shared instanceof WeiXinShareContent);
		assertEquals(article.getTitle(), shared.title);
		assertEquals(article.getDescription(), shared.text);
		assertEquals(intent.getStringExtra("httpUrl"), shared.targetUrl);
		assertEquals("分享成功", lastToast());
		assertFalse(board.isShowing());
	}

	@Test
	public void aVideoArticleShowsItsHeaderWhichPlaysInTheSystemPlayer() {
		loggedIn();
		RegimenContent video = null;
		// Keeps the last article of channel "3" with a non-empty media path; if none has one,
		// video stays null and the launch below fails.
		for (RegimenContent c : articles("3")) {
			if (c.getMediaPath() != null && !c.getMediaPath().isEmpty()) {
				video = c;
			}
		}
		WebViewActivity a = launch(WebViewActivity.class, articleIntent(video));
		View header = a.findViewById(R.id.rl_video);
		assertEquals(View.VISIBLE, header.getVisibility());
		header.performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(video.getMediaPath(), play.getData().toString());
		// The type is "video/" plus the media type, so a media type of "mp4" gives "video/mp4".
		assertEquals("video/" + video.getMediaType(), play.getType());
	}
}
