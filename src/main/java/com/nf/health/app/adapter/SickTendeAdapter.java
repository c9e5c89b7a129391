/*
 * Displays SickTende entries, each with an image, the disease name and a description read from the
 * entry's nested data object. A SickTendeHolder in the view tag caches the three child views
 * across recycling.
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
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

@Deprecated
public class SickTendeAdapter extends BaseAdapter {

	private Context context;
	private List<SickTende> tendes;

	@Override
	public int getCount() {
		return tendes != null ? tendes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return tendes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SickTendeHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_patient_tende_item, null);
			holder = new SickTendeHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_listview_member_data_item_icon);
			holder.diseaseView = (TextView) convertView.findViewById(R.id.tv_listview_patient_tende_item_title);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_listview_patient_tende_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (SickTendeHolder) convertView.getTag();
		}
		
		SickTende tende = tendes.get(position);
		// The image falls back to the default avatar and is sized to the
		// ds_default_head_photo_size dimension in pixels.
		ImageLoaderUtils.load(context).display(holder.imageView,tende.getImageurl(), R.drawable.default_avatar,
		
				context.getResources().getDimensionPixelSize(R.dimen.ds_default_head_photo_size));
		holder.diseaseView.setText(tende.getDisease_name());
		// The description is read from the nested data object, so getData must return non-null for
		// every entry.
		holder.descView.setText(tende.getData().getDesc());
		
		return convertView;
	}

}
