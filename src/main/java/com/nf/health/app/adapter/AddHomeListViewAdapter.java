/*
 * Renders one row per Recommend, showing its name and a summary that joins every ValueData value
 * with its unit, each followed by a space. When the recommend has no values, the row shows a fixed
 * fallback text instead. Each bind gives the row icon a new HomeClickListener built with this
 * adapter and the row position.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.Recommend;
import com.nf.health.app.models.ValueData;

import java.util.List;

public class AddHomeListViewAdapter extends BaseAdapter {
	Activity activity;
	List<Recommend> recommends;

	public AddHomeListViewAdapter(Activity activity,List<Recommend> recommends) {
		super();
		this.activity = activity;
		this.recommends = recommends;
	}

	@Override
	public int getCount() {
		return recommends != null ? recommends.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return recommends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeListHolder holder = null;
		View v;
		if(convertView == null){
			v = View.inflate(activity, R.layout.item_home_lv, null);
			holder = new HomeListHolder();
			holder.name = (TextView) v.findViewById(R.id.tv_name);
			holder.value = (TextView) v.findViewById(2131100219);
			holder.icon = (ImageView) v.findViewById(2131100220);
			holder.layout = (LinearLayout) v.findViewById(R.id.ll_home);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (HomeListHolder) v.getTag();
		}
		
		Recommend recommend = this.recommends.get(position);
		holder.name.setText(recommend.getName());
		
		// For values 120/mmHg and 80/mmHg this yields "120mmHg 80mmHg ", including the trailing
		// space.
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<recommend.getValue().size();i++){
			ValueData vd = recommend.getValue().get(i);
			sb.append(vd.getValue()+vd.getUnit()+" ");
		}
		// The builder can be empty only when the loop ran zero times, because every iteration
		// appends at least a space.
		if(TextUtils.isEmpty(sb.toString())){
			holder.value.setText("此项无数据");
		}else{
			holder.value.setText(sb.toString());
		}
		
		// A new listener is set on every bind so that a recycled row carries its current position,
		// not the one it was created for.
		holder.icon.setOnClickListener(new HomeClickListener(this, position));
		return v;
	}

	public interface OnclickUtil {
	
	}
}
