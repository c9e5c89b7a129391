/*
 * Backs a spinner or list with a fixed array of strings, one text row per element, and reuses
 * recycled rows through a SpinnerHolder tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

public class AddSpinnerAdapter extends BaseAdapter {

	private Context context;
	private String[] items;

	public AddSpinnerAdapter(Context context,String[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null array would throw here, so the constructor must be given one.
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
		SpinnerHolder holder;
		View v;
		if(convertView==null){
			v = View.inflate(context, R.layout.spinner_item, null);
			holder = new SpinnerHolder();
			holder.text = (TextView) v.findViewById(R.id.tv);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (SpinnerHolder) v.getTag();
		}
		// getItem and this line read the same array index, so the shown text matches the item
		// returned for that position.
		holder.text.setText(items[position]);
		return v;
	}

}
