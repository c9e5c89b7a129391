/*
 * Lists the user's doctor advices under a banner carousel. initViews builds a list header holding
 * an InfiniteViewPager and a radio-button indicator group, requests the banners, and adds an
 * empty-state TextView beside the list. onResume requests advices each time the screen becomes
 * visible. logVerbose handles three tags: "refresh" replaces the advices list shown by
 * DoctorAdviceAdapter2, "GETDATABANNERLIST" fills the carousel or removes the header, and
 * "Delete_DocAdvice" drops the entry at selectedPosition.
 */
package com.nf.health.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.nf.health.app.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医嘱
 */
public class MyDocAdviceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ImageView scanIcon;

	private TextView titleText;

	private DragListView listView;

	private TextView emptyView;
	
	private DoctorAdviceAdapter2 adapter;

	private View headerView;

	private InfiniteViewPager viewPager;

	private RadioGroup indicatorGroup;

	/**
	 * Set from the banner result; it is null until then, which BannerPagerAdapter.getItemCount
	 * treats as zero pages.
	 */
	List<BannerList> banners;

	/**
	 * Page number sent as a string to getAdviceList, together with pageSize (10).
	 */
	int page = 1;

	private int pageSize = 10;

	private int offset = 0;

    /**
     * Index into advices of the entry being deleted; the "Delete_DocAdvice" branch removes the
     * entry at this index.
     */
    int selectedPosition;

	/**
	 * Passed to the adapter and changed in place, followed by notifyDataSetChanged.
	 */
	List<DoctorAdviceItem> advices = new  ArrayList<DoctorAdviceItem>();

	/**
	 * One RadioButton per banner, in banner order, so a page index selects its indicator.
	 */
	private List<RadioButton> indicators = new ArrayList<RadioButton>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarById(R.layout.titlebar_base);
		inflateContent(R.layout.activity_my_doc_advice);
		initViews();
		bindListeners();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titlebar_title_tv);
		titleText.setText("我的医嘱");
		scanIcon = (ImageView) findViewById(R.id.titlebar_right_view);
		listView = (DragListView) findViewById(R.id.listview);
		headerView = View.inflate(this, R.layout.activity_lv_vp, null);
		viewPager = (InfiniteViewPager) headerView.findViewById(R.id.home_vp);
		indicatorGroup = (RadioGroup) headerView.findViewById(R.id.rg_vp);
		healthApi.getBannerList("GETDATABANNERLIST");
		listView.addHeaderView(headerView);
		adapter = new DoctorAdviceAdapter2(this,advices);
		listView.setAdapter(adapter);
		Bitmap scanBit = BitmapFactory.decodeResource(this.getResources(), R.drawable.home_scan);
		scanIcon.setImageBitmap(scanBit);
		scanIcon.setVisibility(View.VISIBLE);

		// Built in code and added to the list's parent instead of coming from the layout. It stays
		// GONE until a refresh returns no advices and it becomes the list's empty view.
		emptyView = new TextView(this);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		emptyView.setText("您没有医嘱！");
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setTextColor(getResources().getColor(R.color.black9));
	    emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		emptyView.setVisibility(View.GONE);
	    ((ViewGroup) listView.getParent()).addView(emptyView);

	}

	public void requestAdvices(String tag) {
		healthApi.getAdviceList(page + "", pageSize + "", tag);
	}

	private void bindListeners() {
		scanIcon.setOnClickListener(this);
		// Turns on pull-to-refresh and turns off load-more.
		listView.setRefreshableAndLoadMoreable(true, false);
		listView.setOnRefreshAndLoadMoreListener(new MyDocAdviceRefreshListener(this));
		listView.setOnItemClickListener(new MyDocAdviceItemClickListener(this));
	}

	@Override
	public void logVerbose(String tag, Object o) {
		super.logVerbose(tag, o);
		if ("refresh".equals(tag)) {
			DoctorAdviceList doctorAdviceList = (DoctorAdviceList) o;
			// An empty page clears the old entries and shows the empty view. A non-empty page
			// replaces the list wholesale, so 3 returned items leave exactly 3 in advices.
			if (doctorAdviceList.getList().size() <= 0) {
				advices.clear();
				adapter.notifyDataSetChanged();
				listView.completeRefresh();
				listView.setEmptyView(emptyView);

			} else {
				advices.clear();
				advices.addAll(doctorAdviceList.getList());
				listView.completeRefresh();
				adapter.notifyDataSetChanged();
				// The delete listener is set again on every non-empty refresh.
				adapter.setActionListener(new MyDocAdviceDeleteListener(this));
			}

		} else if (tag.equals("GETDATABANNERLIST")) {// 滚动图片信息
			banners = (List<BannerList>) o;
			if (banners.size() > 0) {
				// Each banner result appends its indicators to any already in indicatorGroup.
				for (int i = 0; i < banners.size(); i++) {
					RadioButton indicator = (RadioButton) View.inflate(this, R.layout.radio_btn_indicator, null);
					indicators.add(indicator);
					indicatorGroup.addView(indicator);
				}
				viewPager.setAdapter(new BannerPagerAdapter());
				viewPager.startAutoScroll();
				viewPager.setOnPageChangeListener(this);
			} else {
				// With no banners, the whole carousel header is taken out of the list.
				listView.removeHeaderView(headerView);
			}
		} else if ("Delete_DocAdvice".equals(tag)) {
			showToast("删除成功");
			// Removing by index shifts the later entries down. When the last entry goes, a new
			// "refresh" request is made so the empty view can appear.
			advices.remove(selectedPosition);
			adapter.notifyDataSetChanged();
			if (advices.size() <= 0) {
				requestAdvices("refresh");
			}
		}
	}

	@Override
	public void logError(String tag, Object o){
		// Any failed request, whatever its tag, ends both the refresh and load-more indicators and
		// hides loading.
		listView.completeLoadMore();
		listView.completeRefresh();
		hideLoading();
	}

	class BannerPagerAdapter extends InfinitePagerAdapter {
		final MyDocAdviceActivity activity = MyDocAdviceActivity.this;

		@Override
		public int getItemCount() {
			return banners != null ? banners.size() : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup container) {
			CommonViewHolder holder = CommonViewHolder.get(container, convertView, R.layout.item_viewpager_image,
					position);
			ImageView bannerView = (ImageView) holder.findView(R.id.iv_img);
			ImageLoader.getInstance(MyDocAdviceActivity.this).displayImage(bannerView, banners.get(position).getB_image(),
					R.drawable.default_square_image);
			// Receives this adapter and the banner index; what a tap does is decided by
			// MyDocAdviceBannerClickListener.
			bannerView.setOnClickListener(new MyDocAdviceBannerClickListener(this,position));
			return holder.getItemView();
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int pos, float posOffset, int posOffPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// pos is used directly as an index into indicators.
		indicators.get(pos).setChecked(true);
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back from another screen reloads the advices.
		requestAdvices("refresh");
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
			// Opens the scanner with request code 100.
			ActivityNavigator.startActivityForResult(this, CaptureActivity.class, 100);
			break;
		case R.id.titlebar_back_view:
			finish();
			break;
		}
		super.onClick(v);
	}
}
