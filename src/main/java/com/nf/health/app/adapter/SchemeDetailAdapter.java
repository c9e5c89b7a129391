/*
 * Shows scheme detail strings as a numbered list, reusing a SchemeDetailHolder kept in the view
 * tag so the text view is looked up only once per inflated row.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.List;

public class SchemeDetailAdapter extends BaseAdapter {

	private Context context;

	private List<String> details;

	public SchemeDetailAdapter(Context context, List<String> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchemeDetailHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.listview_my_scheme_detail_item, null);
			holder = new SchemeDetailHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.tv_listview_my_scheme_detail);
			convertView.setTag(holder);
		} else {
			holder = (SchemeDetailHolder) convertView
					.getTag();
		}

		// Numbers start at 1 from the position, so position 0 holding "Warm up" shows "1,  Warm
		// up"; toString is called on the entry, so a null entry throws.
		holder.textView.setText(new StringBuilder().
				append(position + 1).append(",  ").append(details.get(position).toString()).toString());
		return convertView;
	}

}
