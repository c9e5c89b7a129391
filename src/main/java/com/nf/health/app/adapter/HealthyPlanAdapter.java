/*
 * Lists the recommended sports of a health plan, each with icon, name, description and a status
 * image. Tapping the status image reports the row through HealthyPlanClickListener to the
 * OnItemDeleteListener set with setItemClickListener.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nf.health.app.R;
import com.nf.health.app.models.RecommendSport;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class HealthyPlanAdapter extends BaseAdapter {

    private Context context;
    OnItemDeleteListener listener;
    private List<RecommendSport> sports;

    public HealthyPlanAdapter(Context context, List<RecommendSport> sports) {
        this.context = context;
        this.sports = sports;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return sports != null ? sports.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return sports.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommonViewHolder holder = CommonViewHolder.get(viewGroup, view, R.layout.item_healthy_plan, position);
        RecommendSport sport = sports.get(position);
        ImageView iconView = (ImageView) holder.findView(R.id.sport_icon);
        holder.setText(R.id.sport_name, sport.getName());
        holder.setText(R.id.sport_suit_type, sport.getDesc());
        ImageView statusView = (ImageView) holder.findView(R.id.hold_finish);
        // The icon URL is loaded with new_default_nf_icon passed alongside it.
        ImageLoader.with(context).load(iconView, sport.getImg(), R.drawable.new_default_nf_icon);
        // A null or empty status shows home_add_hplan, n shows new_hold_finish and y shows
        // home_state_two. Any other non-empty status sets no background here.
        if (!TextUtils.isEmpty(sport.getStatus())) {
            if ("n".equals(sport.getStatus())) {
                statusView.setBackgroundResource(R.drawable.new_hold_finish);
            } else if ("y".equals(sport.getStatus())) {
                statusView.setBackgroundResource(R.drawable.home_state_two);
            }
        } else {
            statusView.setBackgroundResource(R.drawable.home_add_hplan);
        }
        // A new listener on each bind keeps the position in step with the item the row currently
        // shows.
        statusView.setOnClickListener(new HealthyPlanClickListener(this,position));
        return holder.getItemView();
    }

    /**
     * Must be called before any status image is tapped, because the click listener calls this
     * listener without checking it.
     */
    public void setItemClickListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }
}
