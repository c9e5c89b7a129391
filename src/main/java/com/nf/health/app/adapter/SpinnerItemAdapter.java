/*
 * Shows each string of an array as a plain text row built from the item_addsppinner layout. The
 * text view is cached in a holder on the row.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

public class SpinnerItemAdapter extends BaseAdapter {
	private String[] items;
	private Context context;

	public SpinnerItemAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The array is read directly, so it must not be null. An empty array yields no rows.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpinnerItemHolder holder;
		// Inflation and lookup happen only for a new row. Recycled rows take the holder from the
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_addsppinner, null);
			holder = new SpinnerItemHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.textviewId);
			convertView.setTag(holder);
		} else {
			holder = (SpinnerItemHolder) convertView.getTag();
		}
		holder.textView.setText(items[position]);
		return convertView;
	}

	static class SpinnerItemHolder {
		TextView textView;
	}
}
