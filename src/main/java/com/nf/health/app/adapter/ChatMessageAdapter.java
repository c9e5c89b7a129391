/*
 * Feeds a chat list from a list of ConsultDetails and picks a sent or received row layout for each
 * message. The choice compares the message's userid with the "userid" value stored in preferences.
 * getView inflates the layout for a row's type once and keeps its child views in a
 * ChatMessageHolder stored as the view tag. Every call then fills in the time, avatar and content.
 * A received row also shows its prompt view, but only when it is the last item.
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
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.PrefsUtil;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private static final int VIEW_TYPE_SENT = 0;
	private static final int VIEW_TYPE_RECEIVED = 1;
	private List<ConsultDetails> messages;
	private Context context;

	public ChatMessageAdapter(Context context, List<ConsultDetails> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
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
		// Two types are reported so the list recycles a row only into a position of the same type.
		// That is why getView can reuse a holder without checking which layout it came from.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A message counts as sent only when its userid equals the stored "userid" preference,
		// which defaults to an empty string. Every other message counts as received.
		boolean right = messages.get(position).getUserid()
				.equals(PrefsUtil.getString("userid", ""));
		return right ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageHolder holder;
		if (convertView == null) {
			holder = new ChatMessageHolder();
			View view;
			if (getItemViewType(position) == VIEW_TYPE_RECEIVED) {
				view = View.inflate(context, R.layout.row_received_message, null);
				// Only the received layout has a prompt view. In a sent row's holder promptView
				// stays null, so it is used only under the received-type check below.
				holder.promptView = (TextView) view.findViewById(R.id.prompt);
			} else {
				view = View.inflate(context, R.layout.row_sent_message, null);
			}
			holder.timeView = (TextView) view.findViewById(R.id.timestamp);
			holder.avatarView = (ImageView) view.findViewById(R.id.iv_userhead);
			holder.contentView = (TextView) view
					.findViewById(R.id.tv_chatcontent);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ChatMessageHolder) convertView.getTag();
		}
		if (getItemViewType(position) == VIEW_TYPE_RECEIVED) {
			// With five messages, only position 4 shows the prompt, and only if it is received.
			// Earlier received rows hide the prompt again, because a recycled row may have shown
			// it.
			if (position == getCount() - 1) {
				holder.promptView.setVisibility(View.VISIBLE);
			} else {
				holder.promptView.setVisibility(View.GONE);
			}
		}
		holder.timeView.setText(messages.get(position).getUpdatetime());
		// The avatar is loaded from the message's image string, with default_head as the fallback
		// drawable.
		ImageLoader.with(context).display(holder.avatarView,
				messages.get(position).getHimg(), R.drawable.default_head);
		holder.contentView.setText(messages.get(position).getContent());
		return convertView;
	}

	class ChatMessageHolder {
		TextView timeView;
		ImageView avatarView;
		TextView contentView;
		TextView promptView;
	}
}
