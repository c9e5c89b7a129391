/*
 * Lists evaluation results with a title, a score, a result text and an update time per row, and
 * attaches a click listener to each row's icon. The results list and the activity are
 * package-visible fields with no constructor to set them. Both must be assigned before the list is
 * shown, because getCount and getView read them directly.
 */
package com.nf.health.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nf.health.app.R;
import com.nf.health.app.activity.MainActivity;
import com.nf.health.app.models.EvaluationResult;

import java.util.List;

public class EvaluationResultAdapter extends BaseAdapter {
    List<EvaluationResult> results;
    MainActivity activity;

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultHolder holder;
        if(convertView == null) {
            // The activity serves as the context for inflating the row.
            convertView = View.inflate(activity, R.layout.item_list_evaluation, null);
            holder = new ResultHolder(this);
            holder.title = (TextView) convertView.findViewById(2131099720);
            holder.icon = (ImageView) convertView.findViewById(2131100084);
            holder.score = (TextView) convertView.findViewById(R.id.item_evaRst_score);
            holder.result = (TextView) convertView.findViewById(R.id.item_evaRst_result);
            holder.updateTime = (TextView) convertView.findViewById(R.id.item_evaRst_update);
            holder.divider = convertView.findViewById(2131100085);
            convertView.setTag(holder);
        } else {
            holder = (ResultHolder) convertView.getTag();
        }
        holder.title.setText(results.get(position).getTitle());
        // The score from the displayresult object is followed by a fixed suffix character.
        holder.score.setText(results.get(position).getDisplayresult().getScore() + "分");
        holder.result.setText(results.get(position).getDisplayresult().getResult());
        holder.updateTime.setText(results.get(position).getUpdatetime());
        // A new ResultIconClickListener on every bind ties the icon to the position this row now
        // shows.
        holder.icon.setOnClickListener(new ResultIconClickListener(this, position));
        return convertView;
    }

}
