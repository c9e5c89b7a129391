/*
 * Shows one row per DeviceData: its name, the latest data description or a placeholder when none
 * is recorded, a result string, and an image loaded by URL. Each row's enter icon gets a
 * DeviceClickListener bound to that row's position. The listener reads this adapter's activity and
 * device list fields directly, which is why they are package-visible.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class DeviceDataAdapter extends BaseAdapter {
	Activity activity;

	List<DeviceData> devices;

	public DeviceDataAdapter(Activity activity, List<DeviceData> devices) {
		this.activity = activity;
		this.devices = devices;
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public interface OnDataSelectedListener {
		void onSelected(String data);
	}

	static class DeviceDataHolder {
		ImageView iconView;
		ImageView enterIcon;
		TextView nameText;
		TextView dateText;
		TextView valueText;
		LinearLayout nameLayout;
		/**
		 * Set on each bind to the row's current position, so a recycled view always reports the
		 * row it now shows.
		 */
		int position = 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceDataHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.item_data, null);
			holder = new DeviceDataHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_data_iconId);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_data_nameId);
			holder.valueText = (TextView) convertView.findViewById(R.id.tv_data_oneId);
			holder.dateText = (TextView) convertView.findViewById(R.id.te_date_check);
			holder.nameLayout = (LinearLayout) convertView.findViewById(R.id.ll_data_nameId);
			convertView.setTag(holder);
			holder.enterIcon = (ImageView) convertView.findViewById(R.id.iv_data_enterId);
			convertView.setTag(holder);
		} else
			holder = (DeviceDataHolder) convertView.getTag();

		holder.position = position;
		holder.nameText.setText(devices.get(position).getDeviceName());

		// getDeviceData() must be non-null for every device; a null or empty description falls
		// back to a fixed placeholder text.
		String desc = devices.get(position).getDeviceData().getDataItem();
		if (TextUtils.isEmpty(desc)) {
			holder.valueText.setText("今天还未记录数据");
		} else {
			holder.valueText.setText(desc);
		}

		holder.dateText.setText(devices.get(position).getDeviceData().getResult());

		ImageLoader.getInstance(activity).displayImage(holder.iconView, devices.get(position).getDeviceImg(),
				R.drawable.ic_launcher);

		// A new listener is attached on every bind and replaces the one from the view's previous
		// row, so a recycled icon opens the device now shown.
		holder.enterIcon.setOnClickListener(new DeviceClickListener(this, position));
		return convertView;
	}
}
