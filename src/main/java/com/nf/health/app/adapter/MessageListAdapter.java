/*
 * Binds chat messages to rows in one of two layouts and fills each row with its timestamp, avatar
 * and content. The layout is fixed when a row is first inflated. getItemViewType and
 * getViewTypeCount therefore make the list recycle a view only into rows of the same type.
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
import com.nf.health.app.util.ImageLoader;

import java.util.List;

/**
 * Chat rows. Each message uses either the sent or the received layout, chosen by comparing its
 * recipient with the id of the doctor the user chats with: a message to the doctor is one the
 * user sent.
 */
public class MessageListAdapter extends BaseAdapter {

    private Context context;

    private List<MessageList> messages;

    private String doctorId;

    /**
     * These two values are the only ones getItemViewType returns, and they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private static final int VIEW_TYPE_RECEIVED = 0;
    private static final int VIEW_TYPE_SENT = 1;
    private static final int VIEW_TYPE_ZERO = 0;
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;

    public MessageListAdapter(Context context, List<MessageList> messages, String doctorId) {
        this.context = context;
        this.messages = messages;
        this.doctorId = doctorId;
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // When doctorId is null, every row is treated as received. Only the two values 0 and
        // 1 are returned, matching getViewTypeCount.
        return doctorId != null && doctorId.equals(messages.get(position).getTouserid()) ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageListHolder holder;
        // The layout is chosen only here; a recycled convertView already has the right layout
        // because the list hands views back by view type.
        if (convertView == null) {
            holder = new MessageListHolder();
            // Example: with doctorId "d1", a message whose touserid is "d1" gets the sent layout,
            // and any other message gets the received layout.
            if (VIEW_TYPE_SENT == getItemViewType(position)) {
                convertView = View.inflate(this.context, R.layout.row_sent_message, null);
            } else {
                convertView = View.inflate(this.context, R.layout.row_received_message, null);
            }
            holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            convertView.setTag(holder);
        } else {
            holder = (MessageListHolder) convertView.getTag();
        }

        if(messages.get(position) != null) {
            holder.timeText.setText(messages.get(position).getCreatetime());
            ImageLoader.getInstance(context).displayImage(holder.avatar,
                    messages.get(position).getHimg(),  R.drawable.default_head);
            holder.contentText.setText(messages.get(position).getContent());
        }

        return convertView;
    }

    /**
     * Cached as the row's tag; the same three view ids must exist in both row layouts, since one
     * set of lookups serves both.
     */
    class MessageListHolder {
        ImageView avatar;
        TextView contentText;
        TextView timeText;
    }
}
