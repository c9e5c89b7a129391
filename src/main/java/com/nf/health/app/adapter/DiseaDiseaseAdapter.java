/*
 * Lists Disease entries as single text rows showing each description, using the same row layout
 * and holder pattern as DiseaClinicalAdapter. The no-argument constructor leaves the list null;
 * getCount then reports zero rows, so getView is not reached.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Disease;

import java.util.List;

public class DiseaDiseaseAdapter extends BaseAdapter {
	private Context context;
	private List<Disease> diseases;
	
	public DiseaDiseaseAdapter() {
	}

	public DiseaDiseaseAdapter(Context context, List<Disease> diseases) {
		this.context = context;
		this.diseases = diseases;
	}

	@Override
	public int getCount() {
		// With no list supplied the adapter is empty.
		return diseases == null ? 0 : diseases.size();
	}

	@Override
	public Object getItem(int position) {
		// Valid only while the list is non-null and the position is in range.
		return diseases.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		DiseaseHolder holder;
		if(convertView == null){
			v = View.inflate(context, R.layout.item_disea_history, null);
			holder = new DiseaseHolder();
			holder.text = (TextView) v.findViewById(R.id.tv_disea);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (DiseaseHolder) v.getTag();
		}
		holder.text.setText(diseases.get(position).getDesc());
		return v;
	}

}
