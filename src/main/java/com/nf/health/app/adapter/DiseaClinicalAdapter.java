/*
 * Lists Clinical entries as single text rows showing each entry's description. A row is inflated
 * from item_disea_history only when no view is recycled; otherwise its ClinicalHolder is read from
 * the tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Clinical;

import java.util.List;

public class DiseaClinicalAdapter extends BaseAdapter {
	private Context context;
	private List<Clinical> clinicals;

	public DiseaClinicalAdapter(Context context, List<Clinical> clinicals) {
		this.context = context;
		this.clinicals = clinicals;
	}

	@Override
	public int getCount() {
		// There is no null check, so the constructor must be given a non-null list.
		return clinicals.size();
	}

	@Override
	public Object getItem(int position) {
		return clinicals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ClinicalHolder holder;
		if(convertView == null){
			v = View.inflate(context, R.layout.item_disea_history, null);
			holder = new ClinicalHolder();
			holder.text = (TextView) v.findViewById(R.id.tv_disea);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (ClinicalHolder) v.getTag();
		}
		// The text is reset on every bind, so a recycled row shows only the current entry.
		holder.text.setText(clinicals.get(position).getDesc());
		return v;
	}

}
