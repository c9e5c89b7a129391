/*
 * Checks each of MainActivity's four bottom tabs against the data the server returns for a freshly
 * set-up account. mainOfNewUser first logs in through the API to store a measurement and an
 * avatar, then drops that ticket and logs in through the screens. Each test then asks the API for
 * the same data the tab loads, under its own tags on a Recorder, and waits for the views to show
 * it. The view walkers find lists by id and tell the shown page's list apart from the one the
 * ViewPager keeps off screen. pull and pullUp feed touch gestures to the pull-to-refresh wrapper
 * around a list.
 */
package com.nf.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.DataDetails2Activity;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.models.AJAXLogin;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.models.HealthyIndext;
import com.nf.health.app.models.HomeRecommendInfo;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.models.RegimenTitle;
import com.nf.health.app.models.UserInfo;
import com.nf.health.app.util.PrefsUtil;
import com.nf.health.app.util.Validator;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** MainActivity's four tabs, each showing what the stand-in server answers for the user. */
public class MainTabsTest extends AppTest {

	/**
	 * A new account with a blood pressure measurement and an avatar (saved through the app's own
	 * calls), logged in from the welcome pages.
	 */
	private static MainActivity mainOfNewUser() {
		String phone = newPhone();
		register(phone, "abc123", "小吴");
		Recorder r = new Recorder();
		// The API login takes the encoded password. The code in its answer is stored as
		// NF_USER_INFO, so the next two calls are made as this account.
		api(r).jsonLogin(phone, Validator.encodePassword("abc123"), "login");
		PrefsUtil.putString("NF_USER_INFO", ((AJAXLogin) r.await("login")).getCode());
		// Stores one blood pressure reading (150, 95, 80), so the account has a measurement of its
		// own.
		api(r).addDeviceBlood("150", "95", "80", "blood");
		r.await("blood");
		// The avatar address is built from the phone number, so each new account gets its own
		// image.
		api(r).uploadImage("http://mbank.service.example/simg/head_" + phone + ".png", "head");
		r.await("head");
		// Dropping the ticket makes the screen login below start with no stored session.
		PrefsUtil.remove("NF_USER_INFO");

		LoginActivity login = Starts.loginScreen();
		Starts.logIn(login, phone, "abc123");
		return LoginTest.waitForNext(login, MainActivity.class);
	}

