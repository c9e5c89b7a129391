/*
 * Supplies rows that pair an icon background taken from iconIds with a text taken from titles at
 * the same position. getCount follows iconIds alone, so titles needs at least as many entries.
 * getView inflates a row only when no recycled view is passed in, and stores the looked-up views
 * in an AddItemHolder tag for later reuse.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.List;

public class AddAdapter extends BaseAdapter {

	private Context context;
	private List<Integer> iconIds;
	private List<String> titles;

	@Override
	public int getCount() {
		return iconIds == null ? 0 : iconIds.size();
	}

	@Override
	public Object getItem(int position) {
		return iconIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v;
		AddItemHolder holder;
		// Recycled rows already carry their AddItemHolder as a tag, so the view lookups run once
		// per inflated row rather than on every bind.
		if(convertView == null){
			v = View.inflate(context, R.layout.feature_add_item, null);
			holder = new AddItemHolder();
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.icon = (ImageView) v.findViewById(2131100245);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (AddItemHolder) v.getTag();
		}
		holder.icon.setBackgroundResource(iconIds.get(position));
		holder.title.setText(titles.get(position));
		return v;
	}

}
