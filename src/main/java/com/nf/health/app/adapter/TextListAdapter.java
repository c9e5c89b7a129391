/*
 * Shows a list of strings, one per sp_listview row, caching the row's TextView in a TextViewHolder
 * kept on the row tag so recycled rows skip findViewById.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	public TextListAdapter(Context context,List<String> items) {
		this.context=context;
		this.items=items;
	}
	@Override
	public int getCount() {
		// Expects a non-null items list; an empty list gives no rows.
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextViewHolder adviceViewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.sp_listview, null);
			adviceViewHolder = new TextViewHolder();
			adviceViewHolder.textView=(TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(adviceViewHolder);
		} else {
			adviceViewHolder = (TextViewHolder) convertView.getTag();
		}
		// Rebinds on every call, because a recycled row still holds the text of the row it last
		// showed.
		adviceViewHolder.textView.setText(items.get(position));
		return convertView;
	}
	
	static class TextViewHolder {
		TextView textView;
	}

}
