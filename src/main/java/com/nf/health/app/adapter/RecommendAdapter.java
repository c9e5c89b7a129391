/*
 * Shows health plans with an image, a name, a description and an action button whose background
 * reflects the plan's sign value. Clicks on that button go through PlanClickListener to the
 * OnItemDeleteListener set with setListener, tagged with this class's simple name.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.RecommendList;
import com.nf.health.app.util.ImageLoader;
import com.nf.health.app.util.Logger;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    private Context context;

    private List<RecommendList> plans;

    OnItemDeleteListener listener;

    public RecommendAdapter(Context context, List<RecommendList> plans) {
        this.context = context;
        this.plans = plans;
        // Logs the whole list at construction, so plans must be non-null here even though getCount
        // accepts null.
        Logger.logInfo(plans.toString());
    }

    @Override
    public int getCount() {
        return plans != null ? plans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(parent, convertView, R.layout.item_healthy_plan, position);
        ImageView picView = (ImageView) holder.findView(R.id.sport_icon);
        ImageLoader.getInstance(context).displayImage(picView, plans.get(position)
                .getHimg(), R.drawable.new_default_nf_icon);

        String planName = plans.get(position).getSchemename();
        holder.setText(R.id.sport_name, planName);

        String planDesc = plans.get(position).getDesc();
        holder.setText(R.id.sport_suit_type, planDesc);

        TextView planAddOrContinue = (TextView) holder.findView(R.id.hold_finish);
        // Sign decides the button: null or empty shows the add background with no text, "n" shows
        // the finish background and keeps the current text, and "y" shows another state background
        // with the text cleared.
        if(TextUtils.isEmpty(plans.get(position).getSign())) {
            planAddOrContinue.setText("");
            planAddOrContinue.setBackgroundResource(R.drawable.home_add_hplan);
        } else if(plans.get(position).getSign().equals("n")) {
            planAddOrContinue.setBackgroundResource(R.drawable.new_hold_finish);
        } else if(plans.get(position).getSign().equals("y")) {
            planAddOrContinue.setText(null);
            planAddOrContinue.setBackgroundResource(R.drawable.home_state_two);
        }

        // A new listener on every bind points the recycled button at its current row.
        planAddOrContinue.setOnClickListener(new PlanClickListener(this, position));
        return holder.getItemView();
    }

    /**
     * Must be called before any button click, since PlanClickListener uses the listener without a
     * null check.
     */
    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }
}
