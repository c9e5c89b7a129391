/*
 * Lists Clinical entries in single-title rows, showing each entry's description and caching the
 * title view in a holder kept on the row.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Clinical;

import java.util.List;

public class ClinicalAdapter extends BaseAdapter {
	private Context context;
	private List<Clinical> clinicals;

	public ClinicalAdapter(Context context, List<Clinical> clinicals) {
		this.context = context;
		this.clinicals = clinicals;
	}

	@Override
	public int getCount() {
		// size() is called directly, so the list passed to the constructor must not be null.
		return clinicals.size();
	}

	@Override
	public Object getItem(int position) {
		return clinicals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClinicalHolder holder;
		// A row is inflated and its title looked up only when the list offers no recycled view.
		// Afterwards the holder stored as the tag skips the lookup.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.dis_trend_item, null);
			holder = new ClinicalHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ClinicalHolder) convertView.getTag();
		}
		// The text is reset on every call, so a recycled row never shows the previous entry's
		// description.
		holder.titleView.setText(clinicals.get(position).getDesc());
		return convertView;
	}

	static class ClinicalHolder {
		TextView titleView;
	}
}
