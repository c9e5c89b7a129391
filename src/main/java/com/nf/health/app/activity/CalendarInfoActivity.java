/*
 * Shows the calendar details for one day. onCreate builds the standard title bar and content, and
 * initHeader prepares a header view and requests the calendar info with tag RecommendInfo.
 * logVerbose fills the header text and the list of Season items when that response arrives.
 */
package com.nf.health.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.SeasonAdapter;
import com.nf.health.app.customview.MyListView;
import com.nf.health.app.models.Calendar;
import com.nf.health.app.models.DateVo;
import com.nf.health.app.models.Season;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarInfoActivity extends BaseActivity {
	private TextView titleView, weekDayView, lunarView, ganzhiYearView,
			ganzhiMonthView, ganzhiDayView, solarDayView, suitView, avoidView,
			weekYearView, hourView;
	private List<Season> seasons = new ArrayList<Season>();
	private SeasonAdapter seasonAdapter;
	private View headerView;
	private MyListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_calendar_info);
		initHeader();

	}

	private void initHeader() {
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_calendar_info_top, null);
		listView = (MyListView) findViewById(R.id.date_listview);
		// The title text is in the base title bar, so it is found on the activity itself.
		titleView = (TextView) findViewById(R.id.titlebar_title_tv);
		weekDayView = (TextView) headerView.findViewById(R.id.weekDay);
		weekYearView = (TextView) headerView.findViewById(R.id.weekYear);
		lunarView = (TextView) headerView.findViewById(R.id.lunar);
		ganzhiYearView = (TextView) headerView.findViewById(R.id.cyclicaYear);
		ganzhiMonthView = (TextView) headerView.findViewById(R.id.cyclicaMonth);
		ganzhiDayView = (TextView) headerView.findViewById(R.id.cyclicaDay);
		solarDayView = (TextView) headerView.findViewById(R.id.solarDay);
		suitView = (TextView) headerView.findViewById(R.id.suit);
		avoidView = (TextView) headerView.findViewById(R.id.avoid);
		hourView = (TextView) ViewUtils.findView(headerView, R.id.tv_hour);
		// The tag passed here is the one logVerbose checks for.
		healthApi.getCalendarInfo("RecommendInfo");

	}

	@Override
	public void logVerbose(String tag, Object data) {
		super.logVerbose(tag, data);
		if (tag.equals("RecommendInfo")) {
			DateVo dateVo = (DateVo) data;
			Calendar calendar = dateVo.getCcalendar();
			// The header is added before setAdapter, the order ListView requires on older Android
			// versions.
			listView.addHeaderView(headerView);
			// The title shows solar year, month and day joined with dots.
			titleView.setText(calendar.getSolarYear() + "."
					+ calendar.getSolarMonth() + "." + calendar.getSolarDay());
			weekDayView.setText(calendar.getWeekDay());
			// The week number is wrapped as 第N周, the N-th week of the year.
			weekYearView.setText("第" + calendar.getWeekyear() + "周");
			lunarView.setText(calendar.getLunar());
			// The year text is the cyclical year, then the animal year, then 年.
			ganzhiYearView.setText(calendar.getCyclicaYear()
					+ calendar.getAnimalsYear() + "年");
			ganzhiDayView.setText(calendar.getCyclicaDay() + "日");
			ganzhiMonthView.setText(calendar.getCyclicaMonth() + "月");
			solarDayView.setText(calendar.getSolarDay());
			suitView.setText(calendar.getSuit());
			avoidView.setText(calendar.getAvoid());
			hourView.setText(calendar.getHour());
			List<Season> list = dateVo.getList();
			// Items are appended to seasons, and a new SeasonAdapter is built over that same list.
			seasons.addAll(list);
			seasonAdapter = new SeasonAdapter(CalendarInfoActivity.this,
					seasons);
			listView.setAdapter(seasonAdapter);
		}

	}

}
