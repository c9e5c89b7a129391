/*
 * Shows article channels as a row of scrollable tabs above a ViewPager holding one NewsFragment
 * per channel. Each resume asks loadHelper for the channel list until one has been received. The
 * result arrives in logVerbose, which builds the tabs and then the pages from the same list, so
 * tab i and page i refer to the same channel. Swiping to a page checks its tab and scrolls the tab
 * row to centre it. Tab changes go to RegimenRadioCheckListener.
 */
package com.nf.health.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nf.health.app.R;
import com.nf.health.app.activity.CollectionActivity;
import com.nf.health.app.activity.SearchActivity;
import com.nf.health.app.adapter.NewsFragmentPagerAdapter;
import com.nf.health.app.customview.ColumnHorizontalScrollView;
import com.nf.health.app.models.RegimenTitle;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.DensityUtils;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MainRegimenFragment extends IBaseFragment implements
		View.OnClickListener {

	private LinearLayout tabContainer;
	private View categoryLine;
	private ColumnHorizontalScrollView tabScrollView;
	RadioGroup tabGroup;
	ViewPager viewPager;
	private ArrayList<Fragment> pageFragments = new ArrayList<Fragment>();

	private static final String REGIMEN_TITLE_KEY = "regimenTitle";
	// 屏幕宽度
	private int screenWidth;
	/**
	 * Tab height in pixels, converted from 40 dp in onActivityCreated.
	 */
	private int tabHeight;

	private ImageView collectionIcon;
	private ImageView searchIcon;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		screenWidth = ScreenUtil.getScreenWidth((Context) getActivity());
		tabHeight = DensityUtils.dip2px(getActivity(), 40.0f);

		setContentLayout(R.layout.fragment_main_regimen);
		findViews();
	}

	private void findViews() {
		tabContainer = (LinearLayout) ViewUtils.findView(contentView,
				R.id.ll_content);
		categoryLine = ViewUtils.findView(contentView,
				R.id.category_line);
		tabScrollView = (ColumnHorizontalScrollView) ViewUtils.findView(contentView,
				R.id.mColumnHorizontalScrollView);
		tabGroup = (RadioGroup) ViewUtils.findView(contentView,
				R.id.mRadioGroup_content);

		viewPager = (ViewPager) ViewUtils.findView(contentView,
				R.id.mViewPager);

		collectionIcon = (ImageView) ViewUtils.findView(contentView,
				R.id.iv_collection1);

		searchIcon = (ImageView) ViewUtils.findView(contentView,
				R.id.iv_search1);
		collectionIcon.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
	}

	@Override
	public void logVerbose(String index, Object data) {
		// A null list leaves tabs and pages unbuilt, so the next onResume asks again. An empty
		// list shows the divider but no tabs or pages.
		if (REGIMEN_TITLE_KEY.equals(index)) {
			regimenTitles = (List<RegimenTitle>) data;
			if (regimenTitles != null) {
				categoryLine.setVisibility(View.VISIBLE);

				buildTabs();
				buildPages();
			}
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		// Once a list has arrived, later resumes do not reload the channels.
		if (regimenTitles == null) {
			loadHelper.getArticleChannels(REGIMEN_TITLE_KEY);
		}

	}

	private List<RegimenTitle> regimenTitles;

	/**
	 * Builds a text-only tab: the radio circle is replaced by a transparent drawable, so the
	 * background and colour state list mark the checked tab.
	 */
	private RadioButton createTab(String title) {
		RadioButton radioButton = new RadioButton(getActivity());

		radioButton.setText(title);
		radioButton.setTextSize(16.0f);
		radioButton.setTextColor(getResources().getColorStateList(
				R.color.top_category_scroll_text_color_day));
		radioButton.setBackgroundResource(R.drawable.rb_regimen_tab_title);
		radioButton.setButtonDrawable(android.R.color.transparent);

		radioButton.setPadding(16, 8, 16, 8);
		radioButton.setHeight(tabHeight);
		radioButton.setGravity(Gravity.CENTER);
		return radioButton;
	}

	private void buildTabs() {
		// Clearing first keeps a repeated result from adding a second set of tabs.
		tabGroup.removeAllViews();
		tabScrollView.setParam(getActivity(), screenWidth, tabGroup, null,
				null, null, null);
		for (int i = 0; i < regimenTitles.size(); i++) {
			RadioButton radioButton = createTab(regimenTitles.get(i).getValue());
			tabGroup.addView(radioButton);
			// The first tab is checked before the change listener is attached, so this initial
			// selection doesn't reach the listener.
			if (i == 0) {
				radioButton.setChecked(true);
			}
		}
		tabGroup.setOnCheckedChangeListener(new RegimenRadioCheckListener(this));
	}

	/**
	 * Treats checkedId as a child index, not a view id. The scroll target puts the tab's centre at
	 * the screen's centre: a tab with left 300 and width 120 on a 720 px screen gives 300 + 60 -
	 * 360 = 0.
	 */
	final void selectTab(int checkedId) {

		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			View checkesRadioButton = tabGroup.getChildAt(checkedId);
			int measuredWidth = checkesRadioButton.getMeasuredWidth();
			// 获取标签的中间位置

			int x = checkesRadioButton.getLeft() + measuredWidth / 2
					- screenWidth / 2;
			tabScrollView.smoothScrollTo(x, 0);
		}
		// If the tab was not already checked, this fires the group's change listener.
		RadioButton rb = (RadioButton) tabGroup.getChildAt(checkedId);
		rb.setChecked(true);
	}

	/**
	 * Keeps the tab row in step with swipes; the scroll callbacks do nothing.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * Each page gets the channel value as text and the channel title as id, matching the tab built
	 * from the same index. The fragments go to a pager adapter on the activity's fragment manager.
	 */
	private void buildPages() {
		pageFragments.clear();
		int size = regimenTitles.size();
		for (int i = 0; i < size; i++) {
			Bundle b = new Bundle();
			b.putString("text", regimenTitles.get(i).getValue());
			b.putString("id", regimenTitles.get(i).getTitle());
			NewsFragment newcontentlistfragment = new NewsFragment();
			newcontentlistfragment.setArguments(b);
			pageFragments.add(newcontentlistfragment);
		}

		NewsFragmentPagerAdapter mAdapetr = new NewsFragmentPagerAdapter(
				getActivity().getSupportFragmentManager(), pageFragments);

		// ViewPager raises limits below 1 to its default of 1, so neighbours of the current page
		// are still kept alive.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(mAdapetr);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_collection1:
			ActivityNavigator.startActivity(getActivity(), CollectionActivity.class);
			break;
		case R.id.iv_search1:
			ActivityNavigator.startActivity(getActivity(),SearchActivity.class);
			break;
		default:
			break;
		}
	}

}
