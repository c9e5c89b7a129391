/*
 * Lists a doctor's advice below a banner carousel. onActivityCreated builds the views and then
 * fires two requests, the banner list (tag "GETDATABANNERLIST") and one page of advice (tag
 * "refresh"). Both answers return through logVerbose, which fills the shared lists and updates the
 * views, while logError ends any pending refresh or load-more state. The advice adapter is built
 * once over adviceItems, so that list is refilled in place rather than replaced. When banners
 * arrive, one radio indicator per banner is added and the pager starts auto-scrolling; with no
 * banners the header is removed from the list.
 */
package com.nf.health.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.adapter.DoctorAdviceAdapter2;
import com.nf.health.app.customview.DragListView;
import com.nf.health.app.customview.infiniteviewpager.InfinitePagerAdapter;
import com.nf.health.app.customview.infiniteviewpager.InfiniteViewPager;
import com.nf.health.app.models.BannerList;
import com.nf.health.app.models.DoctorAdviceItem;
import com.nf.health.app.models.DoctorAdviceList;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.ScreenUtil;
import com.nf.health.app.util.ViewUtils;
import com.nf.health.app.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class MainDoctorAdviceFragment extends IBaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private InfiniteViewPager viewPager;
	private RadioGroup indicatorGroup;// 图片导航
	private View headerView;// HeaderView

	private List<RadioButton> indicators = new ArrayList<RadioButton>();
	private TextView titleText;
	private View rightButton;

	private DragListView listView;
	/**
	 * Page number sent with each advice request. It starts at 1 and is package-visible.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	private DoctorAdviceAdapter2 adapter;
	/**
	 * Shared with the adapter built in initViews, so it must be mutated in place; assigning a new
	 * list would leave the adapter showing the old one.
	 */
	List<DoctorAdviceItem> adviceItems = new ArrayList<DoctorAdviceItem>();
	List<BannerList> banners;// bannerList
	private TextView headerTitle;
	private int bannerCount = 0;

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		setContentLayout(R.layout.activity_doctorsadvicelist);
		initViews();
		// initViews must run first, because the response handled in logVerbose uses listView and
		// adapter, which are created there.
		loadAdvice("refresh");
		bindListeners();
	}

	private void initViews() {
		titleText = (TextView) contentView.findViewById(R.id.titlebar_title_tv);
		titleText.setText("我的医嘱");
		rightButton = ViewUtils.findView(contentView, R.id.titlebar_right_view);
		listView = (DragListView) contentView.findViewById(R.id.listview);
		headerView = View.inflate(getActivity(), R.layout.activity_lv_vp, null);
		headerTitle = (TextView) headerView.findViewById(R.id.vp_title);
		viewPager = (InfiniteViewPager) headerView.findViewById(R.id.home_vp);
		indicatorGroup = (RadioGroup) headerView.findViewById(R.id.rg_vp);
		// 控制图片条的宽*高
		int screenWidth = ScreenUtil.getScreenWidth((Context) getActivity());
		// Height is width * 22 / 33 in integer math. For example, a 1080 px wide screen gives 1080
		// * 22 / 33 = 720 px, a 3:2 banner.
		viewPager.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,
				screenWidth * 22 / 33));
		// The answer arrives in logVerbose under this same tag.
		DataRequester.requestBannerList("GETDATABANNERLIST");
		adapter = new DoctorAdviceAdapter2(getActivity(), adviceItems);
		listView.setAdapter(adapter);
		listView.addHeaderView(headerView);

	}

	public void loadAdvice(String type) {
		// Page and size are sent as strings. The type argument comes back as the callback tag, and
		// "refresh" is the tag logVerbose handles by replacing the list.
		DataRequester.requestDoctorAdviceList(new StringBuilder(String.valueOf(pageIndex)).toString(),
				new StringBuilder(String.valueOf(pageSize)).toString(), type);
	}

	private void bindListeners() {
		rightButton.setOnClickListener(this);
		// Passes true for refresh and false for load-more, so only pull-to-refresh is turned on.
		listView.setRefreshableAndLoadMoreable(true, false);
		listView.setOnRefreshAndLoadMoreListener(new RefreshListener(this));

		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void logVerbose(String tag, Object valueObject) {
		super.logVerbose(tag, valueObject);
		if ("refresh".equals(tag)) {
			DoctorAdviceList doctorAdviceList = (DoctorAdviceList) valueObject;
			// Clear then addAll keeps the same list object the adapter holds, so
			// notifyDataSetChanged below redraws the new rows.
			adviceItems.clear();
			adviceItems.addAll(doctorAdviceList.getList());
			// Ends the refresh state before the redraw.
			listView.completeRefresh();
			adapter.notifyDataSetChanged();
		} else if (tag.equals("GETDATABANNERLIST")) {
			banners = (List<BannerList>) valueObject;
			// banners is read without a null check, so this branch expects a list, even an empty
			// one.
			bannerCount = banners.size();
			if (bannerCount > 0) {
				// 添加下方的小点点
				for (int i = 0; i < bannerCount; i++) {
					RadioButton tmpBtn = (RadioButton) View.inflate(
							getActivity(), R.layout.radio_btn_indicator, null);
					tmpBtn.setPadding(5, 5, 5, 0);
					indicators.add(tmpBtn);
					indicatorGroup.addView(tmpBtn);
				}
				// The adapter is set only after the indicators exist, so the first onPageSelected
				// finds its indicator.
				viewPager.setAdapter(new BannerAdapter());
				// Auto-scroll interval in milliseconds, so pages turn every three seconds.
				viewPager.setAutoScrollTime(3000L);
				viewPager.startAutoScroll();
				viewPager.setOnPageChangeListener(this);
			} else {
				// With zero banners the carousel header is dropped, leaving only the advice list.
				listView.removeHeaderView(headerView);
			}
		}
	}

	@Override
	public void logError(String tag, Object valueObject) {
		// Ends both refresh and load-more whatever the tag, since either request may have been
		// pending when it failed.
		listView.completeLoadMore();
		listView.completeRefresh();
		hideLoading();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Checks the indicator and shows the banner name at the same index. Both lists are filled
		// in the same order in logVerbose.
		indicators.get(position).setChecked(true);
		headerTitle.setText(banners.get(position).getB_name());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_right_view:
			// Opens CaptureActivity for a result with request code 100.
			ActivityNavigator.startActivityForResult(getActivity(),
					CaptureActivity.class, 100);
			break;

		default:
			break;
		}
	}

	class BannerAdapter extends InfinitePagerAdapter {
		@Override
		public int getItemCount() {
			// Zero until the banner list arrives.
			return banners != null ? banners.size() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView ivImg;
			CommonViewHolder holder = CommonViewHolder.get(parent, convertView,
					R.layout.item_viewpager_image, position);
			ivImg = (ImageView) holder.findView(R.id.iv_img);
			// Loads the banner image with default_square_image passed as the fallback drawable.
			ImageLoader.getInstance(getActivity()).displayImage(ivImg,
					banners.get(position).getB_image(),
					R.drawable.default_square_image);
			// The listener gets this page's position so it can tell which banner was tapped.
			ivImg.setOnClickListener(new BannerClickListener(this, position));
			return holder.getItemView();
		}
	}

}
