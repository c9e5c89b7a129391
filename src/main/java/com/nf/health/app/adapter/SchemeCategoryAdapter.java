/*
 * Shows scheme categories as checkbox rows, where only the row at selectedPosition is checked.
 * setSelectedPosition stores a new index and calls notifyDataSetChanged, so every visible row is
 * rebound with the new checked state.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.nf.health.app.R;
import com.nf.health.app.models.SchemeCaterogy;

import java.util.List;

public class SchemeCategoryAdapter extends BaseAdapter {
	private Context context;
	private List<SchemeCaterogy> categories;
	/**
	 * This defaults to 0, so the first category appears checked until another position is set. A
	 * value outside the list range leaves every row unchecked.
	 */
	private int selectedPosition;

	public SchemeCategoryAdapter(Context context,
			List<SchemeCaterogy> categories) {
		this.context = context;
		this.categories = categories;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Refreshing right after the assignment makes the list call getView again, which is where
		// the checked states are recomputed.
		notifyDataSetChanged();
	}

	public void clearSelection() {
	}

	@Override
	public int getCount() {
		return categories != null ? categories.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.my_headplan_healthyitem,
					null);
			holder = new CategoryHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.head_ytype);
			// The checkbox carries the holder as its tag as well as the row, so code holding only
			// the checkbox can reach the holder.
			holder.checkBox.setTag(holder);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		holder.checkBox.setText(categories.get(position).getCategoryname());
		// Both branches set the state explicitly, because a recycled row may still be checked from
		// a different position.
		if (selectedPosition == position) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	static class CategoryHolder {
		CheckBox checkBox;
	}
}