	@Test
	public void homeShowsTheHealthScoreAndRecommendations() {
		MainActivity main = mainOfNewUser();
		Recorder r = new Recorder();
		api(r).getHealthInfoIndex("index");
		api(r).loadIndex("recommend");
		// answer polls the results map itself, because these requests report their end under a tag
		// other than the one passed in.
		HealthyIndext index = (HealthyIndext) answer(r, "index");
		HomeRecommendInfo recommend = (HomeRecommendInfo) answer(r, "recommend");

		// The score view reads "--" until the home page's own request has answered, so a change
		// away from it marks the load.
		waitUntil(() -> !"--".equals(text(main, R.id.tv_state_score)));
		assertEquals(index.getScore(), text(main, R.id.tv_state_score));
		LinearLayout items = (LinearLayout) main.findViewById(R.id.ll_tian_ren);
		waitUntil(() -> items.getChildCount() > 0);
		// There must be one row per recommendation, and the first row's title must be the first
		// recommendation's content.
		assertEquals(recommend.getRecommendList().size(), items.getChildCount());
		assertEquals(recommend.getRecommendList().get(0).getContent(),
				((TextView) items.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
		// The expected labels are worked out with the same lunar calendar library from the current
		// date: the day of the month, then the lunar month in Chinese, "月" and the lunar day. They
		// therefore hold on any day the test runs.
		Calendar now = Calendar.getInstance();
		assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(main, R.id.tv_day));
		Lunar today = Solar.fromCalendar(now).getLunar();
		assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), text(main, R.id.tv_date));
	}

	@Test
	public void homeMarksUnreadNoticesOpenOrdersAndSportsToDo() {
		MainActivity main = mainOfNewUser();
		Recorder r = new Recorder();
		api(r).getHealthInfoIndex("index");
		HealthyIndext index = (HealthyIndext) answer(r, "index");
		waitUntil(() -> !"--".equals(text(main, R.id.tv_state_score)));

		ImageView remind = (ImageView) main.findViewById(R.id.home_icon_remind);
		// The account is expected to have unread notices, and with any unread notice the remind
		// icon carries home_message_more.
		assertTrue(index.getNotice() > 0);
		assertEquals(R.drawable.home_message_more, shadowOf(remind.getDrawable()).getCreatedFromResId());
		// Each dot follows a count from the server: VISIBLE when it is above zero, otherwise
		// INVISIBLE rather than GONE.
		assertEquals(index.getRecomsport() > 0 ? View.VISIBLE : View.INVISIBLE,
				main.findViewById(R.id.iv_plan_dot).getVisibility());
		assertEquals(index.getMajoreval() > 0 ? View.VISIBLE : View.INVISIBLE,
				main.findViewById(R.id.iv_medicine_dot).getVisibility());
	}

	@Test
	public void regimenShowsTheChannelsWithTheirFirstPageAndTheNextOnPullUp() {
		MainActivity main = mainOfNewUser();
		tab(main, R.id.rb_footer_regimen);
		Recorder r = new Recorder();
		api(r).getArticleChannels("channels");
		@SuppressWarnings("unchecked")
		List<RegimenTitle> channels = (List<RegimenTitle>) answer(r, "channels");
		// Page 2 of the first channel, with 10 per page, is fetched directly so the test knows
		// what the pull-up should append.
		api(r).getArticleList(channels.get(0).getTitle(), "", "10", "2", "page2");
		List<RegimenContent> page2 = ((RegimenContentExtra) answer(r, "page2")).getList();

		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.mRadioGroup_content);
		waitUntil(() -> tabs.getChildCount() > 0);
		assertEquals(channels.size(), tabs.getChildCount());
		assertEquals(channels.get(0).getValue(), ((RadioButton) tabs.getChildAt(0)).getText().toString());
		assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());

		// shownList skips the ViewPager's off-screen list, which has the same id.
		ListView list = shownList(main, R.id.mListView);
		waitUntil(() -> list.getAdapter() != null);
		// The first page holds exactly 10 articles. Selecting row 9 puts the list at its end
		// before the pull-up.
		assertEquals(10, list.getAdapter().getCount());
		list.setSelection(9);
		settle();
		// The gesture goes to the list's parent, the pull-to-refresh wrapper, not to the list
		// itself.
		pullUp((View) list.getParent());
		waitUntil(() -> list.getAdapter().getCount() > 10);
		// Page 2 is appended after the first 10, so adapter item 10 is page 2's first article.
		assertEquals(10 + page2.size(), list.getAdapter().getCount());
		assertEquals(page2.get(0).getTitle(), ((RegimenContent) list.getAdapter().getItem(10)).getTitle());
	}

	@Test
	public void regimenLoadsAChannelWhenShownAndPullDownGoesBackToTheFirstPage() {
		MainActivity main = mainOfNewUser();
		tab(main, R.id.rb_footer_regimen);
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.mRadioGroup_content);
		// At least two channels are needed, because the test switches to the second one.
		waitUntil(() -> tabs.getChildCount() > 1);
		ListView first = shownList(main, R.id.mListView);
		waitUntil(() -> first.getAdapter() != null);
		// Exactly two lists are expected: the shown channel's and the one the ViewPager keeps for
		// the next page.
		List<ListView> lists = all(main.getWindow().getDecorView(), R.id.mListView);
		assertEquals(2, lists.size());
		// Whichever of the two lists is not the shown one belongs to the second channel.
		ListView second = lists.get(lists.get(0) == first ? 1 : 0);
		settle();
		// Even after settling, the unshown list has no adapter, so a channel's articles are not
		// loaded before it is shown.
		assertEquals(null, second.getAdapter());

		Recorder r = new Recorder();
		api(r).getArticleChannels("channels");
		@SuppressWarnings("unchecked")
		RegimenTitle channel = ((List<RegimenTitle>) answer(r, "channels")).get(1);
		// Page 1 of the second channel is what its list should show once its tab is clicked.
		api(r).getArticleList(channel.getTitle(), "", "10", "1", "articles");
		List<RegimenContent> articles = ((RegimenContentExtra) answer(r, "articles")).getList();
		((RadioButton) tabs.getChildAt(1)).performClick();
		waitUntil(() -> second.getAdapter() != null);
		assertEquals(articles.size(), second.getAdapter().getCount());
		assertEquals(articles.get(0).getTitle(), ((RegimenContent) second.getAdapter().getItem(0)).getTitle());

		tabs.getChildAt(0).performClick();
		// Idling the main looper for a second lets the switch back to the first channel finish
		// before its list is touched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		first.setSelection(9);
		settle();
		// A pull-up first grows the list past 10 rows. Then, from the top, a downward pull from 20
		// to 900 px must reload it to exactly one page of 10.
		pullUp((View) first.getParent());
		waitUntil(() -> first.getAdapter().getCount() > 10);
		first.setSelection(0);
		settle();
		pull((View) first.getParent(), 20, 900);
		waitUntil(() -> first.getAdapter().getCount() == 10);
	}

	@Test
	public void dataTabListsTheDevices() {
		MainActivity main = mainOfNewUser();
		tab(main, R.id.rb_footer_data);
		Recorder r = new Recorder();
		api(r).getDeviceData("devices");
		@SuppressWarnings("unchecked")
		List<DeviceData> devices = (List<DeviceData>) r.await("devices");

		ListView list = (ListView) main.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(devices.size(), list.getAdapter().getCount());
		// The first row is built straight from the adapter with no convertView, so the list does
		// not need to be laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(devices.get(0).getDeviceName(), ((TextView) row.findViewById(R.id.tv_data_nameId)).getText().toString());
		assertEquals("健康数据", text(main, R.id.titlebar_title_tv));

		// A click on the first row starts DataDetails2Activity with that device's type, and the
		// for-result start is recorded with request code 1.
		shadowOf(list).performItemClick(0);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(DataDetails2Activity.class.getName(), details.getComponent().getClassName());
		assertEquals(devices.get(0).getDeviceType(), details.getStringExtra("deviceType"));
		assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void mineShowsTheNickAndAvatar() {
		MainActivity main = mainOfNewUser();
		tab(main, R.id.rb_footer_my);
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		UserInfo info = (UserInfo) r.await("info");

		ImageView head = (ImageView) main.findViewById(R.id.iv_user_head_icon);
		// Images are compared by their centre pixel. The test first waits until the avatar differs
		// from the default_head placeholder, then checks that it matches the image downloaded from
		// the account's himg address.
		int placeholder = pixel(main.getResources().getDrawable(R.drawable.default_head));
		waitUntil(() -> pixel(head.getDrawable()) != placeholder);
		assertEquals(pixel(new BitmapDrawable(main.getResources(), fetch(info.getHimg()))), pixel(head.getDrawable()));
		assertEquals(info.getNick(), text(main, R.id.user_nick_name));
		api(r).getDoctorMessageCount("count");
		// The message dot is GONE when the server's count is "0" and VISIBLE for any other answer.
		assertEquals("0".equals(answer(r, "count")) ? View.GONE : View.VISIBLE, main.findViewById(R.id.iv_msg).getVisibility());
	}

	@Test
	public void mineWithoutAValidLoginOpensLoginAndKeepsHomeChecked() {
		// With no login stored, a press on the mine tab opens LoginActivity, and home stays the
		// checked tab.
		MainActivity main = launch(MainActivity.class);
		tab(main, R.id.rb_footer_my);
		next(main, LoginActivity.class);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_footer_home)).isChecked());

		// A stored username of this form still leads to login.
		PrefsUtil.putString("username", "139 0000");
		tab(main, R.id.rb_footer_my);
		next(main, LoginActivity.class);

		// A fresh phone number as username with isLogin false also leads to login. After all three
		// refusals home is still checked.
		PrefsUtil.putString("username", newPhone());
		PrefsUtil.putBoolean("isLogin", false);
		tab(main, R.id.rb_footer_my);
		next(main, LoginActivity.class);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_footer_home)).isChecked());
	}

	@Test
	public void mineWithoutALoginFromTheRegimenTabKeepsRegimenChecked() {
		// The tab that stays checked is the one selected before the refused press, here regimen,
		// so it is not always home.
		MainActivity main = launch(MainActivity.class);
		tab(main, R.id.rb_footer_regimen);
		tab(main, R.id.rb_footer_my);
		next(main, LoginActivity.class);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_footer_regimen)).isChecked());
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesTheApp() {
		MainActivity main = mainOfNewUser();
		// The same ACTION_DOWN event is dispatched twice in a row, well within two seconds. The
		// first press only shows the exit toast; the second finishes the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次返回将退出程序", lastToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	/** The colour at the middle of an image. */
	private static int pixel(Drawable d) {
		// The drawable must be a BitmapDrawable, or the cast fails. For a 100×100 bitmap the pixel
		// read is the one at (50, 50).
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** An image as the server hands it out. */
	private static Bitmap fetch(String url) {
		// Reads the image over the network through java.net.URL. A failed read fails the test with
		// an AssertionError wrapping the IOException.
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A press on a tab of the bottom bar. */
	private static void tab(MainActivity main, int id) {
		((RadioButton) main.findViewById(id)).performClick();
		settle();
	}

	/** The answer to a request whose end the request layer reports under another tag. */
	private static Object answer(Recorder r, String tag) {
		// Polls until the tag has a key in the results map, then returns its value.
		waitUntil(() -> r.results.containsKey(tag));
		return r.results.get(tag);
	}

	/** The list of that id on screen (the ViewPager keeps the next page's list too). */
	private static ListView shownList(MainActivity main, int id) {
		// visible is searched twice: once while waiting and once to return the list. Both find the
		// same list as long as the page does not change in between.
		waitUntil(() -> visible(main.getWindow().getDecorView(), id) != null);
		return (ListView) visible(main.getWindow().getDecorView(), id);
	}

	/** Every view of that id, shown or not. */
	private static List<ListView> all(View v, int id) {
		// Walks the whole tree depth-first, shown or not. A view with this id that is not a
		// ListView would fail the cast.
		List<ListView> found = new ArrayList<>();
		if (v.getId() == id) {
			found.add((ListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) v).getChildAt(i), id));
			}
		}
		return found;
	}

	/** The view of that id that is on screen, or null. */
	private static View visible(View v, int id) {
		// A hidden or fully off-screen view cuts off its whole subtree, which is how the
		// ViewPager's off-screen page is skipped.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		// Returns the first shown match in depth-first order.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = visible(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger drawn upwards over the pull-to-refresh view, then lifted. */
	private static void pullUp(View v) {
		// Starts 20 px above the bottom and ends 900 px above it. On a view shorter than 920 px
		// the end point lies above the view's top.
		pull(v, v.getHeight() - 20, v.getHeight() - 900);
	}

	/** A finger drawn from one height to another over the view, then lifted. */
	private static void pull(View v, float from, float to) {
		// All four events share one time t as both their down time and event time.
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		// The first move sits 100 px past the start in the pull's direction. From 20 to 900, for
		// example, the first move is at 120, so the view sees a short movement before the long
		// jump to the end.
		float start = from + Math.signum(to - from) * 100;
		for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, start},
				{MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
			// step[0] holds the action as a float and is cast back to int. The finger stays at the
			// view's horizontal centre, with meta state 0.
			MotionEvent e = MotionEvent.obtain(t, t, (int) step[0], x, step[1], 0);
			v.dispatchTouchEvent(e);
			// Each obtained event is recycled after it has been dispatched.
			e.recycle();
		}
	}
}
