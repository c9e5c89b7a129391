/*
 * Shows city names taken from a list of string maps by reading each map's "name" key. A CityHolder
 * in the view tag caches the name view across recycling.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> cities;

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Entries are cast to HashMap, so any other Map implementation in the list throws
		// ClassCastException.
		HashMap<String, String> city = (HashMap<String, String>) cities.get(position);
		CityHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_select_city,
					null);
			holder = new CityHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_listview_select_city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}

		// String.valueOf shows the text "null" when a map has no "name" entry.
		holder.nameView.setText(new StringBuilder(String.valueOf(city.get("name"))).toString());

		return convertView;
	}

}
