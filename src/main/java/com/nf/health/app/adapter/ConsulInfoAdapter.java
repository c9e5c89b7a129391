/*
 * Shows consultation replies as rows with the replier's nickname, creation time and content, plus
 * a rounded avatar loaded through ImageLoaderUtils. The no-argument constructor leaves context and
 * replies null, and getCount reports that as zero rows. Because getView needs a context to
 * inflate, rows come only from the two-argument constructor.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.ConsultReply;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class ConsulInfoAdapter extends BaseAdapter {
	private Context context;
	private List<ConsultReply> replies;
	
	public ConsulInfoAdapter() {
	}
	
	public ConsulInfoAdapter(Context context, List<ConsultReply> replies) {
		this.context = context;
		this.replies = replies;
	}
	
	@Override
    public int getCount() {
	    // A null replies list counts as empty.
	    return replies == null ? 0 : replies.size();
    }

	@Override
    public Object getItem(int position) {
	    // Like getView, this expects the list to be non-null whenever a position is requested.
	    return replies.get(position);
    }

	@Override
    public long getItemId(int position) {
	    return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		ConsultReplyHolder holder;
	    if(convertView == null){
	    	v = View.inflate(context, R.layout.consultation_info_lv_item, null);
	    	holder = new ConsultReplyHolder(this);
	    	holder.avatar = (ImageView) v.findViewById(R.id.consultation_detail_lv_iv);
	    	holder.name = (TextView) v.findViewById(R.id.consultation_detail_lv_name);
	    	holder.time = (TextView) v.findViewById(R.id.consultation_detail_lv_time);
	    	holder.content = (TextView) v.findViewById(R.id.consultation_detail_lv_content);
	    	v.setTag(holder);
	    }else{
	    	v = convertView;
	    	holder = (ConsultReplyHolder) v.getTag();
	    }
	    // The three text fields are overwritten on every bind, so a recycled row never shows
	    // another reply's text.
	    holder.name.setText(replies.get(position).getUsernick());
	    holder.time.setText(replies.get(position).getCreatetime());
	    holder.content.setText(replies.get(position).getContent());
	    ImageLoaderUtils.getInstance(context).displayRoundedImage(holder.avatar, "", 2130837578, 3);
		return v;
    }
}
