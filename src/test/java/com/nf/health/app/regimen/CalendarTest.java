package com.nf.health.app.regimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.CalendarInfoActivity;
import com.nf.health.app.activity.SearchActivity;
import com.nf.health.app.activity.SkyAndManActivity;
import com.nf.health.app.models.HomeRecommendInfo;
import com.nf.health.app.models.ReContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home tab's calendar (CalendarInfoActivity) and "天人合一" recommendations (SkyAndManActivity). */
public class CalendarTest extends RegimenTestBase {

	@Test
	public void calendarShowsTodaysAlmanacAndTheSeasonalRegimens() {
		loggedIn();
		CalendarInfoActivity a = launch(CalendarInfoActivity.class);
		loaded(a);
		assertEquals("2024.6.21", text(a, R.id.titlebar_title_tv));
		assertEquals("21", text(a, R.id.solarDay));
		assertEquals("星期五", text(a, R.id.weekDay));
		assertEquals("第25周", text(a, R.id.weekYear));
		assertEquals("五月十六", text(a, R.id.lunar));
		assertEquals("甲辰龙年", text(a, R.id.cyclicaYear));
		assertEquals("庚午月", text(a, R.id.cyclicaMonth));
		assertEquals("甲寅日", text(a, R.id.cyclicaDay));
		assertEquals("祭祀 祈福 出行 会友", text(a, R.id.suit));
		assertEquals("动土 破土", text(a, R.id.avoid));
		assertTrue(text(a, R.id.tv_hour).contains("经当令"));

		ListView seasons = (ListView) a.findViewById(R.id.date_listview);
		assertEquals(1, seasons.getHeaderViewsCount());
		assertEquals(3, seasons.getCount());
		View first = seasons.getAdapter().getView(1, null, seasons);
		assertEquals("夏至养生", ((TextView) first.findViewById(R.id.season_title)).getText().toString());
	}

	/** The Intent MainMedicineFragment builds for its recommendations. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Intent skyAndManIntent() {
		Recorder r = new Recorder();
		api(r).loadIndex("home");
		waitUntil(() -> r.results.containsKey("home"));
		List<ReContent> recommendList = ((HomeRecommendInfo) r.results.get("home")).getRecommendList();
		Bundle data = new Bundle();
		ArrayList arrayList = new ArrayList();
		arrayList.add(recommendList);
		data.putParcelableArrayList("recontent", arrayList);
		return new Intent(RuntimeEnvironment.getApplication(), SkyAndManActivity.class).putExtras(data);
	}

	@Test
	public void recommendationsListEachKindWithTagsAndATagSearchesItsArticles() {
		loggedIn();
		SkyAndManActivity a = launch(SkyAndManActivity.class, skyAndManIntent());
		assertEquals("天人合一", text(a, R.id.titlebar_title_tv));
		ListView lv = (ListView) a.findViewById(R.id.sky_listview);
		assertEquals(4, lv.getCount());
		View eating = lv.getAdapter().getView(0, null, lv);
		assertEquals("饮食", ((TextView) eating.findViewById(R.id.sky_name)).getText().toString());
		assertEquals("夏至宜食清淡，多吃苦味食物清心火。", ((TextView) eating.findViewById(R.id.sky_gaishu)).getText().toString());
		ViewGroup tags = (ViewGroup) eating.findViewById(R.id.relativelayout2);
		assertEquals(2, tags.getChildCount());
		assertEquals("绿豆", ((TextView) tags.getChildAt(0)).getText().toString());

		tags.getChildAt(0).performClick();
		SearchActivity search = next(a, SearchActivity.class);
		loaded(search);
		assertEquals("绿豆", text(search, R.id.et_search));
		assertEquals("绿豆汤消暑", title(row((ListView) search.findViewById(R.id.listview_collection), 0)));
		ListView history = (ListView) launch(SearchActivity.class).findViewById(R.id.listView2);
		assertEquals(1, history.getAdapter().getCount());
	}
}
