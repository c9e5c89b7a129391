/*
 * Displays message-center entries as swipeable rows that reveal a delete action, and tracks which
 * SwipeView rows are open so that opening one closes the others. A tap on a row's content closes
 * open rows instead of navigating while any row is listed as open; otherwise the message type
 * decides which screen opens. Delete taps go to the OnItemDeleteListener set through setListener.
 * The read status shows or hides an unread marker.
 */
package com.nf.health.app.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.activity.HealthSurveyActivity;
import com.nf.health.app.activity.SystemInformationActivity;
import com.nf.health.app.customview.SwipeView;
import com.nf.health.app.customview.SwipeView.OnSwipeStatusChangeListener;
import com.nf.health.app.customview.SwipeView.SwipeStatus;
import com.nf.health.app.models.Message;
import com.nf.health.app.util.ActivityNavigator;
import com.nf.health.app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Activity activity;

    private List<Message> messages;

    OnItemDeleteListener listener;

    /**
     * Filled by onSwiping and onOpen, and emptied by onClose or by a delete tap.
     */
    public ArrayList<SwipeView> openSwipeViews = new ArrayList<SwipeView>();

    public MessageAdapter(Activity activity, List<Message> messages) {
        this.activity = activity;
        this.messages = messages;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message msg = messages.get(position);
        CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_msg_center, position);
        ImageView headImageView = (ImageView) holder.findView(R.id.mesg_user_icon);
        ImageView isReadView = (ImageView) holder.findView(R.id.mesg_isread);

        holder.setText(R.id.mesg_user_name, msg.getLog_title());
        holder.setText(R.id.mesg_user_curtime, msg.getPost_time());

        final SwipeView swipeView = (SwipeView) holder.findView(R.id.swipeView);

        final View deleteLayout = holder.findView(R.id.delete);
        View content =  holder.findView(R.id.ll_content);
        // The row position travels on the view's tag, and handleItemClick reads it back from
        // there, because the click listener receives only the view.
        content.setTag(position);
        content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // While any row is listed as open, a tap only closes rows and does not navigate.
                if (openSwipeViews.size() > 0) {
                    closeOpenSwipeViews();
                } else {
                    handleItemClick(v);
                }
            }
        });

        deleteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(position, "");
                }
                // Empties the open list after the delete request so that the next content tap
                // navigates instead of only closing rows.
                openSwipeViews.clear();
            }
        });

        swipeView.setOnSwipeStatusChangeListener(new OnSwipeStatusChangeListener() {

            @Override
            public void onSwiping(SwipeView mSwipeView) {
                // A swipe on a row not yet listed closes every listed row and then adds this one;
                // repeated swiping callbacks for the same row skip both steps.
                if (!openSwipeViews.contains(mSwipeView)) {
                    closeOpenSwipeViews();
                }

                if (!openSwipeViews.contains(mSwipeView)) {
                    openSwipeViews.add(mSwipeView);
                }
            }

            @Override
            public void onOpen(SwipeView mSwipeView) {
                // Closes every other listed row but leaves it in the list; rows are removed only
                // in onClose.
                for (int i = 0; i < openSwipeViews.size(); i++) {
                    if (openSwipeViews.get(i) != mSwipeView) {
                        openSwipeViews.get(i).close();
                    }
                }

                if (!openSwipeViews.contains(mSwipeView)) {
                    openSwipeViews.add(mSwipeView);
                }
            }

            @Override
            public void onClose(SwipeView mSwipeView) {
                openSwipeViews.remove(mSwipeView);
            }
        });

        if (!TextUtils.isEmpty(msg.getLog_content())) {
            holder.setText(R.id.mesg_user_content, msg.getLog_content());
        } else {
            holder.setText(R.id.mesg_user_content, "暂无数据！");
        }
        ImageLoader.getInstance(activity).displayImage(headImageView, msg.getImg(),
                R.drawable.default_square_image);

        // getStatus() must be non-null; "1" hides the unread marker and any other value shows it.
        if (msg.getStatus().equals("1")) {
            isReadView.setVisibility(View.GONE);
        } else {
            isReadView.setVisibility(View.VISIBLE);
        }

        return holder.getItemView();
    }

    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Closes each listed row that is not already closed; the list itself changes only through the
     * swipe callbacks and the delete tap.
     */
    public void closeOpenSwipeViews() {
        for (int i = 0; i < openSwipeViews.size(); i++) {
            if (openSwipeViews.get(i).getSwipeStatus() != SwipeStatus.Close) {
                openSwipeViews.get(i).close();
            }
        }
    }

    /**
     * 模块跳转
     */
    private void handleItemClick(View view) {
        // Reads the position from the tag set in getView. The type must be a numeric string, or
        // parseInt throws NumberFormatException. Example: type "10" opens HealthSurveyActivity
        // with the message id under "id"; any other number, such as "3", opens
        // SystemInformationActivity with the log id under "log_id".
        int tag = (Integer) view.getTag();
        switch (Integer.parseInt(messages.get(tag).getType())) {
            case 10:
                Bundle bundle = new Bundle();
                bundle.putString("id", messages.get(tag).getMsgid());
                ActivityNavigator.startActivity(activity, HealthSurveyActivity.class,
                        bundle);
                break;
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putString("log_id", messages.get(tag).getLog_id());
                ActivityNavigator.startActivity(activity, SystemInformationActivity.class,
                        bundle2);
                break;
        }
    }
}
