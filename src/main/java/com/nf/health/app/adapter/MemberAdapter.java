/*
 * Lists a member's DataItems, each row showing a device image, the device name with a fixed suffix
 * appended, and the data description. Rows come from the shared ViewHolder helper, which inflates
 * or reuses listview_member_data_item and looks up its child views.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.DataItem;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

	private Activity activity;

	private List<DataItem> items;

	public MemberAdapter(Activity activity, List<DataItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null, so code reacting to clicks must read items from its own
		// list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(parent, convertView,
				R.layout.listview_member_data_item, position);

		DataItem item = items.get(position);
		ImageView imageView = holder.findView(R.id.iv_listview_member_data_item_icon);
		ImageLoaderUtils.load(activity).display(imageView, item.getDeviceImg(), R.drawable.default_data_img);
		holder.setText(R.id.tv_listview_member_data_item_title,
				new StringBuilder(String.valueOf(item.getDeviceName())).append("数据").toString());
		holder.setText(R.id.tv_listview_member_data_item_desc,
				item.getDeviceDataDesc());

		return holder.getRootView();
	}
}
