/*
 * Shows paired strings from two parallel lists as timeline rows. The value at each position goes
 * in the time view and the title goes in the data view. The first row is highlighted with white
 * text on a fixed background color, and every other row gets black text on white.
 */
package com.nf.health.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.ArrayList;

public class TimelineAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> titles;
	private ArrayList<String> values;

	public TimelineAdapter(Context context, ArrayList<String> titles,
			ArrayList<String> values) {
		this.context = context;
		this.titles = titles;
		this.values = values;
	}

	@Override
	public int getCount() {
		// The row count comes from titles alone, so values must hold at least as many entries or
		// getView fails on a missing index.
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimelineHolder holder;
		if (convertView == null) {
			holder = new TimelineHolder();
			convertView = View.inflate(context, R.layout.item_ddh, null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_ddh_timeId);
			holder.dataView = (TextView) convertView.findViewById(R.id.tv_ddh_dataId);
			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_ddhId);
			convertView.setTag(holder);
		} else {
			holder = (TimelineHolder) convertView.getTag();
		}
		// The time view shows values and the data view shows titles. For example, titles ["A",
		// "B"] with values ["t1", "t2"] give a first row reading t1 and A.
		holder.timeView.setText(values.get(position));
		holder.dataView.setText(titles.get(position));
		// Position 0 gets the highlight colors from the parsed hex string. The else branch
		// restores the normal colors, because a recycled row may have been the highlighted first
		// row.
		if (position==0) {
			holder.timeView.setTextColor(Color.WHITE);
			holder.dataView.setTextColor(Color.WHITE);
			holder.rowLayout.setBackgroundColor(Color.parseColor("#22D5DA"));
		} else {
			holder.timeView.setTextColor(Color.BLACK);
			holder.dataView.setTextColor(Color.BLACK);
			holder.rowLayout.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	static class TimelineHolder {
		TextView timeView;
		TextView dataView;
		LinearLayout rowLayout;
	}
}
