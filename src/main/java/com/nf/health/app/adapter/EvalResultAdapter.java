/*
 * Shows evaluation results as name/value pairs, one map per row, in result_item rows whose two
 * TextViews are cached in an EvalResultViewHolder on the row tag.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nf.health.app.R;

import java.util.List;
import java.util.Map;

public class EvalResultAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Each map is read by the keys eval_name and eval_value. A missing key yields null from
	 * Map.get, and the TextView then shows empty text.
	 */
	private List<Map<String, String>> data;
	
	public EvalResultAdapter(Context context,List<Map<String, String>> data) {
		this.context=context;
		this.data=data;
	}
	@Override
	public int getCount() {
		// Expects data to be non-null; there is no empty fallback here.
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		EvalResultViewHolder evalResultViewHolder=new EvalResultViewHolder();
		if (convertView==null) {
			convertView = View.inflate(context,R.layout.result_item, null);
			evalResultViewHolder=new EvalResultViewHolder();			
			evalResultViewHolder.nameView=(TextView) convertView.findViewById(R.id.result_name);
			evalResultViewHolder.valueView=(TextView) convertView.findViewById(R.id.result_value);
			convertView.setTag(evalResultViewHolder);
		}else{
			evalResultViewHolder=(EvalResultViewHolder) convertView.getTag();
		}
		evalResultViewHolder.nameView.setText(data.get(position).get("eval_name"));
		evalResultViewHolder.valueView.setText(data.get(position).get("eval_value"));
		return convertView;
	}

	static class EvalResultViewHolder {
		TextView nameView;
		TextView valueView;
	}
}
