/*
 * Lists DeviceData entries for a member through the shared CommonViewHolder, with each row showing
 * the device name, a data description and an icon. When the adapter is built with type
 * "oldMobile", the third row gets a fixed title, description and local drawable regardless of its
 * device data.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.DeviceData;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class MemberDataAdapter extends BaseAdapter {
	private Activity activity;

	private List<DeviceData> devices;
       private String type;
	public MemberDataAdapter(Activity activity, List<DeviceData> devices, String type) {
		this.activity = activity;
		this.devices = devices;
		this.type = type;
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_member_data, position);
		DeviceData deviceData = devices.get(position);
		ImageView iconView = (ImageView) holder.findView(R.id.iv_data_iconId);
		
		holder.setText(R.id.tv_data_oneId, deviceData.getDeviceName());
		holder.setText(R.id.te_date_check, deviceData.getDeviceDataDesc());

		ImageLoader.getInstance(activity).displayImage(iconView, deviceData.getDeviceImg(), R.drawable.ic_launcher);
		// type must be non-null because equals is called on it. This override runs after the
		// normal binding, so its text and image replace the device's.
		if (type.equals("oldMobile") && position == 2) {
		    ImageLoader.getInstance(activity).displayImage(iconView, "", R.drawable.old_persona_zuji);
		     holder.setText(R.id.tv_data_oneId, "运动轨迹");
		     holder.setText(R.id.te_date_check, "老人最近的运动轨迹");
		}
		return holder.getItemView();
	}
}
