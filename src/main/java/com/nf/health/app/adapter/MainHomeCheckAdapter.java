/*
 * Lists evaluations by title, with a clickable icon per row, and hides the divider under the last
 * row. The activity and evaluations fields have no constructor to fill them, so both must be set
 * before the list is shown.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.models.Evaluation;

import java.util.List;

public class MainHomeCheckAdapter extends BaseAdapter {

    MainActivity activity;
    List<Evaluation> evaluations;

    @Override
    public int getCount() {
        return evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_main_evaluation,
                    null);
            holder = new CheckHolder(this);
            holder.title = (TextView) convertView
                    .findViewById(2131099720);
            holder.icon = (ImageView) convertView
                    .findViewById(2131100084);
            holder.divider = convertView.findViewById(2131100085);
            convertView.setTag(holder);
        } else {
            holder = (CheckHolder) convertView.getTag();
        }
        holder.title.setText(evaluations.get(position).getTitle());
        // A new listener on every bind ties the icon to the row's current position.
        holder.icon.setOnClickListener(new CheckIconClickListener(this,
                position));
        // With 4 evaluations only position 3 hides its divider. Both branches set visibility
        // because a recycled last row may later show a middle item.
        if (position == evaluations.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
