/*
 * Renders SickTende entries as rows with a rounded image, the disease name and a description.
 * getView reuses each row through a HealthyInfoViewHolder kept on the row tag, then binds from the
 * entry at that position. The description comes from the entry's nested data object.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.SickTende;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

@Deprecated
public class HealthyInfoAdapter extends BaseAdapter {

	private Context context;
	private List<SickTende> items;

	public HealthyInfoAdapter(Context context, List<SickTende> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView assume a non-null list.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		HealthyInfoViewHolder healthyInfoViewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_healthy_info, null);
			healthyInfoViewHolder = new HealthyInfoViewHolder();
			healthyInfoViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_data_iconId);
			healthyInfoViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_data_name);
			healthyInfoViewHolder.descView = (TextView) convertView.findViewById(R.id.tv_data_des);
			convertView.setTag(healthyInfoViewHolder);
		} else {
			healthyInfoViewHolder = (HealthyInfoViewHolder) convertView.getTag();
		}
		SickTende healthyInfo = items.get(position);
		// getDimensionPixelSize turns the img_corner dimension into a whole pixel size for the
		// current screen density. That size is passed after the image URL and
		// default_square_image.
		ImageLoader.with(context).display(healthyInfoViewHolder.iconView, healthyInfo.getImageurl(),
				R.drawable.default_square_image, context.getResources().getDimensionPixelSize(R.dimen.img_corner));
		healthyInfoViewHolder.nameView.setText(healthyInfo.getDisease_name());
		// getData() must be non-null for every entry, or binding throws.
		healthyInfoViewHolder.descView.setText(healthyInfo.getData().getDesc());
		return convertView;
	}

	static class HealthyInfoViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView descView;
	}
}
