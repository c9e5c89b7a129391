/*
 * Lists Disease entries in single-title rows built from the dis_trend_item layout, showing each
 * entry's description.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Disease;

import java.util.List;

public class DiseaseAdapter extends BaseAdapter {
	private Context context;
	private List<Disease> diseases;

	public DiseaseAdapter(Context context, List<Disease> diseases) {
		this.context = context;
		this.diseases = diseases;
	}

	@Override
	public int getCount() {
		// size() is called directly, so the list given to the constructor must not be null.
		return diseases.size();
	}

	@Override
	public Object getItem(int position) {
		return diseases.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiseaseHolder holder;
		// A row is inflated and its title found only when no recycled view is supplied. The holder
		// on the tag serves later calls.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.dis_trend_item, null);
			holder = new DiseaseHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (DiseaseHolder) convertView.getTag();
		}
		// The title is set on every bind, so a reused row always shows the current position's
		// description.
		holder.titleView.setText(diseases.get(position).getDesc());
		return convertView;
	}

	static class DiseaseHolder {
		TextView titleView;
	}
}
