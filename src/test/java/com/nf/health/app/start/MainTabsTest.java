package com.nf.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.AppTest;
import com.nf.health.app.R;
import com.nf.health.app.activity.LoginActivity;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.models.HealthyIndext;
import com.nf.health.app.models.HomeRecommendInfo;
import com.nf.health.app.models.RegimenContent;
import com.nf.health.app.models.RegimenContentExtra;
import com.nf.health.app.models.RegimenTitle;
import com.nf.health.app.models.UserInfo;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** MainActivity's four tabs, each showing what the stand-in server answers for the user. */
public class MainTabsTest extends AppTest {

	/** The seed's account with measurements and an avatar. */
	private static MainActivity mainOfSeedUser() {
		LoginActivity login = Starts.loginScreen();
		Starts.logIn(login, "13800000000", "123456");
		return LoginTest.waitForNext(login, MainActivity.class);
	}

	@Test
	public void homeShowsTheHealthScoreAndRecommendations() {
		MainActivity main = mainOfSeedUser();
		Recorder r = new Recorder();
		api(r).getHealthInfoIndex("index");
		api(r).loadIndex("recommend");
		HealthyIndext index = (HealthyIndext) answer(r, "index");
		HomeRecommendInfo recommend = (HomeRecommendInfo) answer(r, "recommend");

		waitUntil(() -> !"--".equals(text(main, R.id.tv_state_score)));
		assertEquals(index.getScore(), text(main, R.id.tv_state_score));
		LinearLayout items = (LinearLayout) main.findViewById(R.id.ll_tian_ren);
		waitUntil(() -> items.getChildCount() > 0);
		assertEquals(recommend.getRecommendList().size(), items.getChildCount());
		assertEquals(recommend.getRecommendList().get(0).getContent(),
				((TextView) items.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
		assertEquals(recommend.getCcalendar().getSolarDay(), text(main, R.id.tv_day));
	}

	@Test
	public void regimenShowsTheChannelsWithTheirFirstPageAndTheNextOnPullUp() {
		MainActivity main = mainOfSeedUser();
		tab(main, R.id.rb_footer_regimen);
		Recorder r = new Recorder();
		api(r).getArticleChannels("channels");
		@SuppressWarnings("unchecked")
		List<RegimenTitle> channels = (List<RegimenTitle>) answer(r, "channels");
		api(r).getArticleList(channels.get(0).getTitle(), "", "10", "2", "page2");
		List<RegimenContent> page2 = ((RegimenContentExtra) answer(r, "page2")).getList();

		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.mRadioGroup_content);
		waitUntil(() -> tabs.getChildCount() > 0);
		assertEquals(channels.size(), tabs.getChildCount());
		assertEquals(channels.get(0).getValue(), ((RadioButton) tabs.getChildAt(0)).getText().toString());
		assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());

		ListView list = shownList(main, R.id.mListView);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(10, list.getAdapter().getCount());
		list.setSelection(9);
		settle();
		pullUp((View) list.getParent());
		waitUntil(() -> list.getAdapter().getCount() > 10);
		assertEquals(10 + page2.size(), list.getAdapter().getCount());
		assertEquals(page2.get(0).getTitle(), ((RegimenContent) list.getAdapter().getItem(10)).getTitle());
	}

	@Test
	public void dataTabListsTheDevices() {
		MainActivity main = mainOfSeedUser();
		tab(main, R.id.rb_footer_data);
		Recorder r = new Recorder();
		api(r).getDeviceData("devices");
		@SuppressWarnings("unchecked")
		List<DeviceData> devices = (List<DeviceData>) r.await("devices");

		ListView list = (ListView) main.findViewById(R.id.listview);
		waitUntil(() -> list.getAdapter() != null);
		assertEquals(devices.size(), list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(devices.get(0).getDeviceName(), ((TextView) row.findViewById(R.id.tv_data_nameId)).getText().toString());
		assertEquals("健康数据", text(main, R.id.titlebar_title_tv));
	}

	@Test
	public void mineShowsTheNickAndAvatar() {
		MainActivity main = mainOfSeedUser();
		tab(main, R.id.rb_footer_my);
		Recorder r = new Recorder();
		api(r).getUserInfo("info");
		UserInfo info = (UserInfo) r.await("info");

		ImageView head = (ImageView) main.findViewById(R.id.iv_user_head_icon);
		int placeholder = pixel(main.getResources().getDrawable(R.drawable.default_head));
		waitUntil(() -> pixel(head.getDrawable()) != placeholder);
		assertEquals(pixel(new BitmapDrawable(main.getResources(), fetch(info.getHimg()))), pixel(head.getDrawable()));
		assertEquals(info.getNick(), text(main, R.id.user_nick_name));
	}

	@Test
	public void mineWithoutALoginOpensLoginAndKeepsHomeChecked() {
		MainActivity main = launch(MainActivity.class);
		tab(main, R.id.rb_footer_my);
		next(main, LoginActivity.class);
		assertTrue(((RadioButton) main.findViewById(R.id.rb_footer_home)).isChecked());
	}

	/** The colour at the middle of an image. */
	private static int pixel(Drawable d) {
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** An image as the server hands it out. */
	private static Bitmap fetch(String url) {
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
		waitUntil(() -> r.results.containsKey(tag));
		return r.results.get(tag);
	}

	/** The list of that id on screen (the ViewPager keeps the next page's list too). */
	private static ListView shownList(MainActivity main, int id) {
		waitUntil(() -> visible(main.getWindow().getDecorView(), id) != null);
		return (ListView) visible(main.getWindow().getDecorView(), id);
	}

	private static View visible(View v, int id) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = visible(((android.view.ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger drawn upwards over the pull-to-refresh view, then lifted. */
	private static void pullUp(View v) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		float y = v.getHeight() - 20;
		for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 100},
				{MotionEvent.ACTION_MOVE, y - 800}, {MotionEvent.ACTION_UP, y - 800}}) {
			MotionEvent e = MotionEvent.obtain(t, t, (int) step[0], x, step[1], 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
