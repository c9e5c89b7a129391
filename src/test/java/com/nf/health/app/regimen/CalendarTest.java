/*
 * Checks the calendar screen against values computed from today's date with the lunar calendar
 * library, so the expectations hold on any day. It also checks the recommendations screen, opened
 * with the index data the home tab passes. That test then taps a tag, follows it to the search
 * screen, and checks that the keyword is searched and kept once in the history.
 */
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

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarWeek;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The home tab's calendar (CalendarInfoActivity) and "天人合一" recommendations (SkyAndManActivity). */
public class CalendarTest extends RegimenTestBase {

	/** Today's season (春, 夏, 秋 or 冬), as the almanac gives it. */
	private static String season() {
		// substring(1) drops the first character of the season name, leaving the single season
		// character that the titles and overviews start with.
		return Solar.fromCalendar(Calendar.getInstance()).getLunar().getSeason().substring(1);
	}

	@Test
	public void calendarShowsTodaysAlmanacAndTheSeasonalRegimens() {
		loggedIn();
		CalendarInfoActivity a = launch(CalendarInfoActivity.class);
		loaded(a);
		Calendar now = Calendar.getInstance();
		int y = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added; June gives 5 and becomes 6.
		int m = now.get(Calendar.MONTH) + 1;
		int d = now.get(Calendar.DAY_OF_MONTH);
		Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
		assertEquals(y + "." + m + "." + d, text(a, R.id.titlebar_title_tv));
		assertEquals(String.valueOf(d), text(a, R.id.solarDay));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// string with Sunday at 0; a Wednesday gives 4, which is "三".
		assertEquals("星期" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1), text(a, R.id.weekDay));
		assertEquals("第" + SolarWeek.fromYmd(y, m, d, 1).getIndexInYear() + "周", text(a, R.id.weekYear));
		assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(a, R.id.lunar));
		assertEquals(lunar.getYearInGanZhi() + lunar.getYearShengXiao() + "年", text(a, R.id.cyclicaYear));
		assertEquals(lunar.getDayInGanZhi() + "日", text(a, R.id.cyclicaDay));
		assertEquals(String.join(" ", lunar.getDayYi()), text(a, R.id.suit));
		assertTrue(text(a, R.id.tv_hour).contains("经当令"));

		ListView seasons = (ListView) a.findViewById(R.id.date_listview);
		// One of the three counted entries is the header, so there are two season rows and the
		// first sits at adapter position 1.
		assertEquals(1, seasons.getHeaderViewsCount());
		assertEquals(3, seasons.getCount());
		View first = seasons.getAdapter().getView(1, null, seasons);
		assertEquals(season() + "季养生", ((TextView) first.findViewById(R.id.season_title)).getText().toString());
	}

	/** The Intent MainMedicineFragment builds for its recommendations. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Intent skyAndManIntent() {
		// Loads the home index through the app's API and waits for its result under "home".
		Recorder r = new Recorder();
		api(r).loadIndex("home");
		waitUntil(() -> r.results.containsKey("home"));
		List<ReContent> recommendList = ((HomeRecommendInfo) r.results.get("home")).getRecommendList();
		Bundle data = new Bundle();
		// The raw list holds the whole recommendation list as its single element, so "recontent"
		// carries the list wrapped once, in the shape the home tab sends.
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
		// Four kinds are listed; the first is "饮食", and its overview starts with today's season.
		assertEquals(4, lv.getCount());
		View eating = lv.getAdapter().getView(0, null, lv);
		assertEquals("饮食", ((TextView) eating.findViewById(R.id.sky_name)).getText().toString());
		assertTrue(((TextView) eating.findViewById(R.id.sky_gaishu)).getText().toString().startsWith(season() + "季"));
		// The first child of the tag container is the tag tapped below.
		TextView tag = (TextView) ((ViewGroup) eating.findViewById(R.id.relativelayout2)).getChildAt(0);

		tag.performClick();
		SearchActivity search = next(a, SearchActivity.class);
		loaded(search);
		// The search screen opens with the tag as its keyword and shows at least one result.
		assertEquals(tag.getText().toString(), text(search, R.id.et_search));
		assertTrue(rows((ListView) search.findViewById(R.id.listview_collection)) > 0);
		// A freshly launched search screen shows the history, which now holds exactly the tag's
		// search.
		ListView history = (ListView) launch(SearchActivity.class).findViewById(R.id.listView2);
		assertEquals(1, history.getAdapter().getCount());
	}
}
