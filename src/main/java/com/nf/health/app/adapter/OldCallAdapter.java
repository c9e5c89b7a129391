/*
 * Binds a list of contact maps to swipeable old-call rows, showing name, number and phone with
 * double quotes stripped. Each row's SwipeView reports to a SwipeListener that keeps
 * openSwipeViews, so that opening one row closes the others. Delete taps go through DeleteListener
 * to the listener given to setItemDeleteListener. The adapter itself never removes entries from
 * data; removal is left to that listener.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.customview.SwipeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OldCallAdapter extends BaseAdapter {
    private Context context;
    /**
     * The map keys include literal double quotes, so getView looks up "\"name\"", "\"no\"" and
     * "\"num\"".
     */
    private List<Map<String, String>> data;
    OnItemDeleteListener itemDeleteListener;
    /**
     * Swipe views that are swiping or open. It is shared with SwipeListener, and closeOpenSwipes
     * walks it.
     */
    ArrayList<SwipeView> openSwipeViews = new ArrayList<SwipeView>() ;

    public OldCallAdapter(Context context,List<Map<String, String>> data){
        this.context = context;
        this.data = data;

    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * On first use, this inflates oldcall_item and caches its views in a holder stored as the
     * view's tag; a recycled view reuses that tag. The swipe listener is attached only at
     * inflation, because it holds no position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        OldCallHolder holder = new OldCallHolder();
        if(convertView==null){
            convertView = View.inflate(context, R.layout.oldcall_item, null);
            holder = new OldCallHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.oldcall_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.oldcall_no);
            holder.phoneView = (TextView) convertView.findViewById(R.id.oldcall_phonenum);
            holder.allLayout = (LinearLayout)convertView.findViewById(R.id.all_lin);

            SwipeView swipeView = (SwipeView) convertView.findViewById(R.id.swipeView);
            swipeView.setOnSwipeStatusChangeListener(new SwipeListener(this));
            convertView.setTag(holder);
        }else{
            holder = (OldCallHolder) convertView.getTag();
        }
        // Set again on every bind, because a recycled row now shows a different position.
        convertView.findViewById(R.id.delete).setOnClickListener(new DeleteListener(this, position));//删除
        // A value such as "\"A\"" is shown as A. A missing key yields null, and the replace call
        // then throws.
        holder.nameView.setText(data.get(position).get("\"name\"").replace("\"", ""));
        holder.numberView.setText(data.get(position).get("\"no\"").replace("\"", ""));
        holder.phoneView.setText(data.get(position).get("\"num\"").replace("\"", ""));

        return convertView;
    }
    public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener){
        this.itemDeleteListener = itemDeleteListener;
    }

    /**
     * Calls close() on each tracked view whose status is not Close. Entries are not removed here.
     */
    final void closeOpenSwipes() {
        for (int i = 0; i < openSwipeViews.size(); i++) {
            if (openSwipeViews.get(i).getSwipeStatus() != SwipeView.SwipeStatus.Close)
                openSwipeViews.get(i).close();
        }
    }
    static class OldCallHolder{
        TextView nameView;
        TextView numberView;
        TextView phoneView;
        LinearLayout unusedLayout;
        LinearLayout allLayout;
    }
}
