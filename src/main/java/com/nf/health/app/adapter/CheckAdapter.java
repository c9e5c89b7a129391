/*
 * Lists check items and shows each item's title. Each row's icon gets a solid colour chosen by
 * position from a five-colour cycle. Recycled rows are reused through their CheckHolder tag, and
 * the holder for the row being bound is also kept in cachedHolder, which every getView call
 * overwrites.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.CheckItem;

import java.util.List;

public class CheckAdapter extends BaseAdapter {
	private Context context;
	private List<CheckItem> items;
	/**
	 * Holds only the holder from the most recent bind; it is not per-row state.
	 */
	private CheckHolder cachedHolder = null;
	
	
	public CheckAdapter(Context context,List<CheckItem> items) {
		this.context = context;
		this.items = items;
		// Five colours, indexed by position and repeated from the start after the fifth item.
		colors = new int[]{Color.parseColor("#05ADC7"),Color.parseColor("#67CAB8"),Color.parseColor("#6C78DC"),Color.parseColor("#F67989"),Color.parseColor("#FE8F40")};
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

	/**
	 * Filled in the constructor; getView indexes it with the position modulo its length.
	 */
	private int[] colors;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		if(convertView == null){
			v = View.inflate(context, R.layout.item_lv, null);
			cachedHolder = new CheckHolder(this);
			cachedHolder.layout = ((LinearLayout)v.findViewById(R.id.ll_check));
			cachedHolder.icon = ((ImageView)v.findViewById(R.id.icon_iv));
			cachedHolder.title = ((TextView)v.findViewById(2131100254));
			v.setTag(cachedHolder);
		}else{
			v = convertView;
			cachedHolder = (CheckHolder) v.getTag();
		}
		// Position 7 gives 7 % 5 = 2, which selects the third colour.
		cachedHolder.icon.setBackgroundColor(colors[position % colors.length]);
		int score = items.get(position).getResult().getScore();
		cachedHolder.title.setText(items.get(position).getTitle());
		return v;
	}

}
