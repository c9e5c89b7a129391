/*
 * Checks the banner detail screen. One test fetches the first banner through the app's API, opens
 * the detail screen with the extras a banner tap carries, and compares the title bar, name, time
 * and text shown. The other opens an id that has no content and expects the server's toast and an
 * empty title.
 */
package com.nf.health.app.regimen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nf.health.app.R;
import com.nf.health.app.activity.AdviceDetailsActivity;
import com.nf.health.app.models.BannerList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A banner's detail (AdviceDetailsActivity, as MyDocAdviceBannerClickListener opens it). */
public class AdviceDetailsTest extends RegimenTestBase {

	/** The Intent MyDocAdviceBannerClickListener builds for a banner. */
	private static Intent bannerIntent(String image, String id, String type) {
		// The three string extras are "url" for the banner image, "id" for the banner id as text,
		// and "type" for its type.
		return new Intent(RuntimeEnvironment.getApplication(), AdviceDetailsActivity.class)
				.putExtra("url", image).putExtra("id", id).putExtra("type", type);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aBannersDetailShowsItsTitleTimeAndText() {
		loggedIn();
		Recorder r = new Recorder();
		api(r).getBannerList("banners");
		// The first listed banner is used, so the list must hold at least one; the cast matches
		// the list stored under "banners".
		BannerList banner = ((List<BannerList>) r.await("banners")).get(0);
		AdviceDetailsActivity a = launch(AdviceDetailsActivity.class,
				bannerIntent(banner.getB_image(), String.valueOf(banner.getB_id()), banner.getType()));
		loaded(a);
		assertEquals("健康详情", text(a, R.id.titlebar_title_tv));
		assertEquals(banner.getB_name(), text(a, R.id.tv_title));
		assertEquals("2024-06-01 09:00:00", text(a, R.id.tv_title_time));
		assertEquals("夏季养生重在养心，保持心情愉快，避免大汗淋漓。", text(a, R.id.tv_txt));
	}

	@Test
	public void anUnknownBannerShowsTheServersMessageAndNoDetail() {
		loggedIn();
		// Id "999" is not a listed banner, so the detail request returns the "内容不存在" message
		// instead of content.
		AdviceDetailsActivity a = launch(AdviceDetailsActivity.class, bannerIntent("", "999", "1"));
		loaded(a);
		assertEquals("内容不存在", lastToast());
		assertEquals("", text(a, R.id.tv_title));
	}
}
