/*
 * Lays out a history table from two parallel lists, labels and values, indexed by position. The
 * row count follows values, so labels needs at least as many entries. Position 0 is a header row
 * with white text, every other row gets a white background, and the two view types keep header and
 * body rows from being recycled into each other.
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

public class DataDetailsHistoryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> values;
	private ArrayList<String> labels ;
	public DataDetailsHistoryAdapter(Context context, ArrayList<String> values,ArrayList<String> labels) {
		this.context = context;
		this.values = values;
		this.labels = labels;
	}
	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the first row is type 0; every later row shares type 1.
		return position == 0 ? 0 : 1;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		DataDetailsHolder holder;
		if(convertView == null){
			holder = new DataDetailsHolder();
			v = View.inflate(context, R.layout.item_data_history, null);
			holder.title =  (TextView) v.findViewById(R.id.tv_title);
			holder.value = (TextView) v.findViewById(2131100273);
			holder.layout = (LinearLayout) v.findViewById(R.id.ll_adapter_item);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (DataDetailsHolder) v.getTag();
		}
		holder.title.setText(labels.get(position));
		holder.value.setText(values.get(position));
		// Each branch sets only one styling property, so the rows look right only because
		// recycling stays within each row's own type.
		if(position == 0){
			holder.title.setTextColor(Color.WHITE);
			holder.value.setTextColor(Color.WHITE);
		}else
			holder.layout.setBackgroundColor(Color.WHITE);
		return v;
	}

}
