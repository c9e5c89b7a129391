/*
 * Shows a list of device readings. Each resume asks loadHelper for data under the tag
 * "refreshData", and the base fragment's logVerbose callback hands the result back, where a new
 * DeviceDataAdapter is bound to the list. Views are looked up once in onActivityCreated, which
 * must run before any callback touches listView. The banner paging code keeps an indicator list
 * and a banner list that must stay index-aligned, because the pager adapter reads images by
 * position and onPageSelected uses the same position for both.
 */
package com.nf.health.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.adapter.CommonViewHolder;
import com.nf.health.app.adapter.DeviceDataAdapter;
import com.nf.health.app.customview.infiniteviewpager.InfinitePagerAdapter;
import com.nf.health.app.customview.infiniteviewpager.InfiniteViewPager;
import com.nf.health.app.models.DataBanner;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainDataFragment extends IBaseFragment implements
		ViewPager.OnPageChangeListener {
	private InfiniteViewPager viewPager;
	private RadioGroup indicatorGroup;// 图片导航
	private View headerView;// HeaderView
	private List<RadioButton> indicators = new ArrayList<RadioButton>();
	ListView listView;
	private DeviceDataAdapter adapter;
	private int currentIndex;
	List<DeviceData> deviceList;
	private TextView titleText;

	@SuppressLint("HandlerLeak")
	List<DataBanner> banners;// bannerList

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentLayout(R.layout.fragment_maindata);
		initViews();
		bindListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This tag is the key logVerbose matches on. Changing one without the other stops the list
		// from updating.
		loadHelper.getDeviceData("refreshData");
	}

	private void initViews() {
		getView().findViewById(R.id.titlebar_back_view).setVisibility(View.GONE);
		((TextView) contentView.findViewById(R.id.titlebar_title_tv))
				.setText("健康数据");
		listView = (ListView) getView().findViewById(R.id.listview);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new MainDataItemClickListener(this));
	}

	@Override
	public void logVerbose(String tag, Object valueObject) {
		super.logVerbose(tag, valueObject);
		if ("refreshData".equals(tag)) {
			// Unchecked cast: the payload type is set by the request made for this tag. A null
			// result keeps the previous adapter and rows on screen.
			deviceList = (List<DeviceData>) valueObject;
			if (deviceList != null) {
				// A new adapter is built on every refresh instead of updating the old one, so the
				// list is rebound to the latest data each resume.
				adapter = new DeviceDataAdapter(getActivity(), deviceList);
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position must be below the size of both indicators and banners, or get throws
		// IndexOutOfBoundsException.
		indicators.get(position).setChecked(true);
		titleText.setText(banners.get(position).getTitle());
	}

	// viewpager adapter
	class BannerAdapter extends InfinitePagerAdapter {
		final MainDataFragment fragment = MainDataFragment.this;

		@Override
		public int getItemCount() {
			// Returns zero while banners is still null, so the pager has no pages before data
			// arrives.
			return banners != null ? banners.size() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView ivImg;
			CommonViewHolder holder = CommonViewHolder.get(parent, convertView,
					R.layout.item_viewpager_image, position);
			ivImg = (ImageView) holder.findView(R.id.iv_img);
			// Loads the image URL of the banner at this position, with default_square_image passed
			// as the fallback drawable.
			ImageLoader.getInstance(getActivity()).displayImage(ivImg,
					banners.get(position).getImg(),
					R.drawable.default_square_image);
			// 图片点击事件
			ivImg.setOnClickListener(new MainBannerClickListener(this, position));
			return holder.getItemView();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
