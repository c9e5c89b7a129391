/*
 * Shows scheme categories as checkbox cells, with at most one of them checked: the one whose
 * position equals selectedPosition. Callers change the selection through setSelectedPosition,
 * which requests a redraw so that visible cells recheck their state in getView.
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

public class AddHealthyPlanHeadAdapter extends BaseAdapter {
	private Context context;
	private List<SchemeCaterogy> categories;
	
	/**
	 * Defaults to 0, so the first category appears checked until another position is set. A value
	 * outside the list leaves every cell unchecked.
	 */
	private int selectedPosition;

	public AddHealthyPlanHeadAdapter(Context context, List<SchemeCaterogy> categories) {
		this.context = context;
		this.categories = categories;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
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
		View v = null;
		PlanCategoryHolder holder;
		if(convertView == null){
			v = View.inflate(context, R.layout.item_gv_taohong, null);
			holder = new PlanCategoryHolder();
			holder.checkBox = ((CheckBox)v.findViewById(R.id.cb_taohong));
			holder.checkBox.setTag(holder);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (PlanCategoryHolder) v.getTag();
		}
		SchemeCaterogy category = categories.get(position);
		holder.checkBox.setText(category.getCategoryname());
		// Both branches set the state explicitly because a recycled checkbox keeps the checked
		// state of the row it last showed.
		if(selectedPosition == position){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		return v;
	}

}
