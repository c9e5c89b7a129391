/*
 * Drives the two self-tests the way a user does, from the checked-tests list through one question
 * per page to the result screen, and checks the score, the score ring, the shared text and the
 * value written back to the list. openTest and choose are the entry point and the answering step
 * that both tests reuse. arc and nextImage read drawn state through Robolectric shadows.
 * Asynchronous loads and delayed page moves are awaited with waitUntil or by advancing the main
 * looper's clock.
 */
package com.nf.health.app.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.EndCheckActivity;
import com.nf.health.app.activity.EvaluationActivity;
import com.nf.health.app.activity.MyHealthyCheckedActivity;
import com.nf.health.app.activity.StartCheckActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;

import java.time.Duration;

/** Self-tests: the test list, one question a page, the score and its share. */
public class SelfTestTest extends AppTest {

	/** Opens the self-test at row of the list as the user does, and waits for its questions. */
	static EvaluationActivity openTest(int row) {
		MyHealthyCheckedActivity list = launch(MyHealthyCheckedActivity.class);
		ListView rows = list.findViewById(R.id.listview);
		// The list fills asynchronously, so clicking before both test rows arrive would hit an
		// empty adapter.
		waitUntil(() -> rows.getAdapter().getCount() == 2);
		// A null view is enough here because the list's item listener only uses the position.
		rows.performItemClick(null, row, row);
		StartCheckActivity start = next(list, StartCheckActivity.class);
		click(start, R.id.progress);
		EvaluationActivity test = next(start, EvaluationActivity.class);
		// The questions come from a load that finishes after the activity starts, and the content
		// area stays hidden until they arrive.
		waitUntil(() -> test.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
		return test;
	}

	/** Taps an option of the question shown, and lets a single choice move on (100 ms). */
	static void choose(EvaluationActivity test, int option) {
		ListView options = test.findViewById(R.id.listview);
		options.performItemClick(null, option, option);
		// A single-choice answer moves on through a delayed post, and idling the paused main
		// looper 100 ms runs it; a multiple-choice tap only toggles.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void constitutionTestScoresAndShares() throws InterruptedException {
		loggedIn();
		EvaluationActivity test = openTest(0);
		assertEquals("中医体质自测", text(test, R.id.titlebar_title_tv));
		assertEquals("1. 您容易疲乏吗？", text(test, R.id.tv_question_title));

		// Going on without an answer shows a toast and leaves the page on question 1.
		click(test, R.id.iv_nextpage);
		assertEquals("这道题目还未作答", lastToast());
		assertEquals("1. 您容易疲乏吗？", text(test, R.id.tv_question_title));

		choose(test, 0);
		assertEquals("2. 您手脚发凉吗？", text(test, R.id.tv_question_title));
		// Two more single choices move past questions 2 and 3, so question 4 is shown next.
		choose(test, 1);
		choose(test, 1);
		assertEquals("4. 您的精力充沛吗？", text(test, R.id.tv_question_title));
		choose(test, 2);
		// the last question waits for the finish button: 5 + 3 + 3 + 1 of 20 points
		click(test, R.id.iv_nextpage);
		// The finish button starts the result screen only after the score is computed, so the test
		// waits for the started intent.
		waitUntil(() -> shadowOf(test).peekNextStartedActivity() != null);
		EndCheckActivity end = next(test, EndCheckActivity.class);
		// The four options picked are worth 5, 3, 3 and 1, which is 12 of 20 points and scales to
		// 60 of 100.
		assertEquals("60分", text(end, R.id.tv_endcheck_scoreId));
		assertEquals("气虚", text(end, R.id.tv_endcheck_resultId));
		assertEquals("您共回答了 4 道题，得分 60 分", text(end, R.id.tv_endcheck_totalId));
		assertEquals(4, ((ListView) end.findViewById(R.id.listview_bg)).getAdapter().getCount());
		// The ring ends at the score: 60 of 100 points is 216 degrees.
		View ring = end.findViewById(R.id.progress);
		// The ring animates its sweep, and 60 × 3.6 = 216 degrees; the short sleep then shows that
		// the sweep stops at that value rather than passing it.
		waitUntil(() -> arc(ring) >= 216);
		Thread.sleep(100);
		assertEquals(216, arc(ring), 0.01);

		click(end, R.id.titlebar_right_view);
		// The share service is fetched under the same descriptor the result screen uses, so its
		// recorded contents include what the share button set.
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		WeiXinShareContent wechat = null;
		// If several WeChat contents were recorded, the last one wins.
		for (Object c : share.contents) {
			if (c instanceof WeiXinShareContent) {
				wechat = (WeiXinShareContent) c;
			}
		}
		assertNotNull(wechat);
		assertTrue(wechat.text, wechat.text.startsWith("我的体质是气虚质，快来测一测你属于哪种体质。"));
		assertEquals("http://mbank.service.example/store/docdetail.html?articleid=1006", wechat.targetUrl);

		// Going back finishes the result screen and reopens the list, whose first row now carries
		// the new result.
		click(end, R.id.titlebar_back_view);
		assertTrue(end.isFinishing());
		MyHealthyCheckedActivity list = next(end, MyHealthyCheckedActivity.class);
		ListView rows = list.findViewById(R.id.listview);
		waitUntil(() -> rows.getAdapter().getCount() == 2);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("气虚", ((android.widget.TextView) row.findViewById(R.id.tv_check_value)).getText().toString());
	}

	@Test
	public void multipleChoiceTogglesAndPagesKeepAnswers() {
		loggedIn();
		EvaluationActivity test = openTest(1);
		// On the first page, the previous-page button shows a toast instead of moving.
		click(test, R.id.iv_prepage);
		assertEquals("已经是第1道题了", lastToast());
		choose(test, 0);
		assertEquals(View.VISIBLE, test.findViewById(R.id.iv_prepage).getVisibility());
		click(test, R.id.iv_prepage);
		assertEquals("1. 您通常多久能入睡？", text(test, R.id.tv_question_title));
		// Question 1 is answered by now, so its next button shows the plain next image rather than
		// the finish image.
		assertEquals(R.drawable.bt_next_s, nextImage(test));
		click(test, R.id.iv_nextpage);
		choose(test, 1);
		assertEquals("3. 您有以下哪些情况？（可多选）", text(test, R.id.tv_question_title));
		// Question 3 is the last of three, so 0 remain and the next button becomes the finish
		// image.
		assertEquals("本测试一共3道题，还剩0道题", text(test, R.id.tv_evaluation_numId));
		assertEquals(R.drawable.bt_finish, nextImage(test));

		// Taps 0, 1, 0 and 3 toggle option 0 on and off again, which leaves only options 1 and 3
		// ticked.
		choose(test, 0);
		choose(test, 1);
		choose(test, 0);
		choose(test, 3);
		assertEquals("3. 您有以下哪些情况？（可多选）", text(test, R.id.tv_question_title));
		ListView options = test.findViewById(R.id.listview);
		boolean[] checked = new boolean[4];
		for (int i = 0; i < 4; i++) {
			checked[i] = ((android.widget.CheckBox) options.getAdapter().getView(i, null, options).findViewById(R.id.tv_title)).isChecked();
		}
		assertTrue(!checked[0] && checked[1] && !checked[2] && checked[3]);

		// 5 + 3 + (0 + 5) of 15 points
		click(test, R.id.iv_nextpage);
		waitUntil(() -> shadowOf(test).peekNextStartedActivity() != null);
		EndCheckActivity end = next(test, EndCheckActivity.class);
		assertEquals("87分", text(end, R.id.tv_endcheck_scoreId));
		assertEquals("睡眠良好", text(end, R.id.tv_endcheck_resultId));
		ListView results = end.findViewById(R.id.listview_bg);
		View last = results.getAdapter().getView(2, null, results);
		// The third result row joins the texts of the two ticked options with the list separator.
		assertEquals("早醒、以上都没有", ((android.widget.TextView) last.findViewById(R.id.result_value)).getText().toString());
	}

	/** The sweep of the ring's progress arc as it draws now. */
	private static float arc(View ring) {
		// Robolectric's shadow canvas records draw calls, so drawing the view once exposes the arc
		// it would paint right now.
		Canvas canvas = new Canvas();
		ring.draw(canvas);
		return shadowOf(canvas).getDrawnArc(0).sweepAngle;
	}

	private static int nextImage(EvaluationActivity test) {
		// The drawable's shadow keeps the resource id it was inflated from, which lets the test
		// compare images by id.
		return shadowOf(((ImageView) test.findViewById(R.id.iv_nextpage)).getDrawable()).getCreatedFromResId();
	}
}
