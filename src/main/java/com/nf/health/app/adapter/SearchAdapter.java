/*
 * Shows doctors found by a search, each row with the doctor's nickname and hospital, using the
 * shared ViewHolder helper to inflate or reuse listview_add_patient_item.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nf.health.app.R;
import com.nf.health.app.models.MyDoctor;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	
	private List<MyDoctor> doctors;
	
	public SearchAdapter(List<MyDoctor> doctors) {
		this.doctors = doctors;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return doctors != null ? doctors.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(parent, convertView,
				R.layout.listview_add_patient_item, position);
		
		holder.setText(R.id.tv_listview_add_patient_item_name,
				doctors.get(position).getNick());
		holder.setText(R.id.tv_listview_add_patient_item_hospital, 
				doctors.get(position).getHospital());
		
		return holder.getRootView();
	}

}
