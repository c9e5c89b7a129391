/*
 * Lists Cause entries as single text rows showing each entry's description. A row is inflated only
 * when no recycled view is supplied; otherwise its TrendHolder is read from the view tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Cause;

import java.util.List;

public class DiseaTrendAdapter extends BaseAdapter {
	private Context context;
	private List<Cause> causes;

	public DiseaTrendAdapter(Context context, List<Cause> causes) {
		this.context = context;
		this.causes = causes;
	}

	@Override
	public int getCount() {
		// The list must be non-null; unlike DiseaDiseaseAdapter, there is no zero-row fallback.
		return causes.size();
	}

	@Override
	public Object getItem(int position) {
		return causes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		TrendHolder holder;
		if(convertView == null){
			v = View.inflate(context, R.layout.item_disea_history, null);
			holder = new TrendHolder();
			holder.text = (TextView) v.findViewById(R.id.tv_disea);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (TrendHolder) v.getTag();
		}
		// Setting the text on every bind replaces whatever a recycled row showed before.
		holder.text.setText(causes.get(position).getDesc());
		return v;
	}

}
