/*
 * Displays a consultation conversation using two kinds of rows: messages whose userid equals the
 * stored "userid" preference use one layout, and all other messages use another. getItemViewType
 * decides the kind and getViewTypeCount declares two, so the list recycles a row only into a
 * position of the same kind. That is what allows getView to choose the layout only at inflation
 * time.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.ConsultDetails;
import com.nf.health.app.utils.ImageLoaderUtils;
import com.nf.health.app.utils.PreferenceHelper;

import java.util.List;

public class ConsultDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<ConsultDetails> details;
	public ConsultDetailsAdapter(Context context,List<ConsultDetails> details) {
		this.context = context;
		this.details = details;
	}
	@Override
	public int getCount() {
	    return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ConsultDetailsHolder holder;
		if(convertView == null){
			// Calling getItemViewType here keeps the inflated layout in step with the type that
			// the list uses for recycling.
			if (getItemViewType(position) == 1) {
				v = View.inflate(context, R.layout.dissertate_detail_item_me,
						null);
			} else {
				v = View.inflate(context, R.layout.dissertate_detail_item,
						null);
			}
			holder = new ConsultDetailsHolder(this);
			holder.avatar = (ImageView) v.findViewById(R.id.headImgView);
			holder.content = (TextView) v.findViewById(2131099948);
			holder.time = (TextView) v.findViewById(2131099949);
			v.setTag(holder);
		}else{
			v = convertView;
			holder = (ConsultDetailsHolder) v.getTag();
		}
		// The avatar size comes from the consult_header dimension, converted to pixels.
		ImageLoaderUtils.getInstance(context).displayRoundedImage(holder.avatar, details.get(position).getHimg()
		        .toString(), 2130837581, context.getResources().getDimensionPixelSize(R.dimen.consult_header));
		
		// A null content is set to an empty string rather than skipped, so a recycled row never
		// keeps the previous message.
		if(details.get(position).getContent() != null){
			holder.content.setText(details.get(position).getContent().toString());
		}else{
			holder.content.setText("");
		}
		holder.time.setText(details.get(position).getUpdatetime().toString());
		return v;
	}
	
	// 1 for messages of the logged-in user, 0 for all others
	@Override
	public int getItemViewType(int position) {
		return details.get(position).getUserid().equals(PreferenceHelper.getString("userid", "")) ? 1 : 0 ;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
