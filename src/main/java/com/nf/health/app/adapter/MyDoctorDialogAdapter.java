/*
 * Renders a chat-style message list with two row types: messages whose recipient is userId use the
 * right-hand layout, all others use the left-hand one. getViewTypeCount and getItemViewType let
 * ListView hand back only a recycled view of the same type, so getView inflates by type once and
 * afterwards reuses the DialogMessageHolder kept in the tag. Each bind sets the avatar, the
 * content and the time.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.MessageList;
import com.nf.health.app.utils.ImageLoaderUtils;

import java.util.List;

public class MyDoctorDialogAdapter extends BaseAdapter {

	private Context context;
	private List<MessageList> messages;
	private String userId;
	
	public MyDoctorDialogAdapter(Context context, List<MessageList> messages, String userId) {
		this.context = context;
		this.messages = messages;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView expects view types in the range 0 to count minus 1, and getItemViewType returns
		// only 0 or 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		
		// Type 0 (right layout) when the recipient id equals userId, type 1 (left layout)
		// otherwise; equals is called on the recipient id, so it must be non-null.
		return messages.get(position).getTouserid().equals(userId) ? 0 : 1;
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DialogMessageHolder holder;
		// Because a recycled convertView always comes from the same type's pool, its holder
		// already matches the layout for this position.
		if (convertView == null) {
			if (getItemViewType(position) == 1) {
				convertView = View.inflate(context, R.layout.listview_message_dialog_left_item, null);
			} else {
				convertView = View.inflate(context, R.layout.listview_message_dialog_right_item, null);
			}
			
			holder = new DialogMessageHolder(this);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_listview_message_dialog_item_icon);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_listview_message_dialog_item_context);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_listview_message_dialog_item_time);
			convertView.setTag(holder);
		} else {
			holder = (DialogMessageHolder) convertView.getTag();
		}

		// Avatar and time are read through toString, so each must be non-null; null content shows empty.
		ImageLoaderUtils.load(context).display(holder.avatarView,
				messages.get(position).getHimg().toString(),
				R.drawable.default_avatar,
				context.getResources().getDimensionPixelSize(R.dimen.ds_default_head_photo_size));
		if (messages.get(position).getContent() != null) {
			holder.contentView.setText(messages.get(position).getContent()
					.toString());
		} else {
			// Cleared explicitly so a recycled row does not keep the previous message's text.
			holder.contentView.setText("");
		}

		holder.timeView.setText(messages.get(position).getCreatetime()
				.toString());

		return convertView;
	}

}
