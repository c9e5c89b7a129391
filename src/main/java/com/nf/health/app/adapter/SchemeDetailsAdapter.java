/*
 * Shows a list of strings as numbered lines in activity_scheme_datails_item rows, caching the
 * single TextView in a SchemeDetailsViewHolder on the row tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.List;

public class SchemeDetailsAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	
	public SchemeDetailsAdapter(Context context,List<String> items) {
		this.context=context;
		this.items=items;
	}
	
	@Override
	public int getCount() {
		// Expects a non-null items list.
		return items.size();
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		SchemeDetailsViewHolder adviceViewHolder;
		if (convertView==null) {
			convertView = View.inflate(context,R.layout.activity_scheme_datails_item, null);
			adviceViewHolder=new SchemeDetailsViewHolder();
			adviceViewHolder.aimView=(TextView) convertView.findViewById(R.id.tv_aim);
			convertView.setTag(adviceViewHolder);
		}else{
			adviceViewHolder=(SchemeDetailsViewHolder) convertView.getTag();
		}
		// Numbering starts at 1: position 0 with item X shows as 1,  X, with a comma and two
		// spaces between the number and the text. Calling toString on the item throws if the entry
		// is null.
		adviceViewHolder.aimView.setText(new StringBuilder(String.valueOf((position+1))).append(",  ").append(items.get(position).toString()).toString());
		return convertView;
	}

	static class SchemeDetailsViewHolder {
		TextView aimView;
	}
}
