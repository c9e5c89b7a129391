/*
 * Shows health plan categories, each with an icon, detail text, a description and an add button.
 * Rows are cached in a HealthyPlanViewHolder on the row tag. A tap on the add button goes through
 * a PlanAddClickListener to the OnItemDeleteListener set with setListener, which receives the row
 * position. That listener must be set before any tap.
 */
package com.nf.health.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.models.SchemeCaterogyList;
import com.nf.health.app.util.ImageLoader;

import java.util.List;

public class HealthyPlanAdapter2 extends BaseAdapter {
    private String label;
    private Context context;
    private List<SchemeCaterogyList> plans;

    public HealthyPlanAdapter2(Context context, List<SchemeCaterogyList> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        // Expects a non-null plans list.
        return plans.size();
    }

    @Override
    public Object getItem(int i) {
        return plans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HealthyPlanViewHolder healthyPlanViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_healthy_plan, null);
            healthyPlanViewHolder = new HealthyPlanViewHolder();
            healthyPlanViewHolder.iconView = (ImageView) convertView.findViewById(R.id.sport_icon);
            healthyPlanViewHolder.nameView = (TextView) convertView.findViewById(R.id.sport_name);
            // Kept as a plain View, since only its background and click listener are used.
            healthyPlanViewHolder.actionButton = convertView.findViewById(R.id.hold_finish);
            healthyPlanViewHolder.typeView = (TextView) convertView.findViewById(R.id.sport_suit_type);
            convertView.setTag(healthyPlanViewHolder);
        } else {
            healthyPlanViewHolder = (HealthyPlanViewHolder) convertView.getTag();
        }
        ImageLoader.with(context).display(healthyPlanViewHolder.iconView, plans.get(position).getHimg(), R.drawable.new_default_nf_icon);
        // toString() on getDetail and getDescribe throws if either value is null.
        healthyPlanViewHolder.nameView.setText(plans.get(position).getDetail().toString());
        healthyPlanViewHolder.typeView.setText(plans.get(position).getDescribe().toString());
        // The background is set on each bind, so every row shows the same add image.
        healthyPlanViewHolder.actionButton.setBackgroundResource(R.drawable.home_add_hplan);

        // A new listener is attached on every bind, so a recycled button carries the position it
        // now shows.
        healthyPlanViewHolder.actionButton.setOnClickListener(new PlanAddClickListener(this, position));
        return convertView;
    }

    OnItemDeleteListener listener;

    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    class HealthyPlanViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView typeView;
        View actionButton;
    }
}
