/*
 * Backs a list where each row shows one DataItem's device name and data description above a nested
 * grid, which is filled by a MainHomeDataGridviewAdapter built over that item's device data. Rows
 * are recycled through a MainHomeDataHolder kept in the view tag, so findViewById runs only when a
 * row is first inflated. Every bind attaches new click listeners to the row and to its footer
 * view, each carrying the row position so a tap can be mapped back to its item.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.core.MyOnClickListener;
import com.nf.health.app.models.DataItem;

import java.util.List;

public class MainHomeDataListAdapter extends BaseAdapter {
	private Context context;

	private List<DataItem> items;

	MyOnClickListener clickListener;

	public MainHomeDataListAdapter(Context context, List<DataItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MainHomeDataHolder holder;
		DataItem item = items.get(position);
		MainHomeDataGridviewAdapter adapter = null;
		
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.listview_main_home_item, null);
			// The holder keeps a reference to this adapter along with the four child views it
			// caches.
			holder = new MainHomeDataHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_main_home_item_title1);
			holder.descView = (TextView) convertView
					.findViewById(R.id.tv_main_home_item_title2);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.gridview_main_home_item);
			holder.moreView = convertView
					.findViewById(R.id.view_main_home_footer);

			convertView.setTag(holder);

		} else {
			holder = (MainHomeDataHolder) convertView.getTag();
		}
		holder.nameView.setText(item.getDeviceName());
		holder.descView.setText(item.getDeviceDataDesc());

		adapter = (MainHomeDataGridviewAdapter) holder.gridView.getTag();
		// A new grid adapter is built on every bind, so a recycled row's grid shows the current
		// item's device data and not the data of the row it last displayed.
		adapter = new MainHomeDataGridviewAdapter(context, item.getDeviceData());
		holder.gridView.setAdapter(adapter);
		holder.gridView.setTag(adapter);

		// Listeners are replaced on every bind because a recycled row would otherwise report the
		// position it was first created for.
		convertView.setOnClickListener(new ItemClickListener(this, position));
		
		holder.moreView.setOnClickListener(new ActionClickListener(this, position));
		
		return convertView;
	}

}
